/*
 * Serializable Gson model for a phone code verification reply: success, a message and a list of
 * Activation entries, each with its own message, code, URL, login-required value and label.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PhoneVerifyResponse implements Serializable {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("activation_list")
    @Expose
    private List<Activation> activationList = null;

    /**
     * Unboxes success, so the reply must have carried a success value or this call fails.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Activation> getActivationList() {
        return activationList;
    }


    /**
     * Also implements Serializable, which lets the whole response be serialized together with its
     * list.
     */
    public static class Activation implements Serializable {
        @SerializedName("message")
        @Expose
        private String message;


        @SerializedName("activation_code")
        @Expose
        private String activationCode;


        @SerializedName("activation_url")
        @Expose
        private String activationUrl;


        /**
         * Boxed Integer read from login_required; it is null when the key is missing, so check it
         * before unboxing.
         */
        @SerializedName("login_required")
        @Expose
        private Integer loginRequired;


        @SerializedName("label")
        @Expose
        private String label;


        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getActivationCode() {
            return activationCode;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public String getMessage() {
            return message;
        }

        public String getActivationUrl() {
            return activationUrl;
        }

        public void setActivationUrl(String activationUrl) {
            this.activationUrl = activationUrl;
        }

        public Integer getLoginRequired() {
            return loginRequired;
        }

        public void setLoginRequired(Integer loginRequired) {
            this.loginRequired = loginRequired;
        }


    }


}
