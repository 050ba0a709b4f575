/*
 * Builds a radio button list of addresses inside a given container and reports the chosen address
 * through AddressSelectorCallback. Callers pass the addresses to setAddressList, may set a default
 * id, then call showAddressRadioGroup. That call rebuilds one button per address, puts the group
 * at the top of the container and checks the default. Each button's tag is its index in the stored
 * list, and the checked-change listener uses that index to pick mSelectedAddress, which
 * getSelectedAddress returns.
 */
package net.teltanex.eeatingh.ui.activities.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.apiV3.AddressV3;
import net.teltanex.eeatingh.utils.PersistentUtil;

/**
 * It's the Adress ViewHelper.
 */
public class AddressViewHelper implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "AddressViewHelper";
    public String mDefaultAddressId;
    private ViewGroup mContainer;
    private RadioGroup mRadioGroup;
    private List<AddressV3> mAddressList = new ArrayList<>();
    private AddressV3 mSelectedAddress;
    private AddressSelectorCallback addressSelectorCallback;

    private Context mContext;
    private View addAddress;

    /**
     * The RadioGroup is created here rather than taken from the layout, and this helper registers
     * as its listener, so check changes in it reach onCheckedChanged.
     */
    public AddressViewHelper(ViewGroup layoutCompat, AddressSelectorCallback addressSelectorCallback) {
        this.mContainer = layoutCompat;
        this.mContext = mContainer.getContext();
        addAddress = mContainer.findViewById(R.id.add_address);
        mRadioGroup = new RadioGroup(mContext);
        mRadioGroup.setOnCheckedChangeListener(this);
        this.addressSelectorCallback = addressSelectorCallback;
    }

    public String getAddressText() {
        return "";
    }

    public AddressV3 getSelectedAddress() {
        return mSelectedAddress;
    }

    public void setDefaultAddressId(String mDefaultAddressId) {
        this.mDefaultAddressId = mDefaultAddressId;
    }

    public String getmDefaultAddressId() {
        return mDefaultAddressId;
    }

    /**
     * Copies the entries into the helper's own list. The buttons are not rebuilt until
     * showAddressRadioGroup runs, and until then their tags index into the new list.
     */
    public void setAddressList(List<AddressV3> addressList) {
        mAddressList.clear();
        mAddressList.addAll(addressList);
    }

    public void showAddressRadioGroup() {
        // Detaching and emptying the group first lets the method be called repeatedly without
        // stacking groups or duplicating buttons.
        mContainer.removeView(mRadioGroup);
        mRadioGroup.removeAllViewsInLayout();

        for (int i = 0; i < mAddressList.size(); ++i) {
            AddressV3 addressData = mAddressList.get(i);
            mRadioGroup.addView(createAddressRadioButton(addressData, i));
        }

        mRadioGroup.setId(R.id.radiogroup_address_list);
        // Index 0 places the group above any views already in the container.
        mContainer.addView(mRadioGroup, 0);
        setDefaultAddressSelected();
    }

    private RadioButton createAddressRadioButton(AddressV3 addressData, int addressTag) {
        RadioButton radioButton = new AppCompatRadioButton(mContext);
        radioButton.setTextColor(mContext.getResources().getColor(R.color.white));
        radioButton.setText(addressData.getAddressText());
        radioButton.setTag(addressTag);
        return radioButton;
    }

    private void setDefaultAddressSelected() {
        // A default read from persistent storage is kept in the field, so later rebuilds reuse it
        // without reading storage again.
        if (TextUtils.isEmpty(mDefaultAddressId)) {
            mDefaultAddressId = PersistentUtil.getDefaultAddress(mContext);
        }
        // A match checks its own button and stops; if nothing matches, the last pass checks the
        // first button. Example: ids a, b, c with default c checks only button 2. Each
        // check can reach the callback. With an empty list nothing is checked.
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            if (!TextUtils.isEmpty(mDefaultAddressId) && mDefaultAddressId.equalsIgnoreCase(mAddressList.get(i).getId())) {
                RadioButton view = (RadioButton) mRadioGroup.getChildAt(i);
                view.setSelected(true);
                view.setChecked(true);
                break;
            } else if (i == mRadioGroup.getChildCount() - 1) {
                RadioButton view = (RadioButton) mRadioGroup.getChildAt(0);
                view.setChecked(true);
                view.setSelected(true);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton b = (RadioButton) group.getChildAt(i);
            if (b.isChecked()) {
                // The tag is the list index set in createAddressRadioButton: the third button has
                // tag 2 and selects mAddressList.get(2).
                int tag = (Integer) b.getTag();
                mSelectedAddress = mAddressList.get(tag);
                addressSelectorCallback.onAddressSelected(mSelectedAddress);
            }
        }
    }

    public interface AddressSelectorCallback {

        void onAddressSelected(AddressV3 addressV3);
    }


}
