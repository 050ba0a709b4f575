package net.teltanex.eeatingh.network.models.products;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.teltanex.eeatingh.utils.Util;

/**
 * One version (weight or portion) of a product, the "simple" entries of a Size. Prices stay
 * strings as sent. A version may name its package by package_id, or carry it whole in "package".
 */
public class ProductDetail implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("weight")
    @Expose
    private String weight;

    @SerializedName("dimensions")
    @Expose
    private String dimensions;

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

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("package_id")
    @Expose
    private String packageId;

    /**
     * "1" when the package is charged once per cart line instead of once per unit.
     */
    @SerializedName("unique_package")
    @Expose
    private String uniquePackage;

    @SerializedName("package")
    @Expose
    private Package aPackage;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * The weight for display: "" when there is none, so it never shows as "null".
     */
    public String getFinalWeight() {
        return TextUtils.isEmpty(weight) ? "" : weight;
    }

    public String getDimensions() {
        return dimensions;
    }

    public void setDimensions(String dimensions) {
        this.dimensions = dimensions;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public boolean isOnPromotion() {
        return "1".equalsIgnoreCase(onPromotion);
    }

    /**
     * The unit price the customer pays: the special price while on promotion and one is set,
     * otherwise the regular price.
     */
    public double getRealPrice() {
        if (isOnPromotion() && !TextUtils.isEmpty(special_price)) {
            return Util.convertStringToDouble(special_price);
        }
        return Util.convertStringToDouble(price);
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getUniquePackage() {
        return uniquePackage;
    }

    public Package getaPackage() {
        return aPackage;
    }
}
