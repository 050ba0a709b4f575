/*
 * Maps a whole order record from JSON through Gson: store details, customer contact and address,
 * delivery, payment, coupon, totals, notification flags, the ordered items, and nested payment and
 * message objects. Almost every value is kept as the raw JSON String and returned untouched, so
 * callers must parse numbers, dates and flags themselves. Three getters change what they return:
 * getStoreType turns store_type into an int with a fallback, and getStatusLabel and
 * getDeliveryTime replace missing values with "---". There are no setters, so Gson fills the
 * fields by reflection.
 */
package net.teltanex.eeatingh.network.models.orderthankyou;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.teltanex.eeatingh.network.models.mynotifications.MyNotification;
import net.teltanex.eeatingh.network.models.orderfinal.OrderItem;
import net.teltanex.eeatingh.network.models.orderfinal.OrderPayment;
import net.teltanex.eeatingh.network.models.orderfinal.OrderThankyouMessages;
import net.teltanex.eeatingh.utils.Util;

public class ThankYouData {

    @SerializedName("rating")
    @Expose
    private String rating;

    @SerializedName("rating_message")
    @Expose
    private String ratingMessage;

    @SerializedName("store_logo_small")
    @Expose
    private String storeLogoSmall;
    @SerializedName("store_logo_share")
    @Expose
    private String storeLogoShare;
    @SerializedName("status_label")
    @Expose
    private String statusLabel;
    @SerializedName("store_thumb_type")
    @Expose
    private String storeThumbType;
    @SerializedName("preorder")
    @Expose
    private String preorder;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    /**
     * Nested JSON object decoded into OrderThankyouMessages; null when the key is absent or null.
     */
    @SerializedName("order_thankyou_messages")
    @Expose
    private OrderThankyouMessages orderThankyouMessages;
    /**
     * The list fields start as null, not empty, and Gson replaces them only when the key is
     * present.
     */
    @SerializedName("order_customer_notifications")
    @Expose
    private List<MyNotification> orderCustomerNotifications = null;
    @SerializedName("sgr_tax")
    @Expose
    private String sgrTax;
    @SerializedName("store_user_id")
    @Expose
    private String storeUserId;
    @SerializedName("store_name")
    @Expose
    private String storeName;
    @SerializedName("store_phone")
    @Expose
    private String storePhone;
    @SerializedName("store_logo")
    @Expose
    private String storeLogo;
    /**
     * Per-line breakdown of the order, each entry decoded as an OrderItem with that class's own
     * name fallback.
     */
    @SerializedName("items")
    @Expose
    private List<OrderItem> items = null;
    @SerializedName("delivery_method_price")
    @Expose
    private String deliveryMethodPrice;
    @SerializedName("delivery_method_name")
    @Expose
    private String deliveryMethodName;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Several identifiers arrive side by side (id, hash, uniqid, unique_id, increment_id); each
     * has its own key and getter, and none is derived from another here.
     */
    @SerializedName("hash")
    @Expose
    private String hash;
    @SerializedName("uniqid")
    @Expose
    private String uniqid;
    @SerializedName("unique_id")
    @Expose
    private String uniqueId;
    @SerializedName("increment_id")
    @Expose
    private String incrementId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("invoiced")
    @Expose
    private String invoiced;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("paid_by")
    @Expose
    private String paidBy;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address_lat")
    @Expose
    private String addressLat;
    @SerializedName("address_lng")
    @Expose
    private String addressLng;
    @SerializedName("shipping_method_in_store_code")
    @Expose
    private String shippingMethodInStoreCode;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("delivery_method_id")
    @Expose
    private String deliveryMethodId;
    @SerializedName("delivery_time")
    @Expose
    private String deliveryTime;
    /**
     * Dates and times such as preorder_date, created_at and delivery_time stay plain strings, with
     * no parsing here.
     */
    @SerializedName("preorder_date")
    @Expose
    private String preorderDate;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Money values such as subtotal, total_cart_discount, total, coupon_discount and
     * delivery_method_price stay Strings, so any sum needs parsing first, and nothing here checks
     * that they add up.
     */
    @SerializedName("subtotal")
    @Expose
    private String subtotal;
    @SerializedName("total_cart_discount")
    @Expose
    private String totalCartDiscount;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("coupon_id")
    @Expose
    private String couponId;
    @SerializedName("coupon_in_store_code")
    @Expose
    private String couponInStoreCode;
    @SerializedName("coupon_discount")
    @Expose
    private String couponDiscount;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("version_code")
    @Expose
    private String versionCode;
    @SerializedName("from_referer")
    @Expose
    private String fromReferer;
    @SerializedName("ip_address")
    @Expose
    private String ipAddress;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("emergency_notification")
    @Expose
    private String emergencyNotification;
    @SerializedName("customer_emergency_notification")
    @Expose
    private String customerEmergencyNotification;
    /**
     * Flag-like values such as invoiced, push_notif_sent, review_notif_sent and skip_review are
     * kept as raw text, and no getter turns them into booleans, so callers must compare strings.
     */
    @SerializedName("push_notif_sent")
    @Expose
    private String pushNotifSent;
    @SerializedName("rating_email")
    @Expose
    private String ratingEmail;
    @SerializedName("review_notif_sent")
    @Expose
    private String reviewNotifSent;
    @SerializedName("skip_review")
    @Expose
    private String skipReview;
    @SerializedName("share_post_id")
    @Expose
    private String sharePostId;
    @SerializedName("cancel_reason_text")
    @Expose
    private String cancelReasonText;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when the key is absent.
     */
    @SerializedName("can_be_reordered")
    @Expose
    private Boolean canBeReordered;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("to_debt")
    @Expose
    private String toDebt;

    public String getStoreLogoShare() {
        return storeLogoShare;
    }

    public OrderThankyouMessages getOrderThankyouMessages() {
        return orderThankyouMessages;
    }

    public String getRating() {
        return rating;
    }

    public String getRatingMessage() {
        return ratingMessage;
    }

    public String getStoreLogoSmall() {
        return storeLogoSmall;
    }

    public String getStoreThumbType() {
        return storeThumbType;
    }

    public String getPreorder() {
        return preorder;
    }

    public String getStoreId() {
        return storeId;
    }

    public List<MyNotification> getOrderCustomerNotifications() {
        return orderCustomerNotifications;
    }

    public String getStoreUserId() {
        return storeUserId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public String getDeliveryMethodPrice() {
        return deliveryMethodPrice;
    }

    public String getDeliveryMethodName() {
        return deliveryMethodName;
    }

    /**
     * Converts the store_type text on each call and returns what Util.convertStringToInt yields,
     * except that -1 becomes 1. A converted value of 5 gives 5 and -1 gives 1, so this getter
     * never returns -1.
     */
    public int getStoreType() {
        int storeType = Util.convertStringToInt(this.storeType);
        return storeType == -1 ? 1 : storeType;
    }

    /**
     * Declared after its getter; field order does not matter to Gson, which matches on the
     * serialized name.
     */
    @SerializedName("store_type")
    @Expose
    private String storeType;

    /**
     * Nested payment object; null when the key is absent.
     */
    @SerializedName("order_payment")
    @Expose
    private OrderPayment orderPayment;

    /**
     * Only null is replaced with "---"; an empty string from the JSON passes through unchanged,
     * unlike in getDeliveryTime.
     */
    public String getStatusLabel() {
        return this.statusLabel == null ? "---" : this.statusLabel;
    }

    public String getId() {
        return id;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getMessage() {
        return message;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getDeliveryMethodId() {
        return deliveryMethodId;
    }

    /**
     * Null, empty and "0" all map to "---", while "12:30" comes back as is. The isEmpty check runs
     * first, so equalsIgnoreCase never sees null, and for "0" it behaves like equals because
     * digits have no case.
     */
    public String getDeliveryTime() {
        return TextUtils.isEmpty(deliveryTime) || deliveryTime.equalsIgnoreCase("0") ? "---" : deliveryTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getTotal() {
        return total;
    }

    public String getToDebt() {
        return toDebt;
    }

    public String getStatus() {
        return status;
    }

    public String getUniqid() {
        return uniqid;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponInStoreCode() {
        return couponInStoreCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public String getAddressLng() {
        return addressLng;
    }


    public String getShippingMethodInStoreCode() {
        return shippingMethodInStoreCode;
    }

    public String getEmergencyNotification() {
        return emergencyNotification;
    }

    public String getCustomerEmergencyNotification() {
        return customerEmergencyNotification;
    }

    public String getFromReferer() {
        return fromReferer;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getSharePostId() {
        return sharePostId;
    }

    public String getPushNotifSent() {
        return pushNotifSent;
    }

    public String getCancelReasonText() {
        return cancelReasonText;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getHash() {
        return hash;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getTotalCartDiscount() {
        return totalCartDiscount;
    }

    public String getPaidBy() {
        return paidBy;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRatingEmail() {
        return ratingEmail;
    }

    public String getInvoiced() {
        return invoiced;
    }

    public String getSkipReview() {
        return skipReview;
    }

    public String getReviewNotifSent() {
        return reviewNotifSent;
    }

    public String getPreorderDate() {
        return preorderDate;
    }

    /**
     * Order-level currency string; each OrderItem also carries its own currency field.
     */
    public String getCurrency() {
        return currency;
    }

    public OrderPayment getOrderPayment() {
        return orderPayment;
    }

    public String getSgrTax() {
        return sgrTax;
    }
}
