/*
 * Outer promotion reply. Gson fills a success boolean, which stays false when the key is missing,
 * and a nested PromotionResponseHolder under "data", which may be null.
 */
package net.teltanex.eeatingh.network.models.promotion;

import com.google.gson.annotations.SerializedName;

public class PromotionResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private PromotionResponseHolder data;

    public boolean isSuccess() {
        return success;
    }

    public PromotionResponseHolder getData() {
        return data;
    }
}
