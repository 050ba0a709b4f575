package net.teltanex.eeatingh.network.models.extras;

/**
 * An extra chosen for a cart item, copied from the menu's extra list or from a past order. Price
 * is the unit price as text.
 */
public class ProductExtra {

    private String id;
    private String categoryId;
    private String name;
    private String price;
    private String sku;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
