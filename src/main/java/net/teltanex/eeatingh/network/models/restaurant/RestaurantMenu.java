/*
 * Menu reply for a store: a currency String, lists of product types and packages, and the
 * is_favorite value read as a boolean.
 */
package net.teltanex.eeatingh.network.models.restaurant;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.network.models.products.Products;

public class RestaurantMenu {
    private String currency;
    private List<Products> product_types = new ArrayList<>();
    private List<net.teltanex.eeatingh.network.models.products.Package> packages = new ArrayList<>();
    @SerializedName("is_favorite")
    private String favorite;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<Products> getProducts() {
        return product_types;
    }

    public void setProducts(List<Products> product_types) {
        this.product_types = product_types;
    }

    public List<net.teltanex.eeatingh.network.models.products.Package> getPackages() {
        return packages;
    }

    /**
     * True only for "1"; a missing key or "0" gives false.
     */
    public boolean isFavorite() {
        return favorite != null && favorite.equalsIgnoreCase("1");
    }
}
