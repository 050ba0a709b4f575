package net.teltanex.eeatingh.ui.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.activities.cities.ACity;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 1, start and route: ASplash (the launcher) checks the version with the server, shows the update
 * dialog when the server asks for one, registers for push through firebase-messaging (which cannot
 * reach Google here, so its failure branch carries on) and opens cities or restaurants by the stored
 * choice.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstRunOpensCitiesThenAStoredCityOpensRestaurants() throws Exception {
        start();
        assertEquals(ACity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
        // The version is the latest: no update dialog. No push token could be had: none is stored.
        assertNull(updateDialog());
        assertEquals("", PersistentUtil.getString(app, "property_reg_id"));
        shadowOf(app).clearNextStartedActivities();

        // ACity stores the city tapped; the next start goes straight to that city's restaurants.
        PersistentUtil.setInt(app, 2, "selected_city_id");
        PersistentUtil.setString(app, "Oradea", "selected_city_name");
        start();
        assertEquals(ASearchRestaurant.class.getName(), AppRun.nextScreen().getComponent().getClassName());
    }

    @Test
    public void updateDialogOffersSkipOnlyWhenTheUpdateIsNotRequired() throws Exception {
        // Below the server's minimum version: the update is required, there is no way past it.
        reportVersion("1.9.0");
        start();
        assertTrue(AppRun.idleUntil(() -> updateDialog() != null));
        MaterialDialog required = updateDialog();
        assertEquals("Faster checkout and saved cards.", required.getContentView().getText().toString());
        assertEquals(View.GONE, required.getActionButton(DialogAction.NEGATIVE).getVisibility());
        AppRun.idleFor(1500);
        assertNull(shadowOf(app).peekNextStartedActivity());
        required.getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.teltanex.eeatingh", store.getDataString());
        assertTrue(required.isShowing());
        // On a phone without a store app the tap opens nothing, and the dialog stays.
        shadowOf(app).checkActivities(true);
        required.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(required.isShowing());
        shadowOf(app).checkActivities(false);
        required.dismiss();

        // Below the latest version only: the update is suggested, and Later carries on to the cities.
        reportVersion("2.1.0");
        start();
        assertTrue(AppRun.idleUntil(() -> updateDialog() != null && updateDialog() != required));
        MaterialDialog suggested = updateDialog();
        assertEquals(View.VISIBLE, suggested.getActionButton(DialogAction.NEGATIVE).getVisibility());
        assertNull(shadowOf(app).peekNextStartedActivity());
        suggested.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(suggested.isShowing());
        Intent next = AppRun.nextScreen();
        assertNotNull(next);
        assertEquals(ACity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the launcher activity as the home screen does. */
    private void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, ASplash.class);
        AppRun.launch(ASplash.class, launcher);
    }

    /** The version name the installed app reports (Util.getAppVersionName reads it). */
    private void reportVersion(String versionName) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    /** The update dialog on screen, or null. */
    private MaterialDialog updateDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest instanceof MaterialDialog && latest.isShowing()
                && app.getString(R.string.update_dialog_title).contentEquals(((MaterialDialog) latest).getTitleView().getText())) {
            return (MaterialDialog) latest;
        }
        return null;
    }
}
