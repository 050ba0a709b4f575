package net.teltanex.eeatingh.network.models.myorder.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lines of a past order: products, their extras, packages and taxes, told apart by type.
 */
public class MyOrderDetailData {

    @SerializedName("items")
    @Expose
    private List<MyOrderDetailItem> myOrderItems;

    public List<MyOrderDetailItem> getMyOrderItems() {
        return myOrderItems;
    }
}
