package net.teltanex.eeatingh.network.models.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A day offered for preorder: its full date (sent back with the order), its day of the month and a
 * short weekday name, all as sent.
 */
public class Day {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("date_day")
    @Expose
    private String dateDay;

    @SerializedName("short_name")
    @Expose
    private String shortName;

    public String getDate() {
        return date;
    }

    public String getDateDay() {
        return dateDay;
    }

    public String getShortName() {
        return shortName;
    }
}
