package net.teltanex.eeatingh.ui.activities.product.extras_ok;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of an extra category. The category id and the quantity flag are not in the reply;
 * the screen copies them from the category.
 */
public class ExtraList {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private String price;

    @SerializedName("sku")
    private String sku;

    private String categoryId;
    private boolean hasQuantity;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean hasQuantity() {
        return hasQuantity;
    }

    public void setHasQuantity(boolean hasQuantity) {
        this.hasQuantity = hasQuantity;
    }
}
