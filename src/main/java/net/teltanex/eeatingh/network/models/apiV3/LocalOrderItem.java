/*
 * Represents one product line in a local cart: quantity, note, chosen size and detail ids, the
 * product version and its selected extras. Two static helpers build an extras list of ProductExtra
 * objects, one from ExtraList entries and one from MyOrderDetailItem entries, expanding quantities
 * into repeated entries in the second case.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.network.models.extras.ProductExtra;
import net.teltanex.eeatingh.network.models.myorder.detail.MyOrderDetailItem;
import net.teltanex.eeatingh.network.models.products.ProductDetail;
import net.teltanex.eeatingh.ui.activities.product.extras_ok.ExtraList;
import net.teltanex.eeatingh.utils.Util;

public class LocalOrderItem {

    /**
     * Starts as an empty list and, like productVersion, has package-private access, so classes in
     * this package can read or change it without the accessors.
     */
    ArrayList<ProductExtra> selectedExtraList = new ArrayList<>();
    /**
     * amount, note and groupPosition start at 0, empty text and 0; sizeId and productDetailId
     * start as null.
     */
    private int amount = 0;
    private String productLocalUniqueId;
    private String note = "";
    private int groupPosition = 0;
    private String sizeId;
    private String productDetailId;
    ProductDetail productVersion;

    public LocalOrderItem() {
    }

    public LocalOrderItem(String productLocaUniqueId) {
        this.productLocalUniqueId = productLocaUniqueId;
    }

    /**
     * Copies category id, id, name, price and sku of each entry into a new ProductExtra; a null
     * input list gives an empty list, never null.
     */
    public static ArrayList<ProductExtra> convert(ArrayList<ExtraList> extraList) {
        ArrayList<ProductExtra> productExtras = new ArrayList<>();

        if (extraList != null) {
            for (ExtraList extra : extraList) {
                ProductExtra productExtra = new ProductExtra();
                productExtra.setCategoryId(extra.getCategoryId());
                productExtra.setId(extra.getId());
                productExtra.setName(extra.getName());
                productExtra.setPrice(extra.getPrice());
                productExtra.setSku(extra.getSku());
                productExtras.add(productExtra);
            }
        }

        return productExtras;
    }

    /**
     * @param productQuantity is actually the product item quantity (order quantity)
     */
    public static ArrayList<ProductExtra> convertFromMyOrderDetailItem(int productQuantity, List<MyOrderDetailItem> extraList) {
        ArrayList<ProductExtra> productExtras = new ArrayList<>();
        if (extraList != null) {
            for (MyOrderDetailItem extra : extraList) {
                ProductExtra productExtra = new ProductExtra();
                productExtra.setCategoryId(extra.getParentId());
                productExtra.setId(extra.getItemId());
                productExtra.setName(extra.getName());
                productExtra.setPrice(extra.getPrice());
                productExtra.setSku(extra.getSku());

                int extraQuantity = Util.convertStringToInt(extra.getQty());
                // For more than one unit, the qty is divided by the unit count with integer
                // division, giving extras per unit: qty 6 for 3 units gives 2, qty 5 for 2 units
                // gives 2.
                extraQuantity = productQuantity > 1 ? extraQuantity / productQuantity : extraQuantity;

                // Exactly -1 adds the extra once; 0 or any other negative adds nothing. With more
                // than one unit the division comes first, so -1 / 2 gives 0 and nothing is added.
                if (extraQuantity == -1) {
                    productExtras.add(productExtra);
                } else {
                    // Adds the same ProductExtra object repeatedly, so the repeated entries share
                    // one instance and a change to one shows in all.
                    for (int i = 0; i < extraQuantity; i++) {
                        productExtras.add(productExtra);
                    }

                }

            }

        }

        return productExtras;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ProductDetail getProductVersion() {
        return productVersion;
    }

    public String getProductLocalUniqueId() {
        return productLocalUniqueId;
    }

    public void setProductLocalUniqueId(String productLocalUniqueId) {
        this.productLocalUniqueId = productLocalUniqueId;
    }

    public void setProductVersion(ProductDetail productVersion) {
        this.productVersion = productVersion;
    }

    public ArrayList<ProductExtra> getSelectedExtraList() {
        return selectedExtraList;
    }

    /**
     * Replaces the list reference; passing null leaves the item with a null extras list.
     */
    public void setSelectedExtraList(ArrayList<ProductExtra> selectedExtraList) {
        this.selectedExtraList = selectedExtraList;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public String getProductDetailId() {
        return productDetailId;
    }

    public void setProductDetailId(String productDetailId) {
        this.productDetailId = productDetailId;
    }

    @Override
    public String toString() {
        // productLocalUniqueId is not included in this text.
        return "LocalOrderItem{" +
                "amount=" + amount +
                ", note='" + note + '\'' +
                ", productVersion=" + productVersion +
                ", selectedExtraList=" + selectedExtraList +
                ", groupPosition=" + groupPosition +
                ", sizeId=" + sizeId +
                ", productDetailId=" + productDetailId +
                '}';
    }
}
