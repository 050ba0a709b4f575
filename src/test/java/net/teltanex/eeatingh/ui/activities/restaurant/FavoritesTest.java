/*
 * Tests favourite stores. The heart on a store's menu screen marks or unmarks that store for the
 * logged-in user, and the favourites screen lists what is marked. The test keeps the restaurants
 * list open as a base. tapHeart opens a store from the list, toggles its heart and closes the
 * menu. openFavourites opens the favourites screen from the list screen's drawer. Each check on
 * the favourites screen reopens it, so it shows the server's current marks.
 */
package net.teltanex.eeatingh.ui.activities.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.activities.product.AProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5, favourite restaurants: the heart in a store's menu (AProduct) marks and unmarks the store
 * for the logged-in user, and the drawer's favourites item (FavoriteRestaurants) lists what is marked.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private Application app;
    /**
     * Set by the test and used by both helpers. It must be launched before tapHeart or
     * openFavourites is called.
     */
    private ASearchRestaurant restaurants;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        AppRun.logIn();
        // Logs in and picks city 1 before any screen opens, so the restaurants list loads that
        // city's stores.
        AppRun.cityChosen(1, "Cluj-Napoca");
    }

    @Test
    public void heartsMarkTheStoresTheFavouritesList() throws Exception {
        restaurants = AppRun.launch(ASearchRestaurant.class, new Intent(app, ASearchRestaurant.class));
        RecyclerView list = restaurants.findViewById(R.id.list_restaurants);
        assertTrue(AppRun.idleUntil(() -> AppRun.row(list, "Green Bowl") != null));

        tapHeart("Casa Pizza");
        tapHeart("Green Bowl");
        RecyclerView favourites = openFavourites();
        assertTrue(AppRun.idleUntil(() -> AppRun.row(favourites, "Green Bowl") != null));
        assertNotNull(AppRun.row(favourites, "Casa Pizza"));
        // Exactly the two marked stores are listed.
        assertEquals(2, favourites.getAdapter().getItemCount());

        // Tapped again, the heart unmarks: the list keeps the other store, then shows it has none.
        tapHeart("Casa Pizza");
        RecyclerView fewer = openFavourites();
        // The adapter can still be null before the list arrives, so it is checked first.
        assertTrue(AppRun.idleUntil(() -> fewer.getAdapter() != null && fewer.getAdapter().getItemCount() == 1));
        assertNull(AppRun.row(fewer, "Casa Pizza"));
        assertNotNull(AppRun.row(fewer, "Green Bowl"));
        tapHeart("Green Bowl");
        // Opened directly, without the drawer, to show the empty view once no store is marked.
        Activity none = AppRun.launch(FavoriteRestaurants.class, new Intent(app, FavoriteRestaurants.class));
        TextView empty = none.findViewById(R.id.empty_restaurnats_view);
        assertTrue(AppRun.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(app.getString(R.string.search_fragment_empty_list_text), empty.getText().toString());
    }

    /** Opens the store from the restaurants list and taps the heart in its toolbar. */
    private void tapHeart(String store) throws Exception {
        AppRun.tap(restaurants.findViewById(R.id.list_restaurants), store);
        Activity menu = AppRun.followNext();
        assertTrue(String.valueOf(menu), menu instanceof AProduct);
        Toolbar bar = menu.findViewById(R.id.toolbar);
        // The heart is visible only once the menu has loaded, so the test waits before tapping it.
        assertTrue(AppRun.idleUntil(() -> bar.getMenu().findItem(R.id.action_favorite) != null
                && bar.getMenu().findItem(R.id.action_favorite).isVisible()));
        MenuItem heart = bar.getMenu().findItem(R.id.action_favorite);
        android.graphics.drawable.Drawable before = heart.getIcon();
        menu.onOptionsItemSelected(heart);
        assertTrue(AppRun.idleUntil(() -> heart.getIcon() != before));
        // The menu is finished so the next tap starts from the restaurants list again.
        menu.finish();
    }

    /** The drawer's favourites item, and the list of the screen it opens. */
    private RecyclerView openFavourites() throws Exception {
        NavigationView drawer = restaurants.findViewById(R.id.nav_view);
        // Runs the drawer's favourites item as if it were tapped, and AppRun.followNext then opens
        // the screen it starts.
        drawer.getMenu().performIdentifierAction(R.id.nav_favorite_restaurants, 0);
        Activity favourites = AppRun.followNext();
        assertTrue(String.valueOf(favourites), favourites instanceof FavoriteRestaurants);
        return favourites.findViewById(R.id.list_restaurants);
    }
}
