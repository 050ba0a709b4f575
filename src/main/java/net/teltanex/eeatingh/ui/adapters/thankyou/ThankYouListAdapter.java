/*
 * Builds one row per ordered product for an order summary list, showing the name and a two-decimal
 * price followed by the currency. Items whose name contains the coupon marker are shown as a
 * negative amount. getView reuses a recycled row when one is passed in and looks up its text views
 * through the shared holder helper.
 */
package net.teltanex.eeatingh.ui.adapters.thankyou;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.ordered.products.OrderedProductDetails;
import net.teltanex.eeatingh.ui.adapters.holders.ViewHolder;

/**
 * The type Thank you list adapter.
 */
public class ThankYouListAdapter extends BaseAdapter {

    private List<OrderedProductDetails> mItems = new ArrayList<>();

    private static final String CUPON = "Cupon";

    /**
     * Instantiates a new Thank you list adapter.
     *
     * @param products the products
     */
    public ThankYouListAdapter(List<OrderedProductDetails> products ) {

        // The list is kept by reference; a null list yields zero rows through getCount.
        mItems = products;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        if(view == null){
            view = inflater.inflate(R.layout.list_item_thank_you, viewGroup, false);
        }

        TextView nameTextView = (TextView) ViewHolder.get(view, R.id.list_item_thank_you_name_tv);
        TextView priceTextView = (TextView) ViewHolder.get(view, R.id.list_item_thank_you_price_tv);

        Float finalPrice = 0f;
        // Coupon detection is a case-sensitive substring match on the name.
        if(mItems.get(i).getName().contains(CUPON)){
            // Minus signs are stripped and one is prefixed below, so a price of "-5" or "5" both
            // show as "-5.00" plus the currency.
            finalPrice = Float.valueOf
                    (mItems.get(i).getPrice().replace("-", ""));

            nameTextView.setText(mItems.get(i).getName());
            // String.format uses the default locale, so the decimal separator can be a comma.
            priceTextView.setText("-" + String.format("%.2f",finalPrice) + " " + mItems.get(i).getCurrency());

        } else {

             finalPrice = Float.valueOf(mItems.get(i).getPrice());

            // For example, quantity "2" gives "name x 2"; a null or empty quantity adds nothing.
            String qtyString = mItems.get(i).getQty() != null && !TextUtils.isEmpty(mItems.get(i).getQty()) ? " x " + mItems.get(i).getQty() : "";
            nameTextView.setText(mItems.get(i).getName() + qtyString);
            priceTextView.setText(String.format( "%.2f",finalPrice) + " " + mItems.get(i).getCurrency());
        }


        return view;
    }
}
