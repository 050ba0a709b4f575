/*
 * Shows one restaurant's menu: the activity loads the product categories into a list, then fetches
 * the store's details and fills both an inline header and a bottom-sheet info dialog. onCreate
 * builds the views and the bottom sheet from values saved earlier in PersistentUtil, reads
 * optional category and product targets from the intent, and starts callRestaurantMenu. Only the
 * menu call's success path chains into callStoreInfo, which ends in populateStoreInfo. Failed or
 * offline calls go through RetryCall with a request code and come back through retry(int). The
 * options menu adds a cart counter, search, an info toggle and a favorite toggle for logged-in
 * users, and leaving with items in the cart asks before clearing it.
 */
package net.teltanex.eeatingh.ui.activities.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.SimpleResponse;
import net.teltanex.eeatingh.network.models.apiV3.StoreInfo;
import net.teltanex.eeatingh.network.models.apiV3.StoreInfoResponse;
import net.teltanex.eeatingh.network.models.messages.StoreMessage;
import net.teltanex.eeatingh.network.models.products.Products;
import net.teltanex.eeatingh.network.models.products.ProductsListResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.command.ACommandV3;
import net.teltanex.eeatingh.ui.activities.web.PdfActivity;
import net.teltanex.eeatingh.ui.adapters.dividers.DividerItemDecoration;
import net.teltanex.eeatingh.ui.adapters.product.AdapterProductType;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.CartHelper;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.ga.TrackerGA;
import net.teltanex.eeatingh.utils.log.LogService;

/**
 * Implements RetryInterface so that retry(int) can repeat the menu or store-info request after
 * RetryCall has offered a retry.
 */
public class AProduct extends BaseActivity implements RetryInterface {
    private static final String TAG = "AProduct";
    private AdapterProductType mAdapterProductType;
    private RecyclerView mRecyclerViewProductType;
    private ExpandableTextView mExpandableView;
    private TextView mStoreDotsLayout, mEmptyProductsList, mDotsShowContent;
    /**
     * Cached cart item count from CartHelper, refreshed in onResume and onCreateOptionsMenu; the
     * cart click and the back press decide on this copy, not on a fresh count.
     */
    private int mTotalOrder;
    private TextView mCartCounterTextView;
    private RelativeLayout mStoreMessageLayout;
    private final boolean mIsInfoShowing = false;
    /**
     * Filled from intent extras in initData; they stay null when the intent has no extras and
     * become empty strings when only the keys are missing.
     */
    private String targetCategory, targetProduct, targetProductStoreId;
    public static final String TARGET_CATEGORY_KEY = "TARGET_CATEGORY_KEY";
    public static final String TARGET_PRODUCT_KEY = "TARGET_PRODUCT_KEY";
    /**
     * Null until onCreateOptionsMenu assigns it, which is why each place that updates the favorite
     * icon checks it first; isFavoriteRestaurant keeps the state so the icon can be set whenever
     * the menu appears.
     */
    private MenuItem favoriteRestaurantIcon;
    private boolean isFavoriteRestaurant;

    private TextView infoRestaurant;
    private TextView comandaMinima;
    private TextView nutritionalLink;
    /**
     * Set only by populateStoreInfo when the server sends a non-empty URL; until then taps on the
     * allergens link do nothing.
     */
    private String allergensDocUrl;
    private TextView orarLivrari;
    private ImageView restaurantImageLogo;
    /**
     * Built once in initViews and reused: showRestaurantInfoDialog hides and shows this same
     * instance, and populateStoreInfo writes into its views.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(false);
        exitAppOnBackPress(false);
        displayBackToolbar();
        setLanguage();
        setHomeAsBack();
        setTitle(PersistentUtil.getString(this, "selected_rest_name"));
        // initViews must run before the network call, because callRestaurantMenu's callbacks write
        // into the list, empty-state and header views it looks up.
        initViews();
        // initData runs before callRestaurantMenu so that targetCategory is already set when
        // populateProductTypeList reads it.
        initData();
        callRestaurantMenu();

        TrackerGA.getInstance(this).trackScreen("menu_screen");
    }

    private void initData() {
        if (getIntent().getExtras() != null) {
            targetCategory = getIntent().getExtras().getString(TARGET_CATEGORY_KEY, "");
            targetProduct = getIntent().getExtras().getString(TARGET_PRODUCT_KEY, "");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_product_v2_ok;
    }

    private void initViews() {
        mExpandableView = findViewById(R.id.expand_text_view);
        comandaMinima = findViewById(R.id.tv_comanda_minima_value);
        nutritionalLink = findViewById(R.id.tv_nutritional_link);
        infoRestaurant = findViewById(R.id.tv_info_restaurant);
        storeInfoMessage = findViewById(R.id.store_info_message);
        orarLivrari = findViewById(R.id.tv_orar_livrari_value);
        restaurantImageLogo = findViewById(R.id.restaurant_image_logo);


        mEmptyProductsList = findViewById(R.id.empty_product_type_view);
        mRecyclerViewProductType = findViewById(R.id.list_product_type);
        mRecyclerViewProductType.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL,
                false);
        mRecyclerViewProductType.setLayoutManager(mLayoutManager);

        initBottomInfoSheetDialog();

        SpannableString nutritionalContent =
                new SpannableString(getResources().getString(R.string.alergeni));
        // The span runs from 0 to the full length, so the whole label is underlined to look like a
        // link.
        nutritionalContent.setSpan(new UnderlineSpan(), 0, nutritionalContent.length(),
                0);
        nutritionalLink.setText(nutritionalContent);
        nutritionalLink.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(allergensDocUrl)) {
                final Intent intent1 = new Intent(this, PdfActivity.class);
                intent1.putExtra("LINK", allergensDocUrl);
                startActivity(intent1);
            }
        });

        SpannableString infoContent =
                new SpannableString(getResources().getString(R.string.info_restaurant));
        infoContent.setSpan(new UnderlineSpan(), 0, infoContent.length(), 0);
        infoRestaurant.setText(infoContent);
        infoRestaurant.setOnClickListener(view -> {
            startActivity(new Intent(this, RestaurantInfoActivity.class));
        });
        // INVISIBLE rather than GONE keeps the link's space in the layout until populateStoreInfo
        // reveals it for stores whose hasInfo() is true.
        infoRestaurant.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the bottom sheet's views, and then the activity's inline header views, from restaurant
     * values saved in PersistentUtil, so both show something before store info arrives. The locals
     * comandaMinima, orarLivrari and restaurantImageLogo shadow the fields of the same names; the
     * last three statements use this. to reach the header fields instead.
     */
    private void initInfoView(ViewGroup viewGroup) {
        // Pattern 0.00## keeps at least two and at most four decimals: "7" becomes 7.00, "12.5"
        // becomes 12.50 and "3.14159" rounds to 3.1416, using the default locale's separators.
        DecimalFormat df = new DecimalFormat("0.00##");
        TextView infoTel = viewGroup.findViewById(R.id.dropdown_tel_text);
        TextView infoEmail = viewGroup.findViewById(R.id.dropdown_mail_text);
        TextView infoSite = viewGroup.findViewById(R.id.dropdown_site_text);
        TextView comandaMinima = viewGroup.findViewById(R.id.dropdown_min_command_text);
        TextView orarLivrari = viewGroup.findViewById(R.id.dropdown_restaurant_program_text);
        ImageView restaurantImageLogo = viewGroup.findViewById(R.id.dropdown_restaurant_image);

        String tel = PersistentUtil.getString(this, "selected_restaurant_phone");
        String email = PersistentUtil.getString(this, "selected_restaurant_email");
        String site = PersistentUtil.getString(this, "selected_restaurant_site");
        String comanda = PersistentUtil.getString(this, "selected_rest_min_command");
        String orar = PersistentUtil.getString(this, "selected_restaurant_hours");
        String logo = PersistentUtil.getString(this, "selected_restaurant_logo");

        // Missing values show "-" instead of an empty field.
        infoTel.setText(!stringExists(tel) ? "-" : tel);
        infoEmail.setText(!stringExists(email) ? "-" : email);
        infoSite.setText(!stringExists(site) ? "-" : site);
        // A stored minimum, when present, must parse as a double; the formatted amount gets a
        // space and the currency string, so "7" shows as 7.00 followed by the currency.
        comandaMinima.setText(stringExists(comanda) ? df.format(Double.parseDouble(comanda)) + " " + getResources().getString(R.string.currency) : "-");
        orarLivrari.setText(stringExists(orar) ? orar + " " + getResources().getString(R.string.search_fragment_open_text) : "-");
        // Cancelling first drops any earlier pending load into this ImageView before the new one
        // starts; the launcher icon shows while loading.
        Picasso.get().cancelRequest(restaurantImageLogo);
        Picasso.get().load(logo).placeholder(R.drawable.ic_launcher).into(restaurantImageLogo);

        // The item is visible only while the "login_session" flag is set; the filled or outline
        // icon follows isFavoriteRestaurant.
        if (favoriteRestaurantIcon != null) {
            favoriteRestaurantIcon.setIcon(isFavoriteRestaurant ? R.drawable.ic_favorite_fill_on : R.drawable.ic_favorite_outline_off);
            favoriteRestaurantIcon.setVisible(PersistentUtil.getBoolean(this, "login_session"));
        }

        this.comandaMinima.setText(stringExists(comanda) ? df.format(Double.parseDouble(comanda)) + " " + getResources().getString(R.string.currency) : "-");
        this.orarLivrari.setText(stringExists(orar) ? orar + " " + getResources().getString(R.string.search_fragment_open_text) : "-");
        Picasso.get().load(logo).placeholder(R.drawable.ic_launcher).into(this.restaurantImageLogo);
    }

    /**
     * True for any non-null, non-empty string, including one made only of spaces.
     */
    private boolean stringExists(String string) {
        return string != null && !string.isEmpty();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recounted on every resume so that the counter and mTotalOrder reflect cart changes made
        // while another screen was on top.
        mTotalOrder = CartHelper.getCartItemCount();

        // mCartCounterTextView is only set once the options menu has been created, so a resume
        // before that skips the update.
        if (mCartCounterTextView != null) {
            mCartCounterTextView.setText(mTotalOrder + "");
        }

        // mStoreMessageLayout is only assigned in setStoreMessage; until then there is nothing to
        // toggle. The "show_message" flag, cleared by the dismiss button, decides its visibility.
        if (mStoreMessageLayout != null) {
            mStoreMessageLayout.setVisibility(
                    PersistentUtil.getBoolean(AProduct.this, "show_message") ? View.VISIBLE :
                            View.GONE);
        }
    }

    /**
     * Creates the bottom sheet with its own style and content layout, then fills it through
     * initInfoView.
     */
    private void initBottomInfoSheetDialog() {
        //Prepare the bottom sheet dialog
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(R.layout.restaurant_info_bottom_sheet);
        final ViewGroup viewGroup = bottomSheetDialog.findViewById(R.id.info_bottom_sheet_parent);
        initInfoView(viewGroup);
    }

    private void callStoreInfo() {
        // No progress is shown here; this relies on the one still showing from callRestaurantMenu.
        // RETRY_STORE_INFO routes a retry back to this method.
        if (RetryCall.noNet(this, Constants.RETRY_STORE_INFO)) {
            hideMaterialProgress();
            return;
        }

        // The request carries the selected restaurant id and the default address, both read from
        // PersistentUtil when the call is made.
        WSBuilder.build(this).getStoreInfo(new RequestListener() {
            @Override
            public void onResponse(String response) {
                // Progress is hidden on every response before parsing; a reply whose success is
                // false or missing leaves the screen as the menu call left it, with no retry
                // offered.
                hideMaterialProgress();
                LogService.log(TAG, "Volley Response: getStoreInfo " + response.toString());
                try {
                    StoreInfoResponse storeInfoResponse = JsonUtil.jsonToObject(response,
                            StoreInfoResponse.class);
                    // getSuccess() is checked for null before unboxing, so a missing success field
                    // counts as failure instead of throwing.
                    if (null != storeInfoResponse && storeInfoResponse.getSuccess() != null && storeInfoResponse.getSuccess()) {
                        populateStoreInfo(storeInfoResponse.getData());
                    }
                } catch (Exception e) {
                    LogService.err(TAG, "WS Response: " + e.getMessage(), e);
                    hideMaterialProgress();

                    RetryCall.showParsingRetry(AProduct.this, Constants.RETRY_STORE_INFO,
                            R.string.retry_parsing_title_ending);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "Volley Error Response: " + error);
                hideMaterialProgress();
                RetryCall.showVolleyRetry(
                        AProduct.this,
                        Constants.RETRY_STORE_INFO,
                        R.string.retry_parsing_title_ending);
            }
        },
                PersistentUtil.getString(this, "selected_rest_id"), PersistentUtil.getDefaultAddress(AProduct.this));
    }

    private TextView storeInfoMessage;

    /**
     * Applies the store-info payload on top of what initInfoView drew: favorite state, store
     * message, info link, minimum order, the getOpened marker, logo, info banner and allergens
     * link. It writes both to the bottom sheet and to the inline header, and each part is skipped
     * when its field is missing, leaving the earlier text in place.
     */
    private void populateStoreInfo(StoreInfo storeInfo) {
        isFavoriteRestaurant = storeInfo.isFavorite();
        if (favoriteRestaurantIcon != null) {
            favoriteRestaurantIcon.setIcon(isFavoriteRestaurant ? R.drawable.ic_favorite_fill_on : R.drawable.ic_favorite_outline_off);
            favoriteRestaurantIcon.setVisible(PersistentUtil.getBoolean(this, "login_session"));
        }

        // A message that is empty or the literal text "false", in any case, is ignored; anything
        // else is rendered as HTML into the expandable text view.
        if (!TextUtils.isEmpty(storeInfo.getStoreMessage()) && !storeInfo.getStoreMessage().equalsIgnoreCase("false")) {
            mExpandableView.setText(Html.fromHtml(storeInfo.getStoreMessage()));
        }

        if (storeInfo.hasInfo()) {
            infoRestaurant.setVisibility(View.VISIBLE);
        }
        DecimalFormat df = new DecimalFormat("0.00##");

        // The bottom sheet's parent view is looked up again; if it is absent, only the inline
        // header gets updated.
        final View viewById = bottomSheetDialog.findViewById(R.id.info_bottom_sheet_parent);
        if (viewById != null) {
            TextView comandaMinima1 = viewById.findViewById(R.id.dropdown_min_command_text);
            TextView orarLivrari1 = viewById.findViewById(R.id.dropdown_restaurant_program_text);
            ImageView restaurantImageLogo1 = viewById.findViewById(R.id.dropdown_restaurant_image);

            comandaMinima1.setText(stringExists(storeInfo.getMinCart())
                    ? df.format(Double.parseDouble(storeInfo.getMinCart())) + " " + getResources().getString(R.string.currency) : "-");

            // When getOpened() is "0", the hours text currently in the view is wrapped behind the
            // bold list_item_rest_inchis string, as "<b>LABEL</b> [ hours ] ". The label is
            // uppercased under Locale.ROOT so the device locale cannot change its letters.
            if (stringExists(storeInfo.getOpened()) && storeInfo.getOpened().equalsIgnoreCase("0")) {
                orarLivrari1.setText(Html.fromHtml("<b>" + getResources()
                        .getString(R.string.list_item_rest_inchis).toUpperCase(Locale.ROOT)
                        + "</b> [ " + orarLivrari1.getText() + " ] "));
            }
            if (stringExists(storeInfo.getStoreLogo())) {
                Picasso.get().cancelRequest(restaurantImageLogo1);
                Picasso.get().load(storeInfo.getStoreLogo()).placeholder(R.drawable.ic_launcher).into(restaurantImageLogo1);
            }
        }

        comandaMinima.setText(stringExists(storeInfo.getMinCart())
                ? df.format(Double.parseDouble(storeInfo.getMinCart())) + " " + getResources().getString(R.string.currency) : "-");

        if (stringExists(storeInfo.getOpened()) && storeInfo.getOpened().equalsIgnoreCase("0")) {
            // The inline header uses a line break and small text around the same hours text
            // instead of brackets.
            orarLivrari.setText(Html.fromHtml("<b>" + getResources()
                    .getString(R.string.list_item_rest_inchis).toUpperCase(Locale.ROOT)
                    + "</b><br><small>" + orarLivrari.getText() + "</small>"));
        }

        if (stringExists(storeInfo.getStoreLogo())) {
            Picasso.get().load(storeInfo.getStoreLogo()).placeholder(R.drawable.ic_launcher).into(restaurantImageLogo);
        }

        if (stringExists(storeInfo.getInfoMessage())) {
            storeInfoMessage.setVisibility(View.VISIBLE);
            storeInfoMessage.setText(storeInfo.getInfoMessage());
            // Tapping the banner hides it until populateStoreInfo runs again.
            storeInfoMessage.setOnClickListener(view -> storeInfoMessage.setVisibility(View.GONE));
            // Type "warning" colors the text dark_purple and "error" colors it red, both compared
            // ignoring case; any other type keeps the layout's color.
            if (stringExists(storeInfo.getInfoMessageType()) && storeInfo.getInfoMessageType().equalsIgnoreCase("warning")) {
                storeInfoMessage.setTextColor(getResources().getColor(R.color.dark_purple));
            } else if (stringExists(storeInfo.getInfoMessageType()) && storeInfo.getInfoMessageType().equalsIgnoreCase("error")) {
                storeInfoMessage.setTextColor(getResources().getColor(R.color.red));
            }
        }

        if (!TextUtils.isEmpty(storeInfo.getAllergensDocUrl())) {
            allergensDocUrl = storeInfo.getAllergensDocUrl();
            nutritionalLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the requested favorite state for the selected restaurant; offline it returns without
     * any feedback. isFavoriteRestaurant and the icon change only after the server answers with
     * success, so a failed or unparsable reply leaves the old state.
     */
    private void makeFavorite(final boolean value) {
        if (!Util.hasNetworkConnection(this)) return;
        showMaterialProgress();
        WSBuilder.build(this).makeRestaurantAsFavorite(new RequestListener() {
                                                           @Override
                                                           public void onResponse(String response) {
                                                               try {
                                                                   hideMaterialProgress();
                                                                   final SimpleResponse simpleResponse = JsonUtil.jsonToObject(response, SimpleResponse.class);
                                                                   if (null != simpleResponse && simpleResponse.isSuccess()) {
                                                                       isFavoriteRestaurant = value;
                                                                       favoriteRestaurantIcon.setIcon(value ? R.drawable.ic_favorite_fill_on : R.drawable.ic_favorite_outline_off);
                                                                   }
                                                               } catch (Exception e) {
                                                                   hideMaterialProgress();
                                                               }
                                                           }

                                                           @Override
                                                           public void onErrorResponse(VolleyError error) {
                                                               hideMaterialProgress();
                                                           }
                                                       },
                PersistentUtil.getString(this, "selected_rest_id"), value);
    }

    /**
     * Binds the store message banner: the close button hides it, shows the three-dots view and
     * clears "show_message" so onResume keeps it hidden. Tapping the dots brings the banner back
     * without setting the flag again.
     */
    private void setStoreMessage(StoreMessage storeMessage) {
        mStoreMessageLayout = findViewById(R.id.store_message_layout_id);
        mStoreDotsLayout = findViewById(R.id.dots_layout_three);

        mStoreDotsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStoreDotsLayout.setVisibility(View.GONE);
                mStoreMessageLayout.setVisibility(View.VISIBLE);
            }
        });

        TextView storeMessageTextView = mStoreMessageLayout.findViewById(R.id.store_message_textview);
        View storeMessageDismiss = mStoreMessageLayout.findViewById(R.id.store_message_close_textview);

        storeMessageTextView.setText(storeMessage.getMessageText());
        storeMessageDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersistentUtil.setBoolean(AProduct.this, false, "show_message");
                TrackerGA.getInstance(AProduct.this).trackEvent("restaurant_message_dismiss",
                        PersistentUtil.getString(AProduct.this, "selected_rest_id"));

                mStoreMessageLayout.setVisibility(View.GONE);
                mStoreDotsLayout.setVisibility(View.VISIBLE);
            }
        });

        //persist the store message
        PersistentUtil.setString(this, storeMessage.getMessageText(), "store_message_save");
    }

    /**
     * Loads the category list for the selected restaurant. On success it fills the list or the
     * empty text and then starts callStoreInfo, leaving the progress indicator for that call to
     * hide; a reply with success false gets the network retry rather than the parsing one.
     */
    private void callRestaurantMenu() {
        showMaterialProgress();
        // Progress is shown first and hidden again at once when offline. RETRY_PRODUCTS_LIST lets
        // retry() reissue this call.
        if (RetryCall.noNet(this, Constants.RETRY_PRODUCTS_LIST)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).getRestaurantMenu(
                new RequestListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogService.log(TAG, "Volley Error Response: " + error);
                        hideMaterialProgress();

                        RetryCall.showVolleyRetry(AProduct.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(response);
                            ProductsListResponse productsListResponse = JsonUtil.jsonToObject(response, ProductsListResponse.class);
                            // Any exception here, including from a missing field, lands in the
                            // catch and shows the parsing retry for RETRY_PRODUCTS_LIST.
                            if (productsListResponse.getSuccess()) {
                                // The menu reply also carries the favorite flag, so the icon can
                                // be right before store info arrives.
                                isFavoriteRestaurant = productsListResponse.getData().isFavorite();
                                if (favoriteRestaurantIcon != null) {
                                    favoriteRestaurantIcon.setIcon(isFavoriteRestaurant ? R.drawable.ic_favorite_fill_on : R.drawable.ic_favorite_outline_off);
                                    favoriteRestaurantIcon.setVisible(PersistentUtil.getBoolean(AProduct.this, "login_session"));
                                }

                                // An empty list only sets the empty-state text: no adapter is
                                // attached, and store info is still fetched.
                                if (productsListResponse.getData().getProducts().isEmpty()) {
                                    mEmptyProductsList.setText(getResources().getString(R.string.search_fragment_empty_list_text));
                                } else {
                                    populateProductTypeList(productsListResponse.getData().getProducts());
                                }
                                callStoreInfo();
                            } else {
                                hideMaterialProgress();
                                RetryCall.showVolleyRetry(AProduct.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
                            }
                        } catch (Exception e) {
                            LogService.err(TAG, "WS Response: " + e.getMessage(), e);
                            hideMaterialProgress();

                            RetryCall.showParsingRetry(AProduct.this, Constants.RETRY_PRODUCTS_LIST, R.string.retry_title_product_list);
                        }
                    }
                });
    }

    private void populateProductTypeList(List<Products> products) {
        // When the intent named a category, each entry whose id matches it, ignoring case, opens
        // its details at once, before the adapter is attached; the loop does not stop at the first
        // match. The subtitle joins the name and the count, so "Pizza" with 12 gives "Pizza(12)".
        if (!TextUtils.isEmpty(targetCategory)) {
            for (int i = 0; i < products.size(); i++) {
                Products products1 = products.get(i);
                if (products1.getId().equalsIgnoreCase(targetCategory)) {
                    startNavigateToProductDetails(products1, i, products1.getName() + "(" + products1.getCount() + ")");
                }
            }
        }
        // Taps in the list follow the same navigation path, with the adapter supplying the index
        // and the subtitle.
        mAdapterProductType = new AdapterProductType(products, (product, index, subtitle) -> {
            startNavigateToProductDetails(product, index, subtitle);
        });
        mRecyclerViewProductType.setAdapter(mAdapterProductType);
    }

    /**
     * Hands the category position and subtitle to the next screen through PersistentUtil rather
     * than through intent extras; only targetProduct travels as an extra, in
     * startProductDetailActivity.
     */
    private void startNavigateToProductDetails(Products products, int index, String subtitle) {

        TrackerGA.getInstance(AProduct.this).trackEvent("restaurant_category",
                products.getId() + "-" + products.getName());

        PersistentUtil.setInt(AProduct.this, index, "selected_product_position");
        PersistentUtil.setString(AProduct.this, subtitle, "selected_product_detail_subtitle");
        startProductDetailActivity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_products, menu);

        // The cart item gets a custom action view so it can show the counter; such a view needs
        // its own click listener, set below, because its taps do not reach onOptionsItemSelected.
        menu.findItem(R.id.action_cart).setActionView(R.layout.menu_item_cart);
        mCartCounterTextView =
                menu.findItem(R.id.action_cart).getActionView().findViewById(R.id.menu_item_cart_counter_tv);

        try {

            // The end margin of 10 is in pixels on the counter's RelativeLayout params; any
            // exception, such as the params being of another type, is ignored and the layout's own
            // margin stays.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCartCounterTextView.getLayoutParams();
            params.setMarginEnd(10);
        } catch (Exception ignored) {

        }
        //recalculating cart and refreshing the counter
        mTotalOrder = CartHelper.getCartItemCount();
        mCartCounterTextView.setText(mTotalOrder + "");

        //open the cart when the cart action is tapped
        menu.findItem(R.id.action_cart).getActionView()
                .setOnClickListener(cartOnClickListener);

        // The menu can be built after a response has already set isFavoriteRestaurant, so the icon
        // is set here from that saved state.
        favoriteRestaurantIcon = menu.findItem(R.id.action_favorite);
        if (favoriteRestaurantIcon != null) {
            favoriteRestaurantIcon.setIcon(isFavoriteRestaurant ? R.drawable.ic_favorite_fill_on : R.drawable.ic_favorite_outline_off);
            favoriteRestaurantIcon.setVisible(PersistentUtil.getBoolean(this, "login_session"));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_search) {
            startActivity(new Intent(this, AProductSearchDetail.class));
            Util.overridePendingTransition(AProduct.this, 0, android.R.anim.fade_in,
                    android.R.anim.fade_out);
        } else if (i == R.id.action_info) {
            TrackerGA.getInstance(this).trackEvent("info_button_tapped");
            showRestaurantInfoDialog();

        } else if (i == R.id.action_favorite) {
            // Logged-out users get no effect here; the favorite item is also hidden for them.
            if (PersistentUtil.getBoolean(this, "login_session")) {
                boolean newValue = !isFavoriteRestaurant;
                makeFavorite(newValue);
            }
        } else if (item.getItemId() == android.R.id.home) {
            // Home finishes the activity directly, so it skips onBackPressed and the cart-clearing
            // prompt.
            supportFinishAfterTransition();
            return true;
        }
        // Items not handled above, and the handled ones except home, fall through to the base
        // class.
        return super.onOptionsItemSelected(item);
    }

    private void showRestaurantInfoDialog() {
        // hide() keeps the dialog instance, so later writes from populateStoreInfo still reach its
        // views and the next show() reuses it.
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.hide();
        } else {
            bottomSheetDialog.show();
        }
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    private void startProductDetailActivity() {
        Intent intent = new Intent(this, AProductDetail.class);
        intent.putExtra(TARGET_PRODUCT_KEY, targetProduct);
        startActivity(intent);
        Util.overridePendingTransition(AProduct.this, 0, R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }

    /**
     * Starts the Command Activity when the cart icon is tapped and the cart has items.
     */
    private final View.OnClickListener cartOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            TrackerGA.getInstance(AProduct.this).trackEvent("cart_button_tapped");

            // mTotalOrder is the cached count; an empty cart only shows a short toast.
            if (mTotalOrder > 0) {
                startCommandActivity();
            } else {
                Toast.makeText(AProduct.this,
                        AProduct.this.getResources()
                                .getString(R.string.fragment_command_empty_list),
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void startCommandActivity() {
        Intent startIntent = new Intent(this, ACommandV3.class);
        startActivity(startIntent);
        Util.overridePendingTransition(AProduct.this, 0, R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }

    @Override
    public void onBackPressed() {
        TrackerGA.getInstance(this).trackEvent("back_button_tapped",
                PersistentUtil.getString(this, "selected_rest_id") + "-" + PersistentUtil.getString(this, "selected_rest_name"));
        // A non-empty cart opens a confirmation dialog, and only the positive answer leaves the
        // screen.
        if (mTotalOrder > 0) {
            clearCartOnBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void clearCartOnBackPressed() {
        // Asks, with the app name as title and a message chosen by Util.attachStoreTypeSuffix,
        // whether to leave. The positive answer clears both cart stores, resets coupon value,
        // minimum order and coupon type to zero and coupon_in_use to false, then performs the
        // normal back; the negative answer just closes the dialog and stays.
        MaterialDialog materialDialog =
                new MaterialDialog.Builder(this).titleColor(getResources().getColor(
                        R.color.black)).title(getResources().getString(R.string.app_name))
                        .contentColor(getResources().getColor(R.color.black))
                        .content(
                                Util.attachStoreTypeSuffix(this,
                                        "parasirea_cosului_tv_tx", null))
                        .positiveColor(
                                getResources().getColor(R.color.red_general))
                        .negativeColor(
                                getResources().getColor(R.color.black))
                        .positiveText(
                                getResources().getString(R.string.yes))
                        .negativeText(
                                getResources().getString(R.string.no))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                PersistentUtil.clearTotalCart(AProduct.this);
                                PersistentUtil.clearCurrentCart();

                                PersistentUtil.setFloat(AProduct.this, 0,
                                        "coupon_value");
                                PersistentUtil.setFloat(AProduct.this, 0,
                                        "minimum_order");
                                PersistentUtil.setInt(AProduct.this, 0,
                                        "coupon_type");
                                PersistentUtil.setBoolean(AProduct.this,
                                        false, "coupon_in_use");

                                // AProduct.super calls the base back handling directly; calling
                                // onBackPressed() here would re-enter the override and, since
                                // mTotalOrder is unchanged, show this dialog again.
                                AProduct.super.onBackPressed();
                                dialog.dismiss();
                            }
                        }).show();
    }

    @Override
    public void retry(int requestCode) {
        switch (requestCode) {
            case Constants.RETRY_PRODUCTS_LIST:
                callRestaurantMenu();
                break;
            case Constants.RETRY_STORE_INFO:
                callStoreInfo();
                break;
            case 108:
                if (PersistentUtil.getBoolean(this, "show_message")) callStoreInfo();
                break;
        }
    }
}
