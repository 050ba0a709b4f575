/*
 * Robolectric tests of the restaurant screen's navigation drawer. setUp stores a chosen city and
 * country, so ASearchRestaurant can be launched directly. One test changes the header's language
 * spinner and expects a restart into ASplash with Hungarian resources. The other logs in through
 * the web service and drives the share, city, country and logout actions, checking each started
 * intent and the stored session. openRestaurants empties the started-activity queue first, and
 * started() then takes one intent per action, in the order the actions ran.
 */
package net.teltanex.eeatingh.ui.activities.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.drawer.NavDrawerItem;
import net.teltanex.eeatingh.network.models.login.register.LoginResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.cities.ACity;
import net.teltanex.eeatingh.ui.activities.countries.ACountry;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.ui.activities.splash.ASplash;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job 21, drawer actions on the restaurants screen: the language control restarts the app in the
 * language chosen; share, change city, change country and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Application context, used both for the preferences and for building the web service client.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        // City id 1 and country code ro are preset, so the restaurant screen opens with a location
        // already chosen.
        PersistentUtil.setInt(app, 1, "selected_city_id");
        PersistentUtil.setString(app, "Cluj-Napoca", "selected_city_name");
        PersistentUtil.setString(app, "ro", "selected_country_code");
    }

    @Test
    public void languageSwitchRestartsInHu() throws Exception {
        ASearchRestaurant screen = openRestaurants();
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Runs 1.5 s of the main looper's virtual time, so the header spinner is filled and shows
        // its stored selection before it is read; the drawer itself opens without animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppCompatSpinner language = drawer.getHeaderView(0).findViewById(R.id.language_selector);
        // Opening the drawer shows the stored language (ro) and restarts nothing.
        assertEquals(1, language.getSelectedItemPosition());
        // A restart would show here as a queued activity; null means that showing the stored
        // language started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The selection callback of an AdapterView is posted, not called at once, so the looper is
        // idled before the stored language is checked.
        language.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hu", PersistentUtil.getString(app, "selected_language"));
        assertTrue(screen.isFinishing());
        // The restart must land on ASplash with FAST_SPLASH set, and its first configured locale
        // must be hu. This shows that the choice reaches the resources and not only the
        // preferences.
        Activity restarted = AppRun.follow();
        assertTrue(String.valueOf(restarted), restarted instanceof ASplash);
        assertTrue(restarted.getIntent().getBooleanExtra(ASplash.FAST_SPLASH, false));
        assertEquals("hu", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void shareChangeCityOrCountryAndLogout() throws Exception {
        // A real login against the test server; the two tokens and the session flag are stored, so
        // the drawer shows the logged-in items (nav_logout is checked as visible below).
        LoginResponse login = JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).login(l, "ana@example.com", "parola123")),
                LoginResponse.class);
        PersistentUtil.setString(app, login.getLoginToken(), "login_token");
        PersistentUtil.setString(app, login.getRefreshToken(), "login_refresh_token");
        PersistentUtil.setBoolean(app, true, "login_session");
        ASearchRestaurant screen = openRestaurants();
        Menu menu = ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();

        // performIdentifierAction dispatches the item as a tap would, through the NavigationView's
        // listener.
        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT; its text must carry the
        // app's package id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=net.teltanex.eeatingh"));

        menu.performIdentifierAction(R.id.nav_city, 0);
        assertEquals(ACity.class.getName(), started().getComponent().getClassName());
        // The country action is triggered through the screen's own event handler rather than
        // through a menu id.
        screen.onNavigationItemClicked(NavDrawerItem.EVENT.COUNTRY);
        assertEquals(ACountry.class.getName(), started().getComponent().getClassName());

        assertTrue(menu.findItem(R.id.nav_logout).isVisible());
        menu.performIdentifierAction(R.id.nav_logout, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After logout the token is emptied and the session flag is cleared, and the menu swaps
        // logout for login.
        assertEquals("", PersistentUtil.getString(app, "login_token"));
        assertFalse(PersistentUtil.getBoolean(app, "login_session"));
        assertFalse(menu.findItem(R.id.nav_logout).isVisible());
        assertTrue(menu.findItem(R.id.nav_login).isVisible());
    }

    /**
     * Launches the screen and idles 500 ms. It then drains every activity the screen started on
     * its own, so that started() only sees intents caused by the test's actions.
     */
    private ASearchRestaurant openRestaurants() throws Exception {
        ASearchRestaurant screen = AppRun.launch(ASearchRestaurant.class, new Intent(app, ASearchRestaurant.class));
        AppRun.idleFor(500);
        // Each getNextStartedActivity call removes one intent from the queue, so the empty loop
        // body runs until the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // nothing the screen started by itself matters here
        }
        return screen;
    }

    /**
     * Takes the next started intent and fails with a message if there is none; each call consumes
     * one intent.
     */
    private static Intent started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("an activity is started", next != null);
        return next;
    }

}
