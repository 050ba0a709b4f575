package net.teltanex.eeatingh.network.models.myorder.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.teltanex.eeatingh.utils.Util;

/**
 * One line of an order or cart as the server lists it: a product, an extra, a package or a tax
 * (type "product", "extra", "package", "tax"). An extra points at its product through parent_id.
 * Price and quantity stay strings as sent.
 */
public class MyOrderDetailItem {

    @SerializedName("item_id")
    @Expose
    private String itemId;

    @SerializedName("parent_id")
    @Expose
    private String parentId;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("sku")
    @Expose
    private String sku;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("qty")
    @Expose
    private String qty;

    @SerializedName("currency")
    @Expose
    private String currency;

    public String getItemId() {
        return itemId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * The quantity as a suffix for the name: " x 3" for a quantity above one, otherwise "" (a
     * single or unreadable quantity adds nothing).
     */
    public String getReadableQuantity() {
        int quantity = Util.convertStringToInt(qty);
        return quantity > 1 ? " x " + quantity : "";
    }
}
