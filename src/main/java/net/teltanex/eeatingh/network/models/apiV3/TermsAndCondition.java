/*
 * Gson fills the flag and the data object from the reply. A missing success key leaves the
 * primitive false, so such a reply reads as a failure.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsAndCondition {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private TermsAndConditionData data;

    public boolean isSuccess() {
        return success;
    }

    public TermsAndConditionData getData() {
        return data;
    }
}
