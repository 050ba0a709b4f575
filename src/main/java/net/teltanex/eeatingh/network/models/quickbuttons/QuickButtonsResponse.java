package net.teltanex.eeatingh.network.models.quickbuttons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply with the shortcut buttons ("data") of the selected store type.
 */
public class QuickButtonsResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private List<QuickButtonsData> data;

    public boolean getSuccess() {
        return success;
    }

    public List<QuickButtonsData> getData() {
        return data;
    }
}
