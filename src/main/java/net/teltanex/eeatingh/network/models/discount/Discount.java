/*
 * Gson fills the three fields from the keys name, price and currency; price is a boxed Float, so
 * getPrice returns null when that key is absent.
 */
package net.teltanex.eeatingh.network.models.discount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One discount of a cart: its name, amount and currency.
 */
public class Discount {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private Float price;

    @SerializedName("currency")
    @Expose
    private String currency;

    public String getName() {
        return name;
    }

    public Float getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
