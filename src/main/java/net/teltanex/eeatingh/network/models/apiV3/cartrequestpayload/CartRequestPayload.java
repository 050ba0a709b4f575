/*
 * Callers set the store and the cart, then any of the optional ids, and Gson writes the body with
 * the annotated key names. The cart is the same Cart type that the coupon request carries.
 */
package net.teltanex.eeatingh.network.models.apiV3.cartrequestpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.teltanex.eeatingh.network.models.apiV3.Cart;

/**
 * Body of a cart request. Delivery method, address and coupon are optional and left out of the
 * JSON when unset.
 */
public class CartRequestPayload {

    @SerializedName("store_id")
    @Expose
    private String storeId;

    /**
     * Boxed Integer rather than int, so it can stay null when unset instead of defaulting to 0.
     */
    @SerializedName("delivery_method_id")
    @Expose
    private Integer deliveryMethodId;

    @SerializedName("address_id")
    @Expose
    private String addressId;

    @SerializedName("coupon_id")
    @Expose
    private String couponId;

    @SerializedName("cart")
    @Expose
    private Cart cart;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setDeliveryMethodId(Integer deliveryMethodId) {
        this.deliveryMethodId = deliveryMethodId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }
}
