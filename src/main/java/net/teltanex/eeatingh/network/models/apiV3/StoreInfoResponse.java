package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreInfoResponse {

    /**
     * Boxed, so it is null when the reply has no success key; callers check for null.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("data")
    @Expose
    private StoreInfo data;

    public Boolean getSuccess() {
        return success;
    }

    public StoreInfo getData() {
        return data;
    }
}
