/*
 * Promotion details nested under the reply's "data" key: a campaign name, a photo, a mobile photo
 * and a regulation URL. All are Strings mapped by @SerializedName and exposed only through
 * getters, so a missing key reads as null.
 */
package net.teltanex.eeatingh.network.models.promotion;

import com.google.gson.annotations.SerializedName;

public class PromotionResponseHolder {
    @SerializedName("campaign_name")
    private String campaignName;

    @SerializedName("photo")
    private String photo;

    @SerializedName("photo_mob")
    private String photoMob;

    @SerializedName("regulation_url")
    private String regulationUrl;

    public String getCampaignName() {
        return campaignName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoMob() {
        return photoMob;
    }

    public String getRegulationUrl() {
        return regulationUrl;
    }

}
