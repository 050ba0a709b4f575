/*
 * Gson maps one entry of the store list onto these fields, which are read through getters only.
 * Because the class is Serializable, every non-null object it holds must be Serializable too: a
 * RestaurantPaymentSystem that is not would make writing the store throw NotSerializableException.
 */
package net.teltanex.eeatingh.network.models.restaurant;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A store of the store list. Flags compared with 1 (opened, allow_preorder, delivery_available)
 * are numbers; type 2 marks a promotion banner instead of a store. Serializable, as it travels
 * with the search screens.
 */
public class Restaurant implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * A reply without type reads 0, which is not the banner value.
     */
    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("logo_share")
    @Expose
    private String logoShare;

    @SerializedName("full_link")
    @Expose
    private String fullLink;

    @SerializedName("facebook_page_id")
    @Expose
    private String facebookPageId;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("site")
    @Expose
    private String site;

    @SerializedName("hours")
    @Expose
    private String hours;

    /**
     * Kept as text as sent; no number is parsed from it here.
     */
    @SerializedName("min_cart")
    @Expose
    private String minCart;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("confirm_order")
    @Expose
    private String confirmOrder;

    /**
     * opened, allow_preorder and delivery_available are ints, so a missing key reads 0 and fails
     * the comparison with 1.
     */
    @SerializedName("opened")
    @Expose
    private int opened;

    @SerializedName("closed_label")
    @Expose
    private String closedLabel;

    @SerializedName("allow_preorder")
    @Expose
    private int allowPreorder;

    @SerializedName("delivery_available")
    @Expose
    private int deliveryAvailable;

    /**
     * promo and is_new are JSON booleans, unlike the int flags above. Gson rejects a number such
     * as 1 for these fields, and the whole reply then fails to parse.
     */
    @SerializedName("promo")
    @Expose
    private boolean promo;

    @SerializedName("is_new")
    @Expose
    private boolean isNew;

    @SerializedName("info_text")
    @Expose
    private String infoText;

    /**
     * Null when the reply has no payment_systems key.
     */
    @SerializedName("payment_systems")
    @Expose
    private RestaurantPaymentSystem payment_systems;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoShare() {
        return logoShare;
    }

    public String getFullLink() {
        return fullLink;
    }

    public String getFacebookPageId() {
        return facebookPageId;
    }

    public String getPhone() {
        return phone;
    }

    public String getSite() {
        return site;
    }

    public String getHours() {
        return hours;
    }

    public String getMinCart() {
        return minCart;
    }

    public String getCurrency() {
        return currency;
    }

    public String getConfirmOrder() {
        return confirmOrder;
    }

    public int getOpened() {
        return opened;
    }

    public String getClosedLabel() {
        return closedLabel;
    }

    public int getAllowPreorder() {
        return allowPreorder;
    }

    public int getDeliveryAvailable() {
        return deliveryAvailable;
    }

    /**
     * Returns the JSON boolean as it came; false when promo is missing.
     */
    public boolean getPromo() {
        return promo;
    }

    public boolean getIsNew() {
        return isNew;
    }

    /**
     * True when the store has an info text to show under its name.
     */
    public boolean hasInfo() {
        // TextUtils.isEmpty treats null and "" alike, so a missing info_text and an empty one both
        // give false.
        return !TextUtils.isEmpty(infoText);
    }

    public String getInfoText() {
        return infoText;
    }

    public RestaurantPaymentSystem getPayment_systems() {
        return payment_systems;
    }
}
