package net.teltanex.eeatingh.network.models.quickbuttons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A shortcut button above the store list: its icon and label.
 */
public class QuickButtonsData {

    @SerializedName("icon_url")
    @Expose
    private String iconUrl;

    @SerializedName("name")
    @Expose
    private String name;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }
}
