package net.teltanex.eeatingh.network.models.mynotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply with one page of the customer's notifications. The JSON key "data" holds the list.
 */
public class MyNotificationsResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<MyNotification> notifications;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<MyNotification> getNotifications() {
        return notifications;
    }
}
