/*
 * Shows a restaurant's menu products as expandable groups and lets the user add them to a cart
 * kept in PersistentUtil. onCreate restores the expand state, reads an optional target product
 * from the intent and requests the menu. A successful response goes to populateProductList, which
 * builds the groups, wraps the adapter and expands the target. Each quick add builds an order
 * entry with setProductItem, may add a package entry with setPackageItem, and saveOrderedList then
 * writes both lists back. onResume reloads the cart total and lists from PersistentUtil.
 */
package net.teltanex.eeatingh.ui.activities.product;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.ordered.products.OrderedProducts;
import net.teltanex.eeatingh.network.models.products.ProductDetail;
import net.teltanex.eeatingh.network.models.products.Products;
import net.teltanex.eeatingh.network.models.products.ProductsListResponse;
import net.teltanex.eeatingh.network.models.products.Size;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.command.ACommand;
import net.teltanex.eeatingh.ui.adapters.dividers.DividerItemDecoration;
import net.teltanex.eeatingh.ui.adapters.product.ExpendableAdapterProduct;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.customclick.CartAnimateClickListener;
import net.teltanex.eeatingh.utils.ga.TrackerGA;
import net.teltanex.eeatingh.utils.log.LogService;
import net.teltanex.eeatingh.utils.view.ViewUtil;

/**
 * Registers itself as the SearchView query listener to filter the product list, and as the
 * RetryInterface so retry dialogs can reissue the menu request through retry().
 */
public class AProductDetail extends BaseActivity implements SearchView.OnQueryTextListener, RetryInterface {

    private static final String TAG = AProductDetail.class.getSimpleName();
    /**
     * Bundle key for the expandable item manager's saved state, written in onSaveInstanceState and
     * read back in onCreate.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";
    /**
     * Compared ignoring case with a product's package id; a match means the product carries no
     * package entry.
     */
    private static final String NO_PACKAGE_ID = "0";
    /**
     * Compared ignoring case with a product's unique-package flag; a match marks the package entry
     * as unique.
     */
    private static final String HAS_UNIQUE_PACKAGE = "1";
    /**
     * Stays null until the menu response is parsed, which is why the search callbacks check it
     * before filtering.
     */
    private ExpendableAdapterProduct mExpandableListAdapter;
    private RecyclerView mRecyclerViewProducts;
    /**
     * The adapter actually set on the RecyclerView; clearWrapper releases it when the activity is
     * destroyed.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    /**
     * Parsed menu response; the package price, name and currency lookups all read from it, so they
     * need a loaded response.
     */
    private ProductsListResponse mProductsListResponse;
    /**
     * Created in onCreateOptionsMenu; setTotalCart writes to it without a null check, so adding to
     * the cart needs the menu to be inflated first.
     */
    private TextView mCartCounterTextView;
    /**
     * In-memory cart count, mirrored under the "total_order" preference on every change.
     */
    private int mTotalOrder;
    /**
     * Expand state restored from the bundle; it seeds the item manager when the list is built and
     * is saved again if the list never got built.
     */
    private Parcelable eimSavedState = null;
    /**
     * Working copies of the persisted product and package lists; saveOrderedList writes them back
     * after each add.
     */
    private ArrayList<OrderedProducts> mOrderedList = new ArrayList<>();
    private ArrayList<OrderedProducts> mPackageList = new ArrayList<>();
    private String targetProduct;

    @Override
    public int getContentViewId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar(false);
        exitAppOnBackPress(false);

        initDrawer();
        displayBackToolbar();
        setLanguage();
        setHomeAsBack();
        setTitle(PersistentUtil.getString(this, "selected_rest_name"));
        setSubTitle(PersistentUtil.getString(this, "selected_product_detail_subtitle"));

        // restore expandable state
        eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        // initViews must run before the menu response arrives, because populateProductList sets
        // the layout manager and adapter on mRecyclerViewProducts.
        initViews();
        // Reads targetProduct before the request so populateProductList can expand and scroll to
        // it.
        initData();
        callRestaurantMenu();
        // track screen
        TrackerGA.getInstance(this).trackScreen("product_screen");
    }

    /**
     * targetProduct stays null without extras and becomes "" when the key is missing;
     * populateProductList treats both as no target via TextUtils.isEmpty.
     */
    private void initData() {
        if (getIntent().getExtras() != null) {
            targetProduct = getIntent().getExtras().getString("TARGET_PRODUCT_KEY", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the counter and both lists match what is
        // currently saved in PersistentUtil.
        checkCommandOrder();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRecyclerViewExpandableItemManager != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, mRecyclerViewExpandableItemManager.getSavedState());
        } else if (eimSavedState != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, eimSavedState);
        }
    }

    /**
     * Rebuilds mOrderedList and mPackageList from PersistentUtil and refreshes the cart counter
     * from the "total_order" preference.
     */
    private void checkCommandOrder() {
        mTotalOrder = PersistentUtil.getInt(this, "total_order");
        if (mCartCounterTextView != null) {
            // Concatenating with "" passes a String; setText with a plain int would be treated as
            // a string resource id.
            mCartCounterTextView.setText("" + (mTotalOrder));
        }

        if (!PersistentUtil.getOrderedProducts().isEmpty()) {
            mOrderedList.clear();
            mOrderedList.addAll(PersistentUtil.getOrderedProducts());
            Log.d(TAG, "##PersistentUtil.getOrderedProducts(): " + PersistentUtil.getOrderedProducts());
        } else {
            mOrderedList.clear();
            // An empty persisted product list resets the in-memory total to 0, so the next add
            // counts from 1.
            mTotalOrder = 0;
        }

        // The package list is rebuilt from the package entries of mOrderedList, not copied from
        // PersistentUtil.getPackages().
        if (!PersistentUtil.getPackages().isEmpty()) {
            filterRemovedPackages();
        } else {
            mPackageList.clear();
        }

    }

    /**
     * Keeps only the entries of mOrderedList marked as packages, so a stored package no longer in
     * the ordered list is dropped. Example: ordered [pizza, package A], stored packages [A, B],
     * giving mPackageList [A]. mOrderedList must already be refreshed when this runs.
     */
    private void filterRemovedPackages() {
        ArrayList<OrderedProducts> filtered = new ArrayList<>();
        for (OrderedProducts product : mOrderedList) {
            if (product.isPackage()) {
                filtered.add(product);
            }
        }
        mPackageList.clear();
        mPackageList.addAll(filtered);

        Log.d(TAG, "##PersistentUtil.getPackages(): " + PersistentUtil.getPackages());
        Log.d(TAG, "##Packages: " + filtered);
    }

    @Override
    protected void onDestroy() {
        // Releases the expandable manager and wrapped adapters before the activity's own teardown.
        clearWrapper();

        super.onDestroy();
    }

    private void initViews() {

        mRecyclerViewProducts = (RecyclerView) findViewById(R.id.list_products);
        mRecyclerViewProducts.addItemDecoration(new DividerItemDecoration(AProductDetail.this, DividerItemDecoration.VERTICAL));

    }

    /**
     * Called from populateProductList after mExpandableListAdapter is created; the listener reads
     * groups and children from that adapter by position.
     */
    private void setProdAdapterClickListener() {
        mExpandableListAdapter.setCustomOnClickListener(new CartAnimateClickListener.OnCartAnimateClickListener() {
            @Override
            public void onCustomClick(View currentView, final int groupPosition, final int childPosition, View addToCartBtn, final View addedTextView) {
                final Animation slideLeftOutAnimation = AnimationUtils.loadAnimation(AProductDetail.this, R.anim.slide_left_out);
                Animation slideLeftInAnimation = AnimationUtils.loadAnimation(AProductDetail.this, R.anim.slide_left_in);

                // Hides the "added" label once its slide-in finishes, so it shows only briefly
                // after each add.
                slideLeftInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        addedTextView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Only the first add-to-cart button adds a product to this screen's cart (ACommand). A
                // tap elsewhere on the row opens AProductExtras, where size, extras and amount are
                // chosen before the version goes into the menu's cart (CartHelper).
                if (currentView.getId() == R.id.list_item_product_first_add_to_chart_btn) {
                    // Set the animation on the addedTextView.
                    addedTextView.startAnimation(slideLeftInAnimation);

                    addedTextView.setVisibility(View.VISIBLE);

                    // Slide out order button
                    addToCartBtn.startAnimation(slideLeftOutAnimation);

                    final String packageId = mExpandableListAdapter.getGroup(groupPosition).getSimple().get(childPosition).getPackageId();
                    final String packageUnique = mExpandableListAdapter.getGroup(groupPosition).getSimple().get(childPosition).getUniquePackage();
                    // The product entry is added first; it is the only step that raises the cart
                    // total, as package entries never call setTotalCart.
                    setProductItem(groupPosition, childPosition, packageId);
                    // A package id equal to NO_PACKAGE_ID ("0") adds no package entry. packageId
                    // must not be null.
                    if (!packageId.equalsIgnoreCase(NO_PACKAGE_ID)) {
                        setPackageItem(packageId, packageUnique);
                    }

                    // Persists after every quick add, so leaving the screen loses nothing.
                    saveOrderedList();
                } else {
                    Size group = mExpandableListAdapter.getGroup(groupPosition);
                    Intent intent = new Intent(AProductDetail.this, AProductExtras.class);
                    intent.putExtra("GROUP_POSITION_LABEL", groupPosition);
                    intent.putExtra("SIZE_ID_LABEL", group.getId());
                    intent.putExtra("PRODUCT_DETAIL_ID_LABEL", mExpandableListAdapter.getChild(groupPosition, childPosition).getId());
                    // The group's children are copied into a new ArrayList so the list can be
                    // passed as an intent extra.
                    intent.putExtra("PRODUCT_LIST_ITEMS", new ArrayList<>(group.getSimple()));
                    intent.putExtra("EXTRAS_SCREEN_PHOTO_DESCRIPTION_ITEM", group);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the progress indicator, returns early when RetryCall.noNet reports no network, and
     * otherwise requests the menu. A Volley error or an unsuccessful response shows the network
     * retry dialog. Any exception while parsing or building the list, including one thrown inside
     * populateProductList, shows the parsing retry dialog.
     */
    private void callRestaurantMenu() {
        showMaterialProgress();
        // retry() reissues this request for RETRY_PRODUCTS_LIST.
        if (RetryCall.noNet(this, Constants.RETRY_PRODUCTS_LIST)) {
            hideMaterialProgress();
            return;
        }
        WSBuilder.build(this).getRestaurantMenu(new RequestListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "Volley Error Response: " + error);
                hideMaterialProgress();
                RetryCall.showVolleyRetry(AProductDetail.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Hidden first inside the try, so the indicator goes away even when parsing
                    // then fails.
                    hideMaterialProgress();
                    LogService.log(TAG, "Volley Response: " + response.toString());
                    mProductsListResponse = JsonUtil.jsonToObject(response, ProductsListResponse.class);
                    if (mProductsListResponse.getSuccess()) {
                        populateProductList();

                    } else {
                        RetryCall.showVolleyRetry(AProductDetail.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
                    }

                } catch (Exception e) {
                    LogService.err(TAG, "WS Response: " + e.getMessage(), e);
                    RetryCall.showParsingRetry(AProductDetail.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
                }
            }
        });
    }

    /**
     * Builds the group list, sets up the expandable RecyclerView and its listeners, then
     * optionally shows the store message and expands the target product. Example: a stored
     * position of 2 with categories [A, B, C] lists only C's configurable items. Because of the
     * short-circuit, get(pos) is evaluated only when pos is not -1. A position beyond the list
     * throws, and the catch in onResponse turns that into the parsing retry dialog.
     */
    private void populateProductList() {
        final int pos = PersistentUtil.getInt(this, "selected_product_position");
        // The position is read from preferences, not from the intent; -1 (no category chosen, as in
        // the restaurant search) lists the products of every category.
        List<Size> items = new ArrayList<>();
        for (Products category : mProductsListResponse.getData().getProducts()) {
            // Categories are matched by object identity against the element at pos, not by id.
            if (pos == -1 || category == mProductsListResponse.getData().getProducts().get(pos)) {
                items.addAll(category.getConfigurable());
            }
        }
        // Each Size becomes one expandable group; its products are the rows shown when it is
        // expanded.
        mExpandableListAdapter = new ExpendableAdapterProduct(items);
        // Change animations are disabled when using the animation indicator.
        GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // Setup expandable feature and RecyclerView
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(mExpandableListAdapter); // wrap for expanding
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewProducts.setLayoutManager(layoutManager);
        mRecyclerViewProducts.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        mRecyclerViewProducts.setItemAnimator(animator);
        // Attached only after the layout manager, wrapped adapter and animator are set on the
        // RecyclerView.
        mRecyclerViewExpandableItemManager.attachRecyclerView(mRecyclerViewProducts);

        mExpandableListAdapter.setExpendableGroupClickListener(new ExpendableAdapterProduct.ExpendableGroupClickListener() {
            @Override
            public void onGroupClicked(Size groupItem, View groupLayout, int position) {
                // Both variables look up the same view id, so flipArrow animates a single
                // ImageView out to 90° and back in from -90°. Only collapsing is tracked.
                ImageView arrowUp = (ImageView) groupLayout.findViewById(R.id.image_view);
                ImageView arrowDown = (ImageView) groupLayout.findViewById(R.id.image_view);
                if (mExpandableListAdapter.isGroupExpanded(position)) {
                    mExpandableListAdapter.updateGroupSatus(position, false);
                    flipArrow(arrowDown, arrowUp);
                    TrackerGA.getInstance(AProductDetail.this).trackEvent("product_collapse", groupItem.getId() + "-" + groupItem.getName());
                } else {
                    mExpandableListAdapter.updateGroupSatus(position, true);
                    flipArrow(arrowUp, arrowDown);
                }
            }
        });

        // Show restaurant message
        boolean showMessage = PersistentUtil.getBoolean(this, "show_message");
        if (showMessage) {
            setStoreMessage();
        }

        setProdAdapterClickListener();

        if (!TextUtils.isEmpty(targetProduct)) {
            // getTargetPosition falls back to 0, so an unknown product id still expands and
            // scrolls to the first group.
            int position = getTargetPosition(items, targetProduct);
            mRecyclerViewExpandableItemManager.expandGroup(position);
            mRecyclerViewProducts.scrollToPosition(position);
        }

    }

    /**
     * Returns the index of the first group whose id equals targetProduct ignoring case. Example:
     * ids ["12", "15"] and target "15" give 1.
     */
    private int getTargetPosition(List<Size> items, String targetProduct) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equalsIgnoreCase(targetProduct)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns without showing anything when no message is stored. Otherwise it shows the message
     * bar and wires its close button.
     */
    private void setStoreMessage() {
        String message = PersistentUtil.getString(this, "store_message_save");
        if (TextUtils.isEmpty(message)) {
            return;
        }

        final RelativeLayout storeMessageLayout = (RelativeLayout) findViewById((R.id.store_message_layout_id));
        storeMessageLayout.setVisibility(View.VISIBLE);

        final TextView storeMessageTextView = (TextView) storeMessageLayout.findViewById(R.id.store_message_textview);
        final TextView storeMessageCloseTextView = (TextView) storeMessageLayout.findViewById(R.id.store_message_close_textview);

        storeMessageTextView.setText(message);

        storeMessageCloseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersistentUtil.setBoolean(AProductDetail.this, false, "show_message");
                TrackerGA.getInstance(AProductDetail.this).trackEvent("restaurant_message_dismiss", PersistentUtil.getString(AProductDetail.this, "selected_rest_id"));
                storeMessageLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Each half takes 100 ms: oldArrow turns to 90° and hides, then flipToArrow starts at -90° and
     * turns back to 0. The second animation clears its listener because a ViewPropertyAnimator
     * keeps its listener. When both arguments are the same view, as in the group click, keeping it
     * would restart the flip every time it ends.
     */
    private void flipArrow(final ImageView flipToArrow, final ImageView oldArrow) {
        final int time = 100; // milis

        oldArrow.animate().rotationX(90).setDuration(time)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        oldArrow.setVisibility(View.GONE);
                        flipToArrow.setRotationX(-90f);
                        flipToArrow.setVisibility(View.VISIBLE);
                        flipToArrow.animate().rotationX(0).setDuration(time).setListener(null);
                    }
                });

    }

    /**
     * Builds a product entry with counter 1 from the group name and the child's description, id,
     * price and currency, then merges it through addProductToList. Prices are parsed with
     * Float.valueOf, so a non-numeric price throws. A null special price becomes 0. The package
     * fields are set to "0f" and "" because a package travels as its own entry.
     */
    private void setProductItem(int groupPosition, int childPosition, String packageId) {
        Size group = mExpandableListAdapter.getGroup(groupPosition);
        ProductDetail child = mExpandableListAdapter.getChild(groupPosition, childPosition);

        OrderedProducts orderedProducts = new OrderedProducts();
        orderedProducts.setName(group.getName());
        orderedProducts.setSize(child.getDescription());
        orderedProducts.setSimpleId(child.getId());
        orderedProducts.setPrice(Float.valueOf(child.getPrice()));
        orderedProducts.setPackageId(packageId);
        orderedProducts.setPackagePrice("0f");
        orderedProducts.setPackageName("");
        orderedProducts.setCounter(1);
        orderedProducts.setCurrency(child.getCurrency());
        orderedProducts.setSpecialPrice(child.getSpecial_price() != null ? Float.valueOf(child.getSpecial_price()) : 0.0f);
        orderedProducts.setIsProduct(true);

        addProductToList(mOrderedList, orderedProducts);

        TrackerGA.getInstance(this).trackEvent("product_collapse", group.getId() + "-" + group.getName() + "-" + child.getDimensions());
    }

    /**
     * Raises the cart total by the new item's counter, or by 1 when the counter is 1 or less,
     * before merging. An entry with the same simpleId gets its counter raised by 1 instead of a
     * new row. Example: [id "7", counter 2] plus id "7" gives [id "7", counter 3]. Entries with a
     * null simpleId never match.
     */
    private void addProductToList(List<OrderedProducts> list, OrderedProducts newItem) {
        if (newItem.getCounter() > 1) {
            setTotalCart(newItem.getCounter());
        } else {
            setTotalCart();
        }

        if (list.isEmpty()) {
            list.add(newItem);
        } else {
            int indexToModify = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSimpleId() != null && list.get(i).getSimpleId().equals(newItem.getSimpleId())) {
                    indexToModify = i;
                }
            }

            if (indexToModify != -1) {
                list.get(indexToModify).setCounter(list.get(indexToModify).getCounter() + 1);
            } else {
                list.add(newItem);
            }

        }
    }

    /**
     * Builds a package entry with counter 1 and empty product fields. Unless packageId equals "0f"
     * ignoring case, price and name are looked up in the response's packages. The unique flag is
     * true only when packageUnique equals "1" ignoring case, so a null packageUnique gives false.
     */
    private void setPackageItem(String packageId, String packageUnique) {

        OrderedProducts orderedPackage = new OrderedProducts();
        orderedPackage.setName("");
        orderedPackage.setSize("");
        orderedPackage.setSimpleId("");
        orderedPackage.setPrice(0.0f);

        orderedPackage.setPackageId(packageId);
        orderedPackage.setPackagePrice(!packageId.equalsIgnoreCase("0f") ? getPackagePrice(packageId) : "0f");
        orderedPackage.setPackageName(!packageId.equalsIgnoreCase("0f") ? getPackageName(packageId) : "");
        orderedPackage.setPackageCurrency(getPackageCurrency());
        orderedPackage.setCurrency(getPackageCurrency());

        orderedPackage.setCounter(1);
        orderedPackage.setIsPackage(true);

        if (HAS_UNIQUE_PACKAGE.equalsIgnoreCase(packageUnique)) {
            orderedPackage.setHasUniquePackage(true);
        } else {
            orderedPackage.setHasUniquePackage(false);
        }

        addPackageToList(mPackageList, orderedPackage);
    }

    /**
     * Adds a package entry, comparing it only with the first stored entry. Same id and not unique:
     * that entry's counter grows by 1. Same id and unique: its counter is reset to 1, so a unique
     * package is counted once however many products need it. Different id: the new entry is
     * appended. Example: [A, counter 1] plus A gives [A, counter 2]. The stored entry's unique
     * flag decides the case, not the new item's.
     */
    private void addPackageToList(ArrayList<OrderedProducts> list, OrderedProducts newItem) {
        Log.d(TAG, "##addPackageToList");
        if (list.isEmpty()) {
            list.add(newItem);
        } else {
            // only the first package in the list is compared
            for (OrderedProducts packag : list) {
                Log.d(TAG, "##1" + packag.getPackageId().toLowerCase().equalsIgnoreCase(newItem.getPackageId().toLowerCase()));
                Log.d(TAG, "##2" + packag.isHasUniquePackage());
                if (packag.getPackageId().toLowerCase().equalsIgnoreCase(newItem.getPackageId().toLowerCase()) && !packag.isHasUniquePackage()) {
                    packag.setCounter(packag.getCounter() + 1);
                    Log.d(TAG, "##if");
                    return;
                } else if (packag.getPackageId().toLowerCase().equalsIgnoreCase(newItem.getPackageId().toLowerCase()) && packag.isHasUniquePackage()) {
                    Log.d(TAG, "##else if");
                    packag.setCounter(1);
                } else {
                    Log.d(TAG, "##else");
                    list.add(newItem);
                }

                break;
            }

        }
    }

    /**
     * Returns "" when the response has no currency, so package entries never get a null currency.
     */
    private String getPackageCurrency() {
        String currency = "";
        if (mProductsListResponse.getData().getCurrency() != null) {
            currency = mProductsListResponse.getData().getCurrency();
        }
        return currency;
    }

    /**
     * Scans every package, so the last one whose id matches ignoring case wins; returns "" when
     * none matches.
     */
    private String getPackagePrice(String packageId) {
        String packagePrice = "";

        int size = mProductsListResponse.getData().getPackages().size();
        if (size > 0) {
            for (int i = 0; i < mProductsListResponse.getData().getPackages().size(); i++) {
                if (packageId.equalsIgnoreCase(mProductsListResponse.getData().getPackages().get(i).getId())) {
                    packagePrice = mProductsListResponse.getData().getPackages().get(i).getPrice();
                }
            }
        }

        return packagePrice;
    }

    /**
     * Same lookup as getPackagePrice but returns the name, or "" when no package id matches.
     */
    private String getPackageName(String packageId) {
        String packageName = "";

        int size = mProductsListResponse.getData().getPackages().size();
        if (size > 0) {
            for (int i = 0; i < mProductsListResponse.getData().getPackages().size(); i++) {
                if (packageId.equalsIgnoreCase(mProductsListResponse.getData().getPackages().get(i).getId())) {
                    packageName = mProductsListResponse.getData().getPackages().get(i).getName();
                }
            }
        }

        return packageName;
    }

    /**
     * Adds 1 to the cart total, shows it and stores it under "total_order".
     */
    private void setTotalCart() {
        mTotalOrder++;
        mCartCounterTextView.setText("" + mTotalOrder);
        PersistentUtil.setTotalCart(this, mTotalOrder, "total_order");
    }

    /**
     * Adds countIncrement instead of 1; both overloads keep the counter view and the "total_order"
     * preference in step.
     */
    private void setTotalCart(int countIncrement) {
        mTotalOrder = mTotalOrder + countIncrement;
        mCartCounterTextView.setText("" + (mTotalOrder));
        PersistentUtil.setTotalCart(this, mTotalOrder, "total_order");
    }

    /**
     * Releases the manager before the adapters and nulls both fields, so a second call does
     * nothing.
     */
    private void clearWrapper() {
        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager.release();
            mRecyclerViewExpandableItemManager = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
    }

    /**
     * Decides on the stored "total_order" value rather than mTotalOrder: above 0 opens ACommand,
     * otherwise shows the empty-cart toast.
     */
    private View.OnClickListener cartOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TrackerGA.getInstance(AProductDetail.this).trackEvent("cart_button_tapped");
            if (PersistentUtil.getTotalCart(AProductDetail.this, "total_order") > 0) {
                startCommandActivity();
            } else {
                Toast.makeText(AProductDetail.this, getResources().getString(R.string.fragment_command_empty_list), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_products_detail, menu);


        MenuItem collection = menu.findItem(R.id.action_cart);
        // The cart item is given a custom action view so it can show the counter; clicks on that
        // view go to cartOnClickListener.
        collection.setActionView(R.layout.menu_item_cart);
        View collectionLayout = menu.findItem(R.id.action_cart).getActionView();

        mCartCounterTextView = (TextView) collectionLayout.findViewById(R.id.menu_item_cart_counter_tv);
        // Shows whatever total is already in memory; later changes come through setTotalCart and
        // checkCommandOrder.
        mCartCounterTextView.setText("" + (mTotalOrder));
        menu.findItem(R.id.action_cart).getActionView().setOnClickListener(cartOnClickListener);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(Util.attachStoreTypeSuffix(this, "list_view_search_subheader_hint", null));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Not iconified by default, so the search field is shown expanded rather than as an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);

        ViewUtil.styleSearchView(searchView);

        return true;
    }

    /**
     * Filters the product list by the submitted query.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (mExpandableListAdapter != null) {
            // Filter.filter runs asynchronously, so the list updates after this returns.
            mExpandableListAdapter.getFilter().filter(query);
        }

        // Returning false lets the SearchView also perform its default submit action.
        return false;
    }

    /**
     * Filters the product list by the changed query text.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (mExpandableListAdapter != null) {
            mExpandableListAdapter.getFilter().filter(newText);
        }

        // Returning false lets the SearchView also perform its default action, such as showing
        // suggestions.
        return false;
    }

    @Override
    public void retry(int dialogId) {
        // Only RETRY_PRODUCTS_LIST (the menu request) is retried.
        if (dialogId == Constants.RETRY_PRODUCTS_LIST) {
            callRestaurantMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes each package entry already in mOrderedList, then appends all of mPackageList, so
     * packages always end up after the products. Example: [P1, A] with package A, after adding P2,
     * becomes [P1, A, P2], then [P1, P2], then [P1, P2, A]. contains and remove use
     * OrderedProducts.equals, and remove drops one occurrence.
     */
    private void addPackageListToOrderList() {
        for (int i = 0; i < mPackageList.size(); i++) {
            if (mOrderedList.contains(mPackageList.get(i))) {
                mOrderedList.remove(mPackageList.get(i));
            }
        }

        mOrderedList.addAll(mPackageList);
    }

    /**
     * The package merge must come before the ordered list is written; both stores are cleared and
     * then rewritten from the in-memory lists.
     */
    private void saveOrderedList() {
        addPackageListToOrderList();
        PersistentUtil.clearOrderedProducts();
        PersistentUtil.setOrderedProducts(mOrderedList);
        PersistentUtil.clearPackages();
        PersistentUtil.setPackages(mPackageList);
    }


    private void startCommandActivity() {
        Intent intent = new Intent(this, ACommand.class);
        startActivity(intent);
        // Applies the slide-in-from-right and slide-out-to-left transitions when ACommand opens.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

}
