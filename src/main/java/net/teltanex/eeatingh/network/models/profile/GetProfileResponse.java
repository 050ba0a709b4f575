/*
 * Gson maps the profile reply: success and message at the top, the profile under data, and the
 * account state under customer, a sibling key rather than a part of data.
 */
package net.teltanex.eeatingh.network.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.teltanex.eeatingh.network.models.checkout.Customer;

/**
 * Reply with the customer's profile ("data") and account state ("customer": confirmations and
 * trust).
 */
public class GetProfileResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply has no data key, so check it before reading the profile.
     */
    @SerializedName("data")
    @Expose
    private GetProfileData getProfileData;

    @SerializedName("customer")
    @Expose
    private Customer customer;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public GetProfileData getGetProfileData() {
        return getProfileData;
    }

    public Customer getCustomer() {
        return customer;
    }
}
