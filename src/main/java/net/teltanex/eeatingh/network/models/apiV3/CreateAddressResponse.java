package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an address creation: the id the server gave the new address, or a message on failure.
 */
public class CreateAddressResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("address_id")
    @Expose
    private String addressId;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getAddressId() {
        return addressId;
    }
}
