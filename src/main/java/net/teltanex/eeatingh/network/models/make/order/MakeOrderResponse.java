/*
 * Wraps an order-creation reply: a success flag, the MakeOrder itself and a message, all
 * parcelable so the reply can move between Android components. Reads mirror writes in the same
 * order: the success byte, the nested order, then the message.
 */
package net.teltanex.eeatingh.network.models.make.order;

import android.os.Parcel;
import android.os.Parcelable;

public class MakeOrderResponse implements Parcelable {

    public static final Creator<MakeOrderResponse> CREATOR = new Creator<MakeOrderResponse>() {
        @Override
        public MakeOrderResponse createFromParcel(Parcel in) {
            return new MakeOrderResponse(in);
        }

        @Override
        public MakeOrderResponse[] newArray(int size) {
            return new MakeOrderResponse[size];
        }
    };

    private Boolean success;
    private MakeOrder data;
    private String message;


    public MakeOrderResponse() {
    }

    public MakeOrderResponse(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public MakeOrder getData() {
        return data;
    }

    public void setData(MakeOrder data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MakeOrderResponse [success=" + success + ", data=" + data + ", message=" + message + "]";
    }

    private void readFromParcel(Parcel parcel) {
        success = parcel.readByte() != 0;
        // Uses this class's loader to find MakeOrder.CREATOR; a null data written by
        // writeParcelable comes back as null.
        data = parcel.readParcelable(getClass().getClassLoader());
        message = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null success is written as 0, so it reads back as false, never null.
        parcel.writeByte((byte) (Boolean.TRUE.equals(success) ? 1 : 0));
        // The nested MakeOrder writes only its total, uniqid, coupon flag and items, so those are
        // the only order values carried through.
        parcel.writeParcelable(data, flags);
        parcel.writeString(message);
    }


}
