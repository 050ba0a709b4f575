package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One cart line of a request: the product version (product_simple id), its quantity, the note and
 * the chosen extras with their counts.
 */
public class Item {

    @SerializedName("product_simple")
    @Expose
    private int productSimple;

    @SerializedName("qty")
    @Expose
    private int qty;

    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("extras")
    @Expose
    private List<ExtraItem> extras;

    public void setProductSimple(int productSimple) {
        this.productSimple = productSimple;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<ExtraItem> getExtras() {
        return extras;
    }

    public void setExtras(List<ExtraItem> extras) {
        this.extras = extras;
    }
}
