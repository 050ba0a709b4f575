/*
 * Gson fills the success flag, the message and the nested Data from the order-list reply. getData
 * returns null when the data key is absent, so reading the counters or orders needs a null check
 * first.
 */
package net.teltanex.eeatingh.network.models.myorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the customer's orders with the order summary counters.
 */
public class MyOrderResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Maps the reply's data object: the counters under my_order_status and the page of orders
     * under orders.
     */
    public static class Data {
        @SerializedName("my_order_status")
        @Expose
        private MyOrderStatus myOrderStatus;

        @SerializedName("orders")
        @Expose
        private List<MyOrder> orders;

        public MyOrderStatus getMyOrderStatus() {
            return myOrderStatus;
        }

        public List<MyOrder> getOrders() {
            return orders;
        }
    }
}
