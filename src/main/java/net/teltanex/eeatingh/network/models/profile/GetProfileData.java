/*
 * Gson maps the profile's data object onto these fields; the lists and the nested notification
 * settings are null when their keys are missing.
 */
package net.teltanex.eeatingh.network.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.teltanex.eeatingh.network.models.apiV3.AddressV3;

/**
 * The customer's profile: contact data, saved addresses and cards, and the one-click payment and
 * notification settings. Flags are the strings "1" or "0".
 */
public class GetProfileData {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("addresses")
    @Expose
    private List<AddressV3> addresses;

    @SerializedName("agreed_one_click")
    @Expose
    private String agreedOneClick;

    /**
     * Boxed, so a missing has_card_token_id stays null instead of reading 0.
     */
    @SerializedName("has_card_token_id")
    @Expose
    private Integer hasCardTokenId;

    @SerializedName("customer_cards")
    @Expose
    private List<CustomerCard> customerCards;

    @SerializedName("notifications")
    @Expose
    private ProfileNotificationSettings notifications;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public List<AddressV3> getAddresses() {
        return addresses;
    }

    /**
     * Returned as the raw "1" or "0" text; no boolean helper reads it here.
     */
    public String getAgreedOneClick() {
        return agreedOneClick;
    }

    /**
     * True when the customer has a saved card token (has_card_token_id 1).
     */
    public boolean hasCardTokenId() {
        // The null check must come first, because comparing a null Integer with 1 unboxes it and
        // throws NullPointerException. Example: null gives false, 0 gives false and 1 gives true.
        return hasCardTokenId != null && hasCardTokenId == 1;
    }

    public List<CustomerCard> getCustomerCards() {
        return customerCards;
    }

    public ProfileNotificationSettings getNotifications() {
        return notifications;
    }
}
