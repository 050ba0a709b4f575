/*
 * Keeps the locally persisted shopping cart and turns it into API payloads and on-screen lists.
 * Every cart method reads and writes one shared LocalCart through PersistentUtil.getCurrentCart
 * and setCurrentCart, so addToCart must run before the query and build methods see any items. A
 * newly added item is merged with an existing line only if their product fields match and they
 * hold the same extras the same number of times. buildCart, buildCouponRequest and generateCart
 * turn each local line into an Item, grouping repeated extras into per-id quantities. The
 * remaining methods inflate rows for the cart, order-detail and thank-you screens, and sum package
 * prices and tax quantities from server data.
 */
package net.teltanex.eeatingh.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.analytics.AnalyticsHelper;
import net.teltanex.eeatingh.network.models.apiV3.Cart;
import net.teltanex.eeatingh.network.models.apiV3.CouponRequestPayload;
import net.teltanex.eeatingh.network.models.apiV3.ExtraItem;
import net.teltanex.eeatingh.network.models.apiV3.Item;
import net.teltanex.eeatingh.network.models.apiV3.LocalCart;
import net.teltanex.eeatingh.network.models.apiV3.LocalOrderItem;
import net.teltanex.eeatingh.network.models.apiV3.cartrequestpayload.CartRequestPayload;
import net.teltanex.eeatingh.network.models.apiV3.cartresponse.AddedProduct;
import net.teltanex.eeatingh.network.models.apiV3.cartresponse.CartResponseV3;
import net.teltanex.eeatingh.network.models.extras.ProductExtra;
import net.teltanex.eeatingh.network.models.myorder.detail.MyOrderDetailData;
import net.teltanex.eeatingh.network.models.myorder.detail.MyOrderDetailItem;
import net.teltanex.eeatingh.network.models.orderfinal.OrderItem;
import net.teltanex.eeatingh.network.models.orderthankyou.ThankYouData;
import net.teltanex.eeatingh.network.models.products.ProductDetail;

/**
 * A holder of static helpers with no fields of its own, so all cart state comes from
 * PersistentUtil and every screen sees the same cart.
 */
public class CartHelper {

    /**
     * Replaces the first cart line that matches on two points: its size id equals the new item's
     * size id, and its local unique id either matches productLocalUniqueId ignoring case or is
     * null. A stored line with a null unique id therefore matches any requested id. If no line
     * matches, productIndex stays -1 and the cart is left unchanged.
     */
    public static void modifyCart(String productLocalUniqueId, LocalOrderItem newLocalOrderItem) {
        LocalCart localCart = PersistentUtil.getCurrentCart();
        int productIndex = -1;
        for (int i = 0; i < localCart.getItemList().size(); i++) {
            if (((localCart.getItemList().get(i).getProductLocalUniqueId() == null) || (localCart.getItemList().get(i).getProductLocalUniqueId() != null && localCart.getItemList().get(i).getProductLocalUniqueId().equalsIgnoreCase(productLocalUniqueId))) && localCart.getItemList().get(i).getSizeId().equalsIgnoreCase(newLocalOrderItem.getSizeId())) {
                productIndex = i;
                break;
            }
        }
        if (productIndex > -1) {
            if (localCart.getItemList().isEmpty()) {
                localCart.getItemList().add(newLocalOrderItem);
            } else {
                localCart.getItemList().set(productIndex, newLocalOrderItem);
            }
        }
    }

    /**
     * Reports whether any cart line with the given size id carries an extra with the target id.
     * Both comparisons ignore case, and lines with a null extra list are skipped.
     */
    public static boolean hasExtraInCart(String sizeId, String targetExtraId) {
        LocalCart localCart = PersistentUtil.getCurrentCart();
        for (int i = 0; i < localCart.getItemList().size(); i++) {
            if (localCart.getItemList().get(i).getSizeId().equalsIgnoreCase(sizeId)) {
                if (localCart.getItemList().get(i).getSelectedExtraList() != null) {
                    for (ProductExtra extra : localCart.getItemList().get(i).getSelectedExtraList()) {
                        if (extra.getId().equalsIgnoreCase(targetExtraId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same search as hasExtraInCart, but a line is chosen by its product version id plus its local
     * unique id rather than by size id. A line whose unique id is null is accepted for any
     * requested unique id. Returns false when there is no cart or no item list.
     */
    public static boolean hasExtraInCartNew(String productLocalUniqueId, String productId, String targetExtraId) {
        LocalCart localCart = PersistentUtil.getCurrentCart();
        if (localCart == null || localCart.getItemList() == null) {
            return false;
        }
        for (int i = 0; i < localCart.getItemList().size(); i++) {
            // The product version of each non-null line is dereferenced, so every stored line is
            // expected to carry one.
            if (localCart.getItemList().get(i) != null && localCart.getItemList().get(i).getProductVersion().getId().equalsIgnoreCase(productId) && ((localCart.getItemList().get(i).getProductLocalUniqueId() == null) || (localCart.getItemList().get(i).getProductLocalUniqueId() != null && localCart.getItemList().get(i).getProductLocalUniqueId().equalsIgnoreCase(productLocalUniqueId)))) {
                if (localCart.getItemList().get(i).getSelectedExtraList() != null) {
                    for (ProductExtra extra : localCart.getItemList().get(i).getSelectedExtraList()) {
                        if (extra.getId().equalsIgnoreCase(targetExtraId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Counts how often the target extra appears across the lines chosen as in hasExtraInCartNew.
     * Duplicates count, so a line with selected extras [A, A, B] gives 2 for A, and matches on
     * several lines add up.
     */
    public static int countExtraInCartNew(String productLocalUniqueId, String productId, String targetExtraId) {
        LocalCart localCart = PersistentUtil.getCurrentCart();
        int extraCount = 0;
        if (localCart == null || localCart.getItemList() == null) {
            return extraCount;
        }
        for (int i = 0; i < localCart.getItemList().size(); i++) {
            if (localCart.getItemList().get(i) != null && localCart.getItemList().get(i).getProductVersion().getId().equalsIgnoreCase(productId) && ((localCart.getItemList().get(i).getProductLocalUniqueId() == null) || (localCart.getItemList().get(i).getProductLocalUniqueId() != null && localCart.getItemList().get(i).getProductLocalUniqueId().equalsIgnoreCase(productLocalUniqueId)))) {
                if (localCart.getItemList().get(i).getSelectedExtraList() != null) {
                    for (ProductExtra extra : localCart.getItemList().get(i).getSelectedExtraList()) {
                        if (extra.getId().equalsIgnoreCase(targetExtraId)) {
                            extraCount++;
                        }
                    }
                }
            }
        }
        return extraCount;
    }

    /**
     * Size-id variant of countExtraInCartNew: it sums occurrences of the target extra over every
     * line with that size id, ignoring case.
     */
    public static int countExtraInCart(String sizeId, String targetExtraId) {
        LocalCart localCart = PersistentUtil.getCurrentCart();
        int extraCount = 0;
        for (int i = 0; i < localCart.getItemList().size(); i++) {
            if (localCart.getItemList().get(i).getSizeId().equalsIgnoreCase(sizeId)) {
                if (localCart.getItemList().get(i).getSelectedExtraList() != null) {
                    for (ProductExtra extra : localCart.getItemList().get(i).getSelectedExtraList()) {
                        if (extra.getId().equalsIgnoreCase(targetExtraId)) {
                            extraCount++;
                        }
                    }
                }
            }
        }
        return extraCount;
    }

    /**
     * Returns the first non-empty note among non-null lines whose product version id matches.
     * Returns null when there is no cart, no item list or no such note.
     */
    public static String getNote(String productId) {
        LocalCart localCart = PersistentUtil.getCurrentCart();
        if (localCart == null || localCart.getItemList() == null) {
            return null;
        }
        for (int i = 0; i < localCart.getItemList().size(); i++) {
            if (localCart.getItemList().get(i) != null) {
                if (localCart.getItemList().get(i).getProductVersion().getId().equalsIgnoreCase(productId)) {
                    if (!TextUtils.isEmpty(localCart.getItemList().get(i).getNote())) {
                        return localCart.getItemList().get(i).getNote();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the amount of the first matching line only. If the same product sits on two lines
     * with different extras, say amounts 2 and 1, the result is 2, not 3.
     */
    public static int getAmountInCart(String productId) {
        LocalCart localCart = PersistentUtil.getCurrentCart();
        if (localCart == null || localCart.getItemList() == null) {
            return 0;
        }
        for (int i = 0; i < localCart.getItemList().size(); i++) {
            if (localCart.getItemList().get(i).getProductVersion().getId().equalsIgnoreCase(productId)) {
                return localCart.getItemList().get(i).getAmount();
            }
        }
        return 0;
    }

    /**
     * Adds orderItem to the persisted cart and keeps the cart tied to one store. The cart is first
     * replaced with an empty one for restaurantId when none exists, when it has no restaurant id,
     * or when it belongs to another restaurant, which drops the earlier store's items.
     * lastAddedAmount is not read.
     */
    public static void addToCart(Context context, String restaurantId, String restaurantName, LocalOrderItem orderItem, int lastAddedAmount, String productPrice) {

        boolean isFound = false;

        // Creating the cart first lets the checks below dereference it.
        if (PersistentUtil.getCurrentCart() == null) {
            PersistentUtil.setCurrentCart(new LocalCart(restaurantId, restaurantName));
        }

        if (PersistentUtil.getCurrentCart().getRestaurantId() == null) {
            PersistentUtil.setCurrentCart(new LocalCart(restaurantId, restaurantName));
        }

        // The comparison ignores case, so ids that differ only in case keep the existing cart and
        // its items.
        if (!PersistentUtil.getCurrentCart().getRestaurantId().equalsIgnoreCase(restaurantId)) {
            PersistentUtil.setCurrentCart(new LocalCart(restaurantId, restaurantName));
        }

        LocalCart localCart = PersistentUtil.getCurrentCart();

        if (localCart.getItemList() == null) {
            localCart.setItemList(new ArrayList<>());
            localCart.getItemList().add(orderItem);
        } else {
            // Every existing line that isIdentic matches gets orderItem's amount added, since the
            // loop has no break. For example, a stored line of amount 2 plus an identical incoming
            // item of amount 3 becomes one line of amount 5, and orderItem itself is not stored.
            for (int i = 0; i < localCart.getItemList().size(); i++) {
                if (isIdentic(localCart.getItemList().get(i), orderItem)) {
                    localCart.getItemList().get(i).setAmount(localCart.getItemList().get(i).getAmount() + orderItem.getAmount());
                    isFound = true;
                }
            }
            if (!isFound) {
                localCart.getItemList().add(orderItem);
            }
        }

        // Writes the cart back so the merge, or the newly created list, is persisted.
        PersistentUtil.setCurrentCart(localCart);

        // Store type 1 is reported as RESTAURANT and any other value as OTHER. The currency is
        // fixed to RON and the price string is passed on unchanged.
        AnalyticsHelper.getInstance(context).logAddedToCartEvent(restaurantId, PersistentUtil.getStoreType(context) == 1 ? "RESTAURANT" : "OTHER", "RON", productPrice);
    }


    /**
     * Total number of units in the cart, summing amounts across lines: lines of amount 2 and 3
     * give 5. Returns 0 when there is no cart or no item list.
     */
    public static int getCartItemCount() {
        if (PersistentUtil.getCurrentCart() == null) {
            return 0;
        } else if (PersistentUtil.getCurrentCart().getItemList() == null) {
            return 0;
        } else {
            LocalCart localCart = PersistentUtil.getCurrentCart();
            if (localCart == null || localCart.getItemList() == null) {
                return 0;
            } else {
                int itemCount = 0;
                for (int i = 0; i < localCart.getItemList().size(); i++) {
                    itemCount = itemCount + localCart.getItemList().get(i).getAmount();
                }
                return itemCount;
            }
        }
    }

    /**
     * Returns the cart's restaurant id, but null while the cart's item list is null, so such a
     * cart reports no store.
     */
    public static String getCurrentCartStoreId() {
        if (PersistentUtil.getCurrentCart() == null) {
            return null;
        } else if (PersistentUtil.getCurrentCart().getItemList() == null) {
            return null;
        } else {
            return PersistentUtil.getCurrentCart().getRestaurantId();
        }
    }

    /**
     * Returns the restaurant name under the same conditions as getCurrentCartStoreId.
     */
    public static String getCurrentCartStoreName() {
        if (PersistentUtil.getCurrentCart() == null) {
            return null;
        } else if (PersistentUtil.getCurrentCart().getItemList() == null) {
            return null;
        } else {
            return PersistentUtil.getCurrentCart().getRestaurantName();
        }
    }

    /**
     * Two order lines are identical when their product versions match field by field and their
     * selected extras hold the same extras the same number of times, in any order. Two nulls count
     * as identical; exactly one null does not.
     */
    private static boolean isIdentic(LocalOrderItem item1, LocalOrderItem item2) {
        if (item1 == null && item2 == null) {
            return true;
        }
        if (item1 == null) {
            return false;
        }
        if (item2 == null) {
            return false;
        }
        if (isIdentic(item1.getProductVersion(), item2.getProductVersion())) {
            // Comparing sizes first lets the count check cover both lists. With equal sizes,
            // matching counts for every extra of the first list leave no room for other extras in
            // the second.
            if (item1.getSelectedExtraList().size() != item2.getSelectedExtraList().size()) {
                return false;
            }

            return isIdentic(item1.getSelectedExtraList(), item2.getSelectedExtraList());
        } else {
            return false;
        }
    }

    /**
     * Multiset comparison: for each extra of the first list, its count must be the same in both
     * lists. For [A, B, A] against [A, A, B], A counts 2 and 2 and B counts 1 and 1, so they
     * match. Without the caller's size check, [A] would also match [A, C].
     */
    private static boolean isIdentic(ArrayList<ProductExtra> extras1, ArrayList<ProductExtra> extras2) {
        for (int i = 0; i < extras1.size(); i++) {
            if (countExtraValue(extras1, extras1.get(i)) != countExtraValue(extras2, extras1.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the entries of extraList that equal productExtra under the field comparison below.
     * Called once per element, this makes the list comparison quadratic in the number of extras.
     */
    private static int countExtraValue(ArrayList<ProductExtra> extraList, ProductExtra productExtra) {
        int count = 0;
        for (int i = 0; i < extraList.size(); i++) {
            if (isIdentic(extraList.get(i), productExtra)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Extras match on id, name, price and category id through equals, while the SKU may also be
     * null on both sides.
     */
    private static boolean isIdentic(ProductExtra extra1, ProductExtra extra2){
        return extra1.getId().equals(extra2.getId()) && extra1.getName().equals(extra2.getName()) && equalsOrBothNull(extra1.getSku(), extra2.getSku()) && extra1.getPrice().equals(extra2.getPrice()) && extra1.getCategoryId().equals(extra2.getCategoryId());
    }

    /**
     * Two nulls are identical and exactly one null is not. Otherwise only the fields named below
     * are compared, each with equalsOrBothNull, and any other difference between the products is
     * ignored.
     */
    private static boolean isIdentic(ProductDetail product1, ProductDetail product2) {
        if (product1 == null && product2 == null) {
            return true;
        }
        if (product1 == null) {
            return false;
        }
        if (product2 == null) {
            return false;
        }
        return equalsOrBothNull(product1.getId(), product2.getId()) && equalsOrBothNull(product1.getName(), product2.getName()) && equalsOrBothNull(product1.getDescription(), product2.getDescription()) && equalsOrBothNull(product1.getWeight(), product2.getWeight()) && equalsOrBothNull(product1.getDimensions(), product2.getDimensions()) && equalsOrBothNull(product1.getPrice(), product2.getPrice()) && equalsOrBothNull(product1.getSpecial_price(), product2.getSpecial_price()) && equalsOrBothNull(product1.getPackageId(), product2.getPackageId()) && equalsOrBothNull(product1.getCurrency(), product2.getCurrency());
    }

    /**
     * String equality that tolerates null: two nulls are equal, null against a value is not, and
     * otherwise case-sensitive equals decides.
     */
    private static boolean equalsOrBothNull(String pr1, String pr2) {
        if (pr1 == null && pr2 == null) {
            return true;
        }
        if (pr1 != null && pr2 == null) {
            return false;
        }
        if (pr1 == null && pr2 != null) {
            return false;
        }
        if (pr1.equals(pr2)) {
            return true;
        }
        return false;
    }

    // ------------------------------------- API CALLS -------------------------------------------

    public static String buildCart(Integer deliveryMethodId, String addressId, String couponId) {
        //create payload for cart
        LocalCart localCart = PersistentUtil.getCurrentCart();
        // Serializes the local cart into the JSON body of the cart request. The store id is always
        // set, and the delivery method, address and coupon are set only when supplied, followed by
        // one Item per cart line. Returns null when there is no cart.
        if (localCart == null) {
            return null;
        }
        CartRequestPayload cartRequestPayload = new CartRequestPayload();
        cartRequestPayload.setStoreId(localCart.getRestaurantId());
        if (deliveryMethodId != null) {
            cartRequestPayload.setDeliveryMethodId(deliveryMethodId);
        }
        if (addressId != null) {
            cartRequestPayload.setAddressId(addressId);
        }
        if (couponId != null) {
            cartRequestPayload.setCouponId(couponId);
        }
        // The fully qualified Cart is the apiV3 model, the same type imported as Cart.
        cartRequestPayload.setCart(new net.teltanex.eeatingh.network.models.apiV3.Cart());
        net.teltanex.eeatingh.network.models.apiV3.Cart cart = cartRequestPayload.getCart();
        cart.setItems(new ArrayList<>());
        for (int i = 0; i < localCart.getItemList().size(); i++) {
            LocalOrderItem orderItem = localCart.getItemList().get(i);
            Item item = new Item();

            // The product version id must be a decimal integer string. Otherwise Integer.parseInt
            // throws NumberFormatException and the whole build is abandoned.
            item.setProductSimple(Integer.parseInt(orderItem.getProductVersion().getId()));
            item.setQty(orderItem.getAmount());
            item.setNote(orderItem.getNote());
            // Add extras
            addExtras(item, orderItem);
            cart.getItems().add(item);
        }
        // A Gson instance with default settings produces the request body.
        Gson gson = new Gson();
        return gson.toJson(cartRequestPayload);
    }

    public static String buildCouponRequest(String couponCode, String loginToken) {
        // Create payload for cart
        LocalCart localCart = PersistentUtil.getCurrentCart();
        // Builds the coupon-check body: store id, the entered code, the login token and the same
        // per-line items as buildCart. Returns null when there is no cart.
        if (localCart == null) {
            return null;
        }
        CouponRequestPayload couponRequestPayload = new CouponRequestPayload();
        couponRequestPayload.setStoreId(localCart.getRestaurantId());
        couponRequestPayload.setCode(couponCode);
        couponRequestPayload.setLoginToken(loginToken);
        couponRequestPayload.setCart(new net.teltanex.eeatingh.network.models.apiV3.Cart());
        net.teltanex.eeatingh.network.models.apiV3.Cart cart = couponRequestPayload.getCart();
        cart.setItems(new ArrayList<>());
        for (int i = 0; i < localCart.getItemList().size(); i++) {
            LocalOrderItem orderItem = localCart.getItemList().get(i);
            Item item = new Item();

            item.setProductSimple(Integer.parseInt(orderItem.getProductVersion().getId()));
            item.setQty(orderItem.getAmount());
            item.setNote(orderItem.getNote());
            // Add extras
            addExtras(item, orderItem);
            cart.getItems().add(item);
        }
        Gson gson = new Gson();
        return gson.toJson(couponRequestPayload);
    }

    /**
     * Creates a cart in v3 API format from what is stored locally.
     *
     * @return A cart in v3 API format.
     */
    public static net.teltanex.eeatingh.network.models.apiV3.Cart generateCart() {
        // Create payload for cart
        LocalCart localCart = PersistentUtil.getCurrentCart();
        // Same per-line conversion as buildCart, but returns the Cart object itself instead of
        // JSON. The wrapping payload and its store id are used only as scaffolding.
        if (localCart != null) {
            CartRequestPayload cartRequestPayload = new CartRequestPayload();
            cartRequestPayload.setStoreId(localCart.getRestaurantId());
            cartRequestPayload.setCart(new Cart());
            Cart cart = cartRequestPayload.getCart();
            cart.setItems(new ArrayList<>());
            for (int i = 0; i < localCart.getItemList().size(); i++) {
                LocalOrderItem orderItem = localCart.getItemList().get(i);
                Item item = new Item();

                item.setProductSimple(Integer.parseInt(orderItem.getProductVersion().getId()));
                item.setQty(orderItem.getAmount());
                item.setNote(orderItem.getNote());

                // Add extras
                addExtras(item, orderItem);
                cart.getItems().add(item);
            }
            return cartRequestPayload.getCart();
        }
        return null;
    }

    /**
     * Replaces item's extras with one ExtraItem per distinct extra id, whose quantity is the
     * number of times that id was selected. Selected extras [A, B, A] become (A, 2) and (B, 1).
     */
    private static void addExtras(Item item, LocalOrderItem orderItem) {
        item.setExtras(new ArrayList<>());
        // Add extras to the item, with each
        // extra being assigned its quantity.
        HashMap<String, Integer> extrasMap = new HashMap<>();
        String extraId;
        Integer extraQuantity;

        // Extras are grouped by id alone, so two selected extras that share an id but differ in
        // other fields merge into one count.
        for (int j = 0; j < orderItem.getSelectedExtraList().size(); ++j) {

            extraId = orderItem.getSelectedExtraList().get(j).getId();

            if (extrasMap.containsKey(extraId)) {
                extraQuantity = extrasMap.get(extraId);
                extrasMap.put(extraId, extraQuantity + 1);
            } else {
                extrasMap.put(extraId, 1);
            }
        }

        // HashMap key order is unspecified, so the order of the resulting extras need not follow
        // the selection order.
        Set<String> extraIdSet = extrasMap.keySet();

        for (String id : extraIdSet) {
            ExtraItem extra = new ExtraItem(Util.convertStringToInt(id), extrasMap.get(id));
            item.getExtras().add(extra);
        }
    }

    /**
     * Rebuilds the checkout list from a cart response. It clears the container, adds one editable
     * row per added product, then read-only rows for packages and then taxes. Button presses reach
     * callback with the row's position in the added-products list, so the caller must resolve that
     * index against the same response.
     */
    public static void updateCartProductList(CartResponseV3 cartResponseV3, LinearLayoutCompat scrollView, CheckoutItemEditCallback callback) {
        scrollView.removeAllViews();
        for (int i = 0; i < cartResponseV3.getData().getAddedProducts().size(); i++) {
            AddedProduct addedProduct = cartResponseV3.getData().getAddedProducts().get(i);
            RelativeLayout listItemLayout = (RelativeLayout) LayoutInflater.from(scrollView.getContext()).inflate(R.layout.list_item_command_v3, null);

            final ImageView addItemImageView = listItemLayout.findViewById(R.id.list_item_order_add_img_v3);
            final ImageView removeItemImageView = listItemLayout.findViewById(R.id.list_item_order_remove_img_v3);
            final ImageView eraseItemImageView = listItemLayout.findViewById(R.id.list_item_order_erase_img);
            final ImageView editItemImageView = listItemLayout.findViewById(R.id.list_item_order_edit_v3);
            TextView amountTextView = listItemLayout.findViewById(R.id.list_item_order_amount_v3);
            TextView productNameTextView = listItemLayout.findViewById(R.id.list_item_order_product_name_v3);
            TextView productExtrasTextView = listItemLayout.findViewById(R.id.list_item_order_product_extras_v3);
            TextView priceTextView = listItemLayout.findViewById(R.id.list_item_price_v3);

            // With a quantity of one, the row shows erase, which calls removeItem, in place of
            // decrement, which calls decreaseAmount.
            if (addedProduct.getQty() == 1) {
                removeItemImageView.setVisibility(View.GONE);
                eraseItemImageView.setVisibility(View.VISIBLE);
            } else {
                removeItemImageView.setVisibility(View.VISIBLE);
                eraseItemImageView.setVisibility(View.GONE);
            }

            amountTextView.setText("" + addedProduct.getQty());
            productNameTextView.setText(addedProduct.getName());
            productExtrasTextView.setText(getExtraListString(addedProduct));
            // Product rows show the final price, while package and tax rows below show the line
            // total. RON is fixed text.
            priceTextView.setText(addedProduct.getFinalPrice() + " RON");

            // Copies the loop counter into a local the lambdas can capture, since lambdas may only
            // capture effectively final variables.
            int index = i;
            addItemImageView.setOnClickListener(view -> {
                callback.increaseAmount(index);
            });

            removeItemImageView.setOnClickListener(view -> {
                callback.decreaseAmount(index);
            });

            eraseItemImageView.setOnClickListener(view -> {
                callback.removeItem(index);
            });

            editItemImageView.setOnClickListener(view -> {
                callback.editItem(index);
            });
            scrollView.addView(listItemLayout);
        }
        // Package rows use the simpler layout without buttons and show quantity, name and line
        // total.
        for (int i = 0; i < cartResponseV3.getData().getAddedPackages().size(); i++) {
            AddedProduct addedProduct = cartResponseV3.getData().getAddedPackages().get(i);

            RelativeLayout listItemLayout = (RelativeLayout) LayoutInflater.from(scrollView.getContext()).inflate(R.layout.list_item_command_other_v3, null);

            TextView amountTextView = listItemLayout.findViewById(R.id.list_item_order_amount_v3);
            TextView productNameTextView = listItemLayout.findViewById(R.id.list_item_order_product_name_v3);
            TextView priceTextView = listItemLayout.findViewById(R.id.list_item_price_v3);

            amountTextView.setText("" + addedProduct.getQty());
            productNameTextView.setText(addedProduct.getName());
            priceTextView.setText(addedProduct.getLineTotal() + " RON");

            scrollView.addView(listItemLayout);
        }
        // Tax rows are built the same way as package rows and come after them.
        for (int i = 0; i < cartResponseV3.getData().getAddedTaxes().size(); i++) {
            AddedProduct addedProduct = cartResponseV3.getData().getAddedTaxes().get(i);

            RelativeLayout listItemLayout = (RelativeLayout) LayoutInflater.from(scrollView.getContext()).inflate(R.layout.list_item_command_other_v3, null);

            TextView amountTextView = listItemLayout.findViewById(R.id.list_item_order_amount_v3);
            TextView productNameTextView = listItemLayout.findViewById(R.id.list_item_order_product_name_v3);
            TextView priceTextView = listItemLayout.findViewById(R.id.list_item_price_v3);

            amountTextView.setText("" + addedProduct.getQty());
            productNameTextView.setText(addedProduct.getName());
            priceTextView.setText(addedProduct.getLineTotal() + " RON");

            scrollView.addView(listItemLayout);
        }
        // Asks the parent to lay out again after the children were replaced.
        scrollView.getParent().requestLayout();
    }

    // Get products extras
    private static String getExtraListString(AddedProduct product) {
        // Joins each extra's name, directly followed by its readable quantity, with ", " between
        // extras. Two extras X and Y give X plus its quantity, then ", ", then Y plus its
        // quantity. No extras, or a null list, gives an empty string.
        String extraListString = "";
        if (product.getExtras() != null && !product.getExtras().isEmpty()) {
            extraListString = product.getExtras().get(0).getName() + product.getExtras().get(0).getReadableQuantity();
            for (int i = 1; i < product.getExtras().size(); ++i) {
                extraListString += ", " + product.getExtras().get(i).getName() + product.getExtras().get(i).getReadableQuantity();
            }
        }
        return extraListString;
    }

    // Get products extras
    private static String getExtraListString(OrderItem product) {
        // Same joining as the AddedProduct version, applied to an order item's extras.
        String extraListString = "";
        if (product.getExtras() != null && !product.getExtras().isEmpty()) {
            extraListString = product.getExtras().get(0).getName() + product.getExtras().get(0).getReadableQuantity();
            for (int i = 1; i < product.getExtras().size(); ++i) {
                extraListString += ", " + product.getExtras().get(i).getName() + product.getExtras().get(i).getReadableQuantity();
            }
        }
        return extraListString;
    }

    // Get products extras
    private static String getExtraListString(List<MyOrderDetailItem> extras) {
        // Same joining for an already filtered list. An empty list gives an empty string, and
        // extras must be non-null.
        String extraListString = "";
        for (int i = 0; i < extras.size(); ++i) {
            extraListString += (i > 0 ? ", " : "") + extras.get(i).getName() + extras.get(i).getReadableQuantity();
        }
        return extraListString;
    }

    /**
     * Keeps, in their original order, the items whose parent id equals productId ignoring case.
     * Items without a parent id are skipped.
     */
    public static List<MyOrderDetailItem> createMyOrderProductExtras(String productId, List<MyOrderDetailItem> myOrderDetailItems) {
        List<MyOrderDetailItem> extras = new ArrayList<>();
        for (MyOrderDetailItem orderItem : myOrderDetailItems) {
            if (orderItem.getParentId() != null) {
                if (orderItem.getParentId().equalsIgnoreCase(productId)) {
                    extras.add(orderItem);
                }
            }
        }
        return extras;
    }

    /**
     * Sums the parsed prices of items whose type is package, ignoring case. Two packages priced
     * 1.50 and 0.50 give 2.0.
     */
    public static double getMyOrderProductsPackagePrice(MyOrderDetailData myOrderDetailData) {
        double response = 0d;
        for (MyOrderDetailItem orderItem : myOrderDetailData.getMyOrderItems()) {
            if (orderItem.getType().equalsIgnoreCase("package")) {
                response = response + Util.convertStringToDouble(orderItem.getPrice());
            }
        }
        return response;
    }

    /**
     * Same package sum as for order details, applied to thank-you items.
     */
    public static double getThankYouProductsPackagePrice(ThankYouData thankYouData) {
        double response = 0d;
        for (OrderItem orderItem : thankYouData.getItems()) {
            if (orderItem.getType().equalsIgnoreCase("package")) {
                response = response + Util.convertStringToDouble(orderItem.getPrice());
            }
        }
        return response;
    }

    /**
     * Adds up the quantities of items whose type is tax and returns the total as text. Quantities
     * 2 and 3 give "5", and no tax items give "0".
     */
    public static String getSGRQty(ThankYouData thankYouData) {
        int response = 0;
        for (OrderItem orderItem : thankYouData.getItems()) {
            if (orderItem.getType().equalsIgnoreCase("tax")) {
                response = response + Util.convertStringToInt(orderItem.getQty());
            }
        }
        return "" + response;
    }

    /**
     * Returns the order's SGR tax field converted with Util.convertStringToDouble.
     */
    public static double getThankYouProductsAddedTaxes(ThankYouData thankYouData) {
        return Util.convertStringToDouble(thankYouData.getSgrTax());
    }

    /**
     * Rebuilds the order-detail list with one row per item whose type is product. Items of any
     * other type get no row of their own.
     */
    public static void createMyOrderProductList(List<MyOrderDetailItem> myOrderDetailItems, LinearLayoutCompat scrollView, String storeCurrency) {
        scrollView.removeAllViews();
        for (int i = 0; i < myOrderDetailItems.size(); i++) {
            MyOrderDetailItem orderItem = myOrderDetailItems.get(i);
            if (orderItem.getType().equalsIgnoreCase("product")) {
                RelativeLayout listItemLayout = (RelativeLayout) LayoutInflater.from(scrollView.getContext()).inflate(R.layout.list_item_my_order_v3, null);

                TextView amountTextView = listItemLayout.findViewById(R.id.list_item_order_amount_v3);
                TextView productNameTextView = listItemLayout.findViewById(R.id.list_item_order_product_name_v3);
                TextView productExtrasTextView = listItemLayout.findViewById(R.id.list_item_order_product_extras_v3);
                TextView priceTextView = listItemLayout.findViewById(R.id.list_item_price_v3);

                amountTextView.setText(orderItem.getQty() + " x");
                productNameTextView.setText(orderItem.getName());
                // A row's extras are the items whose parent id matches this row's own parent id.
                productExtrasTextView.setText(getExtraListString(createMyOrderProductExtras(orderItem.getParentId(), myOrderDetailItems)));
                String currency;
                // An empty or null item currency falls back to the store currency.
                if (TextUtils.isEmpty(orderItem.getCurrency())) {
                    currency = storeCurrency;
                } else {
                    currency = orderItem.getCurrency();
                }
                // String.format without a locale uses the device's default locale, so the decimal
                // separator may be a comma. In an English locale, a price of 12.5 prints " 12.50".
                priceTextView.setText(String.format(" %.2f", Util.convertStringToDouble(orderItem.getPrice()))  + " " + currency);

                scrollView.addView(listItemLayout);
            }
        }
        scrollView.getParent().requestLayout();
    }

    /**
     * Builds the thank-you list in two passes: all product rows first, then all package rows. Each
     * row is priced as the item price plus the prices of its children whose type is extra.
     * orderTotal is not read.
     */
    public static void createThankYouProductList(List<OrderItem> orderItems, LinearLayoutCompat scrollView, String orderTotal, String storeCurrency) {
        scrollView.removeAllViews();
        for (int i = 0; i < orderItems.size(); i++) {
            OrderItem orderItem = orderItems.get(i);
            if (orderItem.getType().equalsIgnoreCase("product")) {
                RelativeLayout listItemLayout = (RelativeLayout) LayoutInflater.from(scrollView.getContext()).inflate(R.layout.list_item_my_order_v3, null);

                TextView amountTextView = listItemLayout.findViewById(R.id.list_item_order_amount_v3);
                TextView productNameTextView = listItemLayout.findViewById(R.id.list_item_order_product_name_v3);
                TextView productExtrasTextView = listItemLayout.findViewById(R.id.list_item_order_product_extras_v3);
                TextView priceTextView = listItemLayout.findViewById(R.id.list_item_price_v3);

                amountTextView.setText(orderItem.getQty() + " x");
                productNameTextView.setText(orderItem.getName());
                productExtrasTextView.setText(getExtraListString(orderItem));
                String currency;
                if (TextUtils.isEmpty(orderItem.getCurrency())) {
                    currency = storeCurrency;
                } else {
                    currency = orderItem.getCurrency();
                }
                double price = Util.convertStringToDouble(orderItem.getPrice());
                // A product at 20.00 with extras at 3.50 and 2.00 shows " 25.50" followed by the
                // currency. Children of any other type are not added to the price.
                if (orderItem.getExtras() != null && !orderItem.getExtras().isEmpty()) {
                    for (MyOrderDetailItem extra : orderItem.getExtras()) {
                        if (extra.getType().equalsIgnoreCase("extra")) {
                            price = price + Util.convertStringToDouble(extra.getPrice());
                        }
                    }
                }
                priceTextView.setText(String.format(" %.2f", price)  + " " + currency);
                scrollView.addView(listItemLayout);
            }
        }

        // A second pass over the same list makes packages follow every product, whatever their
        // position in orderItems.
        for (int i = 0; i < orderItems.size(); i++) {
            OrderItem orderItem = orderItems.get(i);
            if (orderItem.getType().equalsIgnoreCase("package")) {
                RelativeLayout listItemLayout = (RelativeLayout) LayoutInflater.from(scrollView.getContext()).inflate(R.layout.list_item_my_order_v3, null);

                TextView amountTextView = listItemLayout.findViewById(R.id.list_item_order_amount_v3);
                TextView productNameTextView = listItemLayout.findViewById(R.id.list_item_order_product_name_v3);
                TextView productExtrasTextView = listItemLayout.findViewById(R.id.list_item_order_product_extras_v3);
                TextView priceTextView = listItemLayout.findViewById(R.id.list_item_price_v3);

                amountTextView.setText(orderItem.getQty() + " x");
                productNameTextView.setText(orderItem.getName());
                productExtrasTextView.setText(getExtraListString(orderItem));
                String currency;
                if (TextUtils.isEmpty(orderItem.getCurrency())) {
                    currency = storeCurrency;
                } else {
                    currency = orderItem.getCurrency();
                }
                double price = Util.convertStringToDouble(orderItem.getPrice());
                if (orderItem.getExtras() != null && !orderItem.getExtras().isEmpty()) {
                    for (MyOrderDetailItem extra : orderItem.getExtras()) {
                        if (extra.getType().equalsIgnoreCase("extra")) {
                            price = price + Util.convertStringToDouble(extra.getPrice());
                        }
                    }
                }
                priceTextView.setText(String.format(" %.2f", price)  + " " + currency);
                scrollView.addView(listItemLayout);
            }
        }
        scrollView.getParent().requestLayout();
    }

    /**
     * Receives button presses from the rows built by updateCartProductList. Each index is the
     * row's position in the response's added-products list, and package and tax rows never call
     * it.
     */
    public interface CheckoutItemEditCallback {
        void increaseAmount(int index);

        void decreaseAmount(int index);

        void removeItem(int index);

        void editItem(int index);
    }
}
