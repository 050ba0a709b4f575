/*
 * Serializable Gson model of one chosen extra, an extra_id and its qty, both boxed so either may
 * be null.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraItem implements Serializable {
    @SerializedName("extra_id")
    @Expose
    private Integer extraId;

    @SerializedName("qty")
    @Expose
    private Integer qty;

    public ExtraItem(Integer extraId, Integer qty) {
        this.extraId = extraId;
        this.qty = qty;
    }

    /**
     * Leaves both fields null; the setters fill them afterwards.
     */
    public ExtraItem() {
    }

    public Integer getExtraId() {
        return this.extraId;
    }

    public void setExtraId(Integer extraId) {
        this.extraId = extraId;
    }

    public Integer getQty() {
        return this.qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }
}
