package net.teltanex.eeatingh.network.models.restaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A list of stores that can be handed to another screen as a Serializable extra.
 */
public class RestaurantHolder implements Serializable {

    @SerializedName("data")
    @Expose
    private List<Restaurant> data;

    public List<Restaurant> getData() {
        return data;
    }
}
