/*
 * Holds string keys for screens and event labels and hands out one lazily created shared instance
 * that offers screen and event tracking calls. Callers fetch the instance with getInstance, then
 * pass one of these constants to trackScreen or trackEvent. The context handed to the first
 * getInstance call is kept for the life of the instance.
 */
package net.teltanex.eeatingh.utils.ga;

import android.content.Context;

public class TrackerGA {

    private static final String PROPERTY_ID = "UA-00000000-0";

    /**
     * Screen-name keys for trackScreen; callers pass the string values, so changing a value
     * changes what every caller sends, while renaming a constant does not.
     */
    public static final String SCREEN_HOME = "home_screen";
    public static final String SCREEM_PRODUCT_SELECTION = "product_screen";
    public static final String SCREEN_MENU_SELECTION = "menu_screen";
    public static final String SCREEM_CONFIRM_ORDER = "confirm_order_screen";
    public static final String SCREEN_SLIDING_MENU = "sliding_menu_screen";
    public static final String SCREEN_CITY_SELECTION = "city_selection";
    public static final String SCREEN_FEEDBACK = "feedback_screen";

    /**
     * Event label keys for trackEvent; the parameters are plain strings, so nothing restricts
     * callers to this list.
     */
    public static final String LABEL_ADD_TO_CART = "add_to_cart";
    public static final String LABEL_ORDER_PRODUCT_ACTION = "order_product_action";


    public static final String LABEL_SEARCH_TEXT = "search_text";
    public static final String LABEL_SEARCH_CLEAR = "search_clear";
    public static final String LABEL_SELECT_CITY = "select_city";
    public static final String LABEL_SELECT_LANGUGAGE = "select_language";
    public static final String LABEL_RESTAURANT_MESSAGE_DISMISS = "restaurant_message_dismiss";
    public static final String LABEL_BACK_BUTTON_TAPPED = "back_button_tapped";
    public static final String LABEL_CART_BUTTON_TAPPED = "cart_button_tapped";
    public static final String LABEL_SEARCH_BUTTON = "search_button";
    public static final String LABEL_MENU_BUTTON = "menu_button";
    public static final String LABEL_INFO_BUTTON_TAPPED = "info_button_tapped";
    public static final String LABEL_RESTAURANT_CATEGORY = "restaurant_category";
    public static final String LABEL_PRODUCT_COLLAPSE = "product_collapse";
    public static final String LABEL_ORDER_SENT = "order_sent";
    public static final String LABEL_CHOOSE_RESTAURANT = "choose_restaurant";
    public static final String LABEL_CHANGE_LANGUAGE = "change_language";
    public static final String LABEL_FEEDBACK_TAPPED = "feedback_tapped";
    public static final String LABEL_FEEDBACK_CANCEL = "feedback_cancel";
    public static final String LABEL_FEEDBACK_DONE = "feedback_done";
    public static final String LABEL_FACEBOOK_SUCCESS = "facebook_success";
    public static final String LABEL_FACEBOOK_ERROR = "facebook_error";
    public static final String LABEL_COUPON_SUCCESS = "coupon_success";
    public static final String LABEL_COUPON_ERROR = "coupon_error";
    public static final String LABEL_SHARE_TAPPED = "share_tapped";
    public static final String LABEL_LOGIN_TAPPED = "login_tapped";
    public static final String LABEL_LOGOUT_TAPPED = "logout_tapped";
    public static final String LABEL_TERMS_TAPPED = "terms_tapped";
    public static final String LABEL_REPORT_TAPPED = "report_tapped";

    /**
     * Single shared instance, created on the first getInstance call and never replaced.
     */
    private static TrackerGA ourInstance;
    /**
     * Context from the first getInstance call; the static instance keeps this reference.
     */
    private Context mContext;

    private TrackerGA(Context context) {
        this.mContext = context;
    }

    /**
     * Creates the instance only when none exists; later calls return that instance and ignore
     * their own context argument.
     */
    public static TrackerGA getInstance(Context context) {

        if (null == ourInstance) {
            ourInstance = new TrackerGA(context);
        }
        return ourInstance;
    }


    /**
     * Declared synchronized, so concurrent calls on the shared instance run one at a time.
     */
    public synchronized void initTracker() {

    }

    public void trackScreen(String screenName) {

    }

    public void trackEvent(String eventName) {


    }

    public void trackEvent(String eventName, String pairId) {


    }
}
