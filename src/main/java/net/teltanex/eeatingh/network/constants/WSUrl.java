/*
 * Holds the server base addresses and the relative endpoint paths that network code joins to build
 * request URLs. Every member is a compile-time constant, so callers read them directly with no
 * instance or setup. Both base constants used for requests resolve to the production root.
 */
package net.teltanex.eeatingh.network.constants;

public class WSUrl {
    /**
     * As static final booleans these are inlined into any code that reads them, so changing one
     * means recompiling its readers.
     */
    public static final boolean STAGE = false;
    public static final boolean DEV_VERSION = false;
    /**
     * Each root is a short base plus the v3 API path, so BASE_PROD_URL_SHORT + API_URL gives
     * exactly PROD_URL.
     */
    private static final String DEV_URL = "https://dev.fooddelivery.example/api_v3/v3/";
    private static final String PROD_URL = "https://fooddelivery.example/api_v3/v3/";
    /**
     * Same production root as BASE_URL; changing either to DEV_URL redirects only the code that
     * reads that one constant.
     */
    public static final String BASE_URL_ROMANIA = PROD_URL;
    /**
     * Relative API prefixes meant to follow a short base; API_URL_V2 picks the v2 path instead of
     * v3.
     */
    public static final String API_URL = "api_v3/v3/";
    public static final String API_URL_V2 = "api_v2/v2/";
    public static final String TERMS_URL = "https://m.fooddelivery.example/terms-and-conditions?no_nav_header&no_title";
    public static final String BASE_PROD_URL_SHORT = "https://fooddelivery.example/";
    public static final String BASE_DEV_URL_SHORT = "https://dev.fooddelivery.example/";
    /**
     * Ends with a slash, so an endpoint such as LOGIN joins as BASE_URL + "customers/login" with
     * one separator.
     */
    public static final String BASE_URL = PROD_URL;
    public static final String LOGIN = "customers/login";
    public static final String REGISTER = "customers/register";
    public static final String REFRESH_TOKEN = "customers/auth_refersh";
    public static final String FORGOT_PASSWORD = "customers/forgot_password";
    public static final String PHONE_SEND_CODE = "customers/phone_login";
    public static final String PHONE_VERIFY_CODE = "customers/phone_login_validate_login_code";
    public static final String PHONE_ACTIVATE_LOGIN = "customers/phone_login_activate_customer_login";
    /**
     * Paths that end in a slash, like this one, take a further path segment appended directly
     * after them.
     */
    public static final String GET_PROFILE = "customers/profile/token/";
    public static final String UPDATE_CUSTOMER_DEFAULT_CARD = "customers/update_customer_default_card";
    public static final String UPDATE_PROFILE_ONE_CLICK_PAYMENT = "customers/update_profile_one_click_payment";
    public static final String UPDATE_PROFILE_ONE_CLICK_PAYMENT_OVERRIDE_CARD = "customers/update_profile_one_click_payment_override_card";
    public static final String CREATE_ADDRESS = "customers/create_address";
    public static final String UPDATE_ADDRESS = "customers/update_address";
    public static final String DELETE_ADDRESS = "customers/delete_address";
    public static final String MY_COUPONS_LIST = "customers/customer_coupons";
    public static final String FAVORITE_STORES = "customers/customer_favorite_stores/token/";
    public static final String MAKE_FAVORITE = "customers/set_customer_favorite_store";
    public static final String MY_NOTIFICATION_LIST = "customers/notifications/token/";
    public static final String NOTIFICATION_COUNT = "customers/customer_notifications_summary";
    /**
     * Differs from SEND_ORDER_RECEIVE_FEEDBACK only by the capital O and the trailing slash, so
     * the two strings are not equal.
     */
    public static final String ORDER_DATA = "Orders/order_data/";
    public static final String MARK_ORDER_NOTIFICATION_SEEN = "customers/set_order_notifications_viewed";
    public static final String UPDATE_PROFILE = "customers/update_profile";
    /**
     * Most paths here use the lowercase restaurants/ prefix, while STORE_MESSAGES and CART_DETAILS
     * use Restaurants/ with a capital R.
     */
    public static final String MY_ORDER_LIST = "restaurants/my_orders/token/";
    public static final String MY_ORDER_DETAIL = "restaurants/order/token/";
    public static final String RESEND_VERIFICATION_EMAIL = "customers/resend_confirmation_email";
    /**
     * Ends in a query string, so the value appended becomes the token parameter rather than a path
     * segment.
     */
    public static final String PROMOTION = "restaurants/campaign?token=";
    public static final String SHARE = "restaurants/onShare";
    public static final String CITIES = "restaurants/cities/token/";
    public static final String STORES = "restaurants/data_city_stores/token/";
    public static final String STORE_INFO = "restaurants/store_info/token/";
    public static final String STORE_MESSAGES = "Restaurants/store_messages/token/";
    public static final String CART_DETAILS = "Restaurants/cart_processor/token/";
    public static final String SAVE_ORDER = "restaurants/save_orders";
    public static final String STORE_TYPE = "restaurants/get_store_types";
    public static final String PRODUCTS = "restaurants/data_store_products";
    public static final String PRODUCT = "restaurants/data_product";
    public static final String SEND_FEEDBACK = "restaurants/send_support_feedback/token/";
    /**
     * Uses its own searchapi/v1/api/ prefix instead of the customers/ or restaurants/ groups.
     */
    public static final String SEARCH = "searchapi/v1/api/mobile_search";
    public static final String RATE_ORDER = "restaurants/save_review";
    public static final String CHECK_ORDER = "restaurants/order_check";
    public static final String CART_DISCOUNTS = "restaurants/cart_discounts/token/";
    public static final String VALIDATE_COUPON = "restaurants/validate_coupon";
    public static final String GET_LATEST_APP_VERSION = "restaurants/get_latest_app_version/token/";
    public static final String COUNTRIES = "tools/get_country_code_by_ip";
    public static final String PUSH_NOTIF_UPDATE = "restaurants/push_notif_update";
    public static final String ORDER_BY_ID = "restaurants/order_by_id";
    public static final String CHECK_OUT = "restaurants/checkouts";
    public static final String GET_QUICK_BUTTONS = "restaurants/quick_buttons/token/";
    public static final String DELETE_ACCOUNT = "customers/remove_account";
    public static final String DELETE_ACCOUNT_REASON = "customers/remove_account_reasons/token/";
    public static final String ACCEPT_TERMS_AND_CONDITION = "customers/update_customer_tc_consent";
    public static final String SEND_CUSTOMER_REPORT = "customers/send_customer_report";
    public static final String CUSTOMER_REPORT_INFO = "customers/customer_report_form_info";
    public static final String PROFILE_PHONE_SEND_CODE = "customers/phone_number_send_confirmation_sms";
    /**
     * This path and four later ones begin with a slash, so joined to a base ending in a slash they
     * give two slashes at the join.
     */
    public static final String PROFILE_PHONE_NUMBER_CONFIRMATION = "/customers/phone_number_confirmation";
    public static final String REMOVE_CUSTOMER_CARD = "customers/remove_customer_card";
    public static final String SEND_ORDER_RECEIVE_FEEDBACK = "orders/order_data";
    public static final String TERMS_AND_CONDITION = "/customers/get_terms_and_conditions";
    public static final String PROFILE_SEND_CONFIRMATION_EMAIL = "/customers/send_confirmation_email";
    public static final String DATA_PRODUCT_EXTRAS = "/restaurants/data_product_extras";
    public static final String NEW_ENDPOINT = "/restaurants/app_api_version_control";
}
