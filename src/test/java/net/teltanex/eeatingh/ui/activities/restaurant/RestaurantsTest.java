package net.teltanex.eeatingh.ui.activities.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.mynotifications.NotificationCountResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.product.AProduct;
import net.teltanex.eeatingh.ui.activities.search.ASearchResults;
import net.teltanex.eeatingh.ui.activities.web.AWeb;
import net.teltanex.eeatingh.ui.adapters.restaurant.AdapterRestaurant;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Job 4, browse restaurants: ASearchRestaurant pages the stores of the stored city, reloads on pull
 * to refresh and on a store type picked in the top sheet, shows the running promotion, the quick
 * buttons, the city in the location spinner and the unread count in the drawer; the search box
 * filters the list, and a store tap opens its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void storesComeInPagesAndReloadOnRefreshAndStoreType() throws Exception {
        // Oradea has eleven restaurants: a full page of ten, then one more.
        AppRun.cityChosen(2, "Oradea");
        ASearchRestaurant screen = AppRun.launch(ASearchRestaurant.class, new Intent(app, ASearchRestaurant.class));
        RecyclerView list = screen.findViewById(R.id.list_restaurants);
        assertTrue(AppRun.idleUntil(() -> storeCount(list) == 10 && banners(list) == 1));
        assertNotNull(AppRun.row(list, "Aroma Bistro"));
        assertTrue(AppRun.texts(screen.findViewById(R.id.location_spinner)).contains("Oradea"));

        list.scrollBy(0, 20_000);
        assertTrue(AppRun.idleUntil(() -> storeCount(list) == 11));
        assertNotNull(AppRun.row(list, "Zest Kitchen"));
        assertNotNull(AppRun.row(list, "Oradea Grill"));

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_container);
        list.scrollToPosition(0);
        AppRun.idleFor(200);
        pullDown(swipe);
        assertTrue(swipe.isRefreshing());
        assertTrue(AppRun.idleUntil(() -> storeCount(list) == 10 && banners(list) == 1 && !swipe.isRefreshing()));

        // The top sheet lists the store types; Groceries has no store in Oradea.
        screen.findViewById(R.id.store_selector).performClick();
        ViewGroup types = screen.findViewById(R.id.store_types);
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(types).size() == 2));
        assertEquals(List.of("Restaurants", "Groceries"), AppRun.texts(types));
        AppRun.tap(types, "Groceries");
        assertEquals(2, PersistentUtil.getStoreType(app));
        TextView empty = screen.findViewById(R.id.empty_restaurnats_view);
        assertTrue(AppRun.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(app.getString(R.string.search_fragment_empty_list_text), empty.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        RecyclerView quick = screen.findViewById(R.id.quick_buttons_rv);
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(quick).equals(List.of("Bakery"))));
    }

    @Test
    public void quickButtonsSearchBoxDrawerAndStoreTap() throws Exception {
        AppRun.logIn();
        AppRun.cityChosen(1, "Cluj-Napoca");
        ASearchRestaurant screen = AppRun.launch(ASearchRestaurant.class, new Intent(app, ASearchRestaurant.class));
        RecyclerView list = screen.findViewById(R.id.list_restaurants);
        assertTrue(AppRun.idleUntil(() -> storeCount(list) == 2 && banners(list) == 1));
        assertNotNull(AppRun.row(list, "Casa Pizza"));
        assertNotNull(AppRun.row(list, "Green Bowl"));

        // The running campaign shows once, on top; its tap opens the campaign's rules.
        list.scrollToPosition(0);
        AppRun.idleFor(200);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.restaurant_promotion_image).performClick();
        Intent rules = shadowOf(app).getNextStartedActivity();
        assertEquals(AWeb.class.getName(), rules.getComponent().getClassName());
        assertEquals("Pizza week", rules.getStringExtra(AWeb.TITLE));
        assertTrue(rules.getStringExtra(AWeb.URL).endsWith("/files/regulation_0.html"));

        // The drawer counts the unread notifications the server holds.
        int unread = JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).getNotificationCount(l)),
                NotificationCountResponse.class).getData().getNrOfNotViewedNotifiations();
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        String title = app.getString(R.string.my_notifications) + (unread > 0 ? " (" + unread + ")" : "");
        assertTrue(AppRun.idleUntil(() -> title.contentEquals(drawer.getMenu().findItem(R.id.nav_notifications).getTitle())));

        // Typing filters the list by name; a name that matches nothing leaves it empty.
        SearchView search = screen.findViewById(R.id.restaurant_search);
        search.setQuery("bowl", false);
        assertTrue(AppRun.idleUntil(() -> storeCount(list) == 1));
        assertNotNull(AppRun.row(list, "Green Bowl"));
        search.setQuery("sushi", false);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 0));
        search.setQuery("", false);
        assertTrue(AppRun.idleUntil(() -> storeCount(list) == 2));

        RecyclerView quick = screen.findViewById(R.id.quick_buttons_rv);
        assertEquals(List.of("Pizza", "Salads"), AppRun.texts(quick));
        AppRun.tap(quick, "Salads");
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals(ASearchResults.class.getName(), results.getComponent().getClassName());
        assertEquals("Salads", results.getStringExtra(ASearchResults.QUERY_KEY));

        AppRun.tap(list, "Green Bowl");
        Intent menu = shadowOf(app).getNextStartedActivity();
        assertEquals(AProduct.class.getName(), menu.getComponent().getClassName());
        assertEquals("2", PersistentUtil.getString(app, "selected_rest_id"));
    }

    /** Stores in the list (promotion rows left out). */
    private static int storeCount(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((AdapterRestaurant) list.getAdapter()).getDataItemCount();
    }

    /** Promotion banners in the list. */
    private static int banners(RecyclerView list) {
        int n = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == AdapterRestaurant.PROMOTION_TYPE) n++;
        }
        return n;
    }

    /**
     * A finger drags the list down from its top and lets go. SwipeRefreshLayout calls the screen's
     * refresh listener when its spinner animation ends, which only drawing moves on (Robolectric does
     * not draw), so that end is reported here.
     */
    private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 25; y <= 1205; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1205, 0));
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerEnd.setAccessible(true);
        ((Animation.AnimationListener) spinnerEnd.get(swipe)).onAnimationEnd(null);
    }
}
