/*
 * Models the checkout options as Gson reads them from JSON. These are payment methods as an
 * ordered string-to-string map, delivery methods, currency, the preorder setting and program, the
 * customer, saved cards, coupons and several integer flags. The credit-card, POS and login-refresh
 * flags are stored raw and also have boolean helpers that treat only 1 as on. Other values, such
 * as allowPreorder and allowLeavePacketBeforeDoor, have no helper and are returned as stored.
 */
package net.teltanex.eeatingh.network.models.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

import net.teltanex.eeatingh.network.models.coupon.MyCoupon;
import net.teltanex.eeatingh.network.models.profile.CustomerCard;

public class Checkout {

    /**
     * Declared as LinkedHashMap so that Gson builds a map that keeps the order of the JSON
     * object's entries. A plain HashMap could list the payment methods in a different order.
     */
    @Expose
    @SerializedName("payment_methods")
    private LinkedHashMap<String, String> paymentMethods;

    /**
     * The JSON key here is "delivery_methods", while the boolean below reads "shipping_methods".
     * The annotation values, not the field names, decide which key fills which field.
     */
    @Expose
    @SerializedName("delivery_methods")
    private List<ShippingMethod> shippingMethods;

    @Expose
    @SerializedName("shipping_methods")
    private boolean isShippingMethod;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("credit_card_payment_method_enabled")
    private Integer creditCartPaymentEnabled;

    @Expose
    @SerializedName("credit_card_pos_payment_method_enabled")
    private Integer creditCartPosPaymentEnabled;

    /**
     * A primitive int, so a missing key leaves 0 rather than null, unlike the Integer flags here
     * that need null checks.
     */
    @Expose
    @SerializedName("allow_preorder")
    private int allowPreorder;

    @Expose
    @SerializedName("preorder_program")
    private PreorderProgram preorderProgram;

    @Expose
    @SerializedName("customer")
    private Customer customer;

    @Expose
    @SerializedName("allow_mobilpay_one_click_payment")
    private Integer allowMobilpayOneClickPayment;

    @Expose
    @SerializedName("allow_leave_packet_before_door")
    private Integer allowLeavePacketBeforeDoor;

    @Expose
    @SerializedName("customer_cards")
    private List<CustomerCard> customerCards;

    @Expose
    @SerializedName("login_refresh_necessary")
    private Integer loginRefreshNecessary;

    @Expose
    @SerializedName("confirm_order")
    private String confirmOrder;

    @Expose
    @SerializedName("customer_coupons")
    private List<MyCoupon> coupons;

    public List<MyCoupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<MyCoupon> coupons) {
        this.coupons = coupons;
    }

    public List<CustomerCard> getCustomerCards() {
        return customerCards;
    }

    /**
     * Only a value of 1 gives true. Null from a missing key and every other number give false.
     */
    public boolean isLoginRefreshNecessary() {
        if (loginRefreshNecessary != null && loginRefreshNecessary == 1) {
            return true;
        } else {
            return false;
        }
    }

    public PreorderProgram getPreorderProgram() {
        return preorderProgram;
    }

    public int getAllowPreorder() {
        return allowPreorder;
    }

    public String getConfirmOrder() {
        return confirmOrder;
    }

    public boolean isShippingMethod() {
        return isShippingMethod;
    }

    public void setShippingMethod(boolean shippingMethod) {
        isShippingMethod = shippingMethod;
    }

    public Integer getCreditCartPaymentEnabled() {
        return creditCartPaymentEnabled;
    }

    public void setCreditCartPaymentEnabled(Integer creditCartPaymentEnabled) {
        this.creditCartPaymentEnabled = creditCartPaymentEnabled;
    }

    public Integer getCreditCartPosPaymentEnabled() {
        return creditCartPosPaymentEnabled;
    }

    public void setCreditCartPosPaymentEnabled(Integer creditCartPosPaymentEnabled) {
        this.creditCartPosPaymentEnabled = creditCartPosPaymentEnabled;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Integer getAllowMobilpayOneClickPayment() {
        return allowMobilpayOneClickPayment;
    }

    public void setAllowMobilpayOneClickPayment(Integer allowMobilpayOneClickPayment) {
        this.allowMobilpayOneClickPayment = allowMobilpayOneClickPayment;
    }

    public List<ShippingMethod> getShippingMethods() {
        return shippingMethods;
    }

    public void setShippingMethods(List<ShippingMethod> shippingMethods) {
        this.shippingMethods = shippingMethods;
    }

    public LinkedHashMap<String, String> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(LinkedHashMap<String, String> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * Follows the same rule as the other flag helpers: true only for 1, so 0, null or 2 all mean
     * disabled. getCreditCartPaymentEnabled still returns the raw value.
     */
    public boolean isCreditCardEnabled() {
        if (creditCartPaymentEnabled != null && creditCartPaymentEnabled == 1) {
            return true;
        } else {
            return false;
        }
    }

    public Integer getAllowLeavePacketBeforeDoor() {
        return allowLeavePacketBeforeDoor;
    }

    /**
     * Reads the POS flag, which is separate from the credit-card flag above, with the same null
     * check and the same test for 1.
     */
    public boolean isCreditCardPosEnabled() {
        if (creditCartPosPaymentEnabled != null && creditCartPosPaymentEnabled == 1) {
            return true;
        } else {
            return false;
        }
    }
}
