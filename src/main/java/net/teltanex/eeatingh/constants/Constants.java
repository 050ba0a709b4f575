/*
 * Holds shared constants: logging switches, retry codes, string keys, country and language codes,
 * currency suffixes, Facebook login settings and store links. A few public static fields are not
 * final, so they act as app-wide mutable state.
 */
package net.teltanex.eeatingh.constants;

/**
 * Application level constants.
 */
public class Constants {

    /**
     * Both switches are static final constants, so Java inlines their value into every reader;
     * changing one needs those classes rebuilt.
     */
    public static final boolean ERR_LOG_ENABLED = false;
    public static final boolean LOG_ENABLED = false;

    /**
     * Distinct integer codes, one per retry case; 1081 sits outside the 100 to 110 run but still
     * matches no other code here.
     */
    public static final int RETRY_CITY_LIST = 100;
    public static final int RETRY_RESTAURANTS_LIST = 101;
    public static final int RETRY_PRODUCTS_LIST = 102;
    public static final int RETRY_COMMAND = 103;
    public static final int RETRY_THANK_YOU = 104;
    public static final int RETRY_VALIDATE_COUPON = 105;
    public static final int RETRY_CHECKOUT = 106;
    public static final int RETRY_COUNTRY_LIST = 107;
    public static final int RETRY_STORE_MESSAGES = 108;
    public static final int RETRY_STORE_INFO = 1081;
    public static final int RETRY_ORDER_DATA = 109;
    public static final int RETRY_PROMOTOION = 110;
    /**
     * Keys for the chosen restaurant's details, matched by their exact string value.
     */
    public static final String SELECTED_RESTAURANT_ID = "selected_rest_id";
    public static final String SELECTED_RESTAURANT_SITE = "selected_restaurant_site";
    public static final String SELECTED_RESTAURANT_PHONE = "selected_restaurant_phone";
    public static final String SELECTED_RESTAURANT_MIN_COMMAND = "selected_rest_min_command";
    /**
     * The leading space is part of this key and of SELECTED_RESTAURANT_CURRENCY, so reads and
     * writes must go through these constants rather than retyped literals.
     */
    public static final String SELECTED_RESTAURANT_CONFIRM_ORDER = " selected_restaurant_confirm_order";
    public static final String SELECTED_RESTAURANT_CURRENCY = " selected_restaurant_currency";
    public static final String SELECTED_RESTAURANT_HOURS = "selected_restaurant_hours";
    public static final String SELECTED_RESTAURANT_LOGO = "selected_restaurant_logo";
    public static final String SELECTED_RESTAURANT_NAME = "selected_rest_name";
    public static final String SELECTED_RESTAURANT_EMAIL = "selected_restaurant_email";

    public static final String SELECTED_CITY_ID = "selected_city_id";
    public static final String SELECTED_CITY_NAME = "selected_city_name";
    public static final String SELECTED_COUNTRY_CODE = "selected_country_code";
    public static final String SELECTED_COUNTRY_BASE_URL = "selected_country_base_url";
    /**
     * This key also starts with a space.
     */
    public static final String SELECTED_COUNTRY_NAME = " selected_country_name";
    public static final String SELECTED_COUNTRY_TEMPORARY = "selected_country_temporary";
    public static final String SELECTED_LANGUAGE = "selected_language";
    /**
     * The default language equals COUNTRY_ROMANIA_CODE; both are "ro".
     */
    public static final String SELECTED_LANGUAGE_DEFAULT = "ro";
    public static final String COUNTRY_AZERBAIJAN = "azerbaijan";
    public static final String COUNTRY_AZERBAIJAN_CODE = "az";
    public static final String COUNTRY_ROMANIA = "romania";
    public static final String COUNTRY_ROMANIA_CODE = "ro";
    public static final String CHECKOUT = "checkout";
    public static final String STORE = "store";
    public static final String THANKYOU = "thankyou";
    public static final String SHOW_MESSAGE = "show_message";
    public static final String FIRST_RUN = "FIRST_RUN";
    public static final String MINIMUM_ORDER = "minimum_order";
    /**
     * The suffixes carry a leading space so they can follow a number directly: "12.50" plus
     * CURRENCY_RO gives "12.50 RON".
     */
    public static final String CURRENCY_RO = " RON";
    public static final String CURRENCY_AZ = " AZN";

    public final static String MAKE_ORDER_LIST_PARCEALABLE = "make_order_list_parcealable";
    public final static String MAKE_ORDER_TOTAL = "make_order_total";
    public final static String MAKE_ORDER_CURRENCY = "make_order_currency";
    public final static String MAKE_ORDER_UNIQ_ID = "make_order_unique_id";
    public static final String MAKE_ORDER_ID = "MAKE_ORDER_ID";
    public static final String ORDER_UNIQUE_ID = "order_unique_id";
    public static final String SELECTED_PRODUCT_POSITION = "selected_product_position";
    public static final String SELECTED_PRODUCT_DETAIL_SUBTITLE = "selected_product_detail_subtitle";

    /**
     * Unlike its neighbours, this field is not final, so it can be reassigned while the app runs.
     */
    public static String ORDER_STATUS_UNDERGOING = "2";

    public final static String SELECTED_RESTAURANT_FAV = "selected_restaurant_fav";

    /**
     * Sentinel city id, -1, meaning no city is chosen.
     */
    public static final int NO_CITY_SELECTED = -1;
    /**
     * Mutable app-wide flags for the selected country; IS_ROMANIAN_SELECTED starts false, Java's
     * default for booleans.
     */
    public static boolean IS_ROMANIAN_SELECTED;
    public static boolean IS_AZERBAIJAN_SELECTED = false;

    public static final String SELECTED_RESTAURANT_FB_PAGE_ID = "selected_rest_fb_page_id";
    public static final String SELECTED_RESTAURANT_FACEBOOK_URL = "selected_rest_facebook_url";

    /**
     * "0" stands for no Facebook user id.
     */
    public static final String NO_FACEBOOK_USER_ID = "0";
    public static final String FACEBOOK_PERMISSION_SHARE = "publish_actions";
    public static final String FACEBOOK_IS_LIKED = "isLiked";
    /**
     * Comma-separated list of two permission names, email and public_profile.
     */
    public static final String FACEBOOK_PERMISSIONS = "email,public_profile";
    public static final String FACEBOOK_SESSION = "facebook_session";
    public static final String LOGIN_SESSION = "login_session";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String LOGIN_REFRESH_TOKEN = "login_refresh_token";
    public static final String EMAIL_ADDRESS = "email_address";
    public static final String USER_NAME = "user_name";

    public static final String FB_USER_ID = "FbUserId";
    public static final String FB_USER_NAME = "FbUserName";
    public static final String FB_USER_MAIL = "FbUserMail";
    public static final String INTENT_FB_LIKE = "like";

    /**
     * Store links using the appworld and market URI schemes; the Play Store link ends with this
     * app's package name.
     */
    public static final String BLACKBERRY_APP_WORLD_EEATINGH = "appworld://content/59960255";
    public static final String PLAYSTORE_EEATINGH = "market://details?id=net.teltanex.eeatingh";
    public static final String FB_PAGE_PREFIX = "http://m.facebook.com/";

    public final static String PROPERTY_REG_ID = "property_reg_id";
    public final static String PROPERTY_APP_VERSION = "property_app_version";
    public static final String ANDROID = "ANDROID";
    public static final String BLACKBERRY = "BLACKBERRY";

    public static final String DEVICE_TOKEN = "device_token";

    public static final String TOTAL_ORDER = "total_order";

    /**
     * Keys for coupon state: whether a coupon is in use, plus its code, value, currency, type and
     * id.
     */
    public static final String COUPON_IN_USE = "coupon_in_use";
    public static final String COUPON_CODE = "coupon_code";
    public static final String COUPON_VALUE = "coupon_value";
    public static final String COUPON_CURRENCY = "coupon_currency";
    public static final String COUPON_TYPE = "coupon_type";
    public static final String COUPON_ID = "coupon_id";

    public static final String IS_NOT_UPDATE = "IS_NOT_UPDATE";

    public static final String GRAM = "gr";

    public static final String STORE_MESSAGE_SAVE = "store_message_save";
}
