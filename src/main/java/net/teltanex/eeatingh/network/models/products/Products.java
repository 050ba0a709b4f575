/*
 * Mutable bean for one product type: an id, a name, featured and count values and three photo
 * variants, all Strings, plus a list of configurable sizes and an int positionMinus. Each of the
 * nine fields has a plain getter and setter with no validation or conversion. toString prints most
 * of them for debugging.
 */
package net.teltanex.eeatingh.network.models.products;

import java.util.ArrayList;
import java.util.List;

/**
 * Products object
 */
public class Products {
    private String id;
    private String name;
    private String featured;
    private String count;
    private String product_type_photo;
    private String product_type_photo_medium;
    private String product_type_photo_original;
    /**
     * Starts as an empty ArrayList, so getConfigurable never returns null on a fresh object.
     * setConfigurable stores the given list as is, null included, and the getter hands out that
     * same mutable list.
     */
    private List<Size> configurable = new ArrayList<>();

    /**
     * A plain int, so it reads 0 until setPositionMinus is called; unlike the other fields it is
     * not a String.
     */
    private int positionMinus;

    public List<Size> getConfigurable() {
        return configurable;
    }

    public void setConfigurable(List<Size> configurable) {
        this.configurable = configurable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeatured() {
        return featured;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getPositionMinus() {
        return positionMinus;
    }

    public void setPositionMinus(int positionMinus) {
        this.positionMinus = positionMinus;
    }

    public String getProduct_type_photo() {
        return product_type_photo;
    }

    public void setProduct_type_photo(String product_type_photo) {
        this.product_type_photo = product_type_photo;
    }

    /**
     * Leaves out product_type_photo_medium and product_type_photo_original, so two objects that
     * differ only in those print the same text.
     */
    @Override
    public String toString() {
        return "Products{" +
                "configurable=" + configurable +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", featured='" + featured + '\'' +
                ", count='" + count + '\'' +
                ", product_type_photo='" + product_type_photo + '\'' +
                ", positionMinus=" + positionMinus +
                '}';
    }

    public String getProduct_type_photo_medium() {
        return product_type_photo_medium;
    }

    public void setProduct_type_photo_medium(String product_type_photo_medium) {
        this.product_type_photo_medium = product_type_photo_medium;
    }

    public String getProduct_type_photo_original() {
        return product_type_photo_original;
    }

    public void setProduct_type_photo_original(String product_type_photo_original) {
        this.product_type_photo_original = product_type_photo_original;
    }
}
