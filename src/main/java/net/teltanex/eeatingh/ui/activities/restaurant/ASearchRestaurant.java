/*
 * Drives the main store list. onCreate builds the views and the paging listener, and initViews
 * starts the store type and quick button requests. onResume loads the list from page 1 whenever it
 * is older than LIST_REFRESH_INTERVAL. callRestaurants fetches one page and
 * populateRestaurantsList replaces or extends the adapter; a first page also brings the promotion
 * banner and any pending push message. Each request carries its page number and list generation,
 * so replies of a superseded load are ignored. Static fields share state with other screens:
 * RUNNING, the user's addresses and every store loaded so far, which getRestaurantById and
 * ASearchResults read.
 */
package net.teltanex.eeatingh.ui.activities.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.databinding.ActivitySearchRestaurantBinding;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.AddressV3;
import net.teltanex.eeatingh.network.models.apiV3.ILocationModel;
import net.teltanex.eeatingh.network.models.profile.GetProfileResponse;
import net.teltanex.eeatingh.network.models.promotion.PromotionResponse;
import net.teltanex.eeatingh.network.models.quickbuttons.QuickButtonsData;
import net.teltanex.eeatingh.network.models.quickbuttons.QuickButtonsResponse;
import net.teltanex.eeatingh.network.models.restaurant.Restaurant;
import net.teltanex.eeatingh.network.models.restaurant.RestaurantsResponse;
import net.teltanex.eeatingh.network.models.storetype.StoreType;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.services.fcm.NotificationsUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.product.AProduct;
import net.teltanex.eeatingh.ui.activities.restaurant.quickbuttons.QuickButtonsAdapter;
import net.teltanex.eeatingh.ui.activities.search.ASearchResults;
import net.teltanex.eeatingh.ui.activities.web.AWeb;
import net.teltanex.eeatingh.ui.adapters.InfiniteScrollListener;
import net.teltanex.eeatingh.ui.adapters.dividers.DividerItemDecoration;
import net.teltanex.eeatingh.ui.adapters.restaurant.AdapterRestaurant;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.ga.TrackerGA;
import net.teltanex.eeatingh.utils.log.LogService;
import net.teltanex.eeatingh.utils.view.ViewUtil;

/**
 * Stores of the selected city and store type, in pages of PAGE_SIZE, with the running promotion
 * on top. The toolbar holds the drawer, the location spinner (the user's addresses, or the city
 * when logged out) and the store type picker; the search box filters the list as the user types
 * and opens ASearchResults on submit. FavoriteRestaurants reuses this screen.
 */
public class ASearchRestaurant extends BaseActivity implements AdapterRestaurant.RestaurantOnItemClickListener,
        QuickButtonsAdapter.QuickButtonsOnItemClickListener {

    private static final String TAG = "ASearchRestaurant";

    /**
     * Number of stores the server sends in a full page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * On resume, a list older than this is fetched again, so opened and closed stores stay current.
     */
    private static final long LIST_REFRESH_INTERVAL = 10 * 60 * 1000;

    /**
     * True while a store list screen exists; push taps are then handled by
     * NotificationHandlerService instead of restarting from the splash screen.
     */
    public static boolean RUNNING = false;
    /**
     * Store list screens alive; an old one may be destroyed after its replacement was created.
     */
    private static int mRunningScreens = 0;

    /**
     * The user's addresses, set from the profile here and by AProfile.
     */
    public static List<AddressV3> addresses;

    /**
     * Every store loaded so far, for getRestaurantById and the search screen.
     */
    private static RestaurantsResponse mRestaurantsResponse;

    /**
     * Time of the last reply or failure of the list request.
     */
    protected long GET_LIST_TIME = 0;

    /**
     * Bound once in onCreate. initViews copies its views into the fields below, and the protected
     * ones are reachable from subclasses.
     */
    private ActivitySearchRestaurantBinding mBinding;
    protected SwipeRefreshLayout mSwipeLayout;
    protected RecyclerView mRecyclerViewRestaurants;
    protected TextView mEmptyRestaurantList;
    private RecyclerView mQuickButtonsRecyclerView;
    private SearchView mSearchView;
    private AppCompatSpinner mLocationSpinner;
    private AppCompatImageButton mStoreSelector;
    private AppCompatImageView mStoreSelectorArrow;

    /**
     * Null until the first page arrives. The search filter, the promotion banner and later pages
     * all check for it.
     */
    private AdapterRestaurant mAdapterRestaurant;
    /**
     * Null until initToolbarActions first fills the spinner, which is how onResume tells whether
     * the spinner exists yet.
     */
    private ToolbarLocationAdapter mLocationAdapter;
    /**
     * Created only when the store type reply arrives; until then, taps on the store selector do
     * nothing.
     */
    private StoreSelectorHelper mStoreSelectorHelper;
    /**
     * Reset by refreshRestaurantList, so paging starts over once page 1 is loaded again.
     */
    private InfiniteScrollListener mInfiniteScrollListener;

    /**
     * The last page requested, starting at 1.
     */
    private int mPage = 1;

    /**
     * The page of the reply being shown, starting at 1.
     */
    private int mReplyPage = 1;

    /**
     * Counts list reloads from the first page; replies of an earlier load are dropped.
     */
    private int mListGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted here and undone in onDestroy, so overlapping screens keep RUNNING true. With
        // screens A and B alive the count is 2; A's onDestroy brings it to 1 and RUNNING stays
        // true.
        mRunningScreens++;
        RUNNING = true;

        // Binds to the layout already in the content frame rather than inflating one. initOnCreate
        // reads its views from this binding, so the binding must come first.
        mBinding = ActivitySearchRestaurantBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initOnCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // GET_LIST_TIME starts at 0, so the first resume loads the list.
        if (System.currentTimeMillis() - GET_LIST_TIME > LIST_REFRESH_INTERVAL) {
            // Example: a list fetched 11 minutes ago is past 600000 ms and reloads from page 1;
            // one fetched 5 minutes ago stays as it is.
            refreshRestaurantList();
        }

        // The notification count is asked for only while a login token is stored.
        if (!TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))) {
            callNotificationCount();
        }

        // Addresses added or removed in AProfile show on return.
        if (mLocationAdapter != null) {
            populateLocationSpinner();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // RUNNING falls to false only when the last live store list screen is destroyed.
        mRunningScreens--;
        RUNNING = mRunningScreens > 0;
    }

    protected void initOnCreate() {
        initToolbar(true);
        exitAppOnBackPress(true);
        initDrawer();
        setLanguage();
        initViews();

        // Built after initViews because it takes the layout manager set there; created earlier, it
        // would get null. Each trigger moves to the next page and requests it.
        mInfiniteScrollListener = new InfiniteScrollListener(() -> {
            mPage++;
            callRestaurants();
            return null;
        }, mRecyclerViewRestaurants.getLayoutManager(), PAGE_SIZE);
        mRecyclerViewRestaurants.addOnScrollListener(mInfiniteScrollListener);
    }

    protected void initViews() {
        mSwipeLayout = mBinding.swipeContainer;
        mRecyclerViewRestaurants = mBinding.listRestaurants;
        mEmptyRestaurantList = mBinding.emptyRestaurnatsView;
        mQuickButtonsRecyclerView = mBinding.quickButtonsRv;
        mSearchView = mBinding.restaurantSearch;
        mStoreSelector = mBinding.storeSelector;
        mStoreSelectorArrow = mBinding.storeSelectorArrow;

        mRecyclerViewRestaurants.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewRestaurants.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mQuickButtonsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // A pull to refresh starts over from page 1, as a stale resume or a store type change
        // does.
        mSwipeLayout.setOnRefreshListener(this::refreshRestaurantList);

        mSearchView.setIconifiedByDefault(false);
        mSearchView.setQueryHint(Util.attachStoreTypeSuffix(this, "list_view_search_subheader_hint", null));
        ViewUtil.styleSearchView(mSearchView);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Focus is dropped before ASearchResults opens, so the box is not left focused on
                // return.
                mSearchView.clearFocus();
                openSearchResults(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // No adapter exists before the first page, so text typed then is not applied to
                // the list that arrives later.
                if (mAdapterRestaurant != null) {
                    mAdapterRestaurant.getFilter().filter(newText);
                }
                return true;
            }
        });

        mStoreSelector.setOnClickListener(v -> {
            // Taps before the store type reply are ignored.
            if (mStoreSelectorHelper != null) {
                mStoreSelectorHelper.handleStoreSelectorClick(mBinding.storeSelectorSheet.getRoot(),
                        mStoreSelector, mStoreSelectorArrow);
            }
        });

        // Both requests run once per screen here; a store type change calls callQuickButtons again
        // through onRefresh.
        callStoreTypes();
        callQuickButtons();
    }

    /**
     * The location spinner follows the login state: the user's addresses when logged in, the
     * selected city otherwise.
     */
    @Override
    protected void initToolbarActions() {
        mLocationSpinner = mBinding.locationSpinner;

        // Logging out clears the static address list, so a later login fetches the new user's
        // addresses. When logged in, a list already cached skips the profile request.
        if (TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))) {
            addresses = null;
        } else if (addresses == null) {
            callAddresses();
        }
        // The spinner is filled right away, before any addresses reply, and callAddresses fills it
        // again when they arrive.
        populateLocationSpinner();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_restaurant;
    }

    @Override
    protected boolean allowLanguageSelect() {
        return true;
    }

    @Override
    public void retry(int requestCode) {
        // The retry repeats the current page, not page 1, so a failed later page is asked for
        // again without dropping the pages already shown.
        if (requestCode == Constants.RETRY_RESTAURANTS_LIST) {
            callRestaurants();
        }
    }

    /**
     * Loads the list again from the first page.
     */
    protected void refreshRestaurantList() {
        mPage = 1;
        // The bump must come before callRestaurants so the new request carries the new value and
        // replies of the old load are dropped.
        mListGeneration++;
        if (mInfiniteScrollListener != null) {
            // The null check covers a screen whose initOnCreate did not create the listener.
            mInfiniteScrollListener.resetState();
        }
        callRestaurants();
    }

    /**
     * Requests page mPage of the stores. The first page replaces the list and brings the
     * promotion banner; later pages are appended.
     */
    protected void callRestaurants() {
        showMaterialProgress();
        // With no network, the request is skipped: RetryCall.noNet gets the retry code, and the
        // progress and refresh spinner stop at once.
        if (RetryCall.noNet(this, Constants.RETRY_RESTAURANTS_LIST)) {
            hideMaterialProgress();
            mSwipeLayout.setRefreshing(false);
            return;
        }
        // Page and generation are copied into finals, so the reply sees this request's values even
        // if scrolling or a refresh changes the fields meanwhile.
        final int page = mPage;
        final int generation = mListGeneration;
        WSBuilder.build(this).getStores(page, new RequestListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                mSwipeLayout.setRefreshing(false);
                // Failures stamp the time too, so onResume waits a full interval before loading
                // again; the retry view remains the way to reload sooner.
                GET_LIST_TIME = System.currentTimeMillis();

                RetryCall.showVolleyRetry(ASearchRestaurant.this, Constants.RETRY_RESTAURANTS_LIST, Util.attachStoreTypeSuffix(ASearchRestaurant.this, "retry_title_restaurant_list", null));
                LogService.log(TAG, "callRestaurants: " + error);
            }

            @Override
            public void onResponse(String response) {
                // A superseded reply returns before touching the progress, the list or the stored
                // time, leaving them to the request that replaced it.
                if (generation != mListGeneration) {
                    return;
                }
                hideMaterialProgress();
                mSwipeLayout.setRefreshing(false);
                GET_LIST_TIME = System.currentTimeMillis();

                try {
                    RestaurantsResponse restaurantsResponse = JsonUtil.jsonToObject(response, RestaurantsResponse.class);
                    if (restaurantsResponse.getSuccess()) {
                        // Page 1 becomes the static list that other screens read; later pages
                        // extend that same list, so it gathers every page loaded since the last
                        // refresh.
                        if (page == 1) {
                            mRestaurantsResponse = restaurantsResponse;
                        } else {
                            mRestaurantsResponse.getData().addAll(restaurantsResponse.getData());
                        }
                        // Set before populating, since populateRestaurantsList reads it to choose
                        // between replacing and appending.
                        mReplyPage = page;
                        populateRestaurantsList(restaurantsResponse.getData());

                        if (page == 1) {
                            // Only page 1 decides between the empty text and the list; an empty
                            // later page changes neither.
                            if (restaurantsResponse.getData().size() == 0) {
                                mRecyclerViewRestaurants.setVisibility(View.GONE);
                                mEmptyRestaurantList.setText(getResources().getString(R.string.search_fragment_empty_list_text));
                                mEmptyRestaurantList.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyRestaurantList.setVisibility(View.GONE);
                                mRecyclerViewRestaurants.setVisibility(View.VISIBLE);
                            }
                            // Both run once per load from page 1, and the banner is added to the
                            // adapter just built for this page.
                            callPromotion();
                            checkPushExtras();
                        }
                    } else {
                        // A reply with success false gets the same retry as a network error, and
                        // the list stays as it was.
                        RetryCall.showVolleyRetry(ASearchRestaurant.this, Constants.RETRY_RESTAURANTS_LIST, Util.attachStoreTypeSuffix(ASearchRestaurant.this, "retry_title_restaurant_list", null));
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed gets the parsing variant of the retry instead.
                    RetryCall.showParsingRetry(ASearchRestaurant.this, Constants.RETRY_RESTAURANTS_LIST, Util.attachStoreTypeSuffix(ASearchRestaurant.this, "retry_title_restaurant_list", null));
                    LogService.err(TAG, "callRestaurants: " + e.getMessage(), e);
                }
            }
        });
    }

    /**
     * The first page replaces the adapter; a later page is appended to it.
     */
    protected void populateRestaurantsList(List<Restaurant> restaurants) {
        // If no adapter exists yet, a later page falls back to building one from that page alone.
        if (mReplyPage > 1 && mAdapterRestaurant != null) {
            mAdapterRestaurant.addRestaurants(restaurants);
        } else {
            // A new adapter starts without the previous one's search filter or promotion banner;
            // callPromotion adds the banner again after page 1.
            mAdapterRestaurant = new AdapterRestaurant(this, restaurants);
            mRecyclerViewRestaurants.setAdapter(mAdapterRestaurant);
        }
    }

    /**
     * A push message handed on by ASplash is acted on once, when the stores it may name are known.
     */
    private void checkPushExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extras are cleared before handling, so later reloads from page 1 (pull to
            // refresh, store type change, a stale resume) do not act on the same message again.
            getIntent().replaceExtras((Bundle) null);
            NotificationsUtil.checkExtraMessage(this, extras);
        }
    }

    private void callPromotion() {
        WSBuilder.build(this).getPromotion(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "callPromotion: " + error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    PromotionResponse promotionResponse = JsonUtil.jsonToObject(response, PromotionResponse.class);
                    // A failed request, a missing campaign or a missing adapter leaves the list
                    // without a banner.
                    if (promotionResponse.isSuccess() && promotionResponse.getData() != null && mAdapterRestaurant != null) {
                        // The banner is a list row of PROMOTION_TYPE: its image is the mobile
                        // photo, its link the regulation page and its name the campaign's.
                        JsonObject banner = new JsonObject();
                        banner.addProperty("type", AdapterRestaurant.PROMOTION_TYPE);
                        banner.addProperty("name", promotionResponse.getData().getCampaignName());
                        banner.addProperty("logo", promotionResponse.getData().getPhotoMob());
                        banner.addProperty("full_link", promotionResponse.getData().getRegulationUrl());
                        mAdapterRestaurant.addPromotionBanner(JsonUtil.jsonToObject(banner.toString(), Restaurant.class));
                    }
                } catch (Exception e) {
                    LogService.log(TAG, "callPromotion: " + e.getMessage());
                }
            }
        });
    }

    protected void callQuickButtons() {
        // The stored store type is read at call time, so after a store type change the buttons
        // match the new type.
        WSBuilder.build(this).getQuickButtons(PersistentUtil.getStoreType(this), new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "callQuickButtons: " + error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    QuickButtonsResponse quickButtonsResponse = JsonUtil.jsonToObject(response, QuickButtonsResponse.class);
                    if (quickButtonsResponse.getSuccess()) {
                        // Each successful reply sets a fresh adapter, replacing the buttons shown
                        // before.
                        mQuickButtonsRecyclerView.setAdapter(new QuickButtonsAdapter(ASearchRestaurant.this, quickButtonsResponse.getData()));
                    }
                } catch (Exception e) {
                    LogService.log(TAG, "callQuickButtons: " + e.getMessage());
                }
            }
        });
    }

    private void callStoreTypes() {
        WSBuilder.build(this).getStoreTypes(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "callStoreTypes: " + error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    StoreType storeType = JsonUtil.jsonToObject(response, StoreType.class);
                    // The helper exists only after this reply. Its onRefresh override updates the
                    // search hint, then reloads the list from page 1 and the quick buttons.
                    mStoreSelectorHelper = new StoreSelectorHelper(ASearchRestaurant.this, storeType) {
                        @Override
                        public void onRefresh() {
                            mSearchView.setQueryHint(Util.attachStoreTypeSuffix(ASearchRestaurant.this, "list_view_search_subheader_hint", null));
                            refreshRestaurantList();
                            callQuickButtons();
                        }
                    };
                    mStoreSelectorHelper.initStoreSelectorToolbar(mStoreSelector);
                } catch (Exception e) {
                    LogService.log(TAG, "callStoreTypes: " + e.getMessage());
                }
            }
        });
    }

    private void callAddresses() {
        WSBuilder.build(this).getProfile(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "callAddresses: " + error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    GetProfileResponse profileResponse = JsonUtil.jsonToObject(response, GetProfileResponse.class);
                    if (profileResponse.isSuccess()) {
                        // Stored in the static field, so later spinner fills and other screens
                        // reuse it without asking again.
                        addresses = profileResponse.getGetProfileData().getAddresses();
                        populateLocationSpinner();
                    }
                } catch (Exception e) {
                    LogService.log(TAG, "callAddresses: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Logged in: an addresses header (shown as the prompt while no default address is chosen), the
     * addresses and the add-address row. Logged out: the selected city.
     */
    private void populateLocationSpinner() {
        List<ILocationModel> locations = new ArrayList<>();
        boolean loggedIn = !TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"));

        if (loggedIn) {
            // Example with two addresses A and B: the header "-2" is at position 0, A at 1, B at
            // 2, and the add row "-1" with an empty name at 3.
            locations.add(new LocationItem("-2", getString(R.string.adresses), false));
            if (addresses != null) {
                for (AddressV3 address : addresses) {
                    locations.add(new LocationItem(address.getId(), address.getAddressText(), false));
                }
            }
            locations.add(new LocationItem("-1", "", false));
        } else {
            // Logged out, the spinner has a single row, the stored city, marked as a city so that
            // selecting it does nothing.
            locations.add(new LocationItem(String.valueOf(PersistentUtil.getDefaultCity(this)),
                    PersistentUtil.getString(this, "selected_city_name"), true));
        }

        mLocationAdapter = new ToolbarLocationAdapter(this, locations);
        // The listener is detached while the new adapter and its starting row are set, then
        // attached again; the false argument turns off the selection animation.
        mLocationSpinner.setOnItemSelectedListener(null);
        mLocationSpinner.setAdapter(mLocationAdapter);
        mLocationSpinner.setSelection(loggedIn ? mLocationAdapter.getDefaultAddressPosition()
                : mLocationAdapter.getDefaultCityPosition(), false);
        mLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ILocationModel location = mLocationAdapter.getItem(position);
                // Picking the add row snaps the spinner back to the default address before opening
                // the add screen, so the add row never stays selected.
                if (location.getId().equals("-1")) {
                    mLocationSpinner.setSelection(mLocationAdapter.getDefaultAddressPosition());
                    startAddNewAddressActivity();
                } else if (!location.isCity() && !location.getId().equals("-2")) {
                    PersistentUtil.setDefaultAddress(ASearchRestaurant.this, location.getId());
                    mLocationAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void openSearchResults(String query) {
        // Before the first page has loaded, nothing opens, for typed searches and quick buttons
        // alike.
        if (mRestaurantsResponse != null) {
            startActivity(ASearchResults.Companion.getIntent(this, query, false, null, mRestaurantsResponse));
            Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    @Override
    public void onItemClicked(Restaurant restaurant) {
        // The event label joins id and name with a dash, for example "12-Pizza".
        TrackerGA.getInstance(this).trackEvent("choose_restaurant", restaurant.getId() + "-" + restaurant.getName());
        // The intent carries no extras; the chosen store is saved with saveRestaurantData before
        // AProduct starts.
        BaseActivity.saveRestaurantData(getApplicationContext(), restaurant);
        startActivity(new Intent(this, AProduct.class));
        Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public void onPromotionClicked(String promotionUrl, String promotionTitle) {
        Intent intent = new Intent(this, AWeb.class);
        intent.putExtra(AWeb.URL, promotionUrl);
        intent.putExtra(AWeb.TITLE, promotionTitle);
        startActivity(intent);
    }

    @Override
    public void onItemClicked(QuickButtonsData item) {
        // A quick button runs a search with its name as the query.
        openSearchResults(item.getName());
    }

    /**
     * A store of the loaded list by its id, or null when it is not loaded.
     */
    public static Restaurant getRestaurantById(String id) {
        // Only pages loaded since the last refresh are covered, and nothing is found before the
        // first reply.
        if (mRestaurantsResponse == null || mRestaurantsResponse.getData() == null) {
            return null;
        }
        for (Restaurant restaurant : mRestaurantsResponse.getData()) {
            // Ids are compared ignoring case; stores with a null id are skipped, and the first
            // match wins.
            if (restaurant.getId() != null && restaurant.getId().equalsIgnoreCase(id)) {
                return restaurant;
            }
        }
        return null;
    }

    /**
     * A row of the location spinner: a city, an address, or a special row ("-1" add address, "-2"
     * header).
     */
    private static class LocationItem implements ILocationModel {
        private final String mId;
        private final String mName;
        private final boolean mIsCity;

        LocationItem(String id, String name, boolean isCity) {
            mId = id;
            mName = name;
            mIsCity = isCity;
        }

        @Override
        public String getId() {
            return mId;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public boolean isCity() {
            return mIsCity;
        }

        @Override
        public boolean needDivider() {
            // No row of the location spinner asks for a divider.
            return false;
        }
    }
}
