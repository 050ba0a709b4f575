/*
 * Holds two strings read from the JSON keys "h" and "m" and returns them unchanged through
 * getters, with no setters.
 */
package net.teltanex.eeatingh.network.models.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hour {
    @Expose
    @SerializedName("h")
    private String h;

    public String getH() {
        return h;
    }

    @Expose
    @SerializedName("m")
    private String m;

    public String getM() {
        return m;
    }
}
