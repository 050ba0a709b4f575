/*
 * Holds a store's details as Gson reads them from JSON, with each snake_case key mapped through
 * @SerializedName onto a String field. There are only getters, so every value comes from
 * deserialization and stays exactly as it arrived, including favorite and opened, which are kept
 * as strings. Two methods interpret the raw strings: hasInfo reports whether either legal text is
 * present, and isFavorite turns the favorite flag into a boolean.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreInfo {
    @Expose
    @SerializedName("legal_activities")
    private String legalActivities;

    @Expose
    @SerializedName("legal_info")
    private String legalInfo;

    @SerializedName("allergens_doc_url")
    private String allergensDocUrl;

    @SerializedName("is_favorite")
    private String favorite;

    @Expose
    @SerializedName("store_name")
    private String storeName;

    @Expose
    @SerializedName("opened")
    private String opened;

    @Expose
    @SerializedName("min_cart")
    private String minCart;

    @Expose
    @SerializedName("online_cart_checkout")
    private String onlineCartCheckout;

    @Expose
    @SerializedName("store_message")
    private String storeMessage;

    @Expose
    @SerializedName("info_message_type")
    private String infoMessageType;

    @Expose
    @SerializedName("info_message")
    private String infoMessage;

    @Expose
    @SerializedName("store_logo")
    private String storeLogo;

    public String getLegalActivities() {
        return legalActivities;
    }

    public String getLegalInfo() {
        return legalInfo;
    }

    /**
     * True when at least one of the two legal fields is non-null and non-empty. For example,
     * legalActivities null with legalInfo "x" gives true, and both null gives false.
     */
    public boolean hasInfo() {
        return !(this.legalActivities == null || this.legalActivities.isEmpty()) || !(this.legalInfo == null || this.legalInfo.isEmpty());
    }

    public String getAllergensDocUrl() {
        return allergensDocUrl;
    }

    /**
     * Only the string "1" counts as a favorite. Null, "0" and any other text all give false.
     */
    public boolean isFavorite() {
        if (favorite != null && favorite.equalsIgnoreCase("1")) {
            return true;
        } else {
            return false;
        }
    }

    public String getStoreName() {
        return storeName;
    }

    public String getOpened() {
        return opened;
    }

    public String getMinCart() {
        return minCart;
    }

    public String getOnlineCartCheckout() {
        return onlineCartCheckout;
    }

    public String getStoreMessage() {
        return storeMessage;
    }

    public String getInfoMessageType() {
        return infoMessageType;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getStoreLogo() {
        return storeLogo;
    }
}
