/*
 * Runs the product-options screen, where the user picks a weight option of one product size, adds
 * extras grouped by category within each category's minimum and maximum, sets an amount and a
 * note, then adds the line to the cart or updates an existing one. onCreate either uses a Size
 * passed in the intent or first fetches the product through getProduct. Both paths reach
 * populateWithData, which requests the extras; that response builds the weight rows, extra rows,
 * nutrition rows and price bar in a fixed order. All selection handlers share
 * selectedWeightOption, selectedExtraList and the index-aligned extraOptionList and
 * extraOptionViewList. Each handler ends in updatePriceBar, which re-totals the price and rewrites
 * mLocalOrderItem, so the object handed to CartHelper always mirrors the screen.
 */
package net.teltanex.eeatingh.ui.activities.product;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.LocalOrderItem;
import net.teltanex.eeatingh.network.models.products.Package;
import net.teltanex.eeatingh.network.models.products.ProductDetail;
import net.teltanex.eeatingh.network.models.products.Products;
import net.teltanex.eeatingh.network.models.products.ProductsListResponse;
import net.teltanex.eeatingh.network.models.products.Size;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.product.extras_ok.DataExtras;
import net.teltanex.eeatingh.ui.activities.product.extras_ok.ExtraList;
import net.teltanex.eeatingh.ui.activities.product.extras_ok.ExtrasResponse;
import net.teltanex.eeatingh.ui.views.ExtraQuantitySelector;
import net.teltanex.eeatingh.ui.views.ExtraQuantitySelectorCallback;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.CartHelper;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.log.LogService;

/**
 * Subclasses can put the screen into cart-editing mode by overriding isEditMode. That changes the
 * button label and the submit action, locks the weight choice and restores earlier extras, the
 * amount and the note.
 */
public class AProductExtras extends BaseActivity {

    private static final String TAG = AProductExtras.class.getSimpleName();

    /**
     * Rewritten by updateLocalOrderItem after every price-bar update, so when addToCart or
     * modifyCart stamps the line id and note on it, it already carries the current amount, variant
     * and extras.
     */
    LocalOrderItem mLocalOrderItem;

    /**
     * Index into listOfProductsSimple of the checked weight option, with -1 meaning none. While it
     * is -1 the add button only shows a prompt and the base price is left out of the total.
     */
    int selectedWeightOption = -1;
    /**
     * Holds one entry per checked extra box and one entry per quantity step of a quantity extra,
     * so the same ExtraList can appear several times. The limit checks, the mandatory checks and
     * the price all count these entries.
     */
    ArrayList<ExtraList> selectedExtraList = new ArrayList<>();
    /**
     * Appended together with extraOptionViewList, so index i in both lists names the same extra;
     * initItems and handleEditMode read the two lists by that shared index.
     */
    ArrayList<ExtraList> extraOptionList = new ArrayList<>();

    /**
     * Weight options of the current size, either taken from the intent or copied from the fetched
     * Size's simple list.
     */
    private ArrayList<ProductDetail> listOfProductsSimple;
    /**
     * Assigned only from the fetched product list. When the Size comes through the intent this
     * stays null, and getPackageForProduct can then only return the package embedded in an option.
     */
    private List<Package> packages;
    private Size productSize;
    private EditText note;
    private NestedScrollView extrasScroll;
    private ExtrasResponse mProductExtraListResponse;
    /**
     * Index of the chosen size in the first product's configurable list. It starts from the intent
     * and is replaced when a fetched size's id equals sizeId.
     */
    private int groupPosition = -1;
    private String sizeId = null;
    /**
     * Starts as the id from the intent and is used to preselect the matching weight option;
     * addPackageUI overwrites it with the id of whichever option gets checked.
     */
    private String productDetailId = null;
    /**
     * Id of the cart line being edited. modifyCart and the edit-mode cart lookups use it, while
     * addToCart generates a fresh one instead.
     */
    private String productLocalUniqueId;
    /**
     * Position of the weight option whose id matches the incoming productDetailId. It is checked
     * programmatically once all weight rows exist.
     */
    private int initialWeightOptionPosition = -1;
    /**
     * Amount of the product being ordered. The price-bar buttons keep it between 1 and 99, and it
     * multiplies both the item-plus-extras total and a non-unique package price.
     */
    private int orderAmount = 1;
    /**
     * Guard flag that is set while one weight checkbox's listener checks or unchecks the other
     * rows, so their listeners return at once instead of resetting the selection.
     */
    private boolean updatingWeight = false;
    private final ArrayList<View> weightOptionViewList = new ArrayList<>();
    private final ArrayList<View> extraOptionViewList = new ArrayList<>();
    /**
     * Maps a category id to its header view, for categories whose minimum is non-empty and not
     * "0". The add button uses it to highlight the first unmet category, and
     * clearMandatoryHeaderStyle resets every entry to gray.
     */
    private Map<String, TextView> mandatoryExtraHeader;

    public AProductExtras() {
        mLocalOrderItem = new LocalOrderItem();
        mandatoryExtraHeader = new HashMap<>();
    }

    /**
     * Reads the intent, then reaches populateWithData in one of two ways: directly when a Size was
     * passed, or after getProduct fetches and resolves one. The price-bar buttons are wired on
     * both paths before any extras data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.overridePendingTransition(this, 0, R.anim.slide_up_activity_in, 0);
        // On every API level except 26 (O), the screen is locked to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // A missing group position defaults to -1; missing string extras leave sizeId,
        // productDetailId and productLocalUniqueId null.
        groupPosition = getIntent().getIntExtra("GROUP_POSITION_LABEL", -1);
        sizeId = getIntent().getStringExtra("SIZE_ID_LABEL");
        productDetailId = getIntent().getStringExtra("PRODUCT_DETAIL_ID_LABEL");
        productLocalUniqueId = getIntent().getStringExtra("PRODUCT_IN_CART_LOCAL_UNIQUE_ID");

        if (getIntent()!= null) {
            listOfProductsSimple = (ArrayList<ProductDetail>) getIntent().getSerializableExtra("PRODUCT_LIST_ITEMS");
        }

        // A non-null Size means the caller already holds the product data, so no product request
        // is sent.
        productSize = (Size) getIntent().getSerializableExtra("EXTRAS_SCREEN_PHOTO_DESCRIPTION_ITEM");
        note = findViewById(R.id.note);
        extrasScroll = findViewById(R.id.product_options_container);

        findViewById(R.id.close_btn).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AProductExtras.this.onBackPressed();
            }
        });

        if (productSize != null) {
            populateWithData();
        } else {
            getProduct(productDetailId);
        }

        setUpPriceBarButtons();
    }

    /**
     * Both amount buttons stop at the 1 and 99 bounds without changing anything. Each accepted
     * step re-totals through updatePriceBar, which also refreshes mLocalOrderItem.
     */
    private void setUpPriceBarButtons() {
        findViewById(R.id.decrease_amount_btn).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderAmount > 1) {
                    orderAmount--;
                    updatePriceBar();
                }
            }
        });
        findViewById(R.id.increase_amount_btn).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderAmount < 99) {
                    orderAmount++;
                    updatePriceBar();
                }
            }
        });

        // In edit mode the same button keeps its listener but shows the modify-cart label and
        // routes to modifyCart.
        if (isEditMode()) {
            ((TextView)findViewById(R.id.add_to_chart_btn)).setText(R.string.modifica_cos);
        }
        findViewById(R.id.add_to_chart_btn).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check also keeps the mandatory checks below from reading the extras
                // response before it exists, because selectedWeightOption only leaves -1 after
                // that response has been stored.
                if (selectedWeightOption == -1) {
                    Toast.makeText(AProductExtras.this, getString(R.string.please_select, getString(R.string.gramaj)), Toast.LENGTH_SHORT).show();
                    return;
                }

                // isMandatoryExtraSelected and getMissingMandatoryExtra walk the categories in the
                // same order. The toast therefore names the same first failing category whose id
                // is used to find the header to highlight.
                Pair<Boolean, String> mandatoryChecked = isMandatoryExtraSelected();

                if (mandatoryChecked.first) {

                    if (isEditMode()) {
                        modifyCart();
                    } else {
                        addToCart();
                    }


                } else {

                    Toast.makeText(AProductExtras.this, getString(R.string.please_select,
                            getMissingMandatoryExtra()), Toast.LENGTH_SHORT).show();

                    // Only categories with a non-zero minimum have headers here. The highlight
                    // stays until the next checkbox extra change calls clearMandatoryHeaderStyle.
                    if (!mandatoryExtraHeader.isEmpty()) {
                        TextView view = mandatoryExtraHeader.get(mandatoryChecked.second);
                        if (view != null) {
                            view.setBackgroundColor(getResources().getColor(R.color.list_item_divider));

                            if (extrasScroll != null)
                            {
                                // Any exception thrown while scrolling is caught and ignored, so
                                // the toast and the highlight still stand.
                                try
                                {
                                    scrollToView(extrasScroll, view);
                                }
                                catch (Exception e)
                                {}
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A handler for NestedScrollView and ScrollView for scrolling to a particular view
     *
     * @param scrollView a NestedScrollView or a ScrollView
     * @param scrollToView the view you want to scroll to
     */
    public static void scrollToView(View scrollView, View scrollToView) {

        if (scrollToView == null) {
            Log.d(TAG, "scrollToView() failed due to scrollToView == NULL!");
            return;
        }

        // NestedScrollView is tested before ScrollView. Any other container only logs a message
        // and does not scroll.
        if (scrollView instanceof NestedScrollView) {
            scrollToInNestedView((NestedScrollView) scrollView, scrollToView);

        } else if (scrollView instanceof ScrollView) {
            scrollToInScrollView((ScrollView) scrollView, scrollToView);

        } else {
            Log.d(TAG, "scrollToView() failed due to scrollView not appearing to be any kind of scroll view!");
        }
    }

    /**
     * Posts the work to the scroll view's queue so positions are read after pending layout. getTop
     * is relative to the direct parent, so the loop adds each ancestor's top until it reaches the
     * NestedScrollView, giving the view's offset inside the scrolled content. For example, a
     * header at top 40 inside a container at top 300 scrolls to 340.
     */
    public static void scrollToInNestedView(final NestedScrollView scrollView, final View scrollToView) {
        if (scrollView == null || scrollToView == null) {
            return;
        }

        scrollView.post(() -> {
            int scrollCurrentY = scrollView.getScrollY();
            int scrollToY = scrollToView.getTop();

            View parent = ((View) scrollToView.getParent());
            while (parent != null && !(parent instanceof NestedScrollView)) {
                scrollToY += parent.getTop();
                parent = ((View) parent.getParent());
            }

            // When the content is already at that offset, no animation is started.
            if (scrollToY != scrollCurrentY) {
                scrollView.smoothScrollTo(0, scrollToY);
            }
        });
    }

    /**
     * Performs the same ancestor-offset walk as scrollToInNestedView, stopping at the first plain
     * ScrollView ancestor instead.
     */
    public static void scrollToInScrollView(final ScrollView scrollView, final View scrollToView) {
        if (scrollView == null || scrollToView == null) {
            return;
        }

        scrollView.post(() -> {
            int scrollCurrentY = scrollView.getScrollY();
            int scrollToY = scrollToView.getTop();

            View parent = ((View) scrollToView.getParent());
            while (parent != null && !(parent instanceof ScrollView)) {
                scrollToY += parent.getTop();
                parent = ((View) parent.getParent());
            }

            if (scrollToY != scrollCurrentY) {
                scrollView.smoothScrollTo(0, scrollToY);
            }
        });
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    /**
     * Keeps the existing cart line id so CartHelper.modifyCart can match the line to change. The
     * amount, variant and extras come from the mLocalOrderItem that updatePriceBar last wrote.
     */
    private void modifyCart() {
        mLocalOrderItem.setProductLocalUniqueId(productLocalUniqueId);
        mLocalOrderItem.setNote(note.getText().toString());
        PersistentUtil.getString(AProductExtras.this, "selected_rest_id");
        CartHelper.modifyCart(productLocalUniqueId, mLocalOrderItem);
        this.finish();
    }

    /**
     * Gives the new cart line an id made from the current time in milliseconds. The total passed
     * to CartHelper is read back from the price bar text, which updatePriceBar formats with two
     * decimals after a leading space.
     */
    private void addToCart() {
        mLocalOrderItem.setProductLocalUniqueId(System.currentTimeMillis() + "");
        mLocalOrderItem.setNote(note.getText().toString());

        String restaurantId = PersistentUtil.getString(AProductExtras.this, "selected_rest_id");
        String restaurantName = PersistentUtil.getString(AProductExtras.this, "selected_rest_name");
        String orderTotal = ((TextView)findViewById(R.id.total_price)).getText().toString();

        CartHelper.addToCart(this, restaurantId, restaurantName, mLocalOrderItem, 0, orderTotal);
        this.finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_product_extras;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Sets the slide-down exit animation on each pause, the counterpart of the slide-up entry
     * animation set in onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        Util.overridePendingTransition(this, 0, 0, R.anim.slide_down_activity_out);
    }

    /**
     * Returns false in this class. Every edit-mode branch keys off this method: the button label,
     * modifyCart, the amount taken from the cart, the locked weight rows and handleEditMode.
     */
    protected boolean isEditMode() {
        return false;
    }

    /**
     * Shows the progress indicator, then fetches the product. On success it resolves the size and
     * continues to populateWithData. A network error, a false success flag and any exception while
     * parsing or building the screen each end in a retry prompt instead.
     */
    @SuppressWarnings("ConstantConditions")
    private void getProduct(String productId) {
        showMaterialProgress();

        // RETRY_PRODUCTS_LIST is shared by every retry prompt on this screen.
        if (RetryCall.noNet(this, Constants.RETRY_PRODUCTS_LIST)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).getProduct(productId, new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "Volley Error Response: " + error);
                hideMaterialProgress();
                RetryCall.showVolleyRetry(AProductExtras.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The progress indicator is hidden before parsing, so a failed parse leaves
                    // only the retry prompt showing.
                    hideMaterialProgress();
                    LogService.log(TAG, "callRestaurantMenu::Volley Response: -+- " + response.toString());

                    ProductsListResponse productsListResponse = JsonUtil.jsonToObject(response, ProductsListResponse.class);

                    if (productsListResponse.getSuccess()) {
                        showProductSizeOptions(productsListResponse);
                    } else {
                        RetryCall.showVolleyRetry(AProductExtras.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
                    }
                }catch (Exception ex) {
                    LogService.err(TAG, "WS Response: " + ex.getMessage(), ex);
                    RetryCall.showParsingRetry(AProductExtras.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
                }
            }
        });
    }

    /**
     * Only the first product in the response is used. The loop keeps the last size whose id equals
     * sizeId; when none matches, groupPosition keeps its intent value. An empty configurable list
     * stops here, and populateWithData is not called.
     */
    private void showProductSizeOptions(ProductsListResponse productsListResponse) {
        packages = productsListResponse.getData().getPackages();
        Products products =  productsListResponse.getData().getProducts().get(0);
        List<Size> configurableSizeList = products.getConfigurable();

        for ( int i = 0; i< configurableSizeList.size(); i++) {
            Size size = configurableSizeList.get(i);
            if (size.getId().equals(sizeId)) {
                groupPosition = i;
            }
        }

        if(!configurableSizeList.isEmpty()){
            productSize = configurableSizeList.get(groupPosition);
            // The size's simple options are copied into a new ArrayList, which becomes the list of
            // weight rows.
            listOfProductsSimple = new ArrayList<>(productSize.getSimple());
            populateWithData();
        }
    }

    /**
     * Fetches the category-grouped extras for the numeric product id, with the same no-network,
     * error and parsing retry handling as getProduct.
     */
    private void callProductExtraList(int productId) {
        showMaterialProgress();
        if (RetryCall.noNet(this, Constants.RETRY_PRODUCTS_LIST)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).getProductExtraList(productId, new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                RetryCall.showVolleyRetry(AProductExtras.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
            }

            @Override
            public void onResponse(String response) {
                try {
                    hideMaterialProgress();
                    mProductExtraListResponse = JsonUtil.jsonToObject(response, ExtrasResponse.class);

                    // The steps run in this order for reasons. Category ids are stamped first
                    // because all selection matching compares them. Weight rows come before extras
                    // so productDetailId holds the checked option's id when handleEditMode queries
                    // the cart. The final updatePriceBar then includes any restored extras and
                    // amount.
                    if (mProductExtraListResponse.getSuccess()) {
                        addCategoryIdToExtras();
                        showProductSizeOptions();
                        showProductExtraOptions();
                        showNutritionOptions();

                        if (isEditMode()) {
                            // When editing, the amount is never set below the amount the cart
                            // already holds for this product id.
                            orderAmount = Math.max(orderAmount, CartHelper.getAmountInCart(productDetailId));
                        }

                        updatePriceBar();
                    } else {
                        RetryCall.showVolleyRetry(AProductExtras.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
                    }
                }catch (Exception ex) {
                    LogService.err(TAG, "WS Response: " + ex.getMessage(), ex);
                    RetryCall.showParsingRetry(AProductExtras.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
                }
            }
        });
    }

    /**
     * Copies each category's id onto every extra in it. maxSelectLimitReached,
     * currentCategorySelectionCheck and the removal loops all match extras on both id and category
     * id.
     */
    private void addCategoryIdToExtras() {
        for (int i = 0; i < mProductExtraListResponse.getData().size(); i++) {
            DataExtras dataExtrasCategory = mProductExtraListResponse.getData().get(i);
            for (int j = 0; j < dataExtrasCategory.getList().size(); j++) {
                ExtraList extraList = dataExtrasCategory.getList().get(j);
                extraList.setCategoryId(dataExtrasCategory.getId());
            }
        }
    }

    /**
     * Fills the name, description and restaurant header and makes the photo open a full-size
     * viewer, then requests the extras. productDetailId must be a numeric string at this point
     * because it goes through Integer.parseInt.
     */
    private void populateWithData() {
        ((TextView)findViewById(R.id.product_name)).setText(productSize.getName());
        ((TextView)findViewById(R.id.product_description)).setText((productSize.getDescription()));
        ((TextView)findViewById(R.id.restaurant_name)).setText((PersistentUtil.getString(this, "selected_rest_name")));
        ImageView imageView = findViewById(R.id.product_extras_photo);

        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ImageViewActivity.class);
            intent.putExtra("IMAGE", productSize.getAnExistingPhoto());
            intent.putExtra("IMAGE_TITLE", productSize.getName());

            // The transition name "product_image" pairs this thumbnail with the shared element in
            // the viewer for the scene transition.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(Util.getActivity(v.getContext()), v,  "product_image");
            v.getContext().startActivity(intent, options.toBundle());
        });

        // Shows the launcher icon until the medium-size photo has loaded.
        Picasso.get().load(productSize.getPhoto_medium()).placeholder(R.drawable.ic_launcher).into(imageView);

        callProductExtraList(Integer.parseInt(productDetailId));
    }

    /**
     * Inflates one checkbox row per weight option with its description, final weight and price.
     * After the loop, it checks the row found for the incoming productDetailId; that check fires
     * the row's listener, which selects the option, shows its package and updates the price. The
     * index is used directly, so the loop must have found a match.
     */
    private void showProductSizeOptions() {

        LinearLayout weightOptionContainer = findViewById(R.id.weight_version_container);
        LinearLayout packageContainer = findViewById(R.id.package_container);

        if (listOfProductsSimple != null) {
            for ( int position =0 ; position < listOfProductsSimple.size(); position ++ ) {
                View view = LayoutInflater.from(this).inflate(R.layout.list_item_product_weight_option, weightOptionContainer, false);
                ((TextView)view.findViewById(R.id.weight_option_title)).setText(listOfProductsSimple.get(position).getDescription() + " " + listOfProductsSimple.get(position).getFinalWeight());
                TextView price = view.findViewById(R.id.weight_option_price);
                String priceText = listOfProductsSimple.get(position).getPrice();
                // For a promoted option with a non-empty special price, the regular price is
                // struck through and followed by the special price in green. Otherwise only the
                // regular price is shown.
                if (listOfProductsSimple.get(position).isOnPromotion()) {
                    if (!TextUtils.isEmpty(listOfProductsSimple.get(position).getSpecial_price())) {
                        priceText = "<s>" +  listOfProductsSimple.get(position).getPrice() + "</s> " + "<span style=\"color:#1D9F2D;\">" +
                                listOfProductsSimple.get(position).getSpecial_price()+ "</span>";
                    }
                }

                // The currency suffix is appended in both cases before the HTML is parsed.
                priceText = priceText + " Ron";
                price.setText(Html.fromHtml(priceText));
                weightOptionContainer.addView(view);
                CheckBox checkBox = view.findViewById(R.id.weight_option_checkbox);

                // Matching ignores case, and a later matching row replaces an earlier one.
                if (listOfProductsSimple.get(position).getId().equalsIgnoreCase(productDetailId)) {
                    initialWeightOptionPosition = position;
                }

                int finalPosition = position;
                // Each listener captures its own row index as finalPosition, so it knows which
                // option it belongs to even though all rows share one handler body.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (updatingWeight) {
                        return;
                    }

                    // Setting the flag before touching the other rows makes their listeners return
                    // early. For example, checking row 2 while row 0 is checked unchecks row 0
                    // without resetting selectedWeightOption to -1.
                    updatingWeight = true;

                    if (!isChecked) {
                        selectedWeightOption = -1;
                        // Unchecking the selected option clears the choice and removes every
                        // package row except the container's first child, then hides the
                        // container.
                        packageContainer.removeViews(1, packageContainer.getChildCount()-1);
                        packageContainer.setVisibility(View.GONE);
                    } else {
                        selectedWeightOption = finalPosition;

                        // Checks only this row and unchecks all others, keeping the weight choice
                        // single. setChecked with an unchanged value fires no listener.
                        for (int i = 0; i< weightOptionViewList.size(); i++) {
                            ((CheckBox)weightOptionViewList.get(i).findViewById(R.id.weight_option_checkbox)).setChecked(finalPosition == i);
                        }

                        addPackageUI(packageContainer, listOfProductsSimple.get(selectedWeightOption));
                    }
                    updatingWeight = false;

                    updatePriceBar();
                });

                // While editing, the weight option cannot be changed; only the preselected row
                // ends up checked.
                if (isEditMode()) {
                    checkBox.setEnabled(false);
                }

                weightOptionViewList.add(view);
            }
        }
        ((CheckBox)weightOptionViewList
                .get(initialWeightOptionPosition)
                .findViewById(R.id.weight_option_checkbox))
                .setChecked(true);
    }

    /**
     * Resets every mandatory header to gray. Any exception thrown while doing so is caught and
     * ignored.
     */
    private void clearMandatoryHeaderStyle() {
        try {
            for (TextView textView : mandatoryExtraHeader.values()) {
                textView.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        } catch (Exception ex) {}
    }

    /**
     * Rebuilds the package area for the chosen option and records that option's id in
     * productDetailId, which later goes into mLocalOrderItem and the edit-mode cart lookups.
     */
    private void addPackageUI(LinearLayout packageContainer, ProductDetail productDetail) {
        //remove all views except the first one
        packageContainer.removeViews(1, packageContainer.getChildCount()-1);
        productDetailId = productDetail.getId();
        Package aPackage;
        // An option without a package id, or whose package cannot be resolved, hides the whole
        // package area.
        if (TextUtils.isEmpty(productDetail.getPackageId()) || getPackageForProduct(productDetail) == null) {
            packageContainer.setVisibility(View.GONE);
            return;
        } else {
            aPackage = getPackageForProduct(productDetail);
        }

        packageContainer.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.list_item_product_weight_option, packageContainer, false);
        TextView packageTitle = view.findViewById(R.id.weight_option_title);
        packageTitle.setText(aPackage.getName());
        ((TextView)view.findViewById(R.id.weight_option_price)).setText(Html.fromHtml( aPackage.getPrice() + " Ron"));
        packageContainer.addView(view);
        CheckBox checkBox = view.findViewById(R.id.weight_option_checkbox);
        // The package row is shown checked and disabled because it is charged along with the
        // option and cannot be deselected.
        checkBox.setChecked(true);
        checkBox.setEnabled(false);
    }

    /**
     * Prefers the package embedded in the option. Otherwise it searches the fetched packages list
     * for a case-insensitive id match, and returns null when neither source yields one.
     */
    private Package getPackageForProduct(ProductDetail productDetail) {
        if (productDetail != null && productDetail.getaPackage() != null) {
            return productDetail.getaPackage();
        }
        if (productDetail != null && packages != null && !packages.isEmpty()) {
            for (Package aPackage : packages) {
                if (!TextUtils.isEmpty(productDetail.getPackageId()) && aPackage.getId().equalsIgnoreCase(productDetail.getPackageId())){
                    return aPackage;
                }
            }
        }
        return null;
    }

    /**
     * Adds a header per category followed by its extra rows, then wires the checkbox listeners.
     * Restoring edit-mode selections comes last, so the checks it makes go through those
     * listeners.
     */
    private void showProductExtraOptions() {
        LinearLayout productExtraContainer = (LinearLayout)findViewById(R.id.product_extra_container);

        for (int categoryPos = 0; categoryPos < mProductExtraListResponse.getData().size(); categoryPos++) {
            final DataExtras dataExtras = mProductExtraListResponse.getData().get(categoryPos);
            View view = LayoutInflater.from(this).inflate(R.layout.product_extra_category_header, productExtraContainer, false);
            final TextView extraCategoryTitle = (TextView) view.findViewById(R.id.product_extra_category_title);

            String title = dataExtras.getName();
            // A category counts as mandatory when its minimum is non-empty and not "0". Its title
            // gets a red asterisk, and its header is registered for highlighting.
            if (!TextUtils.isEmpty(dataExtras.getMin()) && !(dataExtras.getMin().equals("0") )) {
                mandatoryExtraHeader.put(dataExtras.getId(), extraCategoryTitle);
                title += "<span style=\"color:red\"> *</span>";

                // The minimum is spelled out only above 1, and the maximum only when it is
                // non-empty and not "0". For example, minimum "2" and maximum "3" append an
                // asterisk, "(min=2)" and "(max=3)".
                if (Util.convertStringToInt(dataExtras.getMin()) > 1) {
                    title += "<small style = \"text-transform: lowercase\">(min=" + dataExtras.getMin() + ")" + "</small>";
                }
            }

            if (!TextUtils.isEmpty(dataExtras.getMax()) && !(dataExtras.getMax().equals("0")) ) {
                title += "<small style = \"text-transform: lowercase\"> " + "(max=" + dataExtras.getMax() + ")"+ "</small>";
            }

            extraCategoryTitle.setText(Html.fromHtml(title));
            productExtraContainer.addView(view);

            // A category with quantity support gets stepper rows; every other category gets
            // checkbox rows.
            if (!dataExtras.hasQuantitySupport()) {
                addSingleSelectionExtras(productExtraContainer, dataExtras);
            } else {
                addQuantitySelectionExtras(productExtraContainer, dataExtras);
            }
        }

        initItems();

        if (isEditMode()) {
            handleEditMode();
        }
    }

    /**
     * Attaches listeners only to checkbox rows. Quantity rows get their callbacks in
     * addQuantitySelectionExtras.
     */
    private void initItems() {
        for (int i = 0; i < extraOptionViewList.size(); i++ ) {
            ExtraList extraList = (ExtraList) extraOptionViewList.get(i).getTag();
            if (extraList != null && !extraList.hasQuantity()) {
                int finalI = i;
                ((CheckBox) extraOptionViewList.get(finalI).findViewById(R.id.weight_option_checkbox)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                    String extraId = extraOptionList.get(finalI).getId();
                    String categoryId = extraOptionList.get(finalI).getCategoryId();
                    clearMandatoryHeaderStyle();
                    if (isChecked) {
                        // When checking, the limit is tested before the extra is added to
                        // selectedExtraList.
                        int limitReached = maxSelectLimitReached(extraOptionList.get(finalI).getCategoryId());
                        if (limitReached != -1) {
                            // Unchecking here re-enters this listener with isChecked false, which
                            // re-enables the category's boxes and recomputes the price.
                            buttonView.setChecked(false);
                            Toast.makeText(AProductExtras.this, getString(R.string.cannot_select_more_than, limitReached + "!"), Toast.LENGTH_LONG).show();

                        } else {
                            selectedExtraList.add(extraOptionList.get(finalI));
                            // Once this addition reaches the maximum, the category's remaining
                            // unchecked boxes are disabled so no further pick can be made.
                            if (maxSelectLimitReached(extraOptionList.get(finalI).getCategoryId()) != -1) {
                                disableCheckboxesForCategoryExceptWhichAreAlreadyChecked(categoryId);
                            }
                        }
                    } else {
                        // Any deselection frees a slot, so all boxes of the category are enabled
                        // again.
                        enableCheckboxesForCategory(categoryId);
                        int foundIndex = -1;
                        // The loop keeps the last entry matching both id and category, and only
                        // that one entry is removed.
                        for (int j = 0; j < selectedExtraList.size(); j++) {
                            if (selectedExtraList.get(j).getId().equalsIgnoreCase(extraId) && selectedExtraList.get(j).getCategoryId().equals(categoryId)) {
                                foundIndex = j;
                            }
                        }

                        if (foundIndex > -1) {
                            selectedExtraList.remove(foundIndex);
                        }
                    }
                    updatePriceBar();
                });
            }
        }
    }

    /**
     * Restores a cart line's extras, then its note. A row is restored only when the cart holds
     * that extra for productLocalUniqueId and productDetailId and the category is still below its
     * maximum.
     */
    private void handleEditMode() {
        // Counts, per extra id, how many rows have been restored so far. A repeated id is restored
        // again only while that count is below CartHelper.countExtraInCartNew.
        HashMap<String , Integer> alreadyChecked = new HashMap<>();

        for (int i = 0; i < extraOptionViewList.size(); i++ ) {
            ExtraList extraList = (ExtraList) extraOptionViewList.get(i).getTag();

            if (extraList != null && !extraList.hasQuantity()) {
                CheckBox checkBox  = extraOptionViewList.get(i).findViewById(R.id.weight_option_checkbox);
                boolean hasExtra = CartHelper.hasExtraInCartNew(productLocalUniqueId, productDetailId, extraList.getId());
                if (hasExtra) {

                    int maxLimitReached = maxSelectLimitReached(extraOptionList.get(i).getCategoryId());
                    if (maxLimitReached == -1) {
                        if (!alreadyChecked.containsKey(extraList.getId())) {
                            alreadyChecked.put(extraList.getId(), 1);
                            // setChecked fires the listener from initItems, which records the
                            // extra in selectedExtraList and applies the category limit.
                            checkBox.setChecked(true);
                        } else {
                            Integer alreadyCheckedAmount = alreadyChecked.get(extraList.getId());
                            int amountInCart = CartHelper.countExtraInCartNew(productLocalUniqueId, productDetailId, extraList.getId());
                            if (alreadyCheckedAmount != null && alreadyCheckedAmount < amountInCart) {
                                alreadyChecked.put(extraList.getId(), alreadyCheckedAmount+1);
                                checkBox.setChecked(true);
                            }
                        }
                    }
                }
            } else if (extraList != null && extraList.hasQuantity()) {
                ExtraQuantitySelector selector = extraOptionViewList.get(i).findViewById(R.id.quantity_selector);
                boolean hasExtra = CartHelper.hasExtraInCartNew(productLocalUniqueId, productDetailId, extraList.getId());
                if (hasExtra) {

                    int maxLimitReached = maxSelectLimitReached(extraOptionList.get(i).getCategoryId());

                    if (maxLimitReached == -1) {

                        if (!alreadyChecked.containsKey(extraList.getId())) {
                            alreadyChecked.put(extraList.getId(), 1);
                            selector.setQuantity(1);
                        } else {
                            Integer alreadyCheckedAmount = alreadyChecked.get(extraList.getId());
                            int amountInCart = CartHelper.countExtraInCartNew(productLocalUniqueId, productDetailId, extraList.getId());
                            if ( alreadyCheckedAmount != null &&  alreadyCheckedAmount < amountInCart ) {
                                alreadyChecked.put(extraList.getId(), alreadyCheckedAmount+1);
                                selector.setQuantity(alreadyCheckedAmount+1);
                            }
                        }

                    } else {
                        // For a quantity category already at its maximum, the add buttons of all
                        // its selectors are disabled.
                        disableQuantitySelectorsForCategory(extraList.getCategoryId());
                    }
                }
            }

        }

        // The note is looked up by productDetailId and left unchanged when the cart returns null.
        String notes = CartHelper.getNote(productDetailId);
        if (notes != null) {
            note.setText(notes);
        }
    }

    /**
     * Uses the same row layout as the weight options. Each row's tag carries its ExtraList, which
     * the enable, disable and edit-mode loops read back to find the row's category and kind.
     */
    private void addSingleSelectionExtras(LinearLayout productExtraContainer, DataExtras dataExtras) {
        for (int position = 0; position < dataExtras.getList().size(); position++) {
            ExtraList extraList = dataExtras.getList().get(position);
            extraList.setCategoryId(dataExtras.getId());
            extraList.setHasQuantity(dataExtras.hasQuantitySupport());
            View view = LayoutInflater.from(this).inflate(R.layout.list_item_product_weight_option, productExtraContainer, false);
            view.setTag(extraList);

            ((TextView)view.findViewById(R.id.weight_option_title)).setText(extraList.getName());
            ((TextView)view.findViewById(R.id.weight_option_price)).setText("+ " + extraList.getPrice() + " RON");

            productExtraContainer.addView(view);
            extraOptionList.add(extraList);
            extraOptionViewList.add(view);
        }
    }

    /**
     * Builds stepper rows whose increase and decrease callbacks both go through
     * checkExtraQuantity, with the row's own selector passed along so it can be reverted or
     * disabled.
     */
    private void addQuantitySelectionExtras(LinearLayout productExtraContainer, DataExtras dataExtras) {
        for (int position = 0; position < dataExtras.getList().size(); position++) {
            ExtraList extraList = dataExtras.getList().get(position);
            extraList.setCategoryId(dataExtras.getId());
            extraList.setHasQuantity(dataExtras.hasQuantitySupport());
            View view = LayoutInflater.from(this).inflate(R.layout.list_item_product_with_quantity_option, productExtraContainer, false);

            view.setTag(extraList);
            ExtraQuantitySelector extraQuantitySelector = view.findViewById(R.id.quantity_selector);
                extraQuantitySelector.setExtra(extraList);
                extraQuantitySelector.setExtraQuantitySelectorCallback(new ExtraQuantitySelectorCallback() {
                    @Override
                    public void onQuantityIncrease(ExtraList extraList, int quantity) {
                        checkExtraQuantity(extraList, true, quantity, extraQuantitySelector);
                    }

                    @Override
                    public void onQuantityDecrease(ExtraList extraList, int quantity) {
                        checkExtraQuantity(extraList, false, quantity, extraQuantitySelector);
                    }
                });

            ((TextView)view.findViewById(R.id.weight_option_title)).setText(extraList.getName());
            ((TextView)view.findViewById(R.id.weight_option_price)).setText("+ " + extraList.getPrice() + " RON");

            productExtraContainer.addView(view);
            extraOptionList.add(extraList);
            extraOptionViewList.add(view);
        }
    }

    /**
     * Handles one stepper step. An increase adds one selectedExtraList entry unless the category's
     * maximum is already met, in which case the step is reverted. A decrease removes one matching
     * entry.
     */
    private void checkExtraQuantity(ExtraList extraList, boolean plusOrMinus, int qty, ExtraQuantitySelector extraQuantitySelector) {
        String extraId = extraList.getId();
        String categoryId = extraList.getCategoryId();


            // Add buttons are re-enabled first; the increase branch disables them again when the
            // limit is reached.
            extraQuantitySelector.enableAddButton();
            enableQuantitySelectorsForCategory(categoryId);

            if (plusOrMinus) {
                int limitReached = maxSelectLimitReached(extraList.getCategoryId());
                if (limitReached != -1) {
                    extraQuantitySelector.disableAddButton();
                    // The quantity is set back to qty minus 1, undoing the step the selector
                    // already applied.
                    extraQuantitySelector.setQuantity(qty-1);
                    disableQuantitySelectorsForCategory(categoryId);
                    Toast.makeText(AProductExtras.this, getString(R.string.cannot_select_more_than, limitReached + "!"), Toast.LENGTH_LONG).show();

                } else {
                    // One entry is added per unit. For example, an extra priced "3.50" at quantity
                    // 2 contributes 7.00 before the order amount multiplies the total.
                    selectedExtraList.add(extraList);
                    if (maxSelectLimitReached(extraList.getCategoryId()) != -1) {
                        extraQuantitySelector.disableAddButton();
                        disableQuantitySelectorsForCategory(categoryId);
                    }
                }
            } else {
                // The last entry matching both id and category is removed, lowering the counted
                // quantity by one.
                int foundIndex = -1;
                for (int i = 0; i < selectedExtraList.size(); i++) {
                    if (selectedExtraList.get(i).getId().equalsIgnoreCase(extraId) && selectedExtraList.get(i).getCategoryId().equals(categoryId)) {
                        foundIndex = i;
                    }
                }

                if (foundIndex > -1) {
                    selectedExtraList.remove(foundIndex);
                }
            }

        updatePriceBar();
    }

    /**
     * Disables only unchecked boxes of the category, so a user at the limit can still uncheck a
     * current pick.
     */
    private void disableCheckboxesForCategoryExceptWhichAreAlreadyChecked(String categoryId) {
        for (int i = 0; i < extraOptionViewList.size(); i++ ) {
            ExtraList extraList = (ExtraList) extraOptionViewList.get(i).getTag();
            if (extraList != null && !extraList.hasQuantity()) {
                if (extraList.getCategoryId().equalsIgnoreCase(categoryId)) {
                      CheckBox checkBox = (CheckBox) extraOptionViewList.get(i).findViewById(R.id.weight_option_checkbox);
                      if (!checkBox.isChecked()) {
                          checkBox.setEnabled(false);
                      }
                }
            }
        }
    }

    /**
     * Enables every checkbox row of the category, including rows that were never disabled.
     */
    private void enableCheckboxesForCategory(String categoryId) {
        for (int i = 0; i < extraOptionViewList.size(); i++ ) {
            ExtraList extraList = (ExtraList) extraOptionViewList.get(i).getTag();

            if (extraList != null && !extraList.hasQuantity()) {
                if (extraList.getCategoryId().equalsIgnoreCase(categoryId)) {
                    ((CheckBox) extraOptionViewList.get(i).findViewById(R.id.weight_option_checkbox)).setEnabled(true);
                }
            }

        }
    }

    /**
     * Disables only the add buttons of the category's steppers, so their quantities can still be
     * decreased.
     */
    private void disableQuantitySelectorsForCategory(String categoryId) {
        for (int i = 0; i < extraOptionViewList.size(); i++ ) {
            ExtraList extraList = (ExtraList) extraOptionViewList.get(i).getTag();
            if (extraList != null && extraList.hasQuantity()) {
                if (extraList.getCategoryId().equalsIgnoreCase(categoryId)) {
                    ((ExtraQuantitySelector) extraOptionViewList.get(i).findViewById(R.id.quantity_selector)).disableAddButton();
                }
            }
        }    }


    /**
     * Enables the add buttons of every stepper row in the category.
     */
    private void enableQuantitySelectorsForCategory(String categoryId) {
        for (int i = 0; i < extraOptionViewList.size(); i++ ) {
            ExtraList extraList = (ExtraList) extraOptionViewList.get(i).getTag();
            if (extraList != null && extraList.hasQuantity()) {
                if (extraList.getCategoryId().equalsIgnoreCase(categoryId)) {
                    ((ExtraQuantitySelector) extraOptionViewList.get(i).findViewById(R.id.quantity_selector)).enableAddButton();
                }
            }
        }
    }

    /**
     * Adds an allergens section when the text is non-empty. When the size reports nutritional
     * values, it adds a section header and one row for each of calories, protein, carbohydrates
     * and fats that is non-empty.
     */
    private void showNutritionOptions() {
        LinearLayout nutritionContainer = findViewById(R.id.nutrition_container);

        if (!TextUtils.isEmpty(productSize.getAllergens())) {
            View alergens = LayoutInflater.from(this).inflate(R.layout.product_extra_category_header, nutritionContainer, false);
            ((TextView)alergens.findViewById(R.id.product_extra_category_title)).setText(R.string.alelrgeni);
            nutritionContainer.addView(alergens);

            View alergensList = LayoutInflater.from(this).inflate(R.layout.list_item_nutrition_value, nutritionContainer, false);
            ((TextView)alergensList.findViewById(R.id.nutrition_title)).setText(productSize.getAllergens());
            nutritionContainer.addView(alergensList);
        }

        if (productSize.hasNutritionalValues()) {
            View nutritionalValues = LayoutInflater.from(this).inflate(R.layout.product_extra_category_header, nutritionContainer, false);
            ((TextView)nutritionalValues.findViewById(R.id.product_extra_category_title)).setText(R.string.nutritional_values_label);
            nutritionContainer.addView(nutritionalValues);

            if (!TextUtils.isEmpty(productSize.getKal())) {
                View calories = LayoutInflater.from(this).inflate(R.layout.list_item_nutrition_value, nutritionContainer, false);

                ((TextView)calories.findViewById(R.id.nutrition_title)).setText(getString(R.string.kilocalorii) + ": " + productSize.getKal());
                nutritionContainer.addView(calories);
            }

            if (!TextUtils.isEmpty(productSize.getProtein())) {
                View protein = LayoutInflater.from(this).inflate(R.layout.list_item_nutrition_value, nutritionContainer, false);

                ((TextView)protein.findViewById(R.id.nutrition_title)).setText(getString(R.string.proteine) +  ": " + productSize.getProtein());
                nutritionContainer.addView(protein);
            }

            if (!TextUtils.isEmpty(productSize.getCarbohydrates())) {
                View carbs = LayoutInflater.from(this).inflate(R.layout.list_item_nutrition_value, nutritionContainer, false);

                ((TextView)carbs.findViewById(R.id.nutrition_title)).setText(getString(R.string.carbohidrati) +  ": " + productSize.getCarbohydrates());
                nutritionContainer.addView(carbs);
            }

            if (!TextUtils.isEmpty(productSize.getFats())) {
                View fats = LayoutInflater.from(this).inflate(R.layout.list_item_nutrition_value, nutritionContainer, false);

                ((TextView)fats.findViewById(R.id.nutrition_title)).setText(getString(R.string.grasimi) +  ": " + productSize.getFats());
                nutritionContainer.addView(fats);
            }
        }
    }

    // Returns the category's max selection count once it is reached, -1 otherwise
    private int maxSelectLimitReached(String categoryId) {
        // Without a matching category the method returns -1, which callers treat as having no
        // limit.
        DataExtras dataExtrasCategory = findContainingCategoryById(categoryId);
        if (dataExtrasCategory != null) {
            // Counts every selectedExtraList entry whose id belongs to the category and whose
            // category id matches, so each quantity unit counts once.
            int foundOptions = 0;
            for (int i = 0; i < dataExtrasCategory.getList().size(); i++) {
                String currentExtraId = dataExtrasCategory.getList().get(i).getId();
                for (int j = 0; j < selectedExtraList.size(); j++) {
                    if (currentExtraId.equals(selectedExtraList.get(j).getId()) && dataExtrasCategory.getId().equals(selectedExtraList.get(j).getCategoryId())) {
                        foundOptions++;
                    }
                }
            }

            // An empty or "0" maximum becomes 10000, which in practice never blocks. For example,
            // a maximum of "2" with two sauces selected returns 2, and the toast says no more than
            // 2 can be chosen.
            int limit = TextUtils.isEmpty(dataExtrasCategory.getMax()) ? 0 : Integer.parseInt(dataExtrasCategory.getMax());
            if (limit == 0) {
                limit = 10000;
            }

            if (foundOptions >= limit) {
                return limit;
            }
        }
        return -1;
    }

    /**
     * Returns the last category whose id equals categoryId, or null when none does.
     */
    private DataExtras findContainingCategoryById(String categoryId) {
        DataExtras dataExtrasCategory = null;
        for (int i = 0; i < mProductExtraListResponse.getData().size(); i++) {
            if (mProductExtraListResponse.getData().get(i).getId().equals(categoryId)) {
                dataExtrasCategory = mProductExtraListResponse.getData().get(i);
            }
        }
        return dataExtrasCategory;
    }

    private boolean mandatoryExtraIsSelected() {
        for (int i = 0; i < mProductExtraListResponse.getData().size(); i++ ) {
            DataExtras dataExtrasCategory = mProductExtraListResponse.getData().get(i);
            if (!currentCategorySelectionCheck(dataExtrasCategory)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false with the id of the first category below its minimum, or true with an empty id
     * when every category is satisfied.
     */
    private Pair<Boolean, String> isMandatoryExtraSelected() {
        for (int i = 0; i < mProductExtraListResponse.getData().size(); i++ ) {
            DataExtras dataExtrasCategory = mProductExtraListResponse.getData().get(i);
            if (!currentCategorySelectionCheck(dataExtrasCategory)) {
                return new Pair<>(false, dataExtrasCategory.getId());
            }
        }
        return new Pair<>(true, "");
    }

    /**
     * Returns the display name of the first category below its minimum. The fixed fallback text is
     * used only when no category fails.
     */
    private String getMissingMandatoryExtra() {
        for (int i = 0; i < mProductExtraListResponse.getData().size(); i++ ) {
            DataExtras dataExtrasCategory = mProductExtraListResponse.getData().get(i);
            if (!currentCategorySelectionCheck(dataExtrasCategory)) {
                return dataExtrasCategory.getName();
            }
        }
        return "mandatory extra";
    }

    // True when the category's minimum number of selected extras is met
    private boolean currentCategorySelectionCheck(DataExtras dataExtrasCategory) {
        // An empty minimum counts as 0, which needs no selection at all.
        int mandatoryExtraMin = TextUtils.isEmpty(dataExtrasCategory.getMin()) ? 0 : Integer.parseInt(dataExtrasCategory.getMin());
        if (mandatoryExtraMin == 0 ) {
            return true;
        }

        int checkedMandatoryExtraNumber = 0;
        for (int i = 0; i < dataExtrasCategory.getList().size(); i++) {
            for (int j = 0; j < selectedExtraList.size(); j++) {
                if (dataExtrasCategory.getList().get(i).getId().equals(selectedExtraList.get(j).getId()) && dataExtrasCategory.getList().get(i).getCategoryId().equals(selectedExtraList.get(j).getCategoryId()) ) {
                    checkedMandatoryExtraNumber++;
                    // Returns as soon as the count reaches the minimum. For example, with minimum
                    // "2", one quantity extra stepped up to 2 already satisfies the category.
                    if (checkedMandatoryExtraNumber == mandatoryExtraMin) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Computes (variant price + sum of extra entries) × amount, then adds the package price. For
     * example, a variant of 20, extras of 3.50 and 2, and an amount of 2 give 51. A non-unique
     * package of 1.50 adds 3, showing " 54.00".
     */
    private void updatePriceBar() {
        double totalPrice = 0;
        ProductDetail currentSelectedVersion = getSelectedWeightObject();

        if (selectedWeightOption != -1 && currentSelectedVersion != null) {
            totalPrice = currentSelectedVersion.getRealPrice();
        }

        for (int i = 0; i < selectedExtraList.size(); i++) {
            totalPrice += Double.parseDouble(selectedExtraList.get(i).getPrice());
        }

        totalPrice = totalPrice * orderAmount;
        Package aPackage;

        if (currentSelectedVersion != null) {
            aPackage = getPackageForProduct(currentSelectedVersion);


            // The package is charged only when the option has a package id and
            // getPackageForProduct resolves it.
            if (!TextUtils.isEmpty(currentSelectedVersion.getPackageId()) && aPackage != null) {
                // a unique package is charged once, otherwise once per ordered item
                double unique = (currentSelectedVersion.getUniquePackage() != null && currentSelectedVersion.getUniquePackage().equalsIgnoreCase("1")) ? 1 : orderAmount;
                totalPrice += Double.parseDouble(aPackage.getPrice()) * unique;
            }
        }

        ((TextView)findViewById(R.id.amount)).setText(String.valueOf(orderAmount));
        ((TextView)findViewById(R.id.total_price)).setText(String.format(" %.2f", totalPrice));
        // Rewrites mLocalOrderItem on every call, so the cart object tracks each change on screen.
        updateLocalOrderItem();
    }

    /**
     * Copies the current group position, size id, product detail id, amount, variant and converted
     * extras into the order item.
     */
    private void updateLocalOrderItem() {
        mLocalOrderItem.setGroupPosition(groupPosition);
        mLocalOrderItem.setSizeId(sizeId);
        mLocalOrderItem.setProductDetailId(productDetailId);
        mLocalOrderItem.setAmount(orderAmount);
        mLocalOrderItem.setProductVersion(getSelectedWeightObject());
        mLocalOrderItem.setSelectedExtraList(LocalOrderItem.convert(selectedExtraList));
    }

    /**
     * Returns the checked option, or null when nothing is checked or no option list exists. The
     * size's name and description are written onto that list element before it is returned.
     */
    private ProductDetail getSelectedWeightObject() {
        if (listOfProductsSimple != null && selectedWeightOption >= 0) {
            String name = productSize.getName();
            String description_long = productSize.getDescription();

            ProductDetail productDetail = listOfProductsSimple.get(selectedWeightOption);
            productDetail.setName(name);
            productDetail.setDescription(description_long);

            return listOfProductsSimple.get(selectedWeightOption);
        }
        return null;
    }
}
