/*
 * Maps one item of a finished order from JSON through Gson, matching each snake_case key to a
 * field, and absent keys leave fields null. Nearly all values are kept as Strings and returned
 * unchanged, with two exceptions: getItemId converts item_id to an int through
 * Util.convertStringToInt, and getName falls back to the full name when the short one is empty.
 * The nested extra_list becomes a list of MyOrderDetailItem objects.
 */
package net.teltanex.eeatingh.network.models.orderfinal;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.teltanex.eeatingh.network.models.myorder.detail.MyOrderDetailItem;
import net.teltanex.eeatingh.utils.Util;

public class OrderItem {

    @SerializedName("line_item_id")
    @Expose
    private String lineItemId;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("qty")
    @Expose
    private String qty;

    @SerializedName("name_full")
    @Expose
    private String nameFull;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("product_simple_id")
    @Expose
    private String productSimpleId;

    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("weight")
    @Expose
    private String weight;

    @SerializedName("dimensions")
    @Expose
    private String dimensions;

    @SerializedName("configurable_id")
    @Expose
    private String configurableId;

    @SerializedName("product_configurable_id")
    @Expose
    private String productConfigurableId;

    @SerializedName("configurable_name")
    @Expose
    private String configurableName;

    @SerializedName("configurable_photo")
    @Expose
    private String configurablePhoto;

    @SerializedName("configurable_thumb_type")
    @Expose
    private String configurableThumbType;

    @SerializedName("product_type_id")
    @Expose
    private String productTypeId;

    @SerializedName("product_type_name")
    @Expose
    private String productTypeName;

    @SerializedName("product_type_thumbnail")
    @Expose
    private String productTypeThumbnail;

    /**
     * Declared as Object so Gson accepts any JSON shape for product_rating; a number arrives as a
     * Double and an object as a map, so callers must check the type before use.
     */
    @SerializedName("product_rating")
    @Expose
    private Object productRating;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("item_id")
    @Expose
    private String itemId;

    @SerializedName("product_photo")
    @Expose
    private String productPhoto;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Stays null, not empty, when the JSON has no extra_list, so check for null before iterating.
     */
    @SerializedName("extra_list")
    @Expose
    private List<MyOrderDetailItem> extras = null;


    public String getLineItemId() {
        return lineItemId;
    }

    /**
     * The raw JSON text, with no parsing or currency formatting done here.
     */
    public String getPrice() {
        return price;
    }


    public String getQty() {
        return qty;
    }


    public String getNameFull() {
        return nameFull;
    }


    public String getId() {
        return id;
    }


    public String getProductSimpleId() {
        return productSimpleId;
    }


    public String getNote() {
        return note;
    }


    public String getDescription() {
        return description;
    }


    public String getWeight() {
        return weight;
    }


    public String getDimensions() {
        return dimensions;
    }


    public String getConfigurableId() {
        return configurableId;
    }


    public String getProductConfigurableId() {
        return productConfigurableId;
    }


    public String getConfigurableName() {
        return configurableName;
    }


    public String getConfigurablePhoto() {
        return configurablePhoto;
    }


    public String getConfigurableThumbType() {
        return configurableThumbType;
    }


    public String getProductTypeId() {
        return productTypeId;
    }


    public String getProductTypeName() {
        return productTypeName;
    }


    public String getProductTypeThumbnail() {
        return productTypeThumbnail;
    }


    public Object getProductRating() {
        return productRating;
    }


    public String getCurrency() {
        return currency;
    }

    public String getType() {
        return type;
    }

    /**
     * Converts on every call, and the result for a missing or non-numeric item_id is whatever
     * Util.convertStringToInt returns.
     */
    public int getItemId() {
        return Util.convertStringToInt(itemId);
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so for name "" and name_full "Pizza Margherita
     * large" this returns "Pizza Margherita large"; if both are empty, nameFull itself, possibly
     * null, comes back.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? nameFull : name;
    }


    public List<MyOrderDetailItem> getExtras() {
        return extras;
    }
}
