/*
 * Holds four notification preferences read from JSON: order, news, marketing and review reminder.
 * Each is a raw String under the snake_case key in its @SerializedName. There are no setters or
 * conversions, so callers interpret the values themselves.
 */
package net.teltanex.eeatingh.network.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileNotificationSettings {
    @SerializedName("order_notify")
    @Expose
    private String orderNotify;

    @SerializedName("news_notify")
    @Expose
    private String newsNotify;

    @SerializedName("marketing_notify")
    @Expose
    private String marketingNotify;

    @SerializedName("review_reminder_notify")
    @Expose
    private String reviewReminderNotify;


    public String getOrderNotify() {
        return orderNotify;
    }

    public String getNewsNotify() {
        return newsNotify;
    }

    public String getMarketingNotify() {
        return marketingNotify;
    }

    public String getReviewReminderNotify() {
        return reviewReminderNotify;
    }

}
