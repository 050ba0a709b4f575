package net.teltanex.eeatingh.ui.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.activities.product.AProduct;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 6, search: the search box of the restaurants screen opens ASearchResults, whose products and
 * stores pages come from the server's search of the city; a store tapped there opens its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        AppRun.cityChosen(1, "Cluj-Napoca");
    }

    @Test
    public void searchShowsMatchingProductsAndStores() throws Exception {
        Activity results = search("pizza", "Casa Pizza");
        RecyclerView products = results.findViewById(R.id.search_result_products_list);
        assertTrue(AppRun.idleUntil(() -> AppRun.row(products, "Quattro Stagioni") != null));
        assertNotNull(AppRun.row(products, "Margherita"));
        assertEquals(2, products.getAdapter().getItemCount());

        RecyclerView stores = storesPageShowing(results, "Casa Pizza");
        assertEquals(1, stores.getAdapter().getItemCount());

        AppRun.tap(stores, "Casa Pizza");
        assertEquals("1", PersistentUtil.getString(app, "selected_rest_id"));
        assertTrue(AppRun.followNext() instanceof AProduct);
    }

    @Test
    public void oneLetterIsRefusedAndShowsNoResults() throws Exception {
        Activity results = search("p", "Casa Pizza");
        AppRun.idleFor(1000);
        ViewPager2 pages = results.findViewById(R.id.activity_search_result_pager);
        assertNull(pages.getAdapter());
        assertNull(results.findViewById(R.id.search_result_products_list));
    }

    @Test
    public void aStoreFoundBeyondTheLoadedPageOpensItself() throws Exception {
        // Oradea's stores fill more than the first page the restaurants screen loads.
        AppRun.cityChosen(2, "Oradea");
        Activity results = search("Zest", "Aroma Bistro");
        RecyclerView stores = storesPageShowing(results, "Zest Kitchen");

        AppRun.tap(stores, "Zest Kitchen");
        assertEquals("Zest Kitchen", PersistentUtil.getString(app, "selected_rest_name"));
        assertTrue(AppRun.followNext() instanceof AProduct);
    }

    /** Opens the stores page of the results and waits for it to show this store. */
    private static RecyclerView storesPageShowing(Activity results, String store) {
        results.findViewById(R.id.search_result_restaurant_button).performClick();
        assertTrue(AppRun.idleUntil(() -> results.findViewById(R.id.search_result_restaurant_list) != null));
        RecyclerView stores = results.findViewById(R.id.search_result_restaurant_list);
        assertTrue(AppRun.idleUntil(() -> AppRun.row(stores, store) != null));
        return stores;
    }

    /** Types the query into the restaurants screen's search box, once the first store shows, submits it and follows to the results. */
    private Activity search(String query, String firstStore) throws Exception {
        ASearchRestaurant restaurants = AppRun.launch(ASearchRestaurant.class, new Intent(app, ASearchRestaurant.class));
        RecyclerView list = restaurants.findViewById(R.id.list_restaurants);
        assertTrue(AppRun.idleUntil(() -> AppRun.row(list, firstStore) != null));
        ((SearchView) restaurants.findViewById(R.id.restaurant_search)).setQuery(query, true);
        Activity results = AppRun.followNext();
        assertTrue(String.valueOf(results), results instanceof ASearchResults);
        return results;
    }
}
