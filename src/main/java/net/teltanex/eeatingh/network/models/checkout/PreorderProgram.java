package net.teltanex.eeatingh.network.models.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The days and the hours a preorder can be placed for; any day combines with any hour.
 */
public class PreorderProgram {

    @SerializedName("days")
    @Expose
    private List<Day> days;

    @SerializedName("hours")
    @Expose
    private List<Hour> hours;

    public List<Day> getDays() {
        return days;
    }

    public List<Hour> getHours() {
        return hours;
    }
}
