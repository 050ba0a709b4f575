/*
 * Plain data holder that Gson fills from one coupon JSON object, mapping each snake_case key named
 * in @SerializedName onto a String field. Every value, including the expiration, the usage counts
 * and the coupon value, stays a string, so any parsing into numbers or dates happens in callers.
 * The fields carry @Expose, so they are still read when Gson is set to skip unannotated fields.
 */
package net.teltanex.eeatingh.network.models.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyCoupon {

    /**
     * Kept as a String; Gson also accepts a JSON number for a String field and stores its text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("coupon_expiration")
    @Expose
    private String couponExpiration;
    @SerializedName("coupon_type")
    @Expose
    private String couponType;
    @SerializedName("coupon_label")
    @Expose
    private String couponLabel;
    @SerializedName("coupon_cart_product_compatibility_label")
    @Expose
    private String couponCartProductCompatibilityLabel;
    /**
     * The usage limit and the usage count below are both strings, so comparing them needs parsing
     * first; a missing key leaves the field null.
     */
    @SerializedName("coupon_customer_usage_limit")
    @Expose
    private String couponCustomerUsageLimit;
    @SerializedName("coupon_usage")
    @Expose
    private String couponUsage;
    @SerializedName("coupon_rule_type")
    @Expose
    private String couponRuleType;
    @SerializedName("coupon_value")
    @Expose
    private String couponValue;
    /**
     * The three store fields come from the same coupon object, so each coupon carries its own
     * store id, name and logo values.
     */
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("store_name")
    @Expose
    private String storeName;
    @SerializedName("store_logo")
    @Expose
    private String storeLogo;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The couponCartProductCompatibilityLabel
     */
    public String getCouponCartProductCompatibilityLabel() {
        // This label, the customer usage limit and the rule type have no setters, so their values
        // come only from Gson deserialization.
        return couponCartProductCompatibilityLabel;
    }

    /**
     * @return The couponCustomerUsageLimit
     */
    public String getCouponCustomerUsageLimit() {
        return couponCustomerUsageLimit;
    }

    /**
     * @return The couponRuleType
     */
    public String getCouponRuleType() {
        return couponRuleType;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The couponCode
     */
    public String getCouponCode() {
        return couponCode;
    }

    /**
     * @param couponCode The coupon_code
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * @return The couponExpiration
     */
    public String getCouponExpiration() {
        // Returned exactly as received; no date parsing or checking happens here, so the format is
        // whatever the server sent.
        return couponExpiration;
    }

    /**
     * @param couponExpiration The coupon_expiration
     */
    public void setCouponExpiration(String couponExpiration) {
        this.couponExpiration = couponExpiration;
    }

    /**
     * @return The couponType
     */
    public String getCouponType() {
        return couponType;
    }

    /**
     * @param couponType The coupon_type
     */
    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * @return The couponLabel
     */
    public String getCouponLabel() {
        return couponLabel;
    }

    /**
     * @param couponLabel The coupon_label
     */
    public void setCouponLabel(String couponLabel) {
        this.couponLabel = couponLabel;
    }

    /**
     * @return The couponUsage
     */
    public String getCouponUsage() {
        return couponUsage;
    }

    /**
     * @param couponUsage The coupon_usage
     */
    public void setCouponUsage(String couponUsage) {
        this.couponUsage = couponUsage;
    }

    /**
     * @return The couponValue
     */
    public String getCouponValue() {
        return couponValue;
    }

    /**
     * @param couponValue The coupon_value
     */
    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    /**
     * @return The storeName
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * @param storeName The store_name
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * @return The storeId
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * @param storeId The store_id
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * @return The storeLogo
     */
    public String getStoreLogo() {
        // Returned as received, and null when the key is absent from the JSON.
        return storeLogo;
    }

    /**
     * @param storeLogo The store_logo
     */
    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }
}
