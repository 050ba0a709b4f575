/*
 * Launch screen that sets the language and fixed country settings, asks the server whether this
 * app version needs an update, then registers for push messages and opens the country, city or
 * restaurant search screen based on saved settings. Control runs from onCreate to
 * callLatestAppVersion, then either to the update dialog or to setUpFireBase, whose registerForGCM
 * callback is continueFlow, which starts one screen and finishes this one. The progress loader is
 * shown before each network step and hidden in the version response or in continueFlow. A failed
 * or unreadable version check takes the same path as "no update", so a required update is the case
 * that stops the flow.
 */
package net.teltanex.eeatingh.ui.activities.splash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.appversion.LatestAppVersionResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.services.fcm.FCMHelper;
import net.teltanex.eeatingh.ui.activities.cities.ACity;
import net.teltanex.eeatingh.ui.activities.countries.ACountry;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.ui.views.loader.MaterialProgressFactory;
import net.teltanex.eeatingh.utils.LocaleHelper;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.log.LogService;

public class ASplash extends Activity {

    private static final String TAG = ASplash.class.getSimpleName();

    /**
     * Intent extra key; when it is true, continueFlow waits 1 ms instead of 1000 ms before opening
     * the next screen.
     */
    public static String FAST_SPLASH = "FAST_SPLASH";
    /**
     * Set to the current time in milliseconds whenever a version response is parsed, whatever its
     * success flag; it is left unchanged when the request fails or the response cannot be read.
     */
    public static long APP_CHECK_TIME;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // initFirstRun must come before the writes below, otherwise on first launch its empty
        // default country code would replace the fixed one.
        initFirstRun();
        // Falls back to "ro" when no language has been saved.
        setLanguage();

        //hardcoded country prefix and API base URL
        PersistentUtil.setString(getApplicationContext(), "ro", "selected_country_code");
        PersistentUtil.setString(getApplicationContext(), "https://api.food-app.example/api_v3/v3/", "selected_country_base_url");

        callLatestAppVersion();
    }

    protected void setLanguage() {
        LocaleHelper.setLocale(this, PersistentUtil.getLanguage(this, "selected_language", "ro"));
    }

    protected void callLatestAppVersion() {

        MaterialProgressFactory.show(this);

        // Sends the installed version name; the reply decides between showing the update dialog
        // and continuing.
        WSBuilder.build(this).getLatestAppVersion(Util.getAppVersionName(this), new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "callLatestAppVersion: " + error.getMessage());
                // On a network error the update check is skipped and the app continues as if no
                // update were offered.
                setUpFireBase();
            }

            @Override
            public void onResponse(String response) {
                LogService.log(TAG, "callLatestAppVersion: " + response);
                MaterialProgressFactory.hide();

                try {
                    LatestAppVersionResponse latestAppVersionResponse =
                            JsonUtil.jsonToObject(response.toString(), LatestAppVersionResponse.class);
                    APP_CHECK_TIME = System.currentTimeMillis();
                    if (latestAppVersionResponse.getSuccess()) {
                        // A dialog is shown when either flag equals 1, and a null flag counts as
                        // not set. For example, required null with suggested 1 gives a dialog with
                        // a skip button, while required 1 gives one without.
                        if ((latestAppVersionResponse.getData().getAppUpgradeRequired() != null
                                && latestAppVersionResponse.getData().getAppUpgradeRequired() == 1)
                                || (latestAppVersionResponse.getData().getAppUpgradeSuggested() != null
                                && latestAppVersionResponse.getData().getAppUpgradeSuggested() == 1)) {
                            showUpdateAppMaterialDialog(
                                    latestAppVersionResponse.getData().getAppType(),
                                    latestAppVersionResponse.getData().getVersionName(),
                                    latestAppVersionResponse.getData().getReleaseNotes(),
                                    latestAppVersionResponse.getData().getAppUpgradeRequired() != null
                                            && latestAppVersionResponse.getData().getAppUpgradeRequired() == 1);
                        } else {
                            setUpFireBase();
                        }
                    } else {
                        setUpFireBase();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogService.log(TAG, "error during deserialize!: " + e.getMessage());
                    setUpFireBase();
                }
            }
        });
    }

    private void showUpdateAppMaterialDialog(String appType, String versionName, String
            releaseNotes, boolean forceUpdate) {


        // autoDismiss(false) keeps the dialog open after the update button opens the store, so
        // returning to the app still shows it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .autoDismiss(false)
                .titleColor(getResources().getColor(R.color.white))
                .title(getResources().getString(R.string.update_dialog_title))
                .contentColor(getResources().getColor(R.color.white))
                .backgroundColor(getResources().getColor(R.color.black))
                .content(releaseNotes)
                .negativeColor(getResources().getColor(R.color.white))
                .positiveColor(getResources().getColor(R.color.red_general))
                .positiveText(R.string.update_dialog_update_button)
                .onPositive((dialog, which) -> {
                    // Any other app type does nothing on tap, and the dialog stays open.
                    if (appType.equals("ANDROID")) {
                        openPlayStore();
                    } else if (appType.equals("BLACKBERRY")) {
                        openAppWorld();
                    }
                });

        // With forceUpdate there is no skip button, and with cancelable(false) below, Back or
        // outside taps cannot close the dialog either, so setUpFireBase is never reached.
        if (!forceUpdate) {
            builder.negativeText(R.string.update_dialog_skip_button);
            builder.onNegative((dialog, which) -> {
                dialog.dismiss();
                setUpFireBase();
            });
        }
        builder.cancelable(false);
        builder.show();
    }

    private void openAppWorld() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("appworld://content/59960255"));
        // Caught so that a device with no app able to handle this URI logs the failure instead of
        // crashing; the dialog remains open.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            LogService.log(TAG, "openAppWorld: " + e.getMessage());
        }
    }

    private void openPlayStore() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=net.teltanex.eeatingh"));
        // Same handling as above, for the market: URI.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            LogService.log(TAG, "openPlayStore: " + e.getMessage());
        }
    }


    private void continueFlow() {
        // Hides the loader that setUpFireBase showed while registration ran.
        MaterialProgressFactory.hide();
        new Handler().postDelayed(() -> {
            // Checks in order: a missing or empty country code opens country selection, then a
            // city id of -1 (the first-run default) opens city selection, and otherwise restaurant
            // search opens.
            if (PersistentUtil.getString(getApplicationContext(), "selected_country_code") == null || PersistentUtil.getString(getApplicationContext(), "selected_country_code").isEmpty()) {
                startCountriesActivity();
            } else if (PersistentUtil.getInt(getApplicationContext(), "selected_city_id") == -1) {
                startCitiesActivity();
            } else if (PersistentUtil.getInt(getApplicationContext(), "selected_city_id") != -1) {
                startRestaurantActivity();
            }
        }, (getIntent() != null && getIntent().getBooleanExtra(FAST_SPLASH, false)) ? 1 : 1000);
    }

    //FireBase
    private void setUpFireBase() {
        // The loader stays visible until registerForGCM calls continueFlow, which hides it and
        // starts navigation.
        MaterialProgressFactory.show(this);
        FCMHelper fcmHelper = new FCMHelper(this);
        fcmHelper.registerForGCM(this::continueFlow);
    }


    private void startCountriesActivity() {
        Intent intent = new Intent(this, ACountry.class);
        // Copies every extra this screen was started with into the next screen's intent; the other
        // two start methods do the same.
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    private void startCitiesActivity() {
        Intent intent = new Intent(this, ACity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        finish();
    }

    private void startRestaurantActivity() {
        Intent intent = new Intent(this, ASearchRestaurant.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        finish();
    }

    private void initFirstRun() {
        // Runs only until FIRST_RUN is stored as true, and writes the defaults that later checks
        // rely on, such as city id -1 meaning no city has been chosen.
        if (!PersistentUtil.getBoolean(this, "FIRST_RUN")) {
            PersistentUtil.setString(this, "0", "FbUserId");
            PersistentUtil.setString(this, "", "property_reg_id");
            PersistentUtil.setBoolean(this, true, "FIRST_RUN");
            PersistentUtil.setBoolean(this, false, "coupon_in_use");
            PersistentUtil.setInt(this, -1, "selected_city_id");

            String countryCodeTemporary = "";// default value
            PersistentUtil.setString(this, countryCodeTemporary, "selected_country_code");
        }
    }
}
