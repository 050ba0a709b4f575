/*
 * Robolectric tests of a store's menu screen, AProduct: its categories and products, the product
 * search, the store info sheet and screen, the allergens PDF, and the favourite heart. Each test
 * first brings up the server and providers and empties the cart. Before AProduct is launched,
 * tapStore stores the chosen store the same way the restaurants screen does. The static helpers
 * are also used by CartTest, and its setup calls start too.
 */
package net.teltanex.eeatingh.ui.activities.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.restaurant.Restaurant;
import net.teltanex.eeatingh.network.models.restaurant.RestaurantsResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.web.PdfActivity;
import net.teltanex.eeatingh.utils.PersistentUtil;

/**
 * Job 7: a store tapped on the restaurants screen opens its menu (AProduct) with categories, store
 * info, the info screen, the allergens PDF and the favourite heart.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() throws Exception {
        // The same start that CartTest's setup uses.
        start();
    }

    /** The stand-in server, the app's process started (its manifest's providers), and an empty cart. */
    public static void start() throws Exception {
        AppRun.server();
        AppRun.installProviders();
        // With the cart emptied, the cart counter starts at "0", which the first test checks.
        PersistentUtil.clearCurrentCart();
    }

    /** What the restaurants screen stores when a store of the city's list is tapped (ASearchRestaurant.onItemClicked). */
    public static void tapStore(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // City 1 and country "ro" are stored first, and the store list below is fetched for city
        // 1.
        PersistentUtil.setDefaultCity(app, 1);
        PersistentUtil.setString(app, "ro", "selected_country_code");
        // Fetches city 1's stores from the server and parses them into a RestaurantsResponse.
        RestaurantsResponse list = JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).getStores(1, l)), RestaurantsResponse.class);
        for (Restaurant r : list.getData()) {
            if (name.equals(r.getName())) {
                // The first store whose name matches is saved, and the method returns.
                BaseActivity.saveRestaurantData(app, r);
                return;
            }
        }
        // Reached only if no store of city 1 has that name.
        throw new AssertionError("no store " + name);
    }

    /** Taps row i of a RecyclerView once it is laid out. */
    public static void tapRow(RecyclerView list, int i) {
        // Waits until row i exists (item count > i); the wait's result is not checked, so a
        // timeout shows up as a null view holder below.
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        AppRun.layOut(list);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** An item of the screen's toolbar menu, once the app bar has built it. */
    public static android.view.MenuItem toolbarItem(Activity a, int id) {
        androidx.appcompat.widget.Toolbar bar = a.findViewById(R.id.toolbar);
        // The toolbar menu is built after launch, so the item is awaited before it is returned.
        AppRun.idleUntil(() -> bar.getMenu().findItem(id) != null);
        return bar.getMenu().findItem(id);
    }

    /** A minimum order as the menu shows it (the app formats with the device's locale). */
    static String minimum(double amount) {
        // The pattern keeps two to four decimals: 30 gives "30.00 RON", 30.5 gives "30.50 RON" and
        // 12.345 gives "12.345 RON".
        return new java.text.DecimalFormat("0.00##").format(amount) + " RON";
    }

    public static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void menuListsTheStoresCategoriesAndProducts() throws Exception {
        tapStore("Casa Pizza");
        AProduct menu = AppRun.launch(AProduct.class, new Intent(RuntimeEnvironment.getApplication(), AProduct.class));
        RecyclerView categories = menu.findViewById(R.id.list_product_type);
        // The store's description text on screen shows that the store data has loaded.
        AppRun.idleUntil(() -> categories.getAdapter() != null && AppRun.screenTexts(menu).contains("Fresh dough every morning."));

        assertEquals("Casa Pizza", menu.getSupportActionBar().getTitle().toString());
        assertEquals(2, categories.getAdapter().getItemCount());
        // A 30 RON minimum is expected as "30.00 RON".
        assertEquals(minimum(30), text(menu, R.id.tv_comanda_minima_value));

        // Row 1 is the second category, which opens AProductDetail with two drinks.
        tapRow(categories, 1);
        Activity drinks = AppRun.follow();
        assertTrue(drinks instanceof AProductDetail);
        RecyclerView products = drinks.findViewById(R.id.list_products);
        AppRun.idleUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        CartTest.layOut(products);
        assertEquals(List.of("Lemonade", "Cola"), CartTest.names(products));
        // The subtitle pairs the category name with its product count.
        assertEquals("Drinks(2)", ((AProductDetail) drinks).getSupportActionBar().getSubtitle().toString());

        // The cart is empty, so its icon only says so.
        assertEquals("0", text(menu, R.id.menu_item_cart_counter_tv));
        // The click goes to the item's action view, as a tap on the toolbar icon would; with an
        // empty cart it only shows a toast.
        toolbarItem(menu, R.id.action_cart).getActionView().performClick();
        assertEquals(menu.getString(R.string.fragment_command_empty_list), ShadowToast.getTextOfLatestToast());
        // No activity was started by the click.
        assertEquals(null, AppRun.follow());
    }

    @Test
    public void searchFromTheMenuFiltersTheProductsOfEveryCategory() throws Exception {
        tapStore("Casa Pizza");
        AProduct menu = AppRun.launch(AProduct.class, new Intent(RuntimeEnvironment.getApplication(), AProduct.class));
        // The info link becomes visible once the store has loaded, so the menu items act on loaded
        // data.
        AppRun.idleUntil(() -> menu.findViewById(R.id.tv_info_restaurant).getVisibility() == View.VISIBLE);

        // The menu item is passed to onOptionsItemSelected directly, without a real toolbar tap.
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        // The cast to the base type must pass first; the check below then requires the search
        // subclass.
        AProductDetail search = (AProductDetail) AppRun.follow();
        assertTrue(search instanceof AProductSearchDetail);
        RecyclerView products = search.findViewById(R.id.list_products);
        // More than 2 products means products from more than one category are listed.
        AppRun.idleUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 2);
        CartTest.layOut(products);
        assertTrue(CartTest.names(products).containsAll(List.of("Margherita", "Lemonade", "Cola")));

        // The lowercase query "lem" must keep "Lemonade" and nothing else.
        search.onQueryTextChange("lem");
        AppRun.idleUntil(() -> products.getAdapter().getItemCount() == 1);
        CartTest.layOut(products);
        assertEquals(List.of("Lemonade"), CartTest.names(products));
    }

    @Test
    public void storeInfoSheetInfoScreenAndAllergensPdf() throws Exception {
        tapStore("Casa Pizza");
        AProduct menu = AppRun.launch(AProduct.class, new Intent(RuntimeEnvironment.getApplication(), AProduct.class));
        AppRun.idleUntil(() -> menu.findViewById(R.id.tv_info_restaurant).getVisibility() == View.VISIBLE);

        menu.onOptionsItemSelected(new RoboMenuItem(R.id.action_info));
        // The info item shows a dialog, the latest one Robolectric recorded.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("+40740000001", ((TextView) sheet.findViewById(R.id.dropdown_tel_text)).getText().toString());
        assertEquals(minimum(30), ((TextView) sheet.findViewById(R.id.dropdown_min_command_text)).getText().toString());

        // The info link opens RestaurantInfoActivity, which fills in the legal texts once they
        // load.
        menu.findViewById(R.id.tv_info_restaurant).performClick();
        Activity info = AppRun.follow();
        assertTrue(info instanceof RestaurantInfoActivity);
        AppRun.idleUntil(() -> text(info, R.id.legal_info).length() > 0);
        assertEquals("Casa Pizza SRL, CUI RO1000001", text(info, R.id.legal_info));
        assertEquals("Restaurants (CAEN 5610)", text(info, R.id.legal_activities));

        menu.findViewById(R.id.tv_nutritional_link).performClick();
        Activity pdf = AppRun.follow();
        assertTrue(pdf instanceof PdfActivity);
        // A one-element array lets the lambda hand the file it found back out.
        File[] files = new File[1];
        AppRun.idleUntil(() -> {
            File[] found = pdf.getCacheDir().listFiles((d, n) -> n.startsWith("eeatingh_link_"));
            // An empty file is not accepted, so the wait lasts until the download has written
            // content.
            files[0] = found != null && found.length > 0 && found[0].length() > 0 ? found[0] : null;
            return files[0] != null;
        });
        assertNotNull(files[0]);
        // A PDF starts with "%PDF"; ISO-8859-1 maps each byte to one character, so any binary
        // content decodes without error.
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void favouriteHeartMarksAndUnmarksTheStore() throws Exception {
        // A logged-in user is needed for the heart to be shown.
        AppRun.logIn();
        tapStore("Green Bowl");
        AProduct menu = AppRun.launch(AProduct.class, new Intent(RuntimeEnvironment.getApplication(), AProduct.class));
        AppRun.idleUntil(() -> menu.findViewById(R.id.tv_info_restaurant).getVisibility() == View.VISIBLE);
        android.view.MenuItem heart = toolbarItem(menu, R.id.action_favorite);
        assertTrue(heart.isVisible());

        // Each tap turns the store's mark on the server over (other tests may have left it either way).
        java.util.function.BooleanSupplier marked = () -> AppRun.call(l -> WSBuilder.build(menu).getFavoriteStores(1, l)).contains("Green Bowl");
        boolean before = marked.getAsBoolean();
        menu.onOptionsItemSelected(heart);
        // The first tap flips the mark; the second restores the state read before, so the server
        // is left as the test found it.
        AppRun.idleUntil(() -> marked.getAsBoolean() != before);
        assertEquals(!before, marked.getAsBoolean());
        menu.onOptionsItemSelected(heart);
        AppRun.idleUntil(() -> marked.getAsBoolean() == before);
        assertEquals(before, marked.getAsBoolean());
    }
}
