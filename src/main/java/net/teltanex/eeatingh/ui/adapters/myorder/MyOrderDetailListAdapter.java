/*
 * Supplies a ListView-style widget with an order's detail lines. Each line shows a name with an
 * optional quantity and a price formatted in the currency set by setCurrency. getView reuses
 * recycled rows and finds their two text views through the tag-based ViewHolder cache.
 */
package net.teltanex.eeatingh.ui.adapters.myorder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.myorder.detail.MyOrderDetailItem;
import net.teltanex.eeatingh.ui.adapters.holders.ViewHolder;

public class MyOrderDetailListAdapter extends BaseAdapter {
    public static final String CUPON = "Cupon";
    private List<MyOrderDetailItem> mItems = new ArrayList<>();

    /**
     * Appended after every price. setCurrency does not refresh the visible rows, so call it before
     * setData or before the next redraw.
     */
    private String mCurrency = "";


    public List<MyOrderDetailItem> getData() {
        return mItems;
    }

    public void setData(List<MyOrderDetailItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    @Override
    public int getCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyOrderDetailItem myOrderDetailItem = mItems.get(position);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // convertView is reused when one is given, so every field must be set on each call to
        // overwrite the previous row's text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_my_order_detail, parent, false);
        }

        TextView mOrderDetailItemName = ViewHolder.get(convertView, R.id.list_item_my_order_detail_name_tv);
        TextView mOrderDetailItemPrice = ViewHolder.get(convertView, R.id.list_item_my_order_detail_price_tv);

        String qty = "";

        // The quantity suffix is added only for a non-empty value: name Pizza with qty 2 shows
        // "Pizza x 2", and with no qty it shows just "Pizza".
        if (myOrderDetailItem.getQty() != null && !TextUtils.isEmpty(myOrderDetailItem.getQty()))
            qty = " x " + myOrderDetailItem.getQty();

        mOrderDetailItemName.setText(myOrderDetailItem.getName() + qty);

        String price = " " + String.format("%.2f ", myOrderDetailItem.getPrice()) + mCurrency;
        mOrderDetailItemPrice.setText(price);
        return convertView;
    }

}
