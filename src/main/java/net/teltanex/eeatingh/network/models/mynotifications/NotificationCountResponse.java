/*
 * Gson target for the notification counters reply, holding success, a message and a nested
 * DataCount with three counts.
 */
package net.teltanex.eeatingh.network.models.mynotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationCountResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private DataCount data;

    @SerializedName("message")
    @Expose
    private String message;


    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataCount getData() {
        // Returns a new empty DataCount when data is absent, so callers need no null check; its
        // not-viewed count then reads as 0.
        return data == null ? new DataCount() : data;
    }

    public static class DataCount {
        /**
         * The keys must match the server's JSON exactly as spelled here; changing them stops these
         * counts from being filled.
         */
        @SerializedName("nr_of_notifiations")
        @Expose
        private Integer nrOfNotifications;

        @SerializedName("nr_of_new_notifiations")
        @Expose
        private Integer nrOfNewNotifications;

        @SerializedName("nr_of_not_viewed_notifications")
        @Expose
        private Integer nrOfNotViewedNotifiations;

        public Integer getNrOfNotViewedNotifiations() {
            return nrOfNotViewedNotifiations != null ? nrOfNotViewedNotifiations : 0;
        }

        public Integer getNrOfNewNotifications() {
            // Unlike the not-viewed count, this count and the total count return null when their
            // keys are missing.
            return nrOfNewNotifications;
        }

        public Integer getNrOfNotifications() {
            return nrOfNotifications;
        }
    }
}
