/*
 * Holds a server reply made of a success flag, a list of Cities and a message, and lets it be
 * passed between Android components as a Parcel. writeToParcel and readFromParcel must keep the
 * same order: the success byte, then the typed city list, then the message string.
 */
package net.teltanex.eeatingh.network.models.cities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CitiesResponse implements Parcelable {

    public static final Creator<CitiesResponse> CREATOR = new Creator<CitiesResponse>() {
        @Override
        public CitiesResponse createFromParcel(Parcel in) {
            return new CitiesResponse(in);
        }

        @Override
        public CitiesResponse[] newArray(int size) {
            return new CitiesResponse[size];
        }
    };

    private Boolean success;
    /**
     * Starts as an empty list because readFromParcel fills this existing instance through
     * readTypedList instead of assigning a new list.
     */
    private ArrayList<Cities> data = new ArrayList<>();
    private String message;

    public CitiesResponse() {
    }

    public CitiesResponse(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ArrayList<Cities> getData() {
        return data;
    }

    public void setData(ArrayList<Cities> data) {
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
        return "CitiesResponse [success=" + success + ", data=" + data + ", message=" + message + "]";
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null success is written as 0, so after a round trip through a Parcel it reads back as
        // false rather than null.
        parcel.writeByte((byte) (Boolean.TRUE.equals(success) ? 1 : 0));
        parcel.writeTypedList(this.data);
        parcel.writeString(this.message);
    }

    private void readFromParcel(Parcel parcel) {
        success = parcel.readByte() != 0;
        parcel.readTypedList(data, Cities.CREATOR);
        message = parcel.readString();
    }
}
