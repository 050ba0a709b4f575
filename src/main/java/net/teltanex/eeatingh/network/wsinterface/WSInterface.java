/*
 * Declares the client's web-service calls: stores, menus and products, cart, coupons and checkout,
 * login and registration, profile, addresses, cards, orders, notifications and feedback. Every
 * method returns void, so results arrive through a listener rather than as return values. All but
 * forceRefreshAccessToken take a RequestListener, whose position varies from first to last.
 */
package net.teltanex.eeatingh.network.wsinterface;

import java.util.List;
import java.util.TreeMap;

import net.teltanex.eeatingh.network.client.RefreshTokenSuccessListener;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.AddressV3;
import net.teltanex.eeatingh.network.models.apiV3.FeedbackRequest;

public interface WSInterface {

    /**
     * The listener comes last here but first in most other methods, so check each signature when
     * adding a call.
     */
    void getStores(int page, RequestListener requestListener);

    /**
     * storeId and addressId are both Strings in this order, so swapping them still compiles.
     */
    void getStoreInfo(RequestListener requestListener, String storeId, String addressId);

    void getStoreMessages(RequestListener requestListener, String storeId, String screen);

    void getRestaurantMenu(RequestListener requestListener);

    void getProduct(String productId, RequestListener requestListener);

    /**
     * A TreeMap keeps the parameter keys sorted no matter the order they were put in.
     */
    void getCartDiscounts(RequestListener requestListener, TreeMap<String, String> params);

    /**
     * The two-argument overload sends only the coupon code; the three-argument one also sends a
     * cart.
     */
    void validateCoupon(RequestListener requestListener, String couponCode);

    /**
     * The cart maps product version ids to quantities, as ACommand's PriceManager builds it.
     */
    void validateCoupon(RequestListener requestListener, String couponCode, TreeMap<String, String> cart);

    void getCheckout(RequestListener requestListener);

    void getCountryCode(RequestListener requestListener);

    void activateLogin(String activationCode, RequestListener requestListener);

    /**
     * password and confirmPassword are adjacent Strings, so mixing them up still compiles. Terms
     * acceptance is passed as a boolean.
     */
    void register(RequestListener requestListener, String email, String password, String confirmPassword, String name, boolean termsAccepted);

    void loginWithGoogle(String idToken, RequestListener requestListener);

    /**
     * appVersion is a String here but an int in makeOrder.
     */
    void getLatestAppVersion(String appVersion, RequestListener requestListener);

    void login(RequestListener requestListener, String email, String password);

    void resendVerificationEmail(RequestListener requestListener, String email);

    /**
     * Unlike loginWithGoogle, this takes no token argument.
     */
    void loginWithFacebook(RequestListener requestListener);

    void forgotPassword(RequestListener requestListener, String email);

    void getFavoriteStores(int storeType, RequestListener requestListener);

    void sendFeedback(FeedbackRequest feedbackRequest, RequestListener requestListener);

    void makeRestaurantAsFavorite(RequestListener requestListener, String storeId, boolean state);

    /**
     * Paging comes as page and then pageSize, both ints after storeType, so their order matters.
     */
    void getMyOrderList(int storeType, int page, int pageSize, RequestListener requestListener);

    void getoOrderData(RequestListener requestListener, String orderId);

    /**
     * Needs both orderId and hashId, while getoOrderData takes only the orderId.
     */
    void getMyOrderDetail(RequestListener requestListener, String orderId, String hashId);

    void getMyCouponsList(RequestListener requestListener);

    void performSearch(int storeType, RequestListener requestListener, String search);

    void getCities(RequestListener requestListener);

    void pushNotificationUpdate(RequestListener requestListener, String token);

    void share(RequestListener requestListener, String id, String type);

    void markOrderSeen(String orderId, RequestListener requestListener);

    void getStoreTypes(RequestListener requestListener);

    void getPromotion(RequestListener requestListener);

    void getQuickButtons(int storeType, RequestListener requestListener);

    /**
     * Uses the same page-then-size order as getMyOrderList, though the size here is named
     * countOnPage.
     */
    void getMyNotificationList(int page, int countOnPage, RequestListener requestListener);

    void getNotificationCount(RequestListener requestListener);

    void getTermsAndCondition(RequestListener requestListener);

    void acceptTermsAndCondition(RequestListener requestListener);

    void getProfile(RequestListener requestListener);

    /**
     * Sends four profile values at once; the update...Call methods below each take a single value.
     */
    void updateProfile(RequestListener requestListener, String name, String phone, String email, String nationalId);

    /**
     * productId is an int here, while getProduct takes a String id, so callers may need to
     * convert.
     */
    void getProductExtraList(int productId, RequestListener requestListener);

    void checkReOrder(String orderId, String uniqueId, RequestListener requestListener);

    void updateProfileNameCall(RequestListener requestListener, String name);

    void updateProfileEmailCall(RequestListener requestListener, String email);

    void updateProfilePhoneCall(RequestListener requestListener, String phone);

    /**
     * The booleans run news, order, marketing, review, unlike ProfileNotificationSettings' order,
     * news, marketing, review. All four share a type, so a wrong order compiles.
     */
    void updateProfileNotificationsCall(RequestListener requestListener, boolean isNewsUpdatesEnabled, boolean isOrderUpdatesEnabled, boolean isMarketingUpdatesEnabled, boolean isReviewReminderUpdatesEnabled);

    void updateProfileOneClickPaymentCall(RequestListener requestListener, boolean isEnabled);

    void sendConfirmationEmail(RequestListener requestListener);

    void getCustomerReportInfo(RequestListener requestListener);

    void sendCodeForPhoneConfirmation(RequestListener requestListener);

    void phoneNumberConfirmation(String code, RequestListener requestListener);

    /**
     * The rating is passed as a String, not a number.
     */
    void rateOrder(RequestListener requestListener, String orderId, String storeId, String rating, String review);

    void getDeleteAccountReason(RequestListener requestListener);

    void deleteAccount(RequestListener requestListener, String reason);

    /**
     * deliveryMethodId is a boxed Integer, so callers can pass null.
     */
    void getCartDetailsV3(final RequestListener requestListener, Integer deliveryMethodId, String addressId, String couponId);

    /**
     * Many parameters of the same type are passed by position, so swapping two Strings or the int
     * and Integer compiles; deliveryMethodId is boxed and can be null.
     */
    void makeOrder(final RequestListener requestListener, final String phone,
                   final String address, final String addressId, final String notes,
                   final String email, final double total, final Integer deliveryMethodId,
                   final String couponId, final String couponCode, final int appVersion,
                   final String paymentMethod, final String preorderDate,
                   final boolean leavePacketBeforeDoor, final String cardId);

    /**
     * ACommand's order: its own cart (product version id to quantity) instead of the stored one.
     */
    void makeOrder(RequestListener requestListener, String phone, String address, String addressId, String notes,
                   String email, TreeMap<String, String> cart, double total, int shippingMethodId, String couponId,
                   String couponCode, int appVersion, String paymentMethod);

    void createAddressV3(final RequestListener requestListener, final AddressV3 addressObj);

    void removeCustomerCard(String cardId, RequestListener requestListener);

    void updateCardStatus(RequestListener requestListener, String newCard);

    void sendCustomerReportForm(RequestListener requestListener, String name, String email, String message, String additionalMessage, List<String> attachment);

    void sendPhoneCode(String phoneNumber, RequestListener requestListener);

    /**
     * Four adjacent Strings come before the listener: phoneNumber, verifyCode, requestId and name.
     * The compiler cannot catch them in the wrong order.
     */
    void verifyPhoneCode(String phoneNumber, String verifyCode, String requestId, String name, RequestListener requestListener);

    /**
     * Takes uniqueId before orderId, the reverse of checkReOrder. Both are Strings, so swapping
     * them compiles silently.
     */
    void sendOrderFinal(RequestListener requestListener, String uniqueId, String orderId);

    void updateCustomerDefaultCard(String cardId, RequestListener requestListener);

    /**
     * Takes the address as a plain String, while createAddressV3 takes an AddressV3 object.
     */
    void createAddress(RequestListener requestListener, String address);

    void deleteAddress(RequestListener requestListener, String addressId);

    /**
     * Reports completion through a RefreshTokenSuccessListener instead of a RequestListener.
     */
    void forceRefreshAccessToken(RefreshTokenSuccessListener refreshTokenSuccessListener);
}
