package net.teltanex.eeatingh.network.models.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.teltanex.eeatingh.network.models.apiV3.AddressV3;

/**
 * The logged-in customer as the checkout and profile replies send it. Flags are the strings "1" or
 * "0".
 */
public class Customer {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("email_confirmed")
    @Expose
    private String emailConfirmed;

    @SerializedName("phone_confirmed")
    @Expose
    private String phoneConfirmed;

    @SerializedName("is_trusted")
    @Expose
    private String trusted;

    @SerializedName("addresses")
    @Expose
    private List<AddressV3> addresses;

    @SerializedName("default_address_id")
    @Expose
    private String defaultAddressId;

    @SerializedName("agree_one_click_payment")
    @Expose
    private String agreeOneClickPayment;

    @SerializedName("has_card_token_id")
    @Expose
    private Integer hasCardTokenId;

    /**
     * The terms version the customer accepted and the latest one the system has; they are equal
     * once the latest terms are accepted.
     */
    @SerializedName("approved_tc_version")
    @Expose
    private String approvedTcVersion;

    @SerializedName("system_last_tc_version")
    @Expose
    private String systemLastTcVersion;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmailConfirmed() {
        return emailConfirmed;
    }

    public String getPhoneConfirmed() {
        return phoneConfirmed;
    }

    /**
     * Only "1" counts as trusted.
     */
    public boolean isTrusted() {
        return "1".equalsIgnoreCase(trusted);
    }

    public List<AddressV3> getAddresses() {
        return addresses;
    }

    public String getDefaultAddressId() {
        return defaultAddressId;
    }

    public String getAgreeOneClickPayment() {
        return agreeOneClickPayment;
    }

    public Integer getHasCardTokenId() {
        return hasCardTokenId;
    }

    /**
     * True when the customer accepted the latest terms version. With no accepted version, or an
     * older one than the system's, the terms must be accepted before ordering.
     */
    public boolean isTermsAccepted() {
        return approvedTcVersion != null && approvedTcVersion.equals(systemLastTcVersion);
    }

    public void setApprovedTcVersion(String approvedTcVersion) {
        this.approvedTcVersion = approvedTcVersion;
    }

    public void setSystemLastTcVersion(String systemLastTcVersion) {
        this.systemLastTcVersion = systemLastTcVersion;
    }
}
