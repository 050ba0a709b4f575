/*
 * Gson fills this from a search reply: a success flag and the SearchData under "data". Keys absent
 * from the JSON leave false and null.
 */
package net.teltanex.eeatingh.network.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a search: the matching stores and products.
 */
public class SearchResults {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private SearchData data;

    public boolean getSuccess() {
        return success;
    }

    public SearchData getData() {
        return data;
    }
}
