/*
 * Gson maps one entry of the order list onto these fields, and the class has getters only, so an
 * entry does not change once parsed. The primitive fields (status, total, rating, store type) read
 * 0 when their key is missing.
 */
package net.teltanex.eeatingh.network.models.myorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order of the customer's order list. Status 1 and 5 are the orders still in progress.
 */
public class MyOrder {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("status_id")
    @Expose
    private int statusId;

    /**
     * Kept as the text the server sent; nothing here parses it as a date.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * A JSON number, unlike the string prices of order lines, and it carries no currency of its
     * own; that sits in the next field.
     */
    @SerializedName("total")
    @Expose
    private double total;

    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     * The customer's rating of the order, 0 when not rated.
     */
    @SerializedName("rating")
    @Expose
    private float rating;

    @SerializedName("store_id")
    @Expose
    private String storeId;

    @SerializedName("store_name")
    @Expose
    private String storeName;

    @SerializedName("store_logo")
    @Expose
    private String storeLogo;

    /**
     * An int code for the store's kind; no values are checked here.
     */
    @SerializedName("store_type")
    @Expose
    private int storeType;

    public String getId() {
        return id;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getTotal() {
        return total;
    }

    public String getCurrency() {
        return currency;
    }

    public float getRating() {
        return rating;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public int getStoreType() {
        return storeType;
    }
}
