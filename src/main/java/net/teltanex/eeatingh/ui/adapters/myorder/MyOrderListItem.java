package net.teltanex.eeatingh.ui.adapters.myorder;

import net.teltanex.eeatingh.network.models.myorder.MyOrder;

/**
 * One row of the order list, which is either a header carrying headerText or an order row carrying
 * a MyOrder. The first constructor fills order. The second leaves order null and sets
 * hasChildOrders, which otherwise stays true.
 */
public class MyOrderListItem {
    public boolean isHeader;
    public String headerText;
    public MyOrder order;
    public boolean hasChildOrders = true;

    public MyOrderListItem(boolean header, String headerText, MyOrder order) {
        isHeader = header;
        this.headerText = headerText;
        this.order = order;
    }

    public MyOrderListItem(boolean header, String headerText, boolean hasChildOrders) {
        isHeader = header;
        this.headerText = headerText;
        this.hasChildOrders = hasChildOrders;
    }
}
