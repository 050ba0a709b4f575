/*
 * Gson maps the menu reply: the success flag, and the whole RestaurantMenu under data.
 */
package net.teltanex.eeatingh.network.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.teltanex.eeatingh.network.models.restaurant.RestaurantMenu;

/**
 * Reply with a store's menu.
 */
public class ProductsListResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private RestaurantMenu data;

    /**
     * Named getSuccess rather than isSuccess; a missing success key reads false.
     */
    public boolean getSuccess() {
        return success;
    }

    public RestaurantMenu getData() {
        return data;
    }
}
