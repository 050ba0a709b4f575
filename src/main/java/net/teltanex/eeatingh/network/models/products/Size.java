package net.teltanex.eeatingh.network.models.products;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A product of a menu category (a "configurable" entry), with its versions in "simple", its photos
 * and its allergen and nutrition texts.
 */
public class Size implements Serializable {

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

    @SerializedName("photo_medium")
    @Expose
    private String photo_medium;

    @SerializedName("allergens")
    @Expose
    private String allergens;

    @SerializedName("kal")
    @Expose
    private String kal;

    @SerializedName("protein")
    @Expose
    private String protein;

    @SerializedName("carbohydrates")
    @Expose
    private String carbohydrates;

    @SerializedName("fats")
    @Expose
    private String fats;

    @SerializedName("simple")
    @Expose
    private List<ProductDetail> simple;

    /**
     * Whether the list shows this product opened; local state, not part of the JSON.
     */
    private transient boolean expanded;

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

    public String getPhoto_medium() {
        return photo_medium;
    }

    /**
     * The medium photo when there is one, otherwise the plain photo.
     */
    public String getAnExistingPhoto() {
        return TextUtils.isEmpty(photo_medium) ? photo : photo_medium;
    }

    public String getAllergens() {
        return allergens;
    }

    public String getKal() {
        return kal;
    }

    public String getProtein() {
        return protein;
    }

    public String getCarbohydrates() {
        return carbohydrates;
    }

    public String getFats() {
        return fats;
    }

    /**
     * True when at least one of calories, protein, carbohydrates and fats is given.
     */
    public boolean hasNutritionalValues() {
        return !TextUtils.isEmpty(kal) || !TextUtils.isEmpty(protein)
                || !TextUtils.isEmpty(carbohydrates) || !TextUtils.isEmpty(fats);
    }

    public List<ProductDetail> getSimple() {
        return simple;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
