/*
 * Gson fills the flag, the message and the coupon list from the reply. The list stays null, not
 * empty, when data is absent, so callers must guard against null.
 */
package net.teltanex.eeatingh.network.models.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply with the customer's coupons. The JSON key "data" holds the list.
 */
public class MyCouponsResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<MyCoupon> coupons;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<MyCoupon> getCoupons() {
        return coupons;
    }
}
