package net.teltanex.eeatingh.ui.activities.product.extras_ok;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the product extras call: the extra categories of one product.
 */
public class ExtrasResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private List<DataExtras> data;

    public boolean getSuccess() {
        return success;
    }

    public List<DataExtras> getData() {
        return data;
    }
}
