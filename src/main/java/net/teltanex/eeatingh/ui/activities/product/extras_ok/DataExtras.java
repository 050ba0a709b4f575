package net.teltanex.eeatingh.ui.activities.product.extras_ok;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One extra category: its choices and how many of them may be picked. min and max arrive as
 * strings, and "0" or empty means no limit.
 */
public class DataExtras {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("min")
    private String min;

    @SerializedName("max")
    private String max;

    /**
     * True when each choice has a quantity selector instead of a check box.
     */
    @SerializedName("quantity_support")
    private boolean quantitySupport;

    @SerializedName("list")
    private List<ExtraList> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public boolean hasQuantitySupport() {
        return quantitySupport;
    }

    public List<ExtraList> getList() {
        return list;
    }
}
