/*
 * Lists cities in a RecyclerView and highlights the one whose id matches the stored
 * "selected_city_id" value. Tapping a row passes that row's Cities object to the listener given to
 * the constructor. The highlight id is read from PersistentUtil each time a view holder is
 * created, and onBindViewHolder compares each city against it to pick a light or dark background.
 */
package net.teltanex.eeatingh.ui.adapters.cities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.cities.Cities;
import net.teltanex.eeatingh.utils.PersistentUtil;

public class AdapterCities extends RecyclerView.Adapter<AdapterCities.ViewHolder> {

    private CitiesOnItemClickListener mOnItemClickListener;
    private List<Cities> mCitiestList;
    /**
     * Stays -1 until the first view holder is created, so no row is highlighted before then.
     */
    private int selectedCityId = -1;

    public interface CitiesOnItemClickListener {
        void onItemClicked(Cities cities);
    }

    public AdapterCities(CitiesOnItemClickListener mOnItemClickListener, List<Cities> citiesList) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.mCitiestList = citiesList;
    }

    @Override
    public AdapterCities.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_cities, parent, false);
        // Holders are created far less often than rows are bound, so a new stored selection only
        // shows in rows bound after a holder created later reads it.
        selectedCityId = PersistentUtil.getInt(parent.getContext(), "selected_city_id");
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdapterCities.ViewHolder holder, int position) {
        final Cities city = mCitiestList.get(position);
        holder.cityNameTextView.setText(city.getCityName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClicked(city);
            }
        });

        // getCityId returns a boxed value, so the null check must come first; otherwise unboxing
        // it for the comparison would throw.
        if (city.getCityId() != null &&  city.getCityId() == selectedCityId) {
            holder.itemView.setBackground(
                    ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.light_red_rounded_bg));
        } else {
            holder.itemView.setBackground(
                    ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.dark_red_rounded_bg));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than causing an error.
        return mCitiestList == null ? 0 : mCitiestList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView cityNameTextView;
        /**
         * Holds the same view as the base class's itemView field.
         */
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            cityNameTextView = (TextView) itemView.findViewById(R.id.list_item_cities_name);
        }
    }

}
