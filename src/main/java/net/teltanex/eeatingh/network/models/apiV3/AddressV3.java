package net.teltanex.eeatingh.network.models.apiV3;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A customer delivery address. It is both read from the server (checkout, profile) and sent to it
 * when an address is created, and it travels between screens as a Serializable extra. Coordinates
 * are decimal strings.
 */
public class AddressV3 implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("address_text")
    @Expose
    private String addressText;

    @SerializedName("street")
    @Expose
    private String street;

    @SerializedName("nr")
    @Expose
    private String nr;

    @SerializedName("ap")
    @Expose
    private String ap;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("county")
    @Expose
    private String county;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("detail")
    @Expose
    private String detail;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * 1 when the user typed a street other than the one found for the position.
     */
    @SerializedName("modified")
    @Expose
    private int modified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The one-line text sent by the server. An address built on this device has none yet, so it
     * is composed from street, number and city, e.g. "Main 12, Springfield".
     */
    public String getAddressText() {
        if (!TextUtils.isEmpty(addressText)) {
            return addressText;
        }
        StringBuilder text = new StringBuilder(street == null ? "" : street);
        if (!TextUtils.isEmpty(nr)) {
            text.append(" ").append(nr);
        }
        if (!TextUtils.isEmpty(city)) {
            text.append(text.length() > 0 ? ", " : "").append(city);
        }
        return text.toString().trim();
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModified(int modified) {
        this.modified = modified;
    }
}
