/*
 * Describes one line of a cart as Gson deserializes it: the item's ids, name, quantity, note, unit
 * price and line total, plus a list of extras typed as MyOrderDetailItem. Getters and setters pass
 * the fields through unchanged. The one derived value is getFinalPrice, which formats the line
 * total for display. Data keeps lists of this type for products, packages and taxes alike.
 */
package net.teltanex.eeatingh.network.models.apiV3.cartresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

import net.teltanex.eeatingh.network.models.myorder.detail.MyOrderDetailItem;

public class AddedProduct {

    @Expose
    @SerializedName("product_simple_id")
    private Integer productSimpleId;
    @Expose
    @SerializedName("package_id")
    private String packageId;
    @Expose
    @SerializedName("unique_package")
    private String uniquePackage;
    @Expose
    @SerializedName("in_store_code")
    private String inStoreCode;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("user_translation")
    private String userTranslation;
    @Expose
    @SerializedName("qty")
    private Integer qty;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("line_total")
    private Double lineTotal;
    /**
     * Stays null when the JSON has no "extras" key, and there is no setter, so callers of
     * getExtras must handle null.
     */
    @Expose
    @SerializedName("extras")
    private List<MyOrderDetailItem> extras = null;


    public Integer getProductSimpleId() {
        return productSimpleId;
    }

    public void setProductSimpleId(Integer productSimpleId) {
        this.productSimpleId = productSimpleId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getUniquePackage() {
        return uniquePackage;
    }

    public void setUniquePackage(String uniquePackage) {
        this.uniquePackage = uniquePackage;
    }

    public String getInStoreCode() {
        return inStoreCode;
    }

    public void setInStoreCode(String inStoreCode) {
        this.inStoreCode = inStoreCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserTranslation() {
        return userTranslation;
    }

    public void setUserTranslation(String userTranslation) {
        this.userTranslation = userTranslation;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getLineTotal() {
        return lineTotal;
    }

    /**
     * Formats lineTotal to two decimals in the JVM's default locale. For example, 12.5 becomes
     * "12.50" in an English locale and "12,50" where the decimal mark is a comma. A null total
     * returns an empty string instead of throwing.
     */
    public String getFinalPrice() {
        if (lineTotal != null)
            return String.format(Locale.getDefault(), "%.2f", lineTotal);
        return "";
    }
    public void setLineTotal(Double lineTotal) {
        this.lineTotal = lineTotal;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object.
     */
    public List<MyOrderDetailItem> getExtras() {
        return extras;
    }

}
