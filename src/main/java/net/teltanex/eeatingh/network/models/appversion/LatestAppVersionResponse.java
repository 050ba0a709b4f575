package net.teltanex.eeatingh.network.models.appversion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the app version check: the newest version and whether an upgrade is required or only
 * suggested.
 */
public class LatestAppVersionResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("app_type")
        @Expose
        private String appType;

        @SerializedName("version_name")
        @Expose
        private String versionName;

        @SerializedName("release_notes")
        @Expose
        private String releaseNotes;

        /**
         * Both flags are boxed; only 1 means set, and a missing key stays null.
         */
        @SerializedName("app_upgrade_required")
        @Expose
        private Integer appUpgradeRequired;

        @SerializedName("app_upgrade_suggested")
        @Expose
        private Integer appUpgradeSuggested;

        public String getAppType() {
            return appType;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getReleaseNotes() {
            return releaseNotes;
        }

        public Integer getAppUpgradeRequired() {
            return appUpgradeRequired;
        }

        public Integer getAppUpgradeSuggested() {
            return appUpgradeSuggested;
        }
    }
}
