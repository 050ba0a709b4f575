package net.teltanex.eeatingh.network.models.cities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city of the selected country. Parcelable, like the CitiesResponse that holds it.
 */
public class Cities implements Parcelable {

    public static final Creator<Cities> CREATOR = new Creator<Cities>() {
        @Override
        public Cities createFromParcel(Parcel in) {
            return new Cities(in);
        }

        @Override
        public Cities[] newArray(int size) {
            return new Cities[size];
        }
    };

    /**
     * Boxed, so it is null when the key is absent.
     */
    @SerializedName("city_id")
    @Expose
    private Integer cityId;

    @SerializedName("city_name")
    @Expose
    private String cityName;

    public Cities() {
    }

    public Cities(Parcel parcel) {
        this();
        cityId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        cityName = parcel.readString();
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order the Parcel constructor reads: id, then name.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(cityId);
        parcel.writeString(cityName);
    }
}
