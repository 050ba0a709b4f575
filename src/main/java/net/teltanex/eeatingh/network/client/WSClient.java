/*
 * Every public request method builds its URL with url(), its fields with params() or a JSON body,
 * and sends through get, post or postJson, which all end in send and hand a StringRequest to
 * MRequest. Each call also passes a retry lambda that calls the same public method again, so the
 * request is rebuilt from scratch and re-reads the stored token, base URL, city and restaurant.
 * onError wraps that retry: on a 401 it first marks the listener, then refreshAccessToken stores
 * the new tokens and only then runs the retry. The Context is the one piece of state shared by
 * every method, used for PersistentUtil reads and for MRequest.
 */
package net.teltanex.eeatingh.network.client;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.network.constants.WSUrl;
import net.teltanex.eeatingh.network.manager.MRequest;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.AddressV3;
import net.teltanex.eeatingh.network.models.apiV3.Cart;
import net.teltanex.eeatingh.network.models.apiV3.CouponRequestPayload;
import net.teltanex.eeatingh.network.models.apiV3.FeedbackRequest;
import net.teltanex.eeatingh.network.models.apiV3.Item;
import net.teltanex.eeatingh.network.models.apiV3.cartrequestpayload.CartRequestPayload;
import net.teltanex.eeatingh.network.models.login.register.LoginResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.network.wsinterface.WSInterface;
import net.teltanex.eeatingh.utils.CartHelper;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.log.LogService;

/**
 * Volley client of the food-ordering API. The URL is the stored country base (or the base named by
 * the system property API_BASE_PROPERTY) joined to a WSUrl path, and it always carries the login
 * token: appended to paths ending in "token/" or "token=", else as the "token" query parameter.
 * An HTTP 401 refreshes the tokens once and sends the same call again.
 */
public class WSClient implements WSInterface {

    /**
     * When set, replaces the stored base URL, e.g. "http://127.0.0.1:8080/".
     */
    public static final String API_BASE_PROPERTY = "eeatingh.api.base";

    /**
     * Log tag for the token-refresh failures logged below.
     */
    private static final String TAG = "WSClient";

    /**
     * Every PersistentUtil read and write and every MRequest.getInstance call goes through this
     * Context.
     */
    private final Context context;

    public WSClient(Context context) {
        this.context = context;
    }

    /**
     * City and store type are read from storage on each call, so a retry after a token refresh
     * sends the values stored at that moment. The page number becomes text through String.valueOf
     * in params.
     */
    @Override
    public void getStores(int page, RequestListener requestListener) {
        get(url(WSUrl.STORES), params("city_id", PersistentUtil.getDefaultCity(context),
                "store_type", PersistentUtil.getStoreType(context), "page", page),
                requestListener, () -> getStores(page, requestListener));
    }

    /**
     * A null addressId is dropped by params, so the query then carries only store_id.
     */
    @Override
    public void getStoreInfo(RequestListener requestListener, String storeId, String addressId) {
        get(url(WSUrl.STORE_INFO), params("store_id", storeId, "address_id", addressId),
                requestListener, () -> getStoreInfo(requestListener, storeId, addressId));
    }

    @Override
    public void getStoreMessages(RequestListener requestListener, String storeId, String screen) {
        get(url(WSUrl.STORE_MESSAGES), params("store_id", storeId, "screen", screen),
                requestListener, () -> getStoreMessages(requestListener, storeId, screen));
    }

    /**
     * The store id is the stored selected restaurant; if that stored value is null, params leaves
     * store_id out of the query.
     */
    @Override
    public void getRestaurantMenu(RequestListener requestListener) {
        get(url(WSUrl.PRODUCTS), params("store_id", PersistentUtil.getString(context, Constants.SELECTED_RESTAURANT_ID)),
                requestListener, () -> getRestaurantMenu(requestListener));
    }

    @Override
    public void getProduct(String productId, RequestListener requestListener) {
        get(url(WSUrl.PRODUCT), params("product_id", productId),
                requestListener, () -> getProduct(productId, requestListener));
    }

    @Override
    public void getCartDiscounts(RequestListener requestListener, TreeMap<String, String> params) {
        // The caller's TreeMap is the form body as given, so its fields go out in key order. The
        // retry sends the same map instance, so any change made to it before a retry is sent too.
        post(url(WSUrl.CART_DISCOUNTS), params, requestListener, () -> getCartDiscounts(requestListener, params));
    }

    @Override
    public void validateCoupon(RequestListener requestListener, String couponCode) {
        // The login token is sent twice: inside the body built by CartHelper and in the URL added
        // by url().
        postJson(url(WSUrl.VALIDATE_COUPON), CartHelper.buildCouponRequest(couponCode, loginToken()),
                requestListener, () -> validateCoupon(requestListener, couponCode));
    }

    @Override
    public void validateCoupon(RequestListener requestListener, String couponCode, TreeMap<String, String> cart) {
        // The JSON body is built from a payload object that Gson serialises; the store id comes
        // from storage, not from the caller.
        CouponRequestPayload payload = new CouponRequestPayload();
        payload.setStoreId(PersistentUtil.getString(context, Constants.SELECTED_RESTAURANT_ID));
        payload.setCode(couponCode);
        payload.setLoginToken(loginToken());
        // cartOf turns the quantity map into items; a non-numeric key or quantity throws there,
        // before anything is sent.
        payload.setCart(cartOf(cart));
        postJson(url(WSUrl.VALIDATE_COUPON), new Gson().toJson(payload),
                requestListener, () -> validateCoupon(requestListener, couponCode, cart));
    }

    @Override
    public void getCheckout(RequestListener requestListener) {
        get(url(WSUrl.CHECK_OUT), params("store_id", PersistentUtil.getString(context, Constants.SELECTED_RESTAURANT_ID)),
                requestListener, () -> getCheckout(requestListener));
    }

    /**
     * No query fields, so the URL ends with the token parameter only.
     */
    @Override
    public void getCountryCode(RequestListener requestListener) {
        get(url(WSUrl.COUNTRIES), params(), requestListener, () -> getCountryCode(requestListener));
    }

    @Override
    public void activateLogin(String activationCode, RequestListener requestListener) {
        // Form-encoded POST; like every call here, the URL also carries the current login token.
        post(url(WSUrl.PHONE_ACTIVATE_LOGIN), params("activation_code", activationCode),
                requestListener, () -> activateLogin(activationCode, requestListener));
    }

    @Override
    public void register(RequestListener requestListener, String email, String password, String confirmPassword, String name, boolean termsAccepted) {
        // The boolean goes out as "1" or "0" through flag, not as "true" or "false".
        post(url(WSUrl.REGISTER), params("email", email, "password", password, "confirm_password", confirmPassword,
                "name", name, "terms_accepted", flag(termsAccepted)),
                requestListener, () -> register(requestListener, email, password, confirmPassword, name, termsAccepted));
    }

    @Override
    public void loginWithGoogle(String idToken, RequestListener requestListener) {
        // Google, email and Facebook logins all post to the same LOGIN path; only the field names
        // differ.
        post(url(WSUrl.LOGIN), params("google_id_token", idToken),
                requestListener, () -> loginWithGoogle(idToken, requestListener));
    }

    @Override
    public void getLatestAppVersion(String appVersion, RequestListener requestListener) {
        get(url(WSUrl.GET_LATEST_APP_VERSION), params("app_version", appVersion, "app_type", Constants.ANDROID),
                requestListener, () -> getLatestAppVersion(appVersion, requestListener));
    }

    @Override
    public void login(RequestListener requestListener, String email, String password) {
        // Email and password travel in the form body, not in the URL.
        post(url(WSUrl.LOGIN), params("email", email, "password", password),
                requestListener, () -> login(requestListener, email, password));
    }

    @Override
    public void resendVerificationEmail(RequestListener requestListener, String email) {
        post(url(WSUrl.RESEND_VERIFICATION_EMAIL), params("email", email),
                requestListener, () -> resendVerificationEmail(requestListener, email));
    }

    /**
     * Sends the Facebook user that FacebookHandler stored.
     */
    @Override
    public void loginWithFacebook(RequestListener requestListener) {
        // Each of the three stored values that is null is left out of the form, so the server may
        // get fewer than three fields.
        post(url(WSUrl.LOGIN), params("facebook_id", PersistentUtil.getString(context, Constants.FB_USER_ID),
                "facebook_name", PersistentUtil.getString(context, Constants.FB_USER_NAME),
                "facebook_email", PersistentUtil.getString(context, Constants.FB_USER_MAIL)),
                requestListener, () -> loginWithFacebook(requestListener));
    }

    @Override
    public void forgotPassword(RequestListener requestListener, String email) {
        // Same pattern as resendVerificationEmail: a single email field posted to its own path.
        post(url(WSUrl.FORGOT_PASSWORD), params("email", email),
                requestListener, () -> forgotPassword(requestListener, email));
    }

    /**
     * The int store type becomes text through String.valueOf in params.
     */
    @Override
    public void getFavoriteStores(int storeType, RequestListener requestListener) {
        get(url(WSUrl.FAVORITE_STORES), params("store_type", storeType),
                requestListener, () -> getFavoriteStores(storeType, requestListener));
    }

    @Override
    public void sendFeedback(FeedbackRequest feedbackRequest, RequestListener requestListener) {
        // The whole FeedbackRequest object is serialised by Gson into the JSON body.
        postJson(url(WSUrl.SEND_FEEDBACK), new Gson().toJson(feedbackRequest),
                requestListener, () -> sendFeedback(feedbackRequest, requestListener));
    }

    @Override
    public void makeRestaurantAsFavorite(RequestListener requestListener, String storeId, boolean state) {
        // The favorite state is sent as "1" or "0".
        post(url(WSUrl.MAKE_FAVORITE), params("store_id", storeId, "favorite", flag(state)),
                requestListener, () -> makeRestaurantAsFavorite(requestListener, storeId, state));
    }

    /**
     * Three int query values, all turned into text by params, in the order given.
     */
    @Override
    public void getMyOrderList(int storeType, int page, int pageSize, RequestListener requestListener) {
        get(url(WSUrl.MY_ORDER_LIST), params("store_type", storeType, "page", page, "page_size", pageSize),
                requestListener, () -> getMyOrderList(storeType, page, pageSize, requestListener));
    }

    /**
     * The order id is joined to the path before url(), so it is not encoded, and because the path
     * then ends with the id rather than "token/" or "token=", url() adds "?token=".
     */
    @Override
    public void getoOrderData(RequestListener requestListener, String orderId) {
        get(url(WSUrl.ORDER_DATA + orderId), params(), requestListener, () -> getoOrderData(requestListener, orderId));
    }

    /**
     * Both values are encoded by get; a null hash is left out of the query.
     */
    @Override
    public void getMyOrderDetail(RequestListener requestListener, String orderId, String hashId) {
        get(url(WSUrl.MY_ORDER_DETAIL), params("order_id", orderId, "hash", hashId),
                requestListener, () -> getMyOrderDetail(requestListener, orderId, hashId));
    }

    /**
     * No query fields beyond the token.
     */
    @Override
    public void getMyCouponsList(RequestListener requestListener) {
        get(url(WSUrl.MY_COUPONS_LIST), params(), requestListener, () -> getMyCouponsList(requestListener));
    }

    /**
     * The free-text search is encoded with Uri.encode in get, so spaces and symbols are safe in
     * the query.
     */
    @Override
    public void performSearch(int storeType, RequestListener requestListener, String search) {
        get(url(WSUrl.SEARCH), params("city_id", PersistentUtil.getDefaultCity(context), "store_type", storeType, "search", search),
                requestListener, () -> performSearch(storeType, requestListener, search));
    }

    /**
     * No query fields beyond the token.
     */
    @Override
    public void getCities(RequestListener requestListener) {
        get(url(WSUrl.CITIES), params(), requestListener, () -> getCities(requestListener));
    }

    @Override
    public void pushNotificationUpdate(RequestListener requestListener, String token) {
        // The device token goes in the form body; the login token still goes in the URL.
        post(url(WSUrl.PUSH_NOTIF_UPDATE), params("device_token", token),
                requestListener, () -> pushNotificationUpdate(requestListener, token));
    }

    @Override
    public void share(RequestListener requestListener, String id, String type) {
        // Both id and type are optional in effect: a null one is left out of the form.
        post(url(WSUrl.SHARE), params("id", id, "type", type), requestListener, () -> share(requestListener, id, type));
    }

    @Override
    public void markOrderSeen(String orderId, RequestListener requestListener) {
        // Single-field POST marking the order as seen.
        post(url(WSUrl.MARK_ORDER_NOTIFICATION_SEEN), params("order_id", orderId),
                requestListener, () -> markOrderSeen(orderId, requestListener));
    }

    /**
     * No query fields beyond the token.
     */
    @Override
    public void getStoreTypes(RequestListener requestListener) {
        get(url(WSUrl.STORE_TYPE), params(), requestListener, () -> getStoreTypes(requestListener));
    }

    /**
     * No query fields beyond the token.
     */
    @Override
    public void getPromotion(RequestListener requestListener) {
        get(url(WSUrl.PROMOTION), params(), requestListener, () -> getPromotion(requestListener));
    }

    /**
     * The int store type becomes text through params.
     */
    @Override
    public void getQuickButtons(int storeType, RequestListener requestListener) {
        get(url(WSUrl.GET_QUICK_BUTTONS), params("store_type", storeType),
                requestListener, () -> getQuickButtons(storeType, requestListener));
    }

    /**
     * countOnPage is sent under the name page_size.
     */
    @Override
    public void getMyNotificationList(int page, int countOnPage, RequestListener requestListener) {
        get(url(WSUrl.MY_NOTIFICATION_LIST), params("page", page, "page_size", countOnPage),
                requestListener, () -> getMyNotificationList(page, countOnPage, requestListener));
    }

    /**
     * No query fields beyond the token.
     */
    @Override
    public void getNotificationCount(RequestListener requestListener) {
        get(url(WSUrl.NOTIFICATION_COUNT), params(), requestListener, () -> getNotificationCount(requestListener));
    }

    /**
     * No query fields beyond the token.
     */
    @Override
    public void getTermsAndCondition(RequestListener requestListener) {
        get(url(WSUrl.TERMS_AND_CONDITION), params(), requestListener, () -> getTermsAndCondition(requestListener));
    }

    @Override
    public void acceptTermsAndCondition(RequestListener requestListener) {
        // POST with an empty form; the token in the URL is the only data sent.
        post(url(WSUrl.ACCEPT_TERMS_AND_CONDITION), params(), requestListener, () -> acceptTermsAndCondition(requestListener));
    }

    /**
     * No query fields beyond the token.
     */
    @Override
    public void getProfile(RequestListener requestListener) {
        get(url(WSUrl.GET_PROFILE), params(), requestListener, () -> getProfile(requestListener));
    }

    @Override
    public void updateProfile(RequestListener requestListener, String name, String phone, String email, String nationalId) {
        // Null arguments are dropped by params, so only the fields given are sent; the
        // single-field update methods below post to this same path.
        post(url(WSUrl.UPDATE_PROFILE), params("name", name, "phone", phone, "email", email, "national_id", nationalId),
                requestListener, () -> updateProfile(requestListener, name, phone, email, nationalId));
    }

    /**
     * The int product id becomes text through params.
     */
    @Override
    public void getProductExtraList(int productId, RequestListener requestListener) {
        get(url(WSUrl.DATA_PRODUCT_EXTRAS), params("product_id", productId),
                requestListener, () -> getProductExtraList(productId, requestListener));
    }

    /**
     * Both ids go in the query string, encoded by get.
     */
    @Override
    public void checkReOrder(String orderId, String uniqueId, RequestListener requestListener) {
        get(url(WSUrl.CHECK_ORDER), params("order_id", orderId, "unique_id", uniqueId),
                requestListener, () -> checkReOrder(orderId, uniqueId, requestListener));
    }

    @Override
    public void updateProfileNameCall(RequestListener requestListener, String name) {
        // Same path as updateProfile with only the name field.
        post(url(WSUrl.UPDATE_PROFILE), params("name", name), requestListener, () -> updateProfileNameCall(requestListener, name));
    }

    @Override
    public void updateProfileEmailCall(RequestListener requestListener, String email) {
        // Same path as updateProfile with only the email field.
        post(url(WSUrl.UPDATE_PROFILE), params("email", email), requestListener, () -> updateProfileEmailCall(requestListener, email));
    }

    @Override
    public void updateProfilePhoneCall(RequestListener requestListener, String phone) {
        // Same path as updateProfile with only the phone field.
        post(url(WSUrl.UPDATE_PROFILE), params("phone", phone), requestListener, () -> updateProfilePhoneCall(requestListener, phone));
    }

    @Override
    public void updateProfileNotificationsCall(RequestListener requestListener, boolean isNewsUpdatesEnabled, boolean isOrderUpdatesEnabled, boolean isMarketingUpdatesEnabled, boolean isReviewReminderUpdatesEnabled) {
        // Each preference is sent as "1" or "0"; all four fields are always present because flag
        // never returns null.
        post(url(WSUrl.UPDATE_PROFILE), params("news_notify", flag(isNewsUpdatesEnabled), "order_notify", flag(isOrderUpdatesEnabled),
                "marketing_notify", flag(isMarketingUpdatesEnabled), "review_reminder_notify", flag(isReviewReminderUpdatesEnabled)),
                requestListener, () -> updateProfileNotificationsCall(requestListener, isNewsUpdatesEnabled, isOrderUpdatesEnabled,
                        isMarketingUpdatesEnabled, isReviewReminderUpdatesEnabled));
    }

    @Override
    public void updateProfileOneClickPaymentCall(RequestListener requestListener, boolean isEnabled) {
        // The setting is sent as "1" or "0".
        post(url(WSUrl.UPDATE_PROFILE_ONE_CLICK_PAYMENT), params("agree_one_click_payment", flag(isEnabled)),
                requestListener, () -> updateProfileOneClickPaymentCall(requestListener, isEnabled));
    }

    @Override
    public void sendConfirmationEmail(RequestListener requestListener) {
        // POST with an empty form; only the URL token identifies the user.
        post(url(WSUrl.PROFILE_SEND_CONFIRMATION_EMAIL), params(), requestListener, () -> sendConfirmationEmail(requestListener));
    }

    /**
     * No query fields beyond the token.
     */
    @Override
    public void getCustomerReportInfo(RequestListener requestListener) {
        get(url(WSUrl.CUSTOMER_REPORT_INFO), params(), requestListener, () -> getCustomerReportInfo(requestListener));
    }

    @Override
    public void sendCodeForPhoneConfirmation(RequestListener requestListener) {
        // POST with an empty form; the server uses the stored phone of the user named by the
        // token.
        post(url(WSUrl.PROFILE_PHONE_SEND_CODE), params(), requestListener, () -> sendCodeForPhoneConfirmation(requestListener));
    }

    @Override
    public void phoneNumberConfirmation(String code, RequestListener requestListener) {
        // The code the user typed is the only form field.
        post(url(WSUrl.PROFILE_PHONE_NUMBER_CONFIRMATION), params("code", code),
                requestListener, () -> phoneNumberConfirmation(code, requestListener));
    }

    @Override
    public void rateOrder(RequestListener requestListener, String orderId, String storeId, String rating, String review) {
        // Rating and review are passed through as text; a null review is left out.
        post(url(WSUrl.RATE_ORDER), params("order_id", orderId, "store_id", storeId, "rating", rating, "review", review),
                requestListener, () -> rateOrder(requestListener, orderId, storeId, rating, review));
    }

    /**
     * No query fields beyond the token.
     */
    @Override
    public void getDeleteAccountReason(RequestListener requestListener) {
        get(url(WSUrl.DELETE_ACCOUNT_REASON), params(), requestListener, () -> getDeleteAccountReason(requestListener));
    }

    @Override
    public void deleteAccount(RequestListener requestListener, String reason) {
        // The chosen reason is the only form field.
        post(url(WSUrl.DELETE_ACCOUNT), params("reason", reason), requestListener, () -> deleteAccount(requestListener, reason));
    }

    @Override
    public void getCartDetailsV3(final RequestListener requestListener, Integer deliveryMethodId, String addressId, String couponId) {
        // CartHelper builds the whole JSON body from the three ids; the store is not passed here.
        postJson(url(WSUrl.CART_DETAILS), CartHelper.buildCart(deliveryMethodId, addressId, couponId),
                requestListener, () -> getCartDetailsV3(requestListener, deliveryMethodId, addressId, couponId));
    }

    /**
     * The body is the cart request of getCartDetailsV3 plus the order fields.
     */
    @Override
    public void makeOrder(final RequestListener requestListener, final String phone,
                          final String address, final String addressId, final String notes,
                          final String email, final double total, final Integer deliveryMethodId,
                          final String couponId, final String couponCode, final int appVersion,
                          final String paymentMethod, final String preorderDate,
                          final boolean leavePacketBeforeDoor, final String cardId) {
        // The cart JSON carries addressId, deliveryMethodId and couponId; the other order fields
        // are merged into it by saveOrder. A WSClientMakeOrderListener built from this client and
        // every argument is passed as the retry run after a token refresh. total stays a JSON
        // number, and the door flag is sent as "1" or "0".
        saveOrder(CartHelper.buildCart(deliveryMethodId, addressId, couponId), requestListener,
                new WSClientMakeOrderListener(this, requestListener, phone, address, addressId, notes, email, total,
                        deliveryMethodId, couponId, couponCode, appVersion, paymentMethod, preorderDate,
                        leavePacketBeforeDoor, cardId),
                "phone", phone, "address", address, "notes", notes, "email", email, "total", total,
                "coupon_code", couponCode, "app_version", appVersion, "payment_method", paymentMethod,
                "preorder_date", preorderDate, "leave_packet_before_door", flag(leavePacketBeforeDoor), "card_id", cardId);
    }

    @Override
    public void makeOrder(RequestListener requestListener, String phone, String address, String addressId, String notes,
                          String email, TreeMap<String, String> cart, double total, int shippingMethodId, String couponId,
                          String couponCode, int appVersion, String paymentMethod) {
        // This variant builds the cart JSON from a payload object with the store id read from
        // storage, then merges fewer order fields than the other makeOrder.
        CartRequestPayload payload = new CartRequestPayload();
        payload.setStoreId(PersistentUtil.getString(context, Constants.SELECTED_RESTAURANT_ID));
        payload.setDeliveryMethodId(shippingMethodId);
        payload.setAddressId(addressId);
        payload.setCouponId(couponId);
        // Quantities are converted by cartOf; a non-numeric key or value throws before the request
        // is sent.
        payload.setCart(cartOf(cart));
        // The retry calls this same overload with the same map, so the cart is rebuilt from it
        // after a refresh.
        saveOrder(new Gson().toJson(payload), requestListener,
                () -> makeOrder(requestListener, phone, address, addressId, notes, email, cart, total, shippingMethodId,
                        couponId, couponCode, appVersion, paymentMethod),
                "phone", phone, "address", address, "notes", notes, "email", email, "total", total,
                "coupon_code", couponCode, "app_version", appVersion, "payment_method", paymentMethod);
    }

    /**
     * Posts a cart request with the order fields (names and values in turn) added to it.
     */
    private void saveOrder(String cart, RequestListener requestListener, RefreshTokenSuccessListener retry, Object... fields) {
        // cart must be the text of a JSON object; its members are kept and the order fields are
        // added beside them.
        JsonObject order = JsonParser.parseString(cart).getAsJsonObject();
        Gson gson = new Gson();
        // fields must alternate a String name and a value; an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            // Unlike params, a null value is not skipped: Gson turns it into JSON null, so the key
            // is still sent. A field whose name already exists in the cart replaces that member.
            order.add((String) fields[i], gson.toJsonTree(fields[i + 1]));
        }
        // The merged object is posted as JSON, with the caller's retry wired into onError.
        postJson(url(WSUrl.SAVE_ORDER), order.toString(), requestListener, retry);
    }

    /**
     * ACommand's cart (product version id to quantity) as the items of a v3 cart. Its package lines,
     * which carry no version id, are left to the server, which adds each version's package.
     */
    private static Cart cartOf(TreeMap<String, String> quantities) {
        // The items list is created here, so an empty map gives a cart with zero items rather than
        // a null list.
        Cart cart = new Cart();
        cart.setItems(new ArrayList<>());
        // TreeMap order is string order: keys "10" and "9" give item 10 first.
        for (Map.Entry<String, String> line : quantities.entrySet()) {
            // Lines with an empty key are skipped. Example: {"": "2", "17": "3"} gives one item,
            // product 17 with quantity 3.
            if (line.getKey().isEmpty()) {
                continue;
            }
            Item item = new Item();
            // Both key and value must be decimal integers, or parseInt throws
            // NumberFormatException out of the calling request method.
            item.setProductSimple(Integer.parseInt(line.getKey()));
            item.setQty(Integer.parseInt(line.getValue()));
            cart.getItems().add(item);
        }
        return cart;
    }

    @Override
    public void createAddressV3(final RequestListener requestListener, final AddressV3 addressObj) {
        // Same path as createAddress, but the address is sent as a Gson JSON object rather than
        // one form field.
        postJson(url(WSUrl.CREATE_ADDRESS), new Gson().toJson(addressObj),
                requestListener, () -> createAddressV3(requestListener, addressObj));
    }

    @Override
    public void removeCustomerCard(String cardId, RequestListener requestListener) {
        // Single-field POST naming the card to remove.
        post(url(WSUrl.REMOVE_CUSTOMER_CARD), params("card_id", cardId),
                requestListener, () -> removeCustomerCard(cardId, requestListener));
    }

    @Override
    public void updateCardStatus(RequestListener requestListener, String newCard) {
        // The new card value is sent as given, not through flag.
        post(url(WSUrl.UPDATE_PROFILE_ONE_CLICK_PAYMENT_OVERRIDE_CARD), params("new_card", newCard),
                requestListener, () -> updateCardStatus(requestListener, newCard));
    }

    /**
     * A multipart form: the text fields and one file part per attachment path.
     */
    @Override
    public void sendCustomerReportForm(RequestListener requestListener, String name, String email, String message, String additionalMessage, List<String> attachment) {
        // Part names are 1-based in list order: the first path becomes attachment_1.
        Map<String, VolleyMultipartRequest.DataPart> files = new HashMap<>();
        try {
            // A null attachment list throws NullPointerException here; an empty one sends the form
            // with no file parts.
            for (int i = 0; i < attachment.size(); i++) {
                File file = new File(attachment.get(i));
                // Each file is read whole into memory; the part keeps only the file's own name,
                // not its directory.
                files.put("attachment_" + (i + 1), new VolleyMultipartRequest.DataPart(file.getName(), Files.readAllBytes(file.toPath())));
            }
        } catch (IOException e) {
            // Any unreadable file stops the whole send, and the listener gets the IOException
            // wrapped in a VolleyError; nothing is uploaded.
            requestListener.onErrorResponse(new VolleyError(e));
            // Without this return the form would be sent with only the files read so far.
            return;
        }
        // Null text fields are left out of the multipart body.
        Map<String, String> fields = params("name", name, "email", email, "message", message, "additional_message", additionalMessage);
        // Multipart requests go through their own MRequest queue; the raw response bytes are
        // decoded as UTF-8 so the listener gets a string as with the other calls. The retry runs
        // this method again, so the files are read from disk again.
        MRequest.getInstance(context).addToMultipartRequestQueue(new VolleyMultipartRequest(Request.Method.POST,
                url(WSUrl.SEND_CUSTOMER_REPORT),
                response -> requestListener.onResponse(new String(response.data, StandardCharsets.UTF_8)),
                onError(requestListener, () -> sendCustomerReportForm(requestListener, name, email, message, additionalMessage, attachment))) {
            @Override
            protected Map<String, String> getParams() {
                // The text fields captured above become one text part each.
                return fields;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                // The files read above become one file part each.
                return files;
            }
        });
    }

    @Override
    public void sendPhoneCode(String phoneNumber, RequestListener requestListener) {
        // The number is posted as is; the server's reply carries the token verifyPhoneCode needs.
        post(url(WSUrl.PHONE_SEND_CODE), params("phone", phoneNumber),
                requestListener, () -> sendPhoneCode(phoneNumber, requestListener));
    }

    /**
     * The request id is the phone_login_process_token of the code-sent response; the last value is
     * the name of a new customer (null otherwise).
     */
    @Override
    public void verifyPhoneCode(String phoneNumber, String verifyCode, String requestId, String name, RequestListener requestListener) {
        // For an existing customer name is null and params leaves it out.
        post(url(WSUrl.PHONE_VERIFY_CODE), params("phone", phoneNumber, "code", verifyCode,
                "phone_login_process_token", requestId, "name", name),
                requestListener, () -> verifyPhoneCode(phoneNumber, verifyCode, requestId, name, requestListener));
    }

    /**
     * A GET, so both values travel in the query string.
     */
    @Override
    public void sendOrderFinal(RequestListener requestListener, String uniqueId, String orderId) {
        get(url(WSUrl.SEND_ORDER_RECEIVE_FEEDBACK), params("uniqid", uniqueId, "order_id", orderId),
                requestListener, () -> sendOrderFinal(requestListener, uniqueId, orderId));
    }

    @Override
    public void updateCustomerDefaultCard(String cardId, RequestListener requestListener) {
        // Single-field POST naming the new default card.
        post(url(WSUrl.UPDATE_CUSTOMER_DEFAULT_CARD), params("card_id", cardId),
                requestListener, () -> updateCustomerDefaultCard(cardId, requestListener));
    }

    @Override
    public void createAddress(RequestListener requestListener, String address) {
        // Same path as createAddressV3, with the address as one form field.
        post(url(WSUrl.CREATE_ADDRESS), params("address", address), requestListener, () -> createAddress(requestListener, address));
    }

    @Override
    public void deleteAddress(RequestListener requestListener, String addressId) {
        // Single-field POST naming the address to delete.
        post(url(WSUrl.DELETE_ADDRESS), params("address_id", addressId),
                requestListener, () -> deleteAddress(requestListener, addressId));
    }

    @Override
    public void forceRefreshAccessToken(RefreshTokenSuccessListener refreshTokenSuccessListener) {
        // A failed refresh is only logged; the caller's listener is never called in that case.
        refreshAccessToken(refreshTokenSuccessListener, error -> LogService.err(TAG, "forceRefreshAccessToken: " + error, error));
    }

    /**
     * Posts the stored refresh token and stores the login and refresh tokens that come back, as the
     * login screens do; any other outcome goes to onFailure.
     */
    private void refreshAccessToken(RefreshTokenSuccessListener onRefreshed, Response.ErrorListener onFailure) {
        // This goes straight to send, not through onError, so a 401 on the refresh itself reaches
        // onFailure and cannot start another refresh. The URL still carries the current login
        // token.
        send(Request.Method.POST, url(WSUrl.REFRESH_TOKEN),
                params("refresh_token", PersistentUtil.getString(context, Constants.LOGIN_REFRESH_TOKEN)), null, response -> {
                    LoginResponse loginResponse = null;
                    try {
                        // A body that is not a valid LoginResponse is logged and leaves
                        // loginResponse null, which the check below treats as a refusal.
                        loginResponse = JsonUtil.jsonToObject(response, LoginResponse.class);
                    } catch (Exception e) {
                        LogService.err(TAG, "refreshAccessToken: " + e.getMessage(), e);
                    }
                    if (loginResponse != null && loginResponse.isSuccess()) {
                        // PersistentUtil.setString takes the value before the key.
                        PersistentUtil.setString(context, loginResponse.getLoginToken(), Constants.LOGIN_TOKEN);
                        PersistentUtil.setString(context, loginResponse.getRefreshToken(), Constants.LOGIN_REFRESH_TOKEN);
                        // Both tokens are stored before onSuccess, so a retry that calls url()
                        // again reads the new login token.
                        onRefreshed.onSuccess();
                    } else {
                        // The raw response text is put in the error so the refusal can be seen by
                        // whoever gets it.
                        onFailure.onErrorResponse(new VolleyError("refresh refused: " + response));
                    }
                }, onFailure);
    }

    /**
     * On a 401 of the first try the tokens are refreshed and retry sends the call again; the
     * listener is marked first, so a second 401 reaches it as an error.
     */
    private Response.ErrorListener onError(RequestListener listener, RefreshTokenSuccessListener retry) {
        return error -> {
            // A null networkResponse (no HTTP reply, such as a timeout) or any status other than
            // 401 goes straight to the listener.
            if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
                    && listener.isFirstTryAfterRefreshToken()) {
                // The retry reuses this same listener, so marking it before the refresh makes a
                // second 401 take the else branch instead of refreshing again.
                listener.stopAdditionRetriesForThisRequest();
                // The listener doubles as the refresh's error listener, so a failed refresh
                // reaches the caller in place of the original 401.
                refreshAccessToken(retry, listener);
            } else {
                listener.onErrorResponse(error);
            }
        };
    }

    private void get(String url, Map<String, String> query, RequestListener listener, RefreshTokenSuccessListener retry) {
        // url already ends with "?token=…", so every field is joined with '&'. Example:
        // "…stores?token=T" with city_id=5 and page=2 gives "…stores?token=T&city_id=5&page=2".
        StringBuilder fullUrl = new StringBuilder(url);
        for (Map.Entry<String, String> entry : query.entrySet()) {
            // Key and value are both encoded; values are never null because params drops null
            // values.
            fullUrl.append(fullUrl.indexOf("?") < 0 ? '?' : '&').append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        send(Request.Method.GET, fullUrl.toString(), null, null, listener, onError(listener, retry));
    }

    private void post(String url, Map<String, String> form, RequestListener listener, RefreshTokenSuccessListener retry) {
        // The form map becomes the URL-encoded body through StringRequest's default getBody.
        send(Request.Method.POST, url, form, null, listener, onError(listener, retry));
    }

    private void postJson(String url, String json, RequestListener listener, RefreshTokenSuccessListener retry) {
        // No form, so send uses the JSON text as the body and sets a JSON content type.
        send(Request.Method.POST, url, null, json, listener, onError(listener, retry));
    }

    /**
     * The body is the form when one is given, else the JSON text when one is given, else empty.
     */
    private void send(int method, String url, Map<String, String> form, String json,
                      Response.Listener<String> onResponse, Response.ErrorListener onError) {
        // The request's URL and body are fixed at this point; a retry builds a new request rather
        // than resending this one.
        MRequest.getInstance(context).call(new StringRequest(method, url, onResponse, onError) {
            @Override
            protected Map<String, String> getParams() {
                // null for JSON posts and GETs, so no form fields are encoded for them.
                return form;
            }

            @Override
            public String getBodyContentType() {
                // Form posts keep Volley's default form content type; JSON posts declare UTF-8
                // JSON.
                return json == null ? super.getBodyContentType() : "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The JSON text is encoded as UTF-8 to match the declared charset.
                return json == null ? super.getBody() : json.getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    /**
     * The stored base (or the API_BASE_PROPERTY one) joined to the path, with the login token.
     */
    private String url(String path) {
        // The system property, when set, wins over the stored base, and both are read on every
        // call.
        String base = System.getProperty(API_BASE_PROPERTY, PersistentUtil.getString(context, Constants.SELECTED_COUNTRY_BASE_URL));
        // The base is expected to end with '/': one leading slash is stripped from the path and
        // the two are joined directly.
        String url = base + (path.startsWith("/") ? path.substring(1) : path);
        // A path ending in "token/" or "token=" takes the encoded token directly; any other gets
        // "?token=" first, so query fields added later must use '&'.
        return url + (path.endsWith("token/") || path.endsWith("token=") ? "" : "?token=") + Uri.encode(loginToken());
    }

    private String loginToken() {
        String token = PersistentUtil.getString(context, Constants.LOGIN_TOKEN);
        // A missing token becomes an empty string, so the URL and coupon body never contain the
        // text "null".
        return token == null ? "" : token;
    }

    /**
     * Pairs of name and value; a null value is left out.
     */
    private static Map<String, String> params(Object... namesAndValues) {
        // LinkedHashMap keeps the argument order, so fields appear in the query or form as listed.
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // Arguments must come in pairs with a String name first; an odd count makes this index
            // throw.
            if (namesAndValues[i + 1] != null) {
                // String.valueOf turns ints and doubles into text, e.g. page 2 becomes "2".
                params.put((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
            }
        }
        return params;
    }

    private static String flag(boolean value) {
        // Booleans are sent as "1" or "0" in every form and query field that uses flag.
        return value ? "1" : "0";
    }
}
