/*
 * Gson target for a cart discount reply: a list of Discount items plus the overall discount
 * amount.
 */
package net.teltanex.eeatingh.network.models.discount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartDiscount {

    @SerializedName("items")
    @Expose
    private List<Discount> items;
    /**
     * A primitive float, so a missing total_discount key leaves it at 0 rather than null, while a
     * missing items key leaves the list null.
     */
    @SerializedName("total_discount")
    @Expose
    private float totalDiscount;

    /**
     * @return The items
     */
    public List<Discount> getItems() {
        return items;
    }

    /**
     * @param items The items
     */
    public void setItems(List<Discount> items) {
        this.items = items;
    }

    /**
     * @return The totalDiscount
     */
    public float getTotalDiscount() {
        return totalDiscount;
    }

    /**
     * @param totalDiscount The total_discount
     */
    public void setTotalDiscount(float totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    @Override
    public String toString() {
        return "CartDiscount{" +
                "items=" + items +
                ", totalDiscount=" + totalDiscount +
                '}';
    }
}
