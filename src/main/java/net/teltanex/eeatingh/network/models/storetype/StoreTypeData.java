package net.teltanex.eeatingh.network.models.storetype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One store type: its numeric id (the value stored as the selected store type), its label and
 * the icons shown for it unselected and selected.
 */
public class StoreTypeData {

    @SerializedName("id")
    @Expose
    private int ID;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("ic_url")
    @Expose
    private String ICURL;

    @SerializedName("ic_selected_url")
    @Expose
    private String ICSelectedURL;

    public int getID() {
        return ID;
    }

    public String getLabel() {
        return label;
    }

    public String getICURL() {
        return ICURL;
    }

    public String getICSelectedURL() {
        return ICSelectedURL;
    }
}
