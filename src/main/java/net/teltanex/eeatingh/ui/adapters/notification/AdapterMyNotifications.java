/*
 * Lists notifications in a RecyclerView, showing unread ones in bold and showing a bell for new
 * ones. setData replaces the list and addData appends to it. markAsSeen sets the viewed flag on
 * every entry for the same order and redraws, so the bold styling clears. Each ViewHolder sets its
 * own click handler once at creation and looks up the current item by position when tapped.
 */
package net.teltanex.eeatingh.ui.adapters.notification;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.mynotifications.MyNotification;

public class AdapterMyNotifications extends RecyclerView.Adapter<AdapterMyNotifications.ViewHolder> {
    private final MyNotificationClickListener myNotificationClickListener;
    private List<MyNotification> mMyNotificationList;

    public AdapterMyNotifications(MyNotificationClickListener listener) {
        myNotificationClickListener = listener;
    }

    public void setData(List<MyNotification> notifications) {
        mMyNotificationList = notifications;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier setData call, since it appends to that list instance.
     */
    public void addData(List<MyNotification> notifications) {
        mMyNotificationList.addAll(notifications);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (mMyNotificationList == null) ? 0 : mMyNotificationList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MyNotification myNotification = mMyNotificationList.get(position);
        holder.bind(myNotification);
    }

    /**
     * Matching is on order id and ignores case, so several notifications for one order are all
     * marked. Entries with a null order id are skipped, and nothing matches if the argument or its
     * order id is null. notifyDataSetChanged runs even when nothing matched.
     */
    public void markAsSeen(MyNotification updateNotification) {
        for(MyNotification n: mMyNotificationList){
            if(n.getOrderId() != null && updateNotification != null)
                if(n.getOrderId().equalsIgnoreCase(updateNotification.getOrderId())) {
                        n.setViewed(1);
                }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView messageTextView;
        TextView orderIdTextView;
        TextView dateTimeTextView;
        ImageView bellIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderIdTextView = itemView.findViewById(R.id.orderIdTextView);
            dateTimeTextView = itemView.findViewById(R.id.dateTimeTextView);
            messageTextView = itemView.findViewById(R.id.messageTextView);
            bellIcon = itemView.findViewById(R.id.bellIcon);
            // Registered once per holder, with the position read at tap time so a recycled holder
            // reports its current item. NO_POSITION occurs while the row is being removed or the
            // data has changed but is not yet laid out, and such taps are ignored.
            itemView.setOnClickListener(view -> {
                int adapterPosition = getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && myNotificationClickListener != null) {
                        myNotificationClickListener.onItemClicked(mMyNotificationList.get(adapterPosition));
                }
            });
        }

        public void bind(MyNotification myNotification) {
            // A null increment id is shown as "--" inside the order_id string resource.
            orderIdTextView.setText(orderIdTextView.getContext().getString(R.string.order_id, myNotification.getOrderIncrementId() != null ? myNotification.getOrderIncrementId() : "--"));
            // Text is bold while isViewed is false. Typefaces are set on every bind because
            // recycled holders keep the previous row's style.
            orderIdTextView.setTypeface(myNotification.isViewed() ? Typeface.defaultFromStyle(Typeface.NORMAL): Typeface.defaultFromStyle(Typeface.BOLD));
            messageTextView.setTypeface(myNotification.isViewed() ? Typeface.defaultFromStyle(Typeface.NORMAL): Typeface.defaultFromStyle(Typeface.BOLD));
            dateTimeTextView.setText(myNotification.getDateTime());
            messageTextView.setText(myNotification.getMessage());
            if (myNotification.isNew()) {
                bellIcon.setVisibility(View.VISIBLE);
            } else {
                bellIcon.setVisibility(View.GONE);
            }
        }
    }

    public interface MyNotificationClickListener {
        public void onItemClicked(MyNotification item);
    }
}
