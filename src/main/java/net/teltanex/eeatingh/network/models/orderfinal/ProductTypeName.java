/*
 * Reads a single product_rating integer from JSON through Gson; a missing key leaves it 0, since
 * the field is a primitive int.
 */
package net.teltanex.eeatingh.network.models.orderfinal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductTypeName {
    @SerializedName("product_rating")
    @Expose
    private int productRating;

    public int getProductRating() {
        return productRating;
    }

    public void setProductRating(int productRating) {
        this.productRating = productRating;
    }
}
