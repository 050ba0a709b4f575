package net.teltanex.eeatingh.network.models.restaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with a list of stores ("data"). It is itself a RestaurantHolder, so the list received can
 * be passed on as is.
 */
public class RestaurantsResponse extends RestaurantHolder {

    @SerializedName("success")
    @Expose
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
