/*
 * The static nested Data class is bound from the reply's data object and needs no outer instance
 * to be created. Every Data field is a String, so callers parse value and min_order themselves
 * before any arithmetic.
 */
package net.teltanex.eeatingh.network.models.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a coupon check. data is present only for a valid coupon; its numbers arrive as strings.
 */
public class ValidateCouponResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Read-only holder; it has no setters, so its values come only from Gson.
     */
    public static class Data {
        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("code")
        @Expose
        private String code;

        /**
         * The discount: an amount or a percentage, depending on type.
         */
        @SerializedName("value")
        @Expose
        private String value;

        /**
         * Decides how value is read; this class never interprets it.
         */
        @SerializedName("type")
        @Expose
        private String type;

        /**
         * The minimum order amount as sent. getMin_order returns it unparsed, so an empty or
         * non-numeric value reaches the caller as it is.
         */
        @SerializedName("min_order")
        @Expose
        private String min_order;

        @SerializedName("currency")
        @Expose
        private String currency;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        public String getType() {
            return type;
        }

        public String getMin_order() {
            return min_order;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
