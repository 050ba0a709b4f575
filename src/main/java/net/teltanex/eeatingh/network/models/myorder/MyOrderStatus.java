/*
 * Holds a customer's order summary as Gson reads it from JSON: the keys orders_count, total_spent
 * and number_of_days_member fill three String fields, which stay null when a key is absent. Values
 * stay as text, so callers must parse them for any numeric use.
 */
package net.teltanex.eeatingh.network.models.myorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyOrderStatus {

    @Expose
    @SerializedName("orders_count")
    private String ordersCount;
    @Expose
    @SerializedName("total_spent")
    private String mTotalSpent;
    @Expose
    @SerializedName("number_of_days_member")
    private String numberOfDaysMember;

    public String getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(String ordersCount) {
        this.ordersCount = ordersCount;
    }

    public String getNumberOfDaysMember() {
        return numberOfDaysMember;
    }

    public void setNumberOfDaysMember(String numberOfDaysMember) {
        this.numberOfDaysMember = numberOfDaysMember;
    }

    /**
     * Total spent has no setter here, unlike the other two values, so only deserialization fills
     * it.
     */
    public String getTotalSpent() {
        return mTotalSpent;
    }

    @Override
    public String toString() {
        return "MyOrderStatus{" +
                "ordersCount='" + ordersCount + '\'' +
                ", mTotalSpent='" + mTotalSpent + '\'' +
                ", numberOfDaysMember='" + numberOfDaysMember + '\'' +
                '}';
    }
}
