/*
 * Shows a list of plain strings in a RecyclerView, one row per string, and reports taps back to a
 * caller-supplied callback. Both the callback and the list are fixed at construction, and each
 * bind writes the row text and attaches a fresh click handler.
 */
package net.teltanex.eeatingh.ui.adapters.countries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.teltanex.eeatingh.R;

/**
 * Display a list of countries. 
 */
public class AdapterCountries extends RecyclerView.Adapter<AdapterCountries.ViewHolder> {

    /**
     * Receives every row tap; it must be non-null before any row is tapped, since onClick calls it
     * unguarded.
     */
    private CountryCustomClickListener mOnItemClickListener;
    /**
     * Kept by reference, so the caller's later edits show only after the caller notifies this
     * adapter; null counts as an empty list.
     */
    private List<String> mCountryList;

    public AdapterCountries(CountryCustomClickListener mOnItemClickListener, List<String> mCountryList) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.mCountryList = mCountryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holdersView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_cities, parent, false);
        return new ViewHolder(holdersView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Name and position are captured at bind time, so a tap reports the values from this row's
        // most recent bind.
        final String countryName = mCountryList.get(position);
        holder.cityNameTextView.setText(countryName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClicked(countryName, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding is never attempted on it.
        return mCountryList == null ? 0 : mCountryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView cityNameTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.cityNameTextView = (TextView) itemView.findViewById(R.id.list_item_cities_name);
        }
    }

    public interface CountryCustomClickListener {
        void onItemClicked(String countryName, int position);
    }
}
