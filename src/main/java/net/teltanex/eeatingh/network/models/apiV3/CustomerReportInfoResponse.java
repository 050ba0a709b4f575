/*
 * Gson model for the customer report form info reply, with the payload read from the data key.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerReportInfoResponse implements Serializable {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;


    @SerializedName("data")
    @Expose
    private CustomerReportInfo customerReportInfo;


    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }


    public CustomerReportInfo getCustomerReportInfo() {
        return customerReportInfo;
    }

    /**
     * Null-safe form of getSuccess: a missing success value yields false instead of null.
     */
    public boolean isSuccess() {
        return success != null && success;
    }


}
