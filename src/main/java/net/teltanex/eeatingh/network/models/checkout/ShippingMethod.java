package net.teltanex.eeatingh.network.models.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery method. min_cart and max_cart are the subtotal range it is offered for, as strings;
 * an empty max means no upper bound.
 */
public class ShippingMethod {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private float price;

    @SerializedName("min_cart")
    @Expose
    private String minCart;

    @SerializedName("max_cart")
    @Expose
    private String maxCart;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Replaced locally with the delivery price of the priced cart.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public String getMinCart() {
        return minCart;
    }

    public String getMaxCart() {
        return maxCart;
    }
}
