/*
 * Gson model for the order-check reply: a success flag plus Data saying whether the order can be
 * reordered and why.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOrderResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }


    public static class Data {
        private String reason;

        private boolean canBeReordered;


        public boolean getCanBeReordered() {
            return canBeReordered;
        }

        public String getReason() {
            return reason;
        }
    }


}
