package net.teltanex.eeatingh.network.models.orderthankyou;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the full data of one order, for the thank-you and order detail screens.
 */
public class MyOrderThankYou {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private ThankYouData data;

    public boolean isSuccess() {
        return success;
    }

    public ThankYouData getData() {
        return data;
    }
}
