package net.teltanex.eeatingh.network.models.countries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the country the server places the device in, as a lower-case code such as "ro".
 */
public class CountriesResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("country_code")
        @Expose
        private String country_code;

        public String getCountry_code() {
            return country_code;
        }
    }
}
