package net.teltanex.eeatingh.network.models.mynotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to marking notifications seen: the counts left afterwards, in the same shape as the count
 * reply.
 */
public class NotificationSeenResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private NotificationCountResponse.DataCount data;

    public boolean isSuccess() {
        return success;
    }

    public NotificationCountResponse.DataCount getData() {
        return data;
    }
}
