/*
 * Models a cart summary as Gson reads it from JSON. It holds the product count, the totals before
 * and after a coupon, the products, packages and taxes as AddedProduct lists, discount items,
 * coupon details, the chosen delivery method and store messages. Most fields have plain getters
 * and setters. A few have only a getter, such as total, addedTaxes, packagesTotal, confirmOrder
 * and the store messages, so they are set only from JSON. showDeliveryMethods is the one method
 * that interprets a raw value, turning an integer flag into a boolean. Amounts arrive as Double,
 * while minCart and deliveryMethodPrice stay as strings.
 */
package net.teltanex.eeatingh.network.models.apiV3.cartresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @Expose
    @SerializedName("nr_of_products")
    private Integer nrOfProducts;
    @Expose
    @SerializedName("total_before_coupon")
    private Double totalBeforeCoupon;
    @Expose
    @SerializedName("subtotal")
    private Double subtotal;
    /**
     * The AddedProduct lists start null and stay null when their keys are absent from the JSON, so
     * readers must check for null before iterating.
     */
    @Expose
    @SerializedName("added_products")
    private List<AddedProduct> addedProducts = null;
    @Expose
    @SerializedName("added_packages")
    private List<AddedProduct> addedPackages = null;
    @Expose
    @SerializedName("added_taxes")
    private List<AddedProduct> addedTaxes = null;
    @Expose
    @SerializedName("discount_items")
    private List<DiscountItem> discountItems = null;
    /**
     * There is no setter for total, so it only ever holds the server's value. Nothing here
     * computes it from subtotal, totalBeforeCoupon or couponDiscount.
     */
    @Expose
    @SerializedName("total")
    private Double total;
    @Expose
    @SerializedName("coupon_id")
    private String couponId;
    @Expose
    @SerializedName("coupon_in_store_code")
    private String couponInStoreCode;
    @Expose
    @SerializedName("coupon_code")
    private String couponCode;
    @Expose
    @SerializedName("coupon_discount")
    private Double couponDiscount;

    /**
     * Kept as a string, like min_cart in StoreInfo, so the caller must parse it before any numeric
     * comparison.
     */
    @Expose
    @SerializedName("min_cart")
    private String minCart;

    @SerializedName("confirm_order")
    private String confirmOrder;

    @Expose
    @SerializedName("delivery_method_id")
    private Integer deliveryMethodId;
    @Expose
    @SerializedName("delivery_method_price")
    private String deliveryMethodPrice;
    @Expose
    @SerializedName("delivery_available_message")
    private String deliveryAvailableMessage;
    @Expose
    @SerializedName("delivery_method_name")
    private String deliveryMethodName;
    /**
     * Holds a raw integer and, unlike show_delivery_methods, has no boolean helper, so callers
     * compare the value themselves.
     */
    @Expose
    @SerializedName("delivery_available")
    private Integer deliveryAvailable;

    @Expose
    @SerializedName("show_delivery_methods")
    private Integer showDeliveryMethods;

    /**
     * Returns true only for the value 1. A missing key (null), 0 or any other number gives false.
     * The null check comes first because unboxing null would throw a NullPointerException.
     */
    public boolean showDeliveryMethods() {
        if (showDeliveryMethods != null && showDeliveryMethods == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Read from the key "packagestotal", which has no underscore unlike the other keys. Changing
     * the annotation value would stop this field from being filled from that key.
     */
    @Expose
    @SerializedName("packagestotal")
    private Double packagesTotal;

    public Double getPackagesTotal() {
        return packagesTotal;
    }

    public List<AddedProduct> getAddedProducts() {
        return addedProducts;
    }

    public void setAddedProducts(List<AddedProduct> addedProducts) {
        this.addedProducts = addedProducts;
    }

    @Expose
    @SerializedName("store_info_message")
    private String storeInfoMessage;

    @Expose
    @SerializedName("store_info_message_type")
    private String storeInfoMessageType;

    public String getStoreInfoMessage() {
        return storeInfoMessage;
    }

    public String getStoreInfoMessageType() {
        return storeInfoMessageType;
    }

    public List<AddedProduct> getAddedPackages() {
        return addedPackages;
    }

    public void setAddedPackages(List<AddedProduct> addedPackages) {
        this.addedPackages = addedPackages;
    }

    public List<AddedProduct> getAddedTaxes() {
        return addedTaxes;
    }

    public Integer getDeliveryAvailable() {
        return deliveryAvailable;
    }

    public void setDeliveryAvailable(Integer deliveryAvailable) {
        this.deliveryAvailable = deliveryAvailable;
    }

    public String getDeliveryAvailableMessage() {
        return deliveryAvailableMessage;
    }

    public void setDeliveryAvailableMessage(String deliveryAvailableMessage) {
        this.deliveryAvailableMessage = deliveryAvailableMessage;
    }

    public String getDeliveryMethodName() {
        return deliveryMethodName;
    }

    public void setDeliveryMethodName(String deliveryMethodName) {
        this.deliveryMethodName = deliveryMethodName;
    }

    public String getDeliveryMethodPrice() {
        return deliveryMethodPrice;
    }

    public void setDeliveryMethodPrice(String deliveryMethodPrice) {
        this.deliveryMethodPrice = deliveryMethodPrice;
    }

    public Integer getDeliveryMethodId() {
        return deliveryMethodId;
    }

    public void setDeliveryMethodId(Integer deliveryMethodId) {
        this.deliveryMethodId = deliveryMethodId;
    }

    public String getConfirmOrder() {
        return confirmOrder;
    }

    public String getMinCart() {
        return minCart;
    }

    public void setMinCart(String minCart) {
        this.minCart = minCart;
    }

    public List<DiscountItem> getDiscountItems() {
        return discountItems;
    }

    public void setDiscountItems(List<DiscountItem> discountItems) {
        this.discountItems = discountItems;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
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

    public Double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(Double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public Integer getNrOfProducts() {
        return nrOfProducts;
    }

    public void setNrOfProducts(Integer nrOfProducts) {
        this.nrOfProducts = nrOfProducts;
    }

    public Double getTotalBeforeCoupon() {
        return totalBeforeCoupon;
    }

    public void setTotalBeforeCoupon(Double totalBeforeCoupon) {
        this.totalBeforeCoupon = totalBeforeCoupon;
    }

    public Double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
    }

    public Double getTotal() {
        return total;
    }

    /**
     * Prints only the three delivery-method fields, so logged output shows which delivery method
     * the cart carries but none of the totals or items.
     */
    @Override
    public String toString() {
        return "Data{" +
                "deliveryMethodName='" + deliveryMethodName + '\'' +
                ", deliveryMethodPrice='" + deliveryMethodPrice + '\'' +
                ", deliveryMethodId=" + deliveryMethodId +
                '}';
    }
}
