/*
 * Drives a store-type picker shown in a top sheet. A toolbar button toggles the sheet, and the
 * sheet lists every store type from the given StoreType. Tapping an entry persists it through
 * PersistentUtil and asks the subclass to reload through onRefresh. The persisted store type is
 * the shared state: the button icon, the bold row label and the decision to refresh are all
 * derived from it.
 */
package net.teltanex.eeatingh.ui.activities.restaurant;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.squareup.picasso.Picasso;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.storetype.StoreType;
import net.teltanex.eeatingh.network.models.storetype.StoreTypeData;
import net.teltanex.eeatingh.ui.views.TopSheetBehavior;
import net.teltanex.eeatingh.utils.PersistentUtil;

public abstract class StoreSelectorHelper {

    final Context context;
    final StoreType storeType;

    public StoreSelectorHelper(Context context, StoreType storeType) {
        this.context = context;
        this.storeType = storeType;
    }

    /**
     * The current sheet state decides the toggle. An expanded sheet collapses and shows the down
     * arrow. Any other state expands the sheet, shows the up arrow and rebuilds the rows so the
     * current selection is marked.
     */
    public void handleStoreSelectorClick(View storeTypeContainer, AppCompatImageButton storeTypeButton, AppCompatImageView mStoreSelectorAppendIcon) {
        TopSheetBehavior behavior = TopSheetBehavior.from(storeTypeContainer);

        if (behavior.getState() == TopSheetBehavior.STATE_EXPANDED) {
            TopSheetBehavior.from(storeTypeContainer).setState(TopSheetBehavior.STATE_COLLAPSED);
            mStoreSelectorAppendIcon.setImageResource(R.drawable.arrow_down_white);
        } else {
            TopSheetBehavior.from(storeTypeContainer).setState(TopSheetBehavior.STATE_EXPANDED);
            mStoreSelectorAppendIcon.setImageResource(R.drawable.arrow_up_white);
            handleStoreSelector(storeTypeButton, storeTypeContainer);
        }
    }

    /**
     * Loads the selected-state icon of the stored type into the button. If no entry matches, the
     * button image is left unchanged.
     */
    public void initStoreSelectorToolbar(AppCompatImageButton preferenceStoreButton) {
        int storeType = PersistentUtil.getStoreType(context);

        for (StoreTypeData storeTypeData : this.storeType.getData()) {
            if (storeTypeData.getID() == storeType) {
                Picasso.get().load(storeTypeData.getICSelectedURL()).into(preferenceStoreButton);
            }
        }
    }

    private void handleStoreSelector(AppCompatImageButton btnStoreType, View storeTypeContainer) {
        int selectedStore = PersistentUtil.getStoreType(context);
        LinearLayoutCompat storeSelectorContainer = storeTypeContainer.findViewById(R.id.store_types);
        // The container is cleared first because each expand rebuilds every row, which would
        // otherwise append duplicates.
        storeSelectorContainer.removeAllViews();

        for (StoreTypeData type : this.storeType.getData()) {
            View v = LayoutInflater.from(context).inflate(R.layout.store_selector_item, storeSelectorContainer, false);
            // Each row carries its StoreTypeData as its tag, and the click listener reads it back
            // from there.
            v.setTag(type);

            TextView storeName = v.findViewById(R.id.store_type_name);
            ImageView iconManager = v.findViewById(R.id.store_type_icon);

            // The label is reset to the normal typeface so that only the selected row is bold.
            storeName.setTypeface(Typeface.DEFAULT);
            storeName.setText(type.getLabel());

            // Rows without an icon URL keep the image defined in the layout.
            if (!TextUtils.isEmpty(type.getICURL())) {
                Picasso.get().load(type.getICURL()).into(iconManager);
            }

            // Besides bolding the label, this also refreshes the toolbar button with the selected
            // icon while the rows are built.
            if (type.getID() == selectedStore) {
                storeName.setTypeface(Typeface.DEFAULT_BOLD);
                Picasso.get().load(type.getICSelectedURL()).into(btnStoreType);
            }

            v.setOnClickListener(view -> {
                StoreTypeData storeTypeClicked = (StoreTypeData) view.getTag();

                if (storeTypeClicked != null) {
                    switchToStoreType(storeTypeClicked, storeTypeContainer, btnStoreType);
                }
            });
            storeSelectorContainer.addView(v);
        }
    }

    private void switchToStoreType(StoreTypeData storeType, View storeTypeContainer, AppCompatImageButton btnStoreType) {
        int selectedStore = PersistentUtil.getStoreType(context);

        // Picking the type that is already stored skips saving and refreshing, but the sheet still
        // collapses below.
        if (selectedStore != storeType.getID()) {
            PersistentUtil.setStoreType(context, storeType.getID());
            Picasso.get().load(storeType.getICSelectedURL()).into(btnStoreType);
            // Fires the button's click listener as if the user had tapped it, before onRefresh
            // runs.
            btnStoreType.performClick();

            onRefresh();
        }

        TopSheetBehavior.from(storeTypeContainer).setState(TopSheetBehavior.STATE_COLLAPSED);
    }

    public abstract void onRefresh();
}
