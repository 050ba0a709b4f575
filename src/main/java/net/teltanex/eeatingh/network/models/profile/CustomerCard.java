/*
 * Read-only view of a saved payment card. The class has no setters, so Gson fills it from the JSON
 * keys named in each @SerializedName. Most values stay raw Strings; isSelected and isActive turn
 * the default-select String and the is-active Integer into booleans.
 */
package net.teltanex.eeatingh.network.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerCard implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("pan_masked")
    @Expose
    private String panMasked;

    @SerializedName("token_id")
    @Expose
    private String tokenId;

    @SerializedName("token_expiration_date")
    @Expose
    private String tokenExpirationDate;

    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("override")
    @Expose
    private String override;

    @SerializedName("default_select")
    @Expose
    private String defaultSelect;

    @SerializedName("card_type")
    @Expose
    private String cardType;

    /**
     * Boxed Integer, so an absent key stays null, which isActive treats as inactive.
     */
    @SerializedName("is_active")
    @Expose
    private Integer isActive;

    @SerializedName("card_number_label")
    @Expose
    private String cardNumberLabel;

    @SerializedName("token_expiration_label")
    @Expose
    private String tokenExpirationLabel;

    public String getId() {
        return id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPanMasked() {
        return panMasked;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenExpirationDate() {
        return tokenExpirationDate;
    }

    public String getNote() {
        return note;
    }

    public String getOverride() {
        return override;
    }

    public String getDefaultSelect() {
        return defaultSelect;
    }


    /**
     * True only for the text "1" (case makes no difference to a digit). Null, "0", "true" and " 1"
     * all give false.
     */
    public boolean isSelected() {
        return defaultSelect != null && defaultSelect.equalsIgnoreCase("1");
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Unboxes only after the null check, so a missing is_active key gives false instead of a
     * NullPointerException. 1 gives true; 0, 2 and -1 give false.
     */
    public boolean isActive() {
        if (isActive != null) {
            return isActive == 1;
        }
        return false;
    }

    public String getCardNumberLabel() {
        return cardNumberLabel;
    }

    public String getTokenExpirationLabel() {
        return tokenExpirationLabel;
    }
}
