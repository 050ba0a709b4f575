/*
 * Gson maps one search hit: the product's own fields plus the ids and display data of its store
 * and category. The class has getters only and is Serializable, so a hit can be passed whole in an
 * Intent or Bundle.
 */
package net.teltanex.eeatingh.network.models.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product found by a search, with the store that sells it and the category (product type) it is
 * listed under.
 */
public class SearchResultProduct implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("photo")
    @Expose
    private String photo;

    /**
     * Both prices stay text as sent. There is no getRealPrice as ProductDetail has, so the caller
     * picks between them with isOnPromotion.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("special_price")
    @Expose
    private String special_price;

    /**
     * "1" while the special price applies.
     */
    @SerializedName("on_promotion")
    @Expose
    private String onPromotion;

    @SerializedName("product_type_id")
    @Expose
    private String product_type_id;

    /**
     * Kept as text, like every id in this class.
     */
    @SerializedName("store_id")
    @Expose
    private String store_id;

    @SerializedName("store_name")
    @Expose
    private String store_name;

    @SerializedName("store_logo")
    @Expose
    private String store_logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecial_price() {
        return special_price;
    }

    /**
     * Calling equalsIgnoreCase on the literal means a missing on_promotion (null) returns false
     * instead of throwing; any value other than "1", such as "0", also reads false.
     */
    public boolean isOnPromotion() {
        return "1".equalsIgnoreCase(onPromotion);
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }
}
