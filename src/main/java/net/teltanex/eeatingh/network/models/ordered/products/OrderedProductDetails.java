package net.teltanex.eeatingh.network.models.ordered.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a placed order as the server returns it (products, packages, coupon), handed to the
 * payment and thank-you screens as a Parcelable. Price and quantity stay strings as sent; a coupon
 * line has a negative price.
 */
public class OrderedProductDetails implements Parcelable {

    public static final Creator<OrderedProductDetails> CREATOR = new Creator<OrderedProductDetails>() {
        @Override
        public OrderedProductDetails createFromParcel(Parcel in) {
            return new OrderedProductDetails(in);
        }

        @Override
        public OrderedProductDetails[] newArray(int size) {
            return new OrderedProductDetails[size];
        }
    };

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("qty")
    @Expose
    private String qty;

    @SerializedName("currency")
    @Expose
    private String currency;

    public OrderedProductDetails() {
    }

    public OrderedProductDetails(Parcel parcel) {
        this();
        name = parcel.readString();
        price = parcel.readString();
        qty = parcel.readString();
        currency = parcel.readString();
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(price);
        parcel.writeString(qty);
        parcel.writeString(currency);
    }
}
