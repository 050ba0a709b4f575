/*
 * Holds the terms-and-conditions content and its version string, read from the "tc_content" and
 * "tc_version" JSON keys, with setters for both. Implementing Serializable lets an instance go
 * through Java serialization, since both fields are Strings.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TermsAndConditionData implements Serializable {

    @Expose
    @SerializedName("tc_content")
    private String tcContent;
    @Expose
    @SerializedName("tc_version")
    private String tcVersion;

    public String getTcContent() {
        return tcContent;
    }

    public void setTcContent(String tcContent) {
        this.tcContent = tcContent;
    }

    public String getTcVersion() {
        return tcVersion;
    }

    public void setTcVersion(String tcVersion) {
        this.tcVersion = tcVersion;
    }

}
