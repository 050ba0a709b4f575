/*
 * Carries an order both ways: Gson fills the server-assigned id, store id, increment id and
 * payment link, while total, uniqid, the coupon flag and the ordered items are set by the app and
 * can be passed between Android components as a Parcel. The parcel holds only those last four
 * values, written and read in the same order, so an order rebuilt from a Parcel keeps default id,
 * store id, increment id and payment link.
 */
package net.teltanex.eeatingh.network.models.make.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.network.models.ordered.products.OrderedProductDetails;

public class MakeOrder implements Parcelable {

    public static final Creator<MakeOrder> CREATOR = new Creator<MakeOrder>() {
        @Override
        public MakeOrder createFromParcel(Parcel in) {
            return new MakeOrder(in);
        }

        @Override
        public MakeOrder[] newArray(int size) {
            return new MakeOrder[size];
        }
    };

    @SerializedName("id")
    @Expose
    private int orderId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("increment_id")
    @Expose
    private String incrementId;
    @SerializedName("webview_payment_link")
    @Expose
    private String webViewPaymentLink;

    private String total;
    private String uniqid;
    private boolean auto_send_coupon;
    /**
     * Starts empty because readParcel fills this existing list with items built by
     * OrderedProductDetails.CREATOR.
     */
    private List<OrderedProductDetails> items = new ArrayList<>();

    public MakeOrder() {
    }

    public MakeOrder(Parcel parcel) {
        this();
        readParcel(parcel);
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public boolean isAutoSendCoupon() {
        return auto_send_coupon;
    }

    public void setAutoSendCoupon(boolean isAutoSendCoupon) {
        this.auto_send_coupon = isAutoSendCoupon;
    }

    public String getWebViewPaymentLink() {
        return webViewPaymentLink;
    }

    public void setWebViewPaymentLink(String webViewPaymentLink) {
        this.webViewPaymentLink = webViewPaymentLink;
    }

    public List<OrderedProductDetails> getItems() {
        return items;
    }

    public void setItems(List<OrderedProductDetails> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MakeOrder [total=" + total + ", uniqid=" + uniqid + ", autoSendCoupon=" + auto_send_coupon
                + ", items=" + items + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(total);
        parcel.writeString(uniqid);
        // The boolean is stored as one byte, 1 for true and 0 for false, and readParcel treats any
        // non-zero byte as true.
        parcel.writeByte((byte) (auto_send_coupon ? 1 : 0));
        parcel.writeTypedList(items);
    }

    /**
     * Public, so it can also refill an existing instance; each call must read from a position
     * holding data laid out by writeToParcel.
     */
    public void readParcel(Parcel parcel) {
        total = parcel.readString();
        uniqid = parcel.readString();
        auto_send_coupon = parcel.readByte() != 0;
        parcel.readTypedList(items, OrderedProductDetails.CREATOR);
    }

}
