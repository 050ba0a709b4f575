/*
 * Reply holder with a success flag and one StoreMessage. With no @SerializedName or @Expose, Gson
 * can fill it only by matching the field names success and data, and only when it does not require
 * @Expose.
 */
package net.teltanex.eeatingh.network.models.messages;

public class StoreMessageResponse {

    private Boolean success;
    private StoreMessage data;

    /**
     * @return The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * @param success The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * @return The data
     */
    public StoreMessage getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(StoreMessage data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "StoreMessageResponse{" +
                "success=" + success +
                ", data=" + data +
                '}';
    }
}
