/*
 * Gson maps the checkout reply onto these fields, and data holds the Checkout object. A missing
 * success key leaves the primitive false, so such a reply reads as a failure.
 */
package net.teltanex.eeatingh.network.models.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Checkout data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Checkout getData() {
        return data;
    }
}
