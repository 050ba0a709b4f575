package net.teltanex.eeatingh.network.models.login.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a login (and to other account calls that may hand out new tokens). On success it holds
 * the login token and the refresh token that renews it.
 */
public class LoginResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("login_token")
    @Expose
    private String loginToken;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    /**
     * Set when the email is not confirmed yet, so the app offers to send the confirmation again.
     */
    @SerializedName("suggest_resending_email_confirmation")
    @Expose
    private boolean suggestResendingEmailConfirmation;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean isSuggestResendingEmailConfirmaiton() {
        return suggestResendingEmailConfirmation;
    }
}
