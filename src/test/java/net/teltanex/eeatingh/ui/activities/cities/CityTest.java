/*
 * Robolectric tests of choosing a location. From the splash, the first screen started is ACity.
 * Tapping a city there stores its id and name, finishes ACity, and opens a restaurant list limited
 * to that city. The second test reaches ACountry from the drawer. It checks that a tapped country
 * stays pending, with the stored code unchanged, until a city in the following ACity is tapped;
 * then the country code and city id are stored together.
 */
package net.teltanex.eeatingh.ui.activities.cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.drawer.NavDrawerItem;
import net.teltanex.eeatingh.ui.activities.countries.ACountry;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.ui.activities.splash.ASplash;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Jobs 2 and 3, choose country and city: ACountry lists the countries of the string arrays and opens
 * ACity; ACity lists the server's cities, and a tap stores the city (and the country picked) and
 * opens that city's restaurants.
 */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The test server is prepared before any screen makes a call.
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void cityTapOpensThatCitysRestaurants() throws Exception {
        AppRun.launch(ASplash.class, new Intent(app, ASplash.class));
        Activity cities = AppRun.followNext();
        assertTrue(String.valueOf(cities), cities instanceof ACity);
        RecyclerView list = cities.findViewById(R.id.frag_cities_list);
        // The rows come from a server call, so the test waits for all four; their order is
        // asserted too.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(list).size() == 4));
        assertEquals(List.of("Cluj-Napoca", "Oradea", "Baku", "Ganja"), AppRun.texts(list));

        AppRun.tap(list, "Oradea");
        // Oradea is stored as city id 2, together with its name, at the moment of the tap.
        assertEquals(2, PersistentUtil.getInt(app, "selected_city_id"));
        assertEquals("Oradea", PersistentUtil.getString(app, "selected_city_name"));
        assertTrue(cities.isFinishing());
        Activity restaurants = AppRun.followNext();
        assertTrue(String.valueOf(restaurants), restaurants instanceof ASearchRestaurant);
        ViewGroup stores = restaurants.findViewById(R.id.list_restaurants);
        // The restaurants load asynchronously; waiting for Aroma Bistro and then finding no Casa
        // Pizza shows the list is filtered to Oradea.
        assertTrue(AppRun.idleUntil(() -> AppRun.row(stores, "Aroma Bistro") != null));
        assertFalse(AppRun.texts(stores).contains("Casa Pizza"));
        // The location spinner shows the newly chosen city.
        assertTrue(AppRun.texts(restaurants.findViewById(R.id.location_spinner)).contains("Oradea"));
    }

    @Test
    public void countryPickedCountsOnlyOnceACityIsTapped() throws Exception {
        // A city is preset, so the restaurant screen can be launched directly.
        AppRun.cityChosen(1, "Cluj-Napoca");
        ASearchRestaurant restaurants = AppRun.launch(ASearchRestaurant.class, new Intent(app, ASearchRestaurant.class));
        AppRun.idleFor(500);
        restaurants.onNavigationItemClicked(NavDrawerItem.EVENT.COUNTRY);
        Activity countries = AppRun.followNext();
        assertTrue(String.valueOf(countries), countries instanceof ACountry);
        RecyclerView list = countries.findViewById(R.id.country_recycler_view);
        // Two countries from the string arrays, in that order.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(list).size() == 2));
        assertEquals(List.of("Romania", "Azerbaijan"), AppRun.texts(list));

        AppRun.tap(list, "Azerbaijan");
        // Only a temporary choice until a city is tapped: backing out of ACity keeps Romania.
        assertEquals("ro", PersistentUtil.getString(app, "selected_country_code"));
        Activity cities = AppRun.followNext();
        assertTrue(String.valueOf(cities), cities instanceof ACity);
        RecyclerView cityList = cities.findViewById(R.id.frag_cities_list);
        assertTrue(AppRun.idleUntil(() -> AppRun.row(cityList, "Baku") != null));

        // Tapping Baku commits the pending country, az, and the city id, 11, together.
        AppRun.tap(cityList, "Baku");
        assertEquals("az", PersistentUtil.getString(app, "selected_country_code"));
        assertEquals(11, PersistentUtil.getInt(app, "selected_city_id"));
        Activity bakuStores = AppRun.followNext();
        ViewGroup stores = bakuStores.findViewById(R.id.list_restaurants);
        // The new restaurant screen lists Baku's stores, so the city choice reached it.
        assertTrue(AppRun.idleUntil(() -> AppRun.row(stores, "Baku Kebab") != null));
    }
}
