/*
 * Feeds a toolbar location dropdown from ILocationModel items, where the id string decides how
 * each row is drawn. The id "-1" is the add-new-address entry, "-2" is a header that cannot be
 * picked, and any other id is a city or a saved address. getView draws the closed selector and
 * getDropDownView the open list, and both bold the entry that matches the stored default. The two
 * position lookups let callers preselect that default.
 */
package net.teltanex.eeatingh.ui.activities.restaurant;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.apiV3.ILocationModel;
import net.teltanex.eeatingh.utils.PersistentUtil;

public class ToolbarLocationAdapter extends ArrayAdapter<ILocationModel> {

    /**
     * Resource id 0 is passed because both view methods inflate their own layout.
     */
    public ToolbarLocationAdapter(Context context, List<ILocationModel> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initCollapsedView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initExpandedView(position, convertView, parent);
    }

    /**
     * Header rows with id "-2" return false so they cannot be chosen, and every other row stays
     * enabled. Ids are compared as strings, ignoring case.
     */
    @Override
    public boolean isEnabled(int position) {
        ILocationModel item = this.getItem(position);

        return !item.getId().equalsIgnoreCase(String.valueOf(-2));
    }

    /**
     * Builds the closed selector. Because a recycled view keeps its old state, each branch sets
     * text, color and typeface again.
     */
    private View initCollapsedView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.location_dropdown_item, parent, false);
        }

        TextView mLocationName = convertView.findViewById(R.id.title);
        ImageView mLocationIcon = convertView.findViewById(R.id.location_icon);

        // The divider is always hidden in the closed selector; only dropdown rows can show it.
        convertView.findViewById(R.id.divider).setVisibility(View.GONE);
        ILocationModel element = getItem(position);

        // When the current choice is the add entry or a header, the closed selector shows the bold
        // "select address" prompt instead.
        if (element.getId().equalsIgnoreCase(String.valueOf(-1))
                || element.getId().equalsIgnoreCase(String.valueOf(-2))) {

            mLocationName.setText(R.string.select_address);
            mLocationIcon.setVisibility(View.GONE);

            mLocationName.setTextColor(getContext().getResources().getColor(R.color.black));
            mLocationName.setTypeface(null, Typeface.BOLD);
        } else {
            mLocationName.setText(element.getName());
            mLocationIcon.setVisibility(View.GONE);

            mLocationIcon.setImageResource(R.drawable.ic_baseline_location_on_24);
            mLocationName.setTypeface(null, Typeface.NORMAL);
            mLocationName.setTextColor(getContext().getResources().getColor(R.color.black));

            // A city row compares the stored default city, turned into a string, with its id,
            // while an address row compares the stored default address. For example, a stored city
            // of 5 makes the row with id "5" bold.
            if (element.isCity()) {
                if (String.valueOf(PersistentUtil.getDefaultCity(getContext())).equalsIgnoreCase(element.getId())) {
                    mLocationName.setTypeface(null, Typeface.BOLD);
                }
            } else {
                if (PersistentUtil.getDefaultAddress(getContext()).equalsIgnoreCase(element.getId())) {
                    mLocationName.setTypeface(null, Typeface.BOLD);
                }
            }
        }

        return convertView;
    }

    /**
     * Builds one row of the open list. The view may come from a different kind of row, so
     * background, height, divider, icon, color and typeface are all set again on every call.
     */
    private View initExpandedView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.location_dropdown_item, parent, false);
        }

        TextView mLocationName = convertView.findViewById(R.id.title);
        View mParentView = convertView.findViewById(R.id.parent);
        ImageView mLocationIcon = convertView.findViewById(R.id.location_icon);

        convertView.findViewById(R.id.divider).setVisibility(View.GONE);

        // The background is transparent by default; only header rows get the grey background
        // below.
        mParentView.setBackgroundColor(getContext().getResources().getColor(R.color.fully_transparent));

        // The inflated height is kept so that "-2" rows do not leave their height on a recycled view.
        Object originalHeight = mParentView.getTag(R.id.parent);
        if (originalHeight == null) {
            originalHeight = mParentView.getLayoutParams().height;
            mParentView.setTag(R.id.parent, originalHeight);
        }
        mParentView.getLayoutParams().height = (Integer) originalHeight;

        ILocationModel element = getItem(position);

        if (element.getId().equalsIgnoreCase(String.valueOf(-1))) {
            mLocationName.setText(R.string.add_new_address_toolbar_text);
            mLocationIcon.setVisibility(View.VISIBLE);
            mLocationIcon.setImageResource(R.drawable.ic_baseline_add_location_24);
            mLocationName.setTextColor(getContext().getResources().getColor(R.color.eeatingh_red));
            mLocationName.setTypeface(null, Typeface.BOLD);

        } else if (element.getId().equalsIgnoreCase(String.valueOf(-2))) {
            mLocationName.setText(element.getName().toUpperCase(Locale.ROOT));
            mLocationIcon.setVisibility(View.GONE);

            mLocationName.setTextColor(getContext().getResources().getColor(R.color.gray_register));
            mParentView.setBackgroundColor(getContext().getResources().getColor(R.color.search_grey));
            // Header rows get a fixed height of 110 pixels. The height restore above undoes this
            // when the view is reused for another row.
            mParentView.getLayoutParams().height = 110;
            mLocationName.setTypeface(null, Typeface.NORMAL);
        } else {
            // needDivider comes from the model, so each item decides whether a separator shows
            // above it.
            if (element.needDivider()) {
                convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            }

            mLocationName.setText(element.getName());
            mLocationIcon.setVisibility(View.GONE);

            mLocationIcon.setImageResource(R.drawable.ic_baseline_location_on_24);
            mLocationName.setTypeface(null, Typeface.NORMAL);
            mLocationName.setTextColor(getContext().getResources().getColor(R.color.black));

            if (element.isCity()) {
                if (String.valueOf(PersistentUtil.getDefaultCity(getContext())).equalsIgnoreCase(element.getId())) {
                    mLocationName.setTypeface(null, Typeface.BOLD);
                }
            } else {
                if (PersistentUtil.getDefaultAddress(getContext()).equalsIgnoreCase(element.getId())) {
                    mLocationName.setTypeface(null, Typeface.BOLD);
                }
            }
        }

        return convertView;
    }

    /**
     * Returns the index of the first item whose id equals the stored default address, ignoring
     * case, or 0 when none matches. A miss and a match at index 0 therefore look the same to the
     * caller.
     */
    public int getDefaultAddressPosition() {
        for (int j = 0; j < this.getCount(); j++) {
            ILocationModel add = this.getItem(j);
            if (PersistentUtil.getDefaultAddress(getContext()).equalsIgnoreCase(add.getId())) {
                return j;
            }
        }

        return 0;
    }

    /**
     * Same lookup, but against the stored default city turned into a string. For example, a stored
     * city of 7 with item ids "-1" and "7" gives position 1.
     */
    public int getDefaultCityPosition() {
        for (int j = 0; j < this.getCount(); j++) {
            ILocationModel add = this.getItem(j);
            if (String.valueOf(PersistentUtil.getDefaultCity(getContext())).equalsIgnoreCase(add.getId())) {
                return j;
            }
        }

        return 0;
    }
}
