/*
 * Holds the data part of an order thank-you response: Gson fills paidBy from "paid_by" and
 * orderThankyouMessages from "order_thankyou_messages". The getters and setters only read and
 * replace these two fields.
 */
package net.teltanex.eeatingh.network.models.orderthankyou;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.teltanex.eeatingh.network.models.orderfinal.OrderThankyouMessages;

public class Data {

    @SerializedName("paid_by")
    @Expose
    private String paidBy;

    @SerializedName("order_thankyou_messages")
    @Expose
    private OrderThankyouMessages orderThankyouMessages;

    public OrderThankyouMessages getOrderThankyouMessages() {
        return orderThankyouMessages;
    }

    public void setOrderThankyouMessages(OrderThankyouMessages orderThankyouMessages) {
        this.orderThankyouMessages = orderThankyouMessages;
    }

    public String getPaidBy() {
        return paidBy;
    }

    public void setPaidBy(String paidBy) {
        this.paidBy = paidBy;
    }

}
