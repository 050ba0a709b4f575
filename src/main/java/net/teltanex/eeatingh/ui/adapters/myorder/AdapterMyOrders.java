/*
 * Shows a RecyclerView list of past orders mixed with section header rows, where each entry is a
 * MyOrderListItem whose isHeader flag picks the row layout. The caller supplies the flattened list
 * through setData, or appends to it with addData after setData has run. getItemViewType reads the
 * flag and onCreateViewHolder inflates the matching layout. onBindViewHolder then fills either the
 * header text or the order's date, logo, price, store name and rating. Taps on order rows pass the
 * underlying MyOrder to the MyOrderClickListener.
 */
package net.teltanex.eeatingh.ui.adapters.myorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.myorder.MyOrder;
import net.teltanex.eeatingh.ui.views.AutoResizeTextView;
import net.teltanex.eeatingh.utils.Util;

public class AdapterMyOrders extends RecyclerView.Adapter<AdapterMyOrders.ViewHolder> {
    private final MyOrderClickListener mOnItemClickListener;

    /**
     * Null until setData runs, and getItemCount reports zero until then. addData appends to this
     * same list object, so the list the caller passed to setData is itself changed.
     */
    private List<MyOrderListItem> mMyOrderList;

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    public AdapterMyOrders(MyOrderClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(List<MyOrderListItem> myOrderList) {
        mMyOrderList = myOrderList;
        notifyDataSetChanged();
    }

    /**
     * Must follow setData, because items are appended into the list given there and then the whole
     * list is rebound.
     */
    public void addData(List<MyOrderListItem> myOrderList) {
        mMyOrderList.addAll(myOrderList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item_header, parent, false);
            // HeaderViewHolder subclasses ViewHolder, so both kinds of row fit the adapter's
            // single holder type.
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_order, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return (mMyOrderList == null) ? 0 : mMyOrderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows get type 1 and order rows get type 0, so RecyclerView recycles a holder only
        // for a row of the same kind.
        return mMyOrderList.get(position).isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterMyOrders.ViewHolder holder, int position) {
        final MyOrderListItem item = mMyOrderList.get(position);
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            // Handle header binding here
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.headerTextView.setText(item.headerText);
        } else {
            // Handle item binding here
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClicked(item.order);
                }
            });
            holder.mOrderDate.setText(Util.convertDateToSimpleDate(item.order.getCreatedAt()));
            Picasso.get().load(item.order.getStoreLogo())
                    .placeholder(R.drawable.ic_launcher)
                    .into(holder.restaurantIcon);
            // For example, a total of 12.5 with currency EUR shows as " • 12.50 EUR". The %.2f
            // format uses the default locale, so the decimal separator may be a comma.
            String priceText = " •" + String.format(" %.2f", item.order.getTotal()) + " " + item.order.getCurrency();
            holder.mTotal.setText(priceText);
            holder.mRestaurant.setText(item.order.getStoreName());
            holder.mRatingBar.setRating(item.order.getRating());
        }
    }

    /**
     * Counts only order rows and skips headers, so two headers and five orders give 5. The whole
     * list is streamed on each call.
     */
    public int getDataItemCount() {
        return (int) mMyOrderList.stream()
                .filter(x -> !x.isHeader)
                .count();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public AutoResizeTextView mOrderDate;
        public ImageView restaurantIcon;
        public AutoResizeTextView mTotal;
        public AutoResizeTextView mRestaurant;
        public RatingBar mRatingBar;

        public ViewHolder(@NonNull View view) {
            super(view);
            itemView = view;
            mOrderDate = view.findViewById(R.id.list_item_my_order_date);
            restaurantIcon = view.findViewById(R.id.restaurant_icon);
            mTotal = view.findViewById(R.id.list_item_my_order_total);
            mRestaurant = view.findViewById(R.id.list_item_my_order_restaurant);
            mRatingBar = view.findViewById(R.id.my_order_rating_bar);
        }
    }

    public class HeaderViewHolder extends ViewHolder {
        public TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerTextView = itemView.findViewById(R.id.header_text_view);
        }
    }

    /**
     * Receives the MyOrder of a tapped order row; header rows have no click handler.
     */
    public interface MyOrderClickListener {
        public void onItemClicked(MyOrder item);
    }
}
