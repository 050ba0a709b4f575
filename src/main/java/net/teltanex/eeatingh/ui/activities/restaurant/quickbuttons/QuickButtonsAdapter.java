/*
 * Shows a list of quick buttons, each an icon loaded from a URL with a name under it, and passes
 * the tapped item to the listener given to the constructor. The adapter keeps its own copy of the
 * items, and binding, the item count and the click lookup all read that copy; clear empties it and
 * redraws the list.
 */
package net.teltanex.eeatingh.ui.activities.restaurant.quickbuttons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.quickbuttons.QuickButtonsData;

public class QuickButtonsAdapter extends RecyclerView.Adapter<QuickButtonsAdapter.QuickButtonsViewHolder> {

    private final List<QuickButtonsData> quickButtonsData;
    private final QuickButtonsOnItemClickListener mQuickButtonOnItemClickListener;

    public interface QuickButtonsOnItemClickListener {
        void onItemClicked(QuickButtonsData item);
    }

    public QuickButtonsAdapter(QuickButtonsOnItemClickListener quickButtonOnItemClickListener, List<QuickButtonsData> items) {
        mQuickButtonOnItemClickListener = quickButtonOnItemClickListener;
        // Copying means later changes to the caller's list are not seen here, and items can only
        // be removed through clear.
        quickButtonsData = new ArrayList<>(items);
    }

    public void clear() {
        quickButtonsData.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuickButtonsAdapter.QuickButtonsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_quick_button, parent, false);
        return new QuickButtonsAdapter.QuickButtonsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickButtonsAdapter.QuickButtonsViewHolder holder, int position) {
        // Picasso loads the icon asynchronously and ties the request to this ImageView, so
        // rebinding a recycled holder replaces its earlier load.
        Picasso.get().load(quickButtonsData.get(position).getIconUrl()).into(holder.qbImage);
        holder.qbText.setText(quickButtonsData.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than taken from bind time,
                // because a recycled or shifted holder may now show a different row.
                int currentPosition = holder.getAdapterPosition();
                // Ignores taps on a holder that is being removed, or that arrive after clear has
                // emptied the list, for example a stale position 2 when the size is 0.
                if (currentPosition == RecyclerView.NO_POSITION || currentPosition >= quickButtonsData.size()) {
                    return;
                }
                mQuickButtonOnItemClickListener.onItemClicked(quickButtonsData.get(currentPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return quickButtonsData == null ? 0 : quickButtonsData.size();
    }

    public static class QuickButtonsViewHolder extends RecyclerView.ViewHolder {
        ImageView qbImage;
        TextView qbText;

        public QuickButtonsViewHolder(@NonNull View itemView) {
            super(itemView);
            qbImage = itemView.findViewById(R.id.search_icon_iv);
            qbText = itemView.findViewById(R.id.search_icon_text);
        }
    }
}
