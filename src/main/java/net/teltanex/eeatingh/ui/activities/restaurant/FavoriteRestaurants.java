/*
 * Shows the user's favorite restaurants for the currently stored store type, reusing the
 * restaurant list screen it extends. Setup in initOnCreate swaps the drawer icon for an up arrow
 * and titles the screen with a string that carries the store-type suffix. Both refreshes and
 * retries go through callRestaurants. On either callback it clears the progress spinner and the
 * swipe indicator and records the fetch time in GET_LIST_TIME, then fills the list or shows a
 * retry prompt.
 */
package net.teltanex.eeatingh.ui.activities.restaurant;

import android.view.View;

import com.android.volley.VolleyError;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.restaurant.RestaurantsResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.log.LogService;

public class FavoriteRestaurants extends ASearchRestaurant {
    private static final String TAG = "ASearchRestaurant";

    /**
     * Order matters here: displayBackToolbar works on the action bar that initToolbar installs, so
     * the toolbar has to be set up before it. The views are initialized last.
     */
    @Override
    protected void initOnCreate() {
        initToolbar(false);
        exitAppOnBackPress(false);
        initDrawer();
        displayBackToolbar();
        setLanguage();
        setHomeAsBack();
        setTitle(Util.attachStoreTypeSuffix(this, "navigation_menu_favorite_restaurants", null));
        initViews();
    }

    /**
     * The showBack argument is ignored. When the layout has no toolbar view, nothing is installed,
     * no title is set and no toolbar actions are wired.
     */
    @Override
    protected void initToolbar(boolean showBack) {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            initToolbarActions();
            setTitle("");
            getSupportActionBar().setTitle(Util.attachStoreTypeSuffix(this, "navigation_menu_favorite_restaurants", null));
        }
    }

    /**
     * Overridden with an empty body, so the inherited quick-button behavior does not run on this
     * screen.
     */
    @Override
    protected void callQuickButtons() {

    }

    @Override
    protected void initToolbarActions() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_favorite_restaurants;
    }

    /**
     * A refresh sends the same favorites request as the first load, with nothing cached in
     * between.
     */
    @Override
    protected void refreshRestaurantList() {
        callRestaurants();
    }

    /**
     * Hides the drawer indicator so the toolbar shows an up arrow in its place. The null checks
     * let it run even when the toggle or the action bar is absent.
     */
    @Override
    protected void displayBackToolbar() {
        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    @Override
    protected void callRestaurants() {
        showMaterialProgress();
        // Every failure path of this call uses RETRY_RESTAURANTS_LIST, which the inherited retry()
        // answers. With no network, the spinner is hidden and no request is sent.
        if (RetryCall.noNet(this, Constants.RETRY_RESTAURANTS_LIST)) {
            hideMaterialProgress();
            return;
        }
        // The request uses the persisted store type, so switching store type changes which
        // favorites the server returns.
        WSBuilder.build(this).getFavoriteStores(PersistentUtil.getStoreType(this), new RequestListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                mSwipeLayout.setRefreshing(false);
                // The time is stamped on failure as well as on success, so it marks the last
                // attempt rather than the last good list.
                GET_LIST_TIME = System.currentTimeMillis();

                RetryCall.showVolleyRetry(FavoriteRestaurants.this, Constants.RETRY_RESTAURANTS_LIST, Util.attachStoreTypeSuffix(FavoriteRestaurants.this, "retry_title_restaurant_list", null));
                LogService.log(TAG, "callRestaurants: " + error);
            }

            @Override
            public void onResponse(String response) {
                hideMaterialProgress();
                mSwipeLayout.setRefreshing(false);
                GET_LIST_TIME = System.currentTimeMillis();

                try {
                    // Any exception in this block, whether from parsing, a missing data list or
                    // filling the list, leads to the parsing retry prompt below instead of a
                    // crash.
                    RestaurantsResponse restaurantsResponse = JsonUtil.jsonToObject(response.toString(), RestaurantsResponse.class);
                    if (restaurantsResponse.getSuccess()) {
                        populateRestaurantsList(restaurantsResponse.getData());
                        // The list is populated even when it has zero items. The visibility switch
                        // then shows the empty-list text in place of the list.
                        if (restaurantsResponse.getData().size() == 0) {
                            mRecyclerViewRestaurants.setVisibility(View.GONE);
                            mEmptyRestaurantList.setText(getResources().getString(R.string.search_fragment_empty_list_text));
                            mEmptyRestaurantList.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyRestaurantList.setVisibility(View.GONE);
                            mRecyclerViewRestaurants.setVisibility(View.VISIBLE);
                        }
                    } else {
                        RetryCall.showVolleyRetry(FavoriteRestaurants.this, Constants.RETRY_RESTAURANTS_LIST, Util.attachStoreTypeSuffix(FavoriteRestaurants.this, "retry_title_restaurant_list", null));
                    }
                } catch (Exception e) {
                    RetryCall.showParsingRetry(FavoriteRestaurants.this, Constants.RETRY_RESTAURANTS_LIST, Util.attachStoreTypeSuffix(FavoriteRestaurants.this, "retry_title_restaurant_list", null));
                    LogService.err(TAG, "callRestaurants: " + e.getMessage(), e);
                }
            }
        });
    }
}
