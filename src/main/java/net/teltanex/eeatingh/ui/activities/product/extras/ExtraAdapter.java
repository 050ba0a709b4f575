/*
 * Binds section headers and selectable extra options to a list, keeping each option's checked
 * state both on its EntryItem and in the shared map SelectionObject.extraSelectedOptions, keyed by
 * option id. Checkbox changes go through checkMarkSelection, which enforces per-section limits and
 * then calls DataLoadedListener.onDataLoaded so the caller can react. getFilter narrows the
 * visible list by title prefix while keeping an unfiltered copy. Section counts and clears work on
 * that full copy when one exists.
 */
package net.teltanex.eeatingh.ui.activities.product.extras;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.activities.product.SelectionObject;

public class ExtraAdapter extends BaseAdapter {


    private Context context;
    private int selectedIndex;
    private ArrayList<Item> itemsList;
    /**
     * Unfiltered snapshot taken on the first filter run; it stays null until getFilter is used.
     */
    private ArrayList<Item> originalItemsList;
    /**
     * Called after checkbox changes and whenever a pre-checked row is bound.
     */
    DataLoadedListener dataLoadedListener;

    /**
     * One listener is shared by all rows; each checkbox carries its EntryItem as its tag, so the
     * listener knows which option changed.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> checkMarkSelection((CheckBox) buttonView, isChecked);

    public ExtraAdapter() {
    }

    public ExtraAdapter(Context context, ArrayList<Item> itemsList, int selectedIndex, DataLoadedListener dataLoadedListener) {
        this.context = context;
        this.itemsList = itemsList;
        this.selectedIndex = selectedIndex;
        this.dataLoadedListener = dataLoadedListener;
    }

    public ExtraAdapter(Context context, DataLoadedListener dataLoadedListener, ArrayList<Item> itemsList) {
        this.context = context;
        this.itemsList = itemsList;
        this.dataLoadedListener = dataLoadedListener;
    }

    public int getCount() {
        return itemsList.size();
    }

    public Object getItem(int position) {
        return itemsList.get(position);
    }

    public long getItemId(int position) {
        // Row ids are positions, so they shift when the filter changes the list.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View view;
        Item i = itemsList.get(position);
        if (i.isSection()) {
            SectionItem si = (SectionItem) i;
            view = inflater.inflate(R.layout.activity_layout_section_product_extras_v3, viewGroup, false);
            TextView sectionView = view.findViewById(R.id.tvSectionTitle);

            if (si.isMandatory()) {
                // Mandatory sections get a trailing " *"; for example a section with min "1" shows
                // "Title *".
                sectionView.setText(si.getTitle() + " *");
            } else {
                sectionView.setText(si.getTitle());
            }


        } else {
            EntryItem ei = (EntryItem) i;
            view = inflater.inflate(R.layout.activity_layout_item_product_extras_v3, viewGroup, false);


            TextView tvTitle = view.findViewById(R.id.tvItemTitle);
            TextView tvPrice = view.findViewById(R.id.tvItemPrice);
            CheckBox checkBox = view.findViewById(R.id.extra_checkbox_item);


            tvTitle.setText(i.getTitle());
            // Price text may contain HTML, so it is decoded before " Ron" is appended.
            String msg = String.valueOf(Html.fromHtml(i.getPrice())) + " " + "Ron";
            tvPrice.setText(msg);

            checkBox.setTag(ei);
            TypedValue typedValue = new TypedValue();

            // The checkbox takes the theme's radio drawable for single-choice options and its
            // multiple-choice drawable otherwise.
            if (ei.singleChoice()) {
                context.getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, typedValue, true);
                checkBox.setButtonDrawable(typedValue.resourceId);
            } else {
                context.getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, typedValue, true);
                checkBox.setButtonDrawable(typedValue.resourceId);
            }

            // An option pre-checked on its EntryItem is written into the shared map before the
            // listener is attached, so this setChecked does not run checkMarkSelection.
            if (ei.isChecked) {
                checkBox.setChecked(true);
                SelectionObject.extraSelectedOptions.put(ei.getId(), new SelectionObject(ei.getPrice(), true, ei.getTitle(), ei.getId(), ei.getSectionName(), false));
                dataLoadedListener.onDataLoaded();
            }
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            // The map decides the final state; because the listener is already attached, a change
            // of state here runs checkMarkSelection.
            checkBox.setChecked(SelectionObject.extraSelectedOptions.containsKey(itemsList.get(position).getId()));
        }

        return view;
    }

    private void checkMarkSelection(CheckBox cb, boolean isChecked) {
        EntryItem holdingEi = (EntryItem) cb.getTag();

        // A check that would exceed the section limit is handled by choice type. With maxExtra "2"
        // and two options already checked, a third is unchecked again with a toast showing 2. A
        // single-choice section instead drops its current pick so the new one can take over.
        if (isChecked && !canAddMore(holdingEi)) {
            if (!holdingEi.singleChoice()) {
                cb.setChecked(false);
                Toast.makeText(context, context.getString(R.string.max_orders_exceeded, holdingEi.getMaxExtra()), Toast.LENGTH_SHORT).show();
                return;
            } else {
                //clear the selected item and check the one tapped
                clearSelectedItemsFromCurrentSection(holdingEi);
                // Redraws the rows so the cleared options lose their marks.
                notifyDataSetChanged();
            }
        }

        // A single-choice option cannot be turned off by tapping it: re-checking fires this
        // listener again with true, which selects it anew.
        if (!isChecked && holdingEi.singleChoice()) {
            cb.setChecked(true);
        } else {
            holdingEi.setChecked(isChecked);
        }
        if (isChecked) {
            SelectionObject.extraSelectedOptions.put(holdingEi.getId(), new SelectionObject(holdingEi.getPrice(), isChecked, holdingEi.getTitle(), holdingEi.getId(), holdingEi.getSectionName(), false));
        } else if (!holdingEi.singleChoice()) {
            SelectionObject.extraSelectedOptions.remove(holdingEi.getId());
        }
        dataLoadedListener.onDataLoaded();
    }

    private boolean canAddMore(EntryItem item) {
        int selectedItems = getNrOfCurrentlySelectedItemsFromCurrentSection(item);
        // An empty maxExtra means a limit of 1; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int maxSelectableItem = TextUtils.isEmpty(item.maxExtra) ? 1 : Integer.parseInt(item.maxExtra);
        return selectedItems < maxSelectableItem;
    }

    int getNrOfCurrentlySelectedItemsFromCurrentSection(EntryItem item) {
        // Counts the checked EntryItems whose sectionName matches, across the full list, so
        // options hidden by the filter still count.
        ArrayList<Item> itemsList = allItems();
        int selectedItems = 0;
        for (int i = 0; i < itemsList.size(); i++) {
            if (itemsList.get(i) instanceof EntryItem) {
                if (item.sectionName.contentEquals(((EntryItem) itemsList.get(i)).sectionName)) {
                    if (((EntryItem) itemsList.get(i)).isChecked()) {
                        selectedItems++;
                    }
                }
            }
        }

        return selectedItems;
    }

    private ArrayList<Item> allItems() {
        // An empty snapshot falls back to the current list.
        return originalItemsList != null && !originalItemsList.isEmpty() ? originalItemsList : itemsList;
    }

    private void clearSelectedItemsFromCurrentSection(EntryItem item) {
        ArrayList<Item> itemsList = allItems();
        for (int i = 0; i < itemsList.size(); i++) {
            if (itemsList.get(i) instanceof EntryItem) {
                // Every option of the same section is unchecked and removed from the shared map,
                // including the one being tapped.
                if (item.sectionName.contentEquals(((EntryItem) itemsList.get(i)).sectionName)) {
                    SelectionObject.extraSelectedOptions.remove(itemsList.get(i).getId());
                    ((EntryItem) itemsList.get(i)).setChecked(false);
                }
            }
        }
    }


    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Android runs publishResults on the UI thread and performFiltering on a worker
                // thread, so the list swap and redraw happen here on the UI thread.
                itemsList = (ArrayList<Item>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<Item> filteredArrayNames = new ArrayList<>();

                if (originalItemsList == null || originalItemsList.size() == 0) {
                    // The full list is copied once, before the first narrowing, so later filters
                    // and an empty query can restore it.
                    originalItemsList = new ArrayList<>(itemsList);
                }
                if (constraint != null && constraint.length() != 0) {
                    constraint = constraint.toString().toLowerCase(Locale.ENGLISH);
                    for (int i = 0; i < originalItemsList.size(); i++) {
                        String dataNames = originalItemsList.get(i).getTitle();
                        // This is a case-insensitive prefix match on titles, sections included:
                        // "ch" keeps "Cheese" but not "Extra cheese".
                        if (dataNames.toLowerCase(Locale.ENGLISH).startsWith(constraint.toString())) {
                            filteredArrayNames.add(originalItemsList.get(i));
                        }
                    }

                    results.count = filteredArrayNames.size();
                    results.values = filteredArrayNames;

                } else {
                    results.count = originalItemsList.size();
                    results.values = originalItemsList;
                }
                return results;
            }
        };
    }

    public interface DataLoadedListener {
        void onDataLoaded();
    }

}
