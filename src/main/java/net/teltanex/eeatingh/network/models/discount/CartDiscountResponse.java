package net.teltanex.eeatingh.network.models.discount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the discounts that apply to a cart. The JSON key "data" holds them.
 */
public class CartDiscountResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private CartDiscount cartDiscount;

    public boolean isSuccess() {
        return success;
    }

    public CartDiscount getCartDiscount() {
        return cartDiscount;
    }
}
