/*
 * Holds one ordered entry's name, size, ids, prices, currency strings, counter and kind flags, and
 * lets it travel between Android components as a Parcelable. Plain getters and setters hold the
 * values, and getSize is the only getter that substitutes a value. writeToParcel and
 * readFromParcel must list fields in the same order. CREATOR rebuilds an instance through the
 * Parcel constructor, which runs readFromParcel.
 */
package net.teltanex.eeatingh.network.models.ordered.products;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order product
 */

public class OrderedProducts implements Parcelable {

    private String name;
    private String size;
    private String simpleId;
    private Float price;
    private String packageId;
    private String packagePrice;
    private String packageName;
    private String packageCurrency;

    private String couponCurrency;
    private String currency;

    /**
     * The kind flags all start false, and nothing here stops more than one from being true, so
     * callers decide what each combination means.
     */
    private boolean isCoupon = false;

    private boolean isPackage = false;
    private boolean isProduct = false;
    private boolean isDiscount = false;
    private boolean isShippingMethod = false;

    private boolean hasUniquePackage = false;

    public boolean isHasUniquePackage() {
        return hasUniquePackage;
    }

    public void setHasUniquePackage(boolean hasUniquePackage) {
        this.hasUniquePackage = hasUniquePackage;
    }

    private Float specialPrice;

    /**
     * Primitive int, so it defaults to 0 and, unlike price, can never be null.
     */
    private int counter;

    public OrderedProducts() {
    }

    public Float getSpecialPrice() {
        return this.specialPrice;
    }

    public void setSpecialPrice(Float mSpecialPrice) {
        this.specialPrice = mSpecialPrice;
    }

    public String getCouponCurrency() {
        return couponCurrency;
    }

    public void setCouponCurrency(String couponCurrency) {
        this.couponCurrency = couponCurrency;
    }

    public String getPackageCurrency() {
        return packageCurrency;
    }

    public void setPackageCurrency(String mPackageCurrency) {
        this.packageCurrency = mPackageCurrency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String mCurrency) {
        this.currency = mCurrency;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns "" instead of null, so a missing size can be shown or concatenated without a null
     * check; the field itself stays null.
     */
    public String getSize() {
        return this.size == null ? "" : this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSimpleId() {
        return this.simpleId;
    }

    public void setSimpleId(String simpleId) {
        this.simpleId = simpleId;
    }




    public Float getPrice() {
        return this.price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }


    @Override
    public String toString() {
        return "OrderedProducts{" +
                "name='" + name + '\'' +
                ", size='" + size + '\'' +
                ", simpleId='" + simpleId + '\'' +
                ", price=" + price +
                ", packageId='" + packageId + '\'' +
                ", packagePrice='" + packagePrice + '\'' +
                ", packageName='" + packageName + '\'' +
                ", packageCurrency='" + packageCurrency + '\'' +
                ", couponCurrency='" + couponCurrency + '\'' +
                ", currency='" + currency + '\'' +
                ", specialPrice=" + specialPrice +
                ", counter=" + counter +
                ", isCoupon=" + isCoupon +
                '}';
    }

    /**
     * Returning 0 declares that the parcelled content holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, size, simpleId, price, packageId, packagePrice, packageName, counter, currency
     * and specialPrice in that order. readFromParcel reads them back in the same order, so adding
     * or reordering a write without the matching read shifts every later value. packageCurrency,
     * couponCurrency, hasUniquePackage and the five kind flags are not written, so a copy read
     * back has them at their defaults of null or false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.size);
        dest.writeString(this.simpleId);
        // price is written as a boxed value here, so a null price survives the parcel. The same
        // holds for specialPrice below.
        dest.writeValue(this.price);
        dest.writeString(this.packageId);
        dest.writeString(this.packagePrice);
        dest.writeString(this.packageName);
        dest.writeInt(this.counter);
        dest.writeString(this.currency);
        dest.writeValue(this.specialPrice);
    }

    /**
     * Used by CREATOR; delegates to the empty constructor and then fills the parcelled fields in
     * write order.
     */
    public OrderedProducts(Parcel in){
        this();
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        this.name = in.readString();
        this.size = in.readString();
        this.simpleId = in.readString();
        // After a read, price and specialPrice are null exactly when they were null when written.
        this.price = (Float) in.readValue(Float.class.getClassLoader());
        this.packageId = in.readString();
        this.packagePrice = in.readString();
        this.packageName = in.readString();
        // Read as a primitive int to match writeInt; the reads that follow depend on this slot
        // lining up.
        this.counter = in.readInt();
        this.currency = in.readString();
        this.specialPrice = (Float) in.readValue(Float.class.getClassLoader());
    }

    public boolean isCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(boolean coupon) {
        this.isCoupon = coupon;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public void setIsPackage(boolean aPackage) {
        isPackage = aPackage;
    }

    public boolean isProduct() {
        return isProduct;
    }

    public void setIsProduct(boolean product) {
        isProduct = product;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    /**
     * The discount and shipping setters drop the "Is" prefix that the coupon, package and product
     * setters use.
     */
    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public boolean isShippingMethod() {
        return isShippingMethod;
    }

    public void setShippingMethod(boolean shippingMethod) {
        isShippingMethod = shippingMethod;
    }

    /**
     * Parcelable requires this static field, which Android looks up by name to rebuild instances;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<OrderedProducts> CREATOR = new Parcelable.Creator<OrderedProducts>() {
        @Override
        public OrderedProducts createFromParcel(Parcel pc) {
            return new OrderedProducts(pc);
        }

        @Override
        public OrderedProducts[] newArray(int size) {
            return new OrderedProducts[size];
        }
    };
}
