package net.teltanex.eeatingh.network.models.storetype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The store types the app can switch between (for example restaurants or shops).
 */
public class StoreType {

    @SerializedName("data")
    @Expose
    private List<StoreTypeData> data;

    public List<StoreTypeData> getData() {
        return data;
    }
}
