/*
 * Gson model for the reply after a phone login code is sent, carrying success, message, a phone
 * login process token, the phone and a new-customer marker.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneCodeSentResponse {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("phone_login_process_token")
    @Expose
    private String phoneLoginProcessToken;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("customer_is_new")
    @Expose
    private String customerIsNew;

    /**
     * Unboxes success, so the reply must have carried a success value; getSuccess returns it as
     * is, null included.
     */
    public boolean isSuccess() {
        return success;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCustomerIsNew(String customerIsNew) {
        this.customerIsNew = customerIsNew;
    }

    /**
     * True only for the text 1, compared ignoring case; null or any other value gives false, so
     * the boxed result is never null.
     */
    public Boolean isNewCustomer() {
        return customerIsNew != null && customerIsNew.equalsIgnoreCase("1");
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhoneLoginProcessToken() {
        return phoneLoginProcessToken;
    }

    public void setPhoneLoginProcessToken(String phoneLoginProcessToken) {
        this.phoneLoginProcessToken = phoneLoginProcessToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
