/*
 * Gson maps the thank-you block of an order reply onto these fields by their snake_case keys;
 * there are getters only, so the texts do not change once parsed.
 */
package net.teltanex.eeatingh.network.models.orderfinal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The texts the thank-you screen shows for an order: the main and contact messages, the payment
 * status, and an optional notification (title, content, footer) shown when enabled.
 */
public class OrderThankyouMessages {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("contact_message")
    @Expose
    private String contactMessage;

    /**
     * Kept as raw text; no allowed values are checked here.
     */
    @SerializedName("message_type")
    @Expose
    private String messageType;

    /**
     * The status and its message come as two separate text keys, and neither is validated here.
     */
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;

    @SerializedName("payment_status_message")
    @Expose
    private String paymentStatusMessage;

    /**
     * A primitive, so a reply without notification_enabled leaves it false and the notification
     * stays hidden even if its title, content or footer were sent.
     */
    @SerializedName("notification_enabled")
    @Expose
    private boolean notificationEnabled;

    /**
     * Each of the three notification texts is null when its own key is missing, whatever the flag
     * says.
     */
    @SerializedName("notification_title")
    @Expose
    private String notificationTitle;

    @SerializedName("notification_content")
    @Expose
    private String notificationContent;

    @SerializedName("notification_footer")
    @Expose
    private String notificationFooter;

    public String getMessage() {
        return message;
    }

    public String getContactMessage() {
        return contactMessage;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentStatusMessage() {
        return paymentStatusMessage;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public String getNotificationFooter() {
        return notificationFooter;
    }
}
