/*
 * Gson builds this reply holder from the JSON. The reasons to choose from sit in the nested data
 * object, and no setters exist, so the fields are read only through the getters.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply listing the reasons a customer may pick when deleting the account.
 */
public class DeleteAccountReason {

    /**
     * A primitive, so a reply without this key reads as false rather than null.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private DeleteAccountReasonData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DeleteAccountReasonData getData() {
        return data;
    }
}
