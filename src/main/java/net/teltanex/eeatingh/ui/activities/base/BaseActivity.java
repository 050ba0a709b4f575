/*
 * Base screen that concrete activities extend: onCreate hides the soft keyboard, applies the
 * stored language and inflates the layout returned by getContentViewId. Subclasses then call
 * initToolbar and initDrawer, in that order, because the drawer toggle is built around mToolbar.
 * The drawer's menu items are shown or hidden from the login_token stored through PersistentUtil,
 * and refreshDrawer is rerun after resume, login results and logout. A static notification count,
 * filled by callNotificationCount, is shared by every instance and drives both the toolbar badge
 * and the notifications menu title. Changing the language in the drawer stores it and restarts the
 * app through the splash screen.
 */
package net.teltanex.eeatingh.ui.activities.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.appversion.LatestAppVersionResponse;
import net.teltanex.eeatingh.network.models.drawer.NavDrawerItem;
import net.teltanex.eeatingh.network.models.mynotifications.NotificationCountResponse;
import net.teltanex.eeatingh.network.models.restaurant.Restaurant;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.cities.ACity;
import net.teltanex.eeatingh.ui.activities.countries.ACountry;
import net.teltanex.eeatingh.ui.activities.coupon.AMyCoupons;
import net.teltanex.eeatingh.ui.activities.feedback.FeedbackActivity;
import net.teltanex.eeatingh.ui.activities.login.ALogin;
import net.teltanex.eeatingh.ui.activities.login.ARegister;
import net.teltanex.eeatingh.ui.activities.myorder.AMyOrders;
import net.teltanex.eeatingh.ui.activities.notification.AMyNotifications;
import net.teltanex.eeatingh.ui.activities.profile.AProfile;
import net.teltanex.eeatingh.ui.activities.report.ReportActivity;
import net.teltanex.eeatingh.ui.activities.restaurant.FavoriteRestaurants;
import net.teltanex.eeatingh.ui.activities.splash.ASplash;
import net.teltanex.eeatingh.ui.activities.web.TermsActivity;
import net.teltanex.eeatingh.ui.adapters.drawer.AdapterDrawerMenu;
import net.teltanex.eeatingh.ui.views.BadgeDrawerArrowDrawable;
import net.teltanex.eeatingh.ui.views.loader.MaterialProgressFactory;
import net.teltanex.eeatingh.utils.LocaleHelper;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.ga.TrackerGA;
import net.teltanex.eeatingh.utils.log.LogService;

/**
 * Abstract base that answers two kinds of navigation: drawer item clicks from AdapterDrawerMenu
 * and network retries. Concrete activities must supply getContentViewId and allowLanguageSelect.
 */
public abstract class BaseActivity extends AppCompatActivity implements AdapterDrawerMenu.OnNavigationItemClickListener,
    RetryInterface {

  private static final String TAG = BaseActivity.class.getSimpleName();

  private static final String FACEBOOK_SHARE_IMAGE_URL = "https://lh3.ggpht.com/YMaaLav-E6_dOUwbTk9UUvxvLyMTRBLh8zzyW4om_Bss60XqJhYg493vWYDxFJAfJQ=w300-rw";
  private static final String FACEBOOK_SHARE_CONTENT_URL = "http://bit.ly/1GsEBDM";

  private static final String FEEDBACK_CLASS_NAME_COMPOSE = "com.google.android.gm.ComposeActivityGmail";
  private static final String FEEDBACK_CLASS_NAME_GM = "com.google.android.gm";
  private static final String FEEDBACK_RFC = "text/rfc822";
  private static final String FEEDBACK_SUBJECT_ANDROID = "eeatingh (Android) feedback";
  private static final String FEEDBACK_SUBJECT_BLACKBERRY = "eeatingh (BlackBerry) feedback";
  private static final String FEEDBACK_EMAIL = "feedback@app.example";
  private static final String FEEDBACK_INTENT_SEND_EMAIL = "Send Email";


  /**
   * Static, so one value is shared by all activities in the process. callNotificationCount writes
   * it, and handleNotificationBadge and refreshDrawer read it. A badge or menu suffix appears only
   * when the value is above zero.
   */
  public static int notificationCount = 0;

  private ShareDialog mShareDialog;

  private Toast mToast;
  private DrawerLayout mDrawerLayout;
  private NavigationView navView;
  private BadgeDrawerArrowDrawable badgeDrawerArrowDrawable;
  protected Toolbar mToolbar;
  protected ActionBarDrawerToggle mDrawerToggle;

  /**
   * Armed by the first back press in confirmExitApp and cleared by a delayed runnable 2000 ms
   * later.
   */
  private boolean mDoubleBackToExitPressedOnce = false;
  private ArrayList<NavDrawerItem> navMenuItem = new ArrayList<NavDrawerItem>();
  /**
   * Set through exitAppOnBackPress. When true, onBackPressed asks for a second press instead of
   * leaving at once.
   */
  private boolean mExitApp;

  private boolean mShareSelected = false, mShareRequestAccepted = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    // Runs before setContentView so that the layout inflates after LocaleHelper has applied the
    // stored language.
    setLanguage();

    setContentView(getContentViewId());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Shows a count that was fetched while another activity was in front, and refreshes the menu
    // for any login change made there.
    handleNotificationBadge();

    // Paired with the true written in onPause. When activity A opens B, A.onPause runs before
    // B.onResume, so the flag ends as false while any of these screens is visible.
    PersistentUtil.setAppIsInBackground(getApplicationContext(), false);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  /**
   * hide the keyboard on pause
   */
  @Override
  protected void onPause() {
    // Closes the keyboard before the screen loses focus, so it is not left open over the next
    // activity.
    Util.hideKeyboard(this, getWindow().getDecorView());
    PersistentUtil.setAppIsInBackground(getApplicationContext(), true);

    super.onPause();
  }

  /**
   * Layout resource id that onCreate inflates. Each subclass must return a valid layout.
   */
  public abstract int getContentViewId();

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // mDrawerToggle stays null unless initDrawer found a drawer layout. syncState after restore
    // makes the icon match the drawer's open or closed state.
    if (mDrawerToggle != null) {
      mDrawerToggle.syncState();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (mDrawerToggle != null) {
      mDrawerToggle.onConfigurationChanged(newConfig);
    }
  }

  /**
   * Should run after initToolbar, because the toggle receives mToolbar. The layout must contain
   * footer_item_copyright and nav_view, since both are used without a null check.
   */
  protected void initDrawer() {
    mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    navView = findViewById(R.id.nav_view);

    TextView text= findViewById(R.id.footer_item_copyright);
    text.setText(Html.fromHtml(getString(R.string.copyright_reea)));
    text.setOnClickListener(view -> Util.browserIntentPackageName(this,"https://www.developer.example"));

    ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(
            item -> {
              if (item.getItemId() == R.id.nav_profile) {
                startProfileActivity();
              } else if (item.getItemId() == R.id.nav_favorite_restaurants) {
                startFavoriteActivity();
              } else if (item.getItemId() == R.id.nav_city) {
                //city tracker
                TrackerGA.getInstance(getApplicationContext())
                        .trackEvent("select_city");
                startCityActivity();
              } else if (item.getItemId() == R.id.nav_orders) {
                startMyOrdersActivity("");
              } else if (item.getItemId() == R.id.nav_notifications) {
                startMyNotificationsActivity();
              } else if (item.getItemId() == R.id.nav_coupons) {
                startMyCouponsActivity();
              } else if (item.getItemId() == R.id.nav_feedback) {
                //feedback tracker
                TrackerGA.getInstance(getApplicationContext())
                        .trackEvent("feedback_tapped");
                sendFeedback();
              } else if (item.getItemId() == R.id.nav_report) {
                // Logged under the same analytics event name as the feedback item.
                TrackerGA.getInstance(getApplicationContext())
                        .trackEvent("feedback_tapped");
                sendReport();
              } else if (item.getItemId() == R.id.nav_share) {
                //share tracker
                TrackerGA.getInstance(getApplicationContext()).trackEvent("share_tapped");
                generalShare();
              } else if (item.getItemId() == R.id.nav_terms) {
                //terms tracker
                TrackerGA.getInstance(getApplicationContext())
                        .trackEvent("terms_tapped");
                startActivity(new Intent(this, TermsActivity.class));
              } else if (item.getItemId() == R.id.nav_logout || item.getItemId() == R.id.nav_login) {
                logoutLogin();
              } else if (item.getItemId() == R.id.nav_register) {
                startRegisterActivity();
              }

              return true;
            });

    // The toggle, the menu refresh and the badge icon are set up only when the layout has a
    // drawer. Screens without one keep mDrawerToggle null, and the lifecycle hooks above check for
    // that.
    if (mDrawerLayout != null) {
      mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
              R.string.drawer_opened, R.string.drawer_closed) {
        @Override
        public void onDrawerOpened(View drawerView) {
          super.onDrawerOpened(drawerView);
          // The language spinner is reinitialised on every open, so it always starts from the
          // stored language.
          initLanguageSelector(drawerView);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
          super.onDrawerClosed(drawerView);

          AppCompatSpinner languageSelect =
                  ((AppCompatSpinner) drawerView.findViewById(R.id.language_selector));
          // Detaching the listener on close means the setSelection call on the next open cannot
          // trigger a language change and app restart. initLanguageSelector attaches it again
          // after its delay.
          languageSelect.setOnItemSelectedListener(null);
        }
      };

      mDrawerLayout.setDrawerListener(mDrawerToggle);

      refreshDrawer();
      setBadgeNavigationIcon();
    }
  }

  /**
   * Replaces the toggle's arrow drawable with a badge-capable one, reusing the existing instance
   * on later calls. It starts disabled until handleNotificationBadge finds a positive count. It is
   * only reached from initDrawer after mDrawerToggle has been created.
   */
  private void setBadgeNavigationIcon() {
    //check for NPE
    if (getSupportActionBar() != null) {
      Context toolbarContext = getSupportActionBar().getThemedContext();
      if (toolbarContext != null) {
        if (badgeDrawerArrowDrawable == null) {
          badgeDrawerArrowDrawable = new BadgeDrawerArrowDrawable(toolbarContext);
        }
        badgeDrawerArrowDrawable.setEnabled(false);
        mDrawerToggle.setDrawerArrowDrawable(badgeDrawerArrowDrawable);

        badgeDrawerArrowDrawable.setBackgroundColor(ContextCompat.getColor(this,
                R.color.white));
        badgeDrawerArrowDrawable.setTextColor(ContextCompat.getColor(this,
                R.color.eeatingh_red));
      }
    }
  }

  /**
   * For example, a count of 3 enables the badge and sets its text to "3", while 0 disables it and
   * clears the text. Both branches then refresh the drawer so the menu title matches.
   */
  protected void handleNotificationBadge() {
    if (badgeDrawerArrowDrawable != null) {
      if (notificationCount > 0) {
        badgeDrawerArrowDrawable.setEnabled(true);
        badgeDrawerArrowDrawable.setText(notificationCount + "");
      } else {
        badgeDrawerArrowDrawable.setEnabled(false);
        badgeDrawerArrowDrawable.setText(null);
      }
    }

    refreshDrawer();
  }

  /**
   * Initialize all variable for language selector
   *
   * @param rootView use root view
   */
  private void initLanguageSelector(View rootView) {
    // Spinner positions index into this array, so its order must match the spinner's entries.
    String[] langVal = getResources().getStringArray(R.array.language_value_array);

    AppCompatSpinner languageSelect =
            ((AppCompatSpinner) rootView.findViewById(R.id.language_selector));

    String settings = PersistentUtil.getLanguage(this, "selected_language", "ro");
    int pos = 0;
    // Maps the stored code to a spinner position: "ro" gives 1, "hu" gives 2, and any other code
    // keeps 0. With nothing stored, the default "ro" selects position 1.
    switch (settings) {
      case "ro":
        pos = 1;
        break;
      case "hu":
        pos = 2;
        break;
    }
    languageSelect.setSelection(pos);

    // attach the listener later so the initial selection does not trigger it
    languageSelect.postDelayed(
            () -> languageSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
              @Override
              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A pick records an analytics event, persists the value at that position and
                // applies it as the locale. It then restarts the app so every screen is rebuilt in
                // the new language.
                TrackerGA.getInstance(BaseActivity.this)
                        .trackEvent("change_language", langVal[position]);

                PersistentUtil.setString(BaseActivity.this, langVal[position],
                        "selected_language");

                setLanguage();
                restartApp();
              }

              @Override
              public void onNothingSelected(AdapterView<?> adapterView) {

              }
            }), 1000);
  }

  /**
   * init global toolbar setup
   *
   * @param showHome if set to true set the drawer navigation icon
   */
  protected void initToolbar(boolean showHome) {
    // The toolbar is optional. When present it becomes the support action bar, gets the drawer
    // icon only if showHome is true, and has its title cleared.
    mToolbar = (Toolbar) findViewById(R.id.toolbar);
    if (mToolbar != null) {
      setSupportActionBar(mToolbar);

      if (showHome) {
        mToolbar.setNavigationIcon(R.drawable.ic_ab_drawer);
      }

      initToolbarActions();
      // Resolves to the String overload below, so the support action bar title is cleared. That
      // call is safe here only because setSupportActionBar has just run.
      setTitle("");
    }
  }

  /**
   * Empty hook for subclasses. It is called from initToolbar, after a successful login or register
   * result, and after logout, so toolbar actions that depend on the login state can be rebuilt.
   */
  protected void initToolbarActions() {
  }

  /**
   * display back button on toolbar if the support action bar exists
   */
  protected void displayBackToolbar() {
    // Turns off the hamburger indicator so the up arrow enabled below can show in its place.
    if (mDrawerToggle != null) {
      mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
  }

  /**
   * Needs mToolbar to be set by initToolbar. Clicks go through onBackPressed, so exit confirmation
   * and the slide transition still apply.
   */
  protected void setHomeAsBack() {
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  protected void setTitle(String title) {
    // Throws if no support action bar was installed, for example when initToolbar found no
    // toolbar.
    getSupportActionBar().setTitle(title);
  }

  protected void setSubTitle(String subTitle) {
    getSupportActionBar().setSubtitle(subTitle);
  }


  public void showMaterialProgress() {
    // Loader display is delegated to MaterialProgressFactory. Callers pair each show with a hide.
    MaterialProgressFactory.show(this);
  }

  public void hideMaterialProgress() {
    MaterialProgressFactory.hide();
  }


  @Override
  public void onBackPressed() {
    // In exit mode, the back press only arms or completes the double-press confirmation.
    if (mExitApp) {
      confirmExitApp();
    } else {
      try {
        // An IllegalStateException from the framework back handling is logged rather than crashing
        // the screen. The slide transition is applied in either case.
        super.onBackPressed();
      } catch (IllegalStateException e) {
        Log.e(TAG, e.getMessage());
      }

      Util.overridePendingTransition(this, 0, R.anim.slide_in_from_left,
          R.anim.slide_out_to_right);
    }
  }

  @Override
  public void retry(int requestCode) {
  }

  /**
   * exit application on back pressed if true
   *
   * @param exitApp from parent activity
   */
  protected void exitAppOnBackPress(boolean exitApp) {
    mExitApp = exitApp;
  }


  @Override
  public void onNavigationItemClicked(NavDrawerItem.EVENT event) {
    switch (event) {
      case PROFILE:
        startProfileActivity();
        break;


      case COUNTRY:
        startCountryActivity();
        break;

      case CITY:
        //city tracker
        TrackerGA.getInstance(this).trackEvent("select_city");
        startCityActivity();
        break;

      case MY_ORDERS:
        startMyOrdersActivity("");
        break;

      case FEEDBACK:
        //feedback tracker
        TrackerGA.getInstance(this).trackEvent("feedback_tapped");
        sendFeedback();
        break;

      case TERMS:
        //terms tracker
        TrackerGA.getInstance(this).trackEvent("terms_tapped");
        startActivity(new Intent(this, TermsActivity.class));
        break;

      case SHARE:
        //share tracker
        TrackerGA.getInstance(this).trackEvent("share_tapped");
        generalShare();
        break;

      case LOGOUT_LOGIN:
        logoutLogin();
        break;
    }
  }


  /**
   * start My Notifications Activity
   */
  protected void startMyNotificationsActivity() {
    // Like the other start helpers, this closes the drawer first so it is not still open when the
    // user comes back.
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }

    startActivity(new Intent(this, AMyNotifications.class));
  }

  protected void startMyCouponsActivity() {
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }

    startActivity(new Intent(this, AMyCoupons.class));
  }

  /**
   * start My Orders Activity
   *
   * @param orderId order id passed to the activity
   */
  protected void startMyOrdersActivity(String orderId) {
    // Drawer entries pass an empty string as the order id. The value travels to AMyOrders in the
    // "order_id" extra.
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }

    Intent intent = new Intent(this, AMyOrders.class);
    intent.putExtra("order_id", orderId);

    startActivity(intent);
  }

  /**
   * start Profile Activity
   */
  protected void startProfileActivity() {
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }

    startActivity(new Intent(this, AProfile.class));
  }

  protected void startAddNewAddressActivity() {
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }

    // Opens the same profile screen as startProfileActivity, with the ADD_NEW_ADDRESS extra set to
    // true.
    Intent intent = new Intent(this, AProfile.class);
    intent.putExtra("ADD_NEW_ADDRESS", true);

    startActivity(intent);
  }

  /**
   * start Favorite Restaurants Activity
   */
  protected void startFavoriteActivity() {
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }

    startActivity(new Intent(this, FavoriteRestaurants.class));
  }


  /**
   * start Login Activity for result
   */
  private void startLoginActivity() {
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }

    // Login and register share request code 1123, so onActivityResult handles both results the
    // same way.
    startActivityForResult(new Intent(this, ALogin.class), 1123);
  }

  /**
   * start Register Activity for result
   */
  private void startRegisterActivity() {
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }

    startActivityForResult(new Intent(this, ARegister.class), 1123);
  }

  /**
   * handle activities results
   *
   * @param requestCode requestCode against activity started for result
   * @param resultCode resultCode returns from activity started for result
   * @param data data come from activity started for result
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results other than RESULT_OK are ignored. Code 1123 only rebuilds toolbar actions here. The
    // drawer still picks up the new login because onResume, which runs after this, calls
    // handleNotificationBadge and so refreshDrawer.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1123:
          initToolbarActions();
          break;

        default:
          refreshDrawer();
          break;
      }
    }
  }

  /**
   * Does nothing until initDrawer has set navView. The favorites title is rebuilt through
   * Util.attachStoreTypeSuffix on every call.
   */
  protected void refreshDrawer() {
    if (navView != null) {
      navView.getMenu().findItem(R.id.nav_favorite_restaurants).setTitle(Util.attachStoreTypeSuffix(
              this, "navigation_menu_favorite_restaurants", null));

      // TextUtils.isEmpty treats both null and "" as logged out, which covers both doLogout, which
      // writes null, and the logout dialog, which writes "". Guests see only login and register,
      // while members see the account items and logout.
      if (TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))) {
        navView.getMenu().findItem(R.id.nav_logout).setVisible(false);
        navView.getMenu().findItem(R.id.nav_profile).setVisible(false);
        navView.getMenu().findItem(R.id.nav_favorite_restaurants).setVisible(false);
        navView.getMenu().findItem(R.id.nav_orders).setVisible(false);
        navView.getMenu().findItem(R.id.nav_notifications).setVisible(false);
        navView.getMenu().findItem(R.id.nav_coupons).setVisible(false);
        navView.getMenu().findItem(R.id.nav_login).setVisible(true);
        navView.getMenu().findItem(R.id.nav_register).setVisible(true);

      } else {
        navView.getMenu().findItem(R.id.nav_logout).setVisible(true);
        navView.getMenu().findItem(R.id.nav_favorite_restaurants).setVisible(true);
        navView.getMenu().findItem(R.id.nav_profile).setVisible(true);
        navView.getMenu().findItem(R.id.nav_orders).setVisible(true);
        navView.getMenu().findItem(R.id.nav_notifications).setVisible(true);
        navView.getMenu().findItem(R.id.nav_coupons).setVisible(true);
        navView.getMenu().findItem(R.id.nav_login).setVisible(false);
        navView.getMenu().findItem(R.id.nav_register).setVisible(false);
      }

      // With a count of 5, the title becomes the my_notifications string followed by " (5)". With
      // 0, only the plain string is shown.
      navView.getMenu().findItem(R.id.nav_notifications).setTitle(
              getString(R.string.my_notifications) + (notificationCount > 0 ? " (" + notificationCount + ")" : ""));
    }
  }

  /**
   * perform login or logout
   */
  private void logoutLogin() {
    // Network is required for both directions. Without it, only a toast is shown and the session
    // is left unchanged.
    mShareSelected = false;
    if (Util.hasNetworkConnection(this)) {
      if (!TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))) {
        logout();
      } else {
        //login tracker
        TrackerGA.getInstance(this).trackEvent("login_tapped");
        startLoginActivity();
      }
    } else {
      Toast.makeText(this, getResources().getString(R.string.message_no_internet),
          Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Clears the session without asking, and calls the Facebook logout only when the
   * facebook_session flag was set. Unlike the confirmation path in logout, it does not call
   * FirebaseAuth signOut or initToolbarActions.
   */
  public void doLogout() {
    if (PersistentUtil.getBoolean(this, "facebook_session")) {
      LoginManager.getInstance().logOut();
    }
    PersistentUtil.setBoolean(this, false, "facebook_session");

    PersistentUtil.setBoolean(this, false, "login_session");
    PersistentUtil.setString(this, null, "login_token");
    PersistentUtil.setString(this, null, "login_refresh_token");

    // reset user FB id
    PersistentUtil.setString(this, "0", "FbUserId");

    refreshDrawer();
  }

  /**
   * show app share options
   */
  public void generalShare() {
    // Builds a plain-text share with the store listing link as text and an image from the app's
    // content URI as the stream, then lets the user pick the target app in a chooser.
    Uri imageUri = Uri.parse(
            "content://net.teltanex.eeatingh/eeatingh.webp");

    new ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setChooserTitle("Share")
            .setText(
                    "https://play.google.com/store/apps/details?id=net.teltanex.eeatingh")
            .setStream(imageUri)
            .startChooser();
  }

  /**
   * show logout message
   */
  private void logout() {
    // Shows a confirmation dialog first, and the session is only cleared on its positive button.
    // Cancel leaves everything as it was.
    new MaterialDialog.Builder(this)
        .titleColor(getResources().getColor(R.color.black))
        .title(getResources().getString(R.string.app_name))
        .contentColor(getResources().getColor(R.color.black))
        .content(getResources().getString(R.string.logout_message))
        .positiveText("Ok")
        .negativeText("Cancel")
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            PersistentUtil.setBoolean(BaseActivity.this, false, "facebook_session");
            PersistentUtil.setString(BaseActivity.this, "", "login_token");
            PersistentUtil.setString(BaseActivity.this, "", "login_refresh_token");
            PersistentUtil.setBoolean(BaseActivity.this, false, "login_session");

            PersistentUtil.setString(BaseActivity.this, "0", "FbUserId");

            // Failures from the Firebase and Facebook sign-out calls are swallowed, so the drawer
            // refresh, the toolbar rebuild and the drawer close below still run.
            try{
              FirebaseAuth.getInstance().signOut();
            }catch (Exception e){}
            try{
              LoginManager.getInstance().logOut();
            }catch (Exception e){}

            refreshDrawer();
            initToolbarActions();

            if (mDrawerLayout != null) {
              mDrawerLayout.closeDrawers();
            }
          }
        })
        .show();
  }

  private void startCountryActivity() {
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }
    Intent intent = new Intent(this, ACountry.class);

    // The stored cart is cleared before the location picker opens. The same step runs in
    // startCityActivity.
    clearProductOrder();

    startActivity(intent);
  }

  private void startCityActivity() {
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }
    Intent intent = new Intent(this, ACity.class);

    clearProductOrder();

    startActivity(intent);
  }

  private void clearProductOrder() {
    PersistentUtil.clearTotalCart(this);
  }

  /**
   * start Feedback Activity
   */
  private void sendFeedback() {
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }

    startActivity(new Intent(this, FeedbackActivity.class));
  }

  /**
   * start Send Report Activity
   */
  private void sendReport() {
    if (mDrawerLayout != null) {
      mDrawerLayout.closeDrawers();
    }
    startActivity(new Intent(this, ReportActivity.class));
  }

  /**
   * set current application language
   */
  protected void setLanguage() {
    // Falls back to "ro" when no language has been stored. onCreate and the language picker both
    // use this method.
    String appLanguage = PersistentUtil.getLanguage(this,
        "selected_language", "ro");
    LocaleHelper.setLocale(this, appLanguage);
  }

  /**
   * restart the current app
   */
  private void restartApp() {
    Intent intent = new Intent(this, ASplash.class);
    // Marks the launch as a fast splash for ASplash.
    intent.putExtra(ASplash.FAST_SPLASH, true);
    // NEW_TASK with CLEAR_TASK empties the back stack, and finishAffinity finishes the current
    // task's activities, so each screen is recreated with the new locale.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finishAffinity();
  }

  /**
   * Check if app need update
   */
  protected void callLatestAppVersion() {
    // Sends the installed version name. A dialog is shown only when the response reports success
    // and either the required or the suggested flag equals 1.
    WSBuilder.build(this).getLatestAppVersion(Util.getAppVersionName(this), new RequestListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        LogService.log(TAG, "callLatestAppVersion: "+error.getMessage());
      }

      @Override
      public void onResponse(String response) {
        LogService.log(TAG, "callLatestAppVersion: "+response);
        try {
          LatestAppVersionResponse appVersionResponse =
                  JsonUtil.jsonToObject(response.toString(), LatestAppVersionResponse.class);

          if (appVersionResponse.getSuccess()) {

            // For example, required null and suggested 1 shows the dialog with a skip button,
            // while required 1 shows it without one. Parse failures, including missing data, are
            // caught by the catch block and only logged.
            if ((appVersionResponse.getData().getAppUpgradeRequired() != null && appVersionResponse.getData().getAppUpgradeRequired() == 1) ||
                    (appVersionResponse.getData().getAppUpgradeSuggested() != null && appVersionResponse.getData().getAppUpgradeSuggested() == 1)) {
              showUpdateAppMaterialDialog(appVersionResponse.getData().getAppType(),
                      appVersionResponse.getData().getVersionName(),
                      appVersionResponse.getData().getReleaseNotes(),
                      appVersionResponse.getData().getAppUpgradeRequired() != null
                              && appVersionResponse.getData().getAppUpgradeRequired() == 1);
            }
          }

        } catch (Exception e) {
          LogService.log(TAG, "error during deserialize!: "+e.getMessage());
        }
      }
    });
  }

  /**
   * get the count of not viewed notifications
   */
  protected void callNotificationCount() {
    // On success, the count replaces the shared static value and the badge and menu are redrawn at
    // once. On error, the previous count is kept.
    WSBuilder.build(this).getNotificationCount(new RequestListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        LogService.err(TAG, "callNotificationCount: "+error.getMessage());
      }

      @Override
      public void onResponse(String response) {
        LogService.log(TAG, "callNotificationCount: "+response);
        try {
          NotificationCountResponse notificationResponse =
                  JsonUtil.jsonToObject(response.toString(), NotificationCountResponse.class);

          notificationCount = (notificationResponse.getData().getNrOfNotViewedNotifiations());
          handleNotificationBadge();

        } catch (Exception e) {
          LogService.log(TAG, "error during deserialize!: "+e.getMessage());
        }
      }
    });
  }


  /**
   * show alert message for app update
   *
   * @param url app type, "ANDROID" or "BLACKBERRY"
   * @param version next version
   * @param whatNew new features
   * @param appUpgradeRequired if true the dialog can't be skipped
   */
  private void showUpdateAppMaterialDialog(final String url, String version, String whatNew,
                                           boolean appUpgradeRequired) {
    // The url parameter actually carries the app type. Any value other than "ANDROID" or
    // "BLACKBERRY" makes the update button do nothing.
    Context themedContext = new ContextThemeWrapper(this, R.style.AlertDialogTheme);

    // autoDismiss is false, so tapping update leaves the dialog open. With cancelable false and no
    // skip button when an upgrade is required, it cannot be closed.
    MaterialDialog.Builder builder = new MaterialDialog.Builder(themedContext)
        .autoDismiss(false)
      .titleColor(getResources().getColor(R.color.black))
      .title(getResources().getString(R.string.update_dialog_title))
        .contentColor(getResources().getColor(R.color.black))
        .backgroundColor(getResources().getColor(R.color.white))
        .content(whatNew)
        .negativeColor(getResources().getColor(R.color.black))
        .positiveColor(getResources().getColor(R.color.red_general))
        .positiveText(R.string.update_dialog_update_button)
        .onPositive((dialog, which) -> {
          if (url.equals("ANDROID")) {
            openPlayStore();
          } else if (url.equals("BLACKBERRY")) {
            openAppWorld();
          }
        });

    if (!appUpgradeRequired) {
      builder.negativeText(R.string.update_dialog_skip_button);
      // The skip button needs an explicit dismiss because autoDismiss is off.
      builder.onNegative((dialog, which) -> dialog.dismiss());
    }

    builder.cancelable(false);
    builder.show();
  }

  /**
   * open BlackBerry App World
   */
  private void openAppWorld() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("appworld://content/59960255"));
    // If no app handles the scheme, the ActivityNotFoundException is logged and nothing opens.
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      LogService.log(TAG, "openAppWorld: " + e.getMessage());
    }
  }

  /**
   * open google play
   */
  private void openPlayStore() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id=net.teltanex.eeatingh")); // package name
    // If no store app is installed, the failure is only logged and no browser fallback is tried.
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      LogService.log(TAG, "openPlayStore: " + e.getMessage());
    }
  }

  /**
   * confirm exit application
   */
  private void confirmExitApp() {
    // A second press within 2000 ms cancels the toast and leaves through super.onBackPressed,
    // skipping the slide transition. For example, presses at 0 ms and 1500 ms exit, while presses
    // at 0 ms and 2500 ms only show the toast again.
    if (mDoubleBackToExitPressedOnce) {
      if (mToast != null) {
        mToast.cancel();
      }
      super.onBackPressed();
      return;
    }

    this.mDoubleBackToExitPressedOnce = true;
    mToast = Toast.makeText(this, getString(R.string.back_message), Toast.LENGTH_SHORT);
    mToast.show();
    // The handler is created on the calling UI thread. The runnable disarms the flag and drops the
    // toast so the next press starts a fresh window.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        mDoubleBackToExitPressedOnce = false;

        if (mToast != null) {
          mToast.cancel();
          mToast = null;
        }
      }
    }, 2000);
  }



  /**
   * Each concrete subclass must implement this together with getContentViewId.
   */
  protected abstract boolean allowLanguageSelect();




  /**
   * Save Restaurant Data Globally
   *
   * @param restaurant restaurant whose data is stored
   */
  public static void saveRestaurantData(Context context, Restaurant restaurant) {
      // Static so any context can store the chosen restaurant. Its fields go under fixed
      // PersistentUtil keys that other screens read back.
      PersistentUtil.setUrlToShare(context, restaurant.getFullLink());

      PersistentUtil.setIconToShare(context, restaurant.getLogoShare());

      PersistentUtil.setString(context, restaurant.getId(),
              "selected_rest_id");
      PersistentUtil.setString(context, restaurant.getName(),
              "selected_rest_name");

      // The full link is stored twice, once as the share URL above and once under this key.
      PersistentUtil.setString(context, restaurant.getFullLink(),
              "selected_rest_facebook_url");
      PersistentUtil.setString(context, restaurant.getFacebookPageId(),
              "selected_rest_fb_page_id");

      PersistentUtil.setString(context, restaurant.getMinCart(),
              "selected_rest_min_command");

      PersistentUtil.setString(context, restaurant.getPhone(),
              "selected_restaurant_phone");

      PersistentUtil.setString(context, restaurant.getSite(),
              "selected_restaurant_site");

      PersistentUtil.setString(context, restaurant.getHours(),
              "selected_restaurant_hours");

      PersistentUtil.setString(context, restaurant.getLogo(),
              "selected_restaurant_logo");

      // This key and the next begin with a space, so readers must use them exactly as written.
      PersistentUtil.setString(context, restaurant.getCurrency(),
              " selected_restaurant_currency");

      PersistentUtil.setString(context, restaurant.getConfirmOrder(),
              " selected_restaurant_confirm_order");

      // Clears store_message_save to an empty string each time a restaurant is selected.
      PersistentUtil.setString(context, "", "store_message_save");
  }
}
