package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a coupon check: the coupon code, the store, the customer's login token and the cart it
 * should apply to.
 */
public class CouponRequestPayload {

    @SerializedName("store_id")
    @Expose
    private String storeId;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("login_token")
    @Expose
    private String loginToken;

    @SerializedName("cart")
    @Expose
    private Cart cart;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }
}
