/*
 * Holds one order record as the server returns it. Gson fills it from a JSON object, matching each
 * key named in a field's @SerializedName. Gson writes the private fields directly by reflection,
 * so the getters and setters play no part in parsing and only serve the rest of the app. The JSON
 * under order_thankyou_messages, order_payment and items is turned into OrderThankyouMessages,
 * OrderPayment and a list of OrderItem in the same way. No method here checks or derives anything:
 * each value is what the JSON carried or what a setter last stored.
 */
package net.teltanex.eeatingh.network.models.orderfinal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson uses to create the object, so any key
 * missing from the JSON leaves its field at the Java default: 0, false or null.
 */
public class Data {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * An int field accepts only whole JSON numbers, or numeric strings, that fit in the int range.
     * A value such as 12.5, or 3000000000, makes Gson throw and fails the whole object, not just
     * this field.
     */
    @SerializedName("increment_id")
    @Expose
    private int incrementId;
    @SerializedName("store_id")
    @Expose
    private int storeId;
    @SerializedName("customer_id")
    @Expose
    private int customerId;
    @SerializedName("delivery_time")
    @Expose
    private int deliveryTime;
    /**
     * A String field also accepts a JSON number or boolean, which Gson stores as its text, so
     * "message": 5 becomes "5".
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Stored as an int, so the JSON value must be a whole number no larger than 2147483647; a
     * longer digit string fails the parse as described above.
     */
    @SerializedName("phone")
    @Expose
    private int phone;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Subtotal and total are whole numbers here, so an amount with a fractional part cannot be
     * parsed into them.
     */
    @SerializedName("subtotal")
    @Expose
    private int subtotal;
    @SerializedName("total")
    @Expose
    private int total;
    /**
     * The only fractional numeric field, so both 10 and 10.5 parse; it is read back as a double.
     */
    @SerializedName("to_debt")
    @Expose
    private double toDebt;
    /**
     * Kept as the raw number from the JSON; this class maps no status values to names.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Filled from the key "uniqid" only. The separate "unique_id" key fills uniqueId below, and
     * neither field falls back on the other.
     */
    @SerializedName("uniqid")
    @Expose
    private String uniqid;
    @SerializedName("coupon_id")
    @Expose
    private int couponId;
    /**
     * Coupon strings stay null when the key is absent or JSON null, so callers must handle null
     * before using them.
     */
    @SerializedName("coupon_in_store_code")
    @Expose
    private String couponInStoreCode;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("coupon_discount")
    @Expose
    private int couponDiscount;
    @SerializedName("shipping_method_id")
    @Expose
    private int shippingMethodId;
    @SerializedName("shipping_method_in_store_code")
    @Expose
    private String shippingMethodInStoreCode;
    @SerializedName("shipping_method_name")
    @Expose
    private String shippingMethodName;
    @SerializedName("shipping_method_price")
    @Expose
    private int shippingMethodPrice;
    /**
     * Flags like this one arrive as numbers rather than booleans, so callers compare them as ints;
     * an absent key reads as 0.
     */
    @SerializedName("emergency_notification")
    @Expose
    private int emergencyNotification;
    @SerializedName("customer_emergency_notification")
    @Expose
    private int customerEmergencyNotification;
    @SerializedName("from_referer")
    @Expose
    private String fromReferer;
    @SerializedName("ip_address")
    @Expose
    private String ipAddress;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("share_post_id")
    @Expose
    private String sharePostId;
    @SerializedName("push_notif_sent")
    @Expose
    private int pushNotifSent;
    @SerializedName("cancel_reason_text")
    @Expose
    private String cancelReasonText;
    /**
     * Declared as a String even though a version code is often numeric. A JSON number here is
     * still accepted and stored as its text.
     */
    @SerializedName("version_code")
    @Expose
    private String versionCode;
    @SerializedName("hash")
    @Expose
    private String hash;
    @SerializedName("unique_id")
    @Expose
    private String uniqueId;
    @SerializedName("total_cart_discount")
    @Expose
    private int totalCartDiscount;
    @SerializedName("paid_by")
    @Expose
    private String paidBy;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    @SerializedName("rating_email")
    @Expose
    private String ratingEmail;
    @SerializedName("invoiced")
    @Expose
    private int invoiced;
    @SerializedName("store_name")
    @Expose
    private String storeName;
    /**
     * Same int-range limit as phone above.
     */
    @SerializedName("store_phone")
    @Expose
    private int storePhone;
    @SerializedName("store_user_id")
    @Expose
    private int storeUserId;
    @SerializedName("store_logo")
    @Expose
    private String storeLogo;
    @SerializedName("store_logo_small")
    @Expose
    private String storeLogoSmall;
    @SerializedName("store_logo_share")
    @Expose
    private String storeLogoShare;
    /**
     * A nested object. It stays null when the key is absent or its value is JSON null; otherwise
     * Gson builds it through the same annotation-driven process.
     */
    @SerializedName("order_thankyou_messages")
    @Expose
    private OrderThankyouMessages orderThankyouMessages;
    /**
     * The explicit null is the same as the default. An absent key leaves it null, while an empty
     * JSON array gives an empty list, so callers must tell the two apart.
     */
    @SerializedName("items")
    @Expose
    private List<OrderItem> items = null;
    /**
     * Defaults to false when the key is absent, so the order counts as not reorderable unless the
     * server sends true.
     */
    @SerializedName("can_be_reordered")
    @Expose
    private boolean canBeReordered;
    /**
     * Reads 0 both when the key is absent and when the server sends 0, and this class cannot tell
     * the two apart.
     */
    @SerializedName("rating")
    @Expose
    private int rating;
    @SerializedName("rating_message")
    @Expose
    private String ratingMessage;
    @SerializedName("order_payment")
    @Expose
    private OrderPayment orderPayment;

    /**
     * Each getter returns its field exactly as stored, with no default substitution or formatting.
     */
    public int getId() {
        return id;
    }

    /**
     * Setters assign without validation, so negative or zero values are stored as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getIncrementId() {
        return incrementId;
    }

    public void setIncrementId(int incrementId) {
        this.incrementId = incrementId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPhone() {
        return phone;
    }

    public void setPhone(int phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(int subtotal) {
        this.subtotal = subtotal;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the value as a double. Callers turning it into text or comparing it get ordinary
     * floating-point behaviour, where 0.1 + 0.2 is not exactly 0.3.
     */
    public double getToDebt() {
        return toDebt;
    }

    public void setToDebt(double toDebt) {
        this.toDebt = toDebt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponInStoreCode() {
        return couponInStoreCode;
    }

    public void setCouponInStoreCode(String couponInStoreCode) {
        this.couponInStoreCode = couponInStoreCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(int couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public int getShippingMethodId() {
        return shippingMethodId;
    }

    public void setShippingMethodId(int shippingMethodId) {
        this.shippingMethodId = shippingMethodId;
    }

    public String getShippingMethodInStoreCode() {
        return shippingMethodInStoreCode;
    }

    public void setShippingMethodInStoreCode(String shippingMethodInStoreCode) {
        this.shippingMethodInStoreCode = shippingMethodInStoreCode;
    }

    public String getShippingMethodName() {
        return shippingMethodName;
    }

    public void setShippingMethodName(String shippingMethodName) {
        this.shippingMethodName = shippingMethodName;
    }

    public int getShippingMethodPrice() {
        return shippingMethodPrice;
    }

    public void setShippingMethodPrice(int shippingMethodPrice) {
        this.shippingMethodPrice = shippingMethodPrice;
    }

    public int getEmergencyNotification() {
        return emergencyNotification;
    }

    public void setEmergencyNotification(int emergencyNotification) {
        this.emergencyNotification = emergencyNotification;
    }

    public int getCustomerEmergencyNotification() {
        return customerEmergencyNotification;
    }

    public void setCustomerEmergencyNotification(int customerEmergencyNotification) {
        this.customerEmergencyNotification = customerEmergencyNotification;
    }

    public String getFromReferer() {
        return fromReferer;
    }

    public void setFromReferer(String fromReferer) {
        this.fromReferer = fromReferer;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getSharePostId() {
        return sharePostId;
    }

    public void setSharePostId(String sharePostId) {
        this.sharePostId = sharePostId;
    }

    public int getPushNotifSent() {
        return pushNotifSent;
    }

    public void setPushNotifSent(int pushNotifSent) {
        this.pushNotifSent = pushNotifSent;
    }

    public String getCancelReasonText() {
        return cancelReasonText;
    }

    public void setCancelReasonText(String cancelReasonText) {
        this.cancelReasonText = cancelReasonText;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * Returns the value from "unique_id", which is not the same as getUniqid.
     */
    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getTotalCartDiscount() {
        return totalCartDiscount;
    }

    public void setTotalCartDiscount(int totalCartDiscount) {
        this.totalCartDiscount = totalCartDiscount;
    }

    public String getPaidBy() {
        return paidBy;
    }

    public void setPaidBy(String paidBy) {
        this.paidBy = paidBy;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getRatingEmail() {
        return ratingEmail;
    }

    public void setRatingEmail(String ratingEmail) {
        this.ratingEmail = ratingEmail;
    }

    public int getInvoiced() {
        return invoiced;
    }

    public void setInvoiced(int invoiced) {
        this.invoiced = invoiced;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(int storePhone) {
        this.storePhone = storePhone;
    }

    public int getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(int storeUserId) {
        this.storeUserId = storeUserId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreLogoSmall() {
        return storeLogoSmall;
    }

    public void setStoreLogoSmall(String storeLogoSmall) {
        this.storeLogoSmall = storeLogoSmall;
    }

    public String getStoreLogoShare() {
        return storeLogoShare;
    }

    public void setStoreLogoShare(String storeLogoShare) {
        this.storeLogoShare = storeLogoShare;
    }

    public OrderThankyouMessages getOrderThankyouMessages() {
        return orderThankyouMessages;
    }

    public void setOrderThankyouMessages(OrderThankyouMessages orderThankyouMessages) {
        this.orderThankyouMessages = orderThankyouMessages;
    }

    /**
     * Returns the stored list object itself. Adding or removing items through the result changes
     * this order's items, and the result may be null.
     */
    public List<OrderItem> getItems() {
        return items;
    }

    /**
     * Keeps the reference passed in, null included, so later changes the caller makes to that list
     * show up here.
     */
    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    /**
     * Uses the JavaBean "is" prefix for a boolean. Gson ignores accessor names, so renaming this
     * method does not affect parsing.
     */
    public boolean isCanBeReordered() {
        return canBeReordered;
    }

    public void setCanBeReordered(boolean canBeReordered) {
        this.canBeReordered = canBeReordered;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getRatingMessage() {
        return ratingMessage;
    }

    public void setRatingMessage(String ratingMessage) {
        this.ratingMessage = ratingMessage;
    }

    /**
     * Returns the nested payment object, or null when the JSON had no order_payment value.
     */
    public OrderPayment getOrderPayment() {
        return orderPayment;
    }

    /**
     * Replaces the nested payment object by reference. Passing null clears it, so later
     * getOrderPayment calls return null.
     */
    public void setOrderPayment(OrderPayment orderPayment) {
        this.orderPayment = orderPayment;
    }

}
