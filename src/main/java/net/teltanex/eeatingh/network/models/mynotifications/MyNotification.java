/*
 * Gson target for one notification in a list, exposing its raw fields through getters and turning
 * the numeric flags and the store type into plain values. isNew and isViewed read 1 as true and
 * treat null or any other number as false, and getStoreType falls back to 1. Only viewed can be
 * changed after loading, through setViewed.
 */
package net.teltanex.eeatingh.network.models.mynotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.teltanex.eeatingh.utils.Util;

public class MyNotification {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("is_new")
    @Expose
    private Integer isNew;

    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("order_increment_id")
    @Expose
    private String orderIncrementId;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("destination_type")
    @Expose
    private String destinationType;

    @SerializedName("store_type")
    @Expose
    private String storeType;

    @SerializedName("date_time")
    @Expose
    private String dateTime;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("store_id")
    @Expose
    private String storeId;

    @SerializedName("viewed")
    @Expose
    private Integer viewed;

    /**
     * @return The order increment_id
     */
    public String getOrderIncrementId() {
        return orderIncrementId;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @return The customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * @return The destinationType
     */
    public String getDestinationType() {
        return destinationType;
    }

    /**
     * @return The dateTime
     */
    public String getDateTime() {
        return dateTime;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    public boolean isNew() {
        // Example: is_new of 1 gives true, 0 or 2 give false, and a missing key leaves null, which
        // also gives false.
        return isNew != null ? isNew == 1 : false;
    }

    /**
     * @return isViewed
     */
    public boolean isViewed() {
        return viewed != null ? viewed == 1 : false;
    }

    public int getStoreType() {
        // The helper's result passes through unchanged unless it is -1, in which case the type
        // becomes 1.
        int type = Util.convertStringToInt(storeType);
        if (type == -1)
            type = 1;
        return type;
    }


    /**
     * Lets callers mark a notification as read locally by passing 1, which isViewed then reports
     * as true.
     */
    public void setViewed(Integer viewed) {
        this.viewed = viewed;
    }

    public String getStoreId() {
        return storeId;
    }
}
