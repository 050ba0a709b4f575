/*
 * Lets the signed-in customer view and edit their profile: name, email and phone, saved addresses,
 * notification and one-click-payment switches, saved payment cards, plus account deletion.
 * getProfile loads the profile from the server and setProfileData binds it into the views. Each
 * server call goes through WSBuilder.build with a RequestListener; progress is shown before the
 * call and hidden in its callback. The last loaded response, profileResponse, is the baseline for
 * change detection in updateProfile and in both verification flows. Those flows first save pending
 * edits through updateProfile, then run an UpdateCallback that sends the phone code or the email
 * link.
 */
package net.teltanex.eeatingh.ui.activities.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.AddressV3;
import net.teltanex.eeatingh.network.models.apiV3.DeleteAccountReason;
import net.teltanex.eeatingh.network.models.apiV3.DeleteAccountReasonLabel;
import net.teltanex.eeatingh.network.models.apiV3.PhoneCodeSentResponse;
import net.teltanex.eeatingh.network.models.apiV3.PhoneVerifyResponse;
import net.teltanex.eeatingh.network.models.apiV3.SimpleResponse;
import net.teltanex.eeatingh.network.models.login.register.LoginResponse;
import net.teltanex.eeatingh.network.models.profile.CustomerCard;
import net.teltanex.eeatingh.network.models.profile.GetProfileData;
import net.teltanex.eeatingh.network.models.profile.GetProfileResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.network.wsinterface.WSInterface;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.ui.views.EditTextFieldView;
import net.teltanex.eeatingh.utils.CustomToast;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.view.DialogFactory;

/**
 * Implements View.OnClickListener only for the add-address text; every other view gets its own
 * lambda or anonymous listener in initViews, addAddressFields and addMyCards.
 */
public class AProfile extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AProfile.class.getSimpleName();
    /**
     * Shared by the add-address and edit-address launches of AddressActivity, so onActivityResult
     * reloads the profile after either one returns RESULT_OK.
     */
    private static final int MAP_BUTTON_REQUEST_CODE = 112;
    private EditText mNameEditText;
    private EditText mEmailEditText;
    private EditText mPhoneEditText;
    private TextView mAddMoreAddressTextView;
    private SwitchCompat oneClickSwitch;
    private SwitchCompat orderSwitch;
    private SwitchCompat newsSwitch;
    private SwitchCompat reviewSwitch;
    private SwitchCompat marketingSwitch;
    private MaterialButton mSaveButton;
    /**
     * Baseline for change detection and confirmation checks. It is null until the first successful
     * getProfile, and updateProfile finishes the activity instead of saving while it is null.
     */
    private GetProfileResponse profileResponse;
    private LinearLayoutCompat mAddressContainer;
    /**
     * Address rows built by addAddressFields. The list is cleared and refilled on each
     * setProfileData, and setFieldsEditable walks it to toggle editing.
     */
    private List<EditTextFieldView> mEditTextFieldViews = new ArrayList<>();
    private View clickToVerifyEmail;
    private View clickToVerifyPhone;
    private CountryCodePicker countryPickerField;
    private PhoneCodeSentResponse phoneCodeSentResponse;
    private ImageView phoneVerifiedIcon;
    /**
     * Set to true while setProfileData writes server values into the four notification switches.
     * Their listeners then return early instead of sending the same values back to the server.
     */
    private boolean mBindingNotifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before getProfile, because the profile callback writes into the views
        // it looks up.
        super.onCreate(savedInstanceState);

        initToolbar(false);
        exitAppOnBackPress(false);
        setLanguage();
        setHomeAsBack();
        setTitle(getString(R.string.title_profile));
        initViews();

        getProfile();
        // A caller can pass ADD_NEW_ADDRESS=true to open the address screen at once. Its RESULT_OK
        // later triggers a reload through onActivityResult.
        if (getIntent().getBooleanExtra("ADD_NEW_ADDRESS", false)) {
            startActivityForResult(new Intent(this, AddressActivity.class), MAP_BUTTON_REQUEST_CODE);
        }
        // Removes the flag from the activity's intent after it has been read, so later reads of
        // getIntent in this instance no longer see it.
        getIntent().removeExtra("ADD_NEW_ADDRESS");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_profile;
    }

    /**
     * Looks up every view and wires its listener. The switch lambdas read the switch fields when
     * they run, not when they are created, so all four switches must be assigned before any of
     * them can change.
     */
    private void initViews() {
        mNameEditText = findViewById(R.id.profile_name);
        mEmailEditText = findViewById(R.id.profile_email);
        mPhoneEditText = findViewById(R.id.profile_phone);
        phoneVerifiedIcon = findViewById(R.id.phone_verified_icon);
        mAddMoreAddressTextView = findViewById(R.id.profile_add_address_textview);
        mSaveButton = findViewById(R.id.update_profile_button);
        mAddressContainer = findViewById(R.id.profile_add_address_container);
        mAddMoreAddressTextView.setOnClickListener(this);
        oneClickSwitch = findViewById(R.id.one_click_payment_switch);
        // Fires on user toggles and also on setChecked calls. Both the confirmation-cancel path
        // and setProfileData call setChecked(true), and each such call sends an enable request
        // when the switch was off.
        oneClickSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateOneClickPayment(isChecked));
        orderSwitch = findViewById(R.id.push_orders_switch);
        // Each notification switch sends the current state of all four switches, not just its own,
        // so the server always receives the full set.
        orderSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateProfileNotificationSwitches(orderSwitch.isChecked(), newsSwitch.isChecked(), marketingSwitch.isChecked(), reviewSwitch.isChecked()));
        newsSwitch = findViewById(R.id.push_news_switch);
        newsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateProfileNotificationSwitches(orderSwitch.isChecked(), newsSwitch.isChecked(), marketingSwitch.isChecked(), reviewSwitch.isChecked()));

        marketingSwitch = findViewById(R.id.push_marketing_switch);
        marketingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateProfileNotificationSwitches(orderSwitch.isChecked(), newsSwitch.isChecked(), marketingSwitch.isChecked(), reviewSwitch.isChecked()));

        reviewSwitch = findViewById(R.id.push_review_switch);
        reviewSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateProfileNotificationSwitches(orderSwitch.isChecked(), newsSwitch.isChecked(), marketingSwitch.isChecked(), reviewSwitch.isChecked()));

        clickToVerifyEmail = findViewById(R.id.click_to_verify_email);
        clickToVerifyPhone = findViewById(R.id.click_to_verify_phone);

        countryPickerField = findViewById(R.id.country_picker_field);
        // The picker tries the SIM country, then the network country, and falls back to the given
        // name code. Registering the phone EditText lets getFullNumber and isValidFullNumber
        // combine the chosen country code with the typed number.
        countryPickerField.detectSIMCountry(true);
        countryPickerField.detectNetworkCountry(true);
        countryPickerField.setDefaultCountryUsingNameCode("RO");
        countryPickerField.registerCarrierNumberEditText(mPhoneEditText);

        clickToVerifyPhone.setOnClickListener(v -> validateAndConfirmPhone());

        clickToVerifyEmail.setOnClickListener(v -> validateAndConfirmEmail());

        // Passes no callback, so a successful save with changes shows the server message and
        // closes the screen. With no changes, nothing happens.
        mSaveButton.setOnClickListener(v -> updateProfile(null));

        findViewById(R.id.delete_account_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the server's list of deletion reasons first; the confirmation dialog is
                // built only from that response.
                startDeleteAccountProcess();
            }
        });
    }

    /**
     * Builds a dialog with one checkable row per reason label and a free-text field. The reason
     * sent is every checked label followed by "|", then the free text. Checking "A" and "B" and
     * typing "x" gives "A|B|x"; checking only "A" gives "A|". If the reason is empty, a toast is
     * shown and the dialog stays open.
     */
    private void deleteAccount(List<String> deleteAccountReasonLabels) {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.profile_deactivate_account_dialog, null);
        //find id in dialog
        LinearLayout reasonsLayout = view.findViewById(R.id.reasons_layout);
        EditText otherReasonEditText = view.findViewById(R.id.other_reason);
        List<CheckedTextView> mCheckedTextViews = new ArrayList<>();
        for (String s : deleteAccountReasonLabels) {
            CheckedTextView checkedTextView = new CheckedTextView(this);
            checkedTextView.setText(s);
            // Each generated row gets a unique id, so the rows can be told apart inside the
            // inflated reasons layout.
            checkedTextView.setId(View.generateViewId());
            checkedTextView.setTextColor(getResources().getColor(R.color.gray_darker));
            setupCheckedTextView(checkedTextView);
            reasonsLayout.addView(checkedTextView);
            mCheckedTextViews.add(checkedTextView);
        }
        new MaterialDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .titleColor(getResources().getColor(R.color.black))
                .title(getResources().getString(R.string.delete_account))
                .contentColor(getResources().getColor(R.color.black))
                .autoDismiss((false))
                .customView(view, true)
                .positiveText(getString(R.string.yes))
                .negativeText(getString(R.string.no))
                .onNegative((dialog, which) -> dialog.dismiss()).onPositive((dialog, which) -> {
            StringBuilder reason = new StringBuilder();
            // Checked state comes from setupCheckedTextView's manual toggle, because a plain
            // CheckedTextView does not flip itself on click.
            for (CheckedTextView e : mCheckedTextViews)
                if (e.isChecked())
                    reason.append(e.getText().toString()).append("|");
            if (!otherReasonEditText.getText().toString().isEmpty())
                reason.append(otherReasonEditText.getText().toString());
            if (TextUtils.isEmpty(reason)) {
                Toast.makeText(this, R.string.select_reason, Toast.LENGTH_SHORT).show();
            } else {
                doDeleteAccount(reason.toString());
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Starts the row unchecked and makes each click flip the checked state and swap the checkbox
     * drawable to match, since CheckedTextView has no toggle behaviour of its own.
     */
    private void setupCheckedTextView(CheckedTextView mCheckedTextView) {
        mCheckedTextView.setChecked(false);
        mCheckedTextView.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        mCheckedTextView.setOnClickListener(v -> {
            mCheckedTextView.setChecked(!mCheckedTextView.isChecked());
            mCheckedTextView.setCheckMarkDrawable(mCheckedTextView.isChecked() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        });
    }

    /**
     * Sends the chosen reason. On success it logs the user out and closes the screen; a server
     * refusal shows its message, and parse failures are only logged.
     */
    private void doDeleteAccount(String reason) {
        showMaterialProgress();
        WSBuilder.build(this).deleteAccount(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error: " + error.getMessage(), error);
                hideMaterialProgress();
            }

            @Override
            public void onResponse(String responseBody) {
                hideMaterialProgress();
                try {
                    LoginResponse deleteAccountResponse = JsonUtil.jsonToObject(responseBody, LoginResponse.class);
                    if (deleteAccountResponse.isSuccess()) {
                        doLogout();
                        finish();
                    } else {
                        Toast.makeText(AProfile.this, deleteAccountResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }
        }, reason);
    }

    /**
     * An empty or missing reason list still opens the deletion dialog, with no checkable rows and
     * only the free-text field to supply a reason.
     */
    private void startDeleteAccountProcess() {
        showMaterialProgress();
        WSBuilder.build(this).getDeleteAccountReason(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error: " + error.getMessage(), error);
                hideMaterialProgress();
            }

            @Override
            public void onResponse(String responseBody) {
                hideMaterialProgress();
                try {
                    DeleteAccountReason deleteAccountReason = JsonUtil.jsonToObject(responseBody, DeleteAccountReason.class);
                    if (deleteAccountReason.isSuccess()) {
                        if (deleteAccountReason.getData() == null || deleteAccountReason.getData().getData() == null || deleteAccountReason.getData().getData().isEmpty()) {
                            deleteAccount(new ArrayList<>());
                        } else {
                            List<String> labels = new ArrayList<>();
                            // Only each label's text is passed on; deleteAccount rebuilds the
                            // reason from these strings.
                            for (DeleteAccountReasonLabel label : deleteAccountReason.getData().getData()) {
                                labels.add(label.getLabel());
                            }
                            deleteAccount(labels);
                        }
                    } else {
                        Toast.makeText(AProfile.this, deleteAccountReason.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.profile_add_address_textview) {
                startActivityForResult(new Intent(AProfile.this, AddressActivity.class), MAP_BUTTON_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for MAP_BUTTON_REQUEST_CODE triggers a reload. Both the add-address and
        // edit-address flows use that code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case MAP_BUTTON_REQUEST_CODE:
                        getProfile();
                        break;
                }
                break;
        }
    }

    /**
     * Toggles name, phone and address rows but not the email field. The progress show/hide pair
     * wraps work that runs synchronously on this thread.
     */
    private void setFieldsEditable(boolean isEditable) {
        showMaterialProgress();
        mNameEditText.setEnabled(isEditable);
        mPhoneEditText.setEnabled(isEditable);
        for (EditTextFieldView editTextFieldView : mEditTextFieldViews) {
            editTextFieldView.setEditable(isEditable);
        }
        hideMaterialProgress();
    }

    /**
     * Loads the profile and binds it through setProfileData. Exceptions during parsing or binding
     * are caught and logged after the progress indicator has already been hidden.
     */
    private void getProfile() {
        showMaterialProgress();
        WSInterface wsBuilder = WSBuilder.build(AProfile.this);
        wsBuilder.getProfile(new RequestListener() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    hideMaterialProgress();
                    Util.largeLog(TAG, responseBody);
                    GetProfileResponse profileResponse = JsonUtil.jsonToObject(responseBody, GetProfileResponse.class);
                    if (profileResponse.isSuccess()) {
                        setProfileData(profileResponse);
                        // Publishes the fresh address list to ASearchRestaurant's static field so
                        // that screen sees the same addresses without its own request.
                        ASearchRestaurant.addresses = profileResponse.getGetProfileData().getAddresses();
                    } else {
                        Toast.makeText(AProfile.this, profileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                Util.largeLog(TAG, "##onErrorResponse: " + error);
            }
        });
    }

    /**
     * Stores the response as the new baseline and fills every section of the screen. A confirmed
     * flag counts only when it equals "1", ignoring case; empty, null or any other value shows the
     * unconfirmed icon and the verify link.
     */
    private void setProfileData(GetProfileResponse response) {
        this.profileResponse = response;
        GetProfileData getProfileData = response.getGetProfileData();

        if (!TextUtils.isEmpty(response.getCustomer().getPhoneConfirmed()) && response.getCustomer().getPhoneConfirmed().equalsIgnoreCase("1")) {
            phoneVerifiedIcon.setVisibility(View.VISIBLE);
            // is confirmed
            phoneVerifiedIcon.setImageResource(R.drawable.ic_baseline_check_circle_24);
            clickToVerifyPhone.setVisibility(View.GONE);
        } else {
            // not confirmed
            phoneVerifiedIcon.setVisibility(View.VISIBLE);
            phoneVerifiedIcon.setImageResource(R.drawable.ic_baseline_do_disturb_24);
            clickToVerifyPhone.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(response.getCustomer().getEmailConfirmed()) && response.getCustomer().getEmailConfirmed().equalsIgnoreCase("1")) {
            // is confirmed
            mEmailEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_baseline_check_circle_24), null);
            clickToVerifyEmail.setVisibility(View.GONE);
        } else {
            // not confirmed
            mEmailEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_baseline_do_disturb_24), null);
            clickToVerifyEmail.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(getProfileData.getName())) {
            mNameEditText.setText(getProfileData.getName());
            attachNameListener();
        }
        if (response.getCustomer().isTrusted()) {
            // show trusted user badge
            mNameEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.trusted_user_badge), null);
        }
        if (!TextUtils.isEmpty(getProfileData.getEmail())) {
            mEmailEditText.setText(getProfileData.getEmail());
            attachEmailListener();
        }
        if (!TextUtils.isEmpty(getProfileData.getEmail())) {
            mEmailEditText.setText(getProfileData.getEmail());
            attachEmailListener();
        }
        // Turns a stored local number into international form before handing it to the picker,
        // using the picker's default country code, written here as +CC. "0712…" becomes "+CC712…"
        // and "712…" becomes "+CC712…"; "+44…" and "0044…" are left unchanged. The stored baseline
        // in profileResponse keeps the original string.
        if (!TextUtils.isEmpty(getProfileData.getPhone())) {
            String phone = getProfileData.getPhone();
            if (!(phone.startsWith("+") || phone.startsWith("00"))) {
                if (phone.startsWith("0")) {
                    phone = countryPickerField.getDefaultCountryCodeWithPlus() + phone.substring(1);
                } else {
                    phone = countryPickerField.getDefaultCountryCodeWithPlus() + phone;
                }
            }
            countryPickerField.setFullNumber(phone);
        }
        // Clears both the tracked rows and the container first, so a reload replaces the address
        // rows instead of appending duplicates.
        mEditTextFieldViews.clear();
        mAddressContainer.removeAllViews();
        // addAddressFields inserts each existing address at index 0, so rows appear in reverse of
        // server order: [A, B, C] is shown as C, B, A.
        for (AddressV3 address : getProfileData.getAddresses()) {
            addAddressFields(address, EditTextFieldView.Event.delete);
        }

        // Only ever turns the switch on. If the flag is not "1", the switch keeps whatever state
        // it had, and turning it on here fires updateOneClickPayment(true).
        if (getProfileData.getAgreedOneClick().equalsIgnoreCase("1"))
            oneClickSwitch.setChecked(true);

        // The guard is raised only around these four setChecked calls, so user toggles after
        // binding reach the server as normal.
        mBindingNotifications = true;
        orderSwitch.setChecked(getProfileData.getNotifications().getOrderNotify().equals("1"));
        newsSwitch.setChecked(getProfileData.getNotifications().getNewsNotify().equals("1"));
        marketingSwitch.setChecked(getProfileData.getNotifications().getMarketingNotify().equals("1"));
        reviewSwitch.setChecked(getProfileData.getNotifications().getReviewReminderNotify().equals("1"));
        mBindingNotifications = false;

        mAddressContainer.setVisibility(View.VISIBLE);
        setFieldsEditable(true);
        // The card list is emptied before each rebuild. It stays visible only when the profile has
        // a card token and a non-empty card list.
        LinearLayoutCompat customerCardsLayout = findViewById(R.id.customer_cards);
        customerCardsLayout.removeAllViews();
        if (response.getGetProfileData().hasCardTokenId() && response.getGetProfileData().getCustomerCards() != null && !response.getGetProfileData().getCustomerCards().isEmpty()) {
            customerCardsLayout.setVisibility(View.VISIBLE);
            addMyCards(customerCardsLayout, response.getGetProfileData().getCustomerCards());
        } else {
            customerCardsLayout.setVisibility(View.GONE);
        }
        hideMaterialProgress();
    }

    private void attachPhoneListener() {
    }

    private void attachEmailListener() {
    }

    private void attachNameListener() {
    }

    private void deleteConfirmationDialog(View deleteAddressView, String addressId) {
        // Only the positive button deletes the address; Cancel just closes the dialog through the
        // library's default auto-dismiss.
        new MaterialDialog.Builder(this)
                .titleColor(getResources().getColor(R.color.black))
                .title(getResources().getString(R.string.delete_address_confirmation_title))
                .contentColor(getResources().getColor(R.color.black))
                .content(getResources().getString(R.string.delete_address_confirmation_message))
                .positiveText("Ok")
                .negativeText("Cancel")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        deleteAddress(deleteAddressView, addressId);
                    }
                })
                .show();
    }

    /**
     * Builds one editable row for an address and inserts it. A null address is placed before the
     * container's last two children, and an existing address goes to the top. Every row is also
     * added to mEditTextFieldViews.
     */
    private void addAddressFields(AddressV3 oldAddress, EditTextFieldView.Event event) {
        EditTextFieldView editTextFieldView = EditTextFieldView.createField(this);
        editTextFieldView.update(oldAddress);
        editTextFieldView.setEvent(event);
        editTextFieldView.setEventClickListener(new EditTextFieldView.OnEventClickListener() {
            @Override
            public void onCreate(ImageView imageView, AddressV3 address) {
            }

            @Override
            public void onDelete(View view, AddressV3 address) {
                // A saved address needs confirmation and a server call before its row goes. A row
                // without an address was never saved, so it is removed locally at once.
                if (address != null) {
                    deleteConfirmationDialog(view, address.getId());
                } else {
                    mAddressContainer.removeView(view);
                }
            }

            @Override
            public void onEdit(AddressV3 address) {
                // Editing reuses the address screen with the address passed under "ADDRESS" and
                // the shared request code, so a successful edit reloads the whole profile.
                Intent intent = new Intent(AProfile.this, AddressActivity.class);
                intent.putExtra("ADDRESS", address);
                startActivityForResult(intent, MAP_BUTTON_REQUEST_CODE);
            }
        });
        if (oldAddress == null)
            mAddressContainer.addView(editTextFieldView, mAddressContainer.getChildCount() - 2);
        else
            mAddressContainer.addView(editTextFieldView, 0);

        mEditTextFieldViews.add(editTextFieldView);
    }

    /**
     * Removes the row view only after the server confirms the deletion. The profile is not
     * reloaded here, so mEditTextFieldViews and the published address list keep the old entry
     * until the next getProfile.
     */
    private void deleteAddress(View deleteAddressView, String addressId) {
        showMaterialProgress();
        WSBuilder.build(this).deleteAddress(new RequestListener() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    hideMaterialProgress();
                    LoginResponse response = JsonUtil.jsonToObject(responseBody, LoginResponse.class);
                    if (response.isSuccess())
                        mAddressContainer.removeView(deleteAddressView);
                    else
                        Toast.makeText(AProfile.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "##onErrorResponse: " + error);
                hideMaterialProgress();
                Toast.makeText(AProfile.this, R.string.error_occured_during_delete, Toast.LENGTH_SHORT).show();
            }
        }, addressId);
    }

    /**
     * Turning the switch off needs confirmation. Cancelling sets it back on, which runs the
     * listener again with true and so sends an enable request.
     */
    private void updateOneClickPayment(boolean isChecked) {
        if (!isChecked) {
            DialogFactory.showConfirmDialog(this, getString(R.string.one_click_payment), getString(R.string.should_deactivate), v -> doUpdateOneClickPayment(false), v -> oneClickSwitch.setChecked(true));
        } else {
            doUpdateOneClickPayment(true);
        }

    }

    /**
     * Sends the new one-click state. After any parsed response to a disable request, it reloads
     * the profile to re-sync the screen; enabling does not reload.
     */
    private void doUpdateOneClickPayment(boolean isChecked) {
        showMaterialProgress();
        WSBuilder.build(AProfile.this).updateProfileOneClickPaymentCall(new RequestListener() {
            @Override
            public void onResponse(String responseBody) {
                hideMaterialProgress();
                try {
                    LoginResponse profileUpdateResponse = JsonUtil.jsonToObject(responseBody, LoginResponse.class);
                    if (!profileUpdateResponse.isSuccess()) {
                        Toast.makeText(AProfile.this, profileUpdateResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    if (!isChecked) {
                        getProfile();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "##onErrorResponse: " + error.getMessage());
                hideMaterialProgress();
                Toast.makeText(AProfile.this, R.string.error_occured_during_saving, Toast.LENGTH_SHORT).show();
            }
        }, isChecked);
    }

    /**
     * Skipped while binding. It is also blocked when the name field is empty; in that case the
     * switch keeps its new position without being saved.
     */
    private void updateProfileNotificationSwitches(boolean isCheckedOrders, boolean isCheckedNews, boolean isCheckedMarketing, boolean isCheckedReview) {
        if (mBindingNotifications) {
            return;
        }
        if (TextUtils.isEmpty(mNameEditText.getText().toString())) {
            Toast.makeText(this, R.string.error_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        showMaterialProgress();
        WSBuilder.build(AProfile.this).updateProfileNotificationsCall(new RequestListener() {
            @Override
            public void onResponse(String responseBody) {
                hideMaterialProgress();
                try {
                    LoginResponse profileUpdateResponse = JsonUtil.jsonToObject(responseBody, LoginResponse.class);
                    if (!profileUpdateResponse.isSuccess()) {
                        Toast.makeText(AProfile.this, profileUpdateResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "##onErrorResponse: " + error);
                hideMaterialProgress();
                Toast.makeText(AProfile.this, R.string.error_occured_during_saving, Toast.LENGTH_SHORT).show();
            }
        }, isCheckedNews, isCheckedOrders, isCheckedMarketing, isCheckedReview);
    }

    /**
     * Trims the fields in place, validates name, email and phone in that order, then saves only if
     * something differs from the baseline. The phone is compared as the picker's full
     * international number against the stored string as the server sent it. A stored "0712…"
     * therefore counts as changed against "+CC712…".
     */
    private void updateProfile(UpdateCallback updateCallback) {
        if(profileResponse == null) {
            finish();
            return;
        }
        mNameEditText.setText(mNameEditText.getText().toString().trim());
        mPhoneEditText.setText(mPhoneEditText.getText().toString().trim());

        String name = mNameEditText.getText().toString().trim();
        String phone = countryPickerField.getFullNumber();
        String email = mEmailEditText.getText().toString().trim();
        boolean hasChanges = !name.equals(profileResponse.getGetProfileData().getName()) ||
                !phone.equals(profileResponse.getGetProfileData().getPhone()) ||
                !email.equals(profileResponse.getGetProfileData().getEmail());
        if (TextUtils.isEmpty(name.trim())) {
            Toast.makeText(this, R.string.error_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mEmailEditText.getText()) || !Util.isEmailValid(mEmailEditText.getText().toString())) {
            hideMaterialProgress();
            Toast.makeText(this, R.string.error_email_address_is_not_valid, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone.trim())) {
            Toast.makeText(this, getString(R.string.error_phone_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // If there are changes, success runs the callback, or with no callback shows the server
        // message and closes the screen. If nothing changed, the callback runs at once, and the
        // Save button with no callback does nothing.
        if (hasChanges) {
            showMaterialProgress();
            WSBuilder.build(AProfile.this).updateProfile(new RequestListener() {
                @Override
                public void onResponse(String responseBody) {
                    hideMaterialProgress();
                    try {
                        LoginResponse profileUpdateResponse = JsonUtil.jsonToObject(responseBody, LoginResponse.class);
                        if (profileUpdateResponse.isSuccess()) {
                            if (updateCallback != null)
                                updateCallback.onSuccess();
                            else {
                                Toast.makeText(AProfile.this, profileUpdateResponse.getMessage(), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(AProfile.this, profileUpdateResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "Error: " + e.getMessage(), e);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    hideMaterialProgress();
                    Toast.makeText(AProfile.this, R.string.error_occured_during_saving, Toast.LENGTH_SHORT).show();
                }
            }, name, phone, email, null);

        } else {
            if (updateCallback != null)
                updateCallback.onSuccess();
        }
    }

    /**
     * Valid only when the picker holds a non-empty number that it accepts as a complete number for
     * the selected country.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(countryPickerField.getFullNumber()) || !countryPickerField.isValidFullNumber()) {
            CustomToast.error(this, R.string.error_phone_is_not_valid, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Sends a confirmation link only if the server reports the email unconfirmed (null or "0"), or
     * if the typed email is new or differs from the stored one. The profile is saved first, and
     * the link is sent only after that save succeeds or finds nothing to change.
     */
    private void validateAndConfirmEmail() {
        String email = mEmailEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mEmailEditText.getText()) || !Util.isEmailValid(mEmailEditText.getText().toString())) {
            hideMaterialProgress();
            Toast.makeText(this, R.string.error_email_address_is_not_valid, Toast.LENGTH_SHORT).show();
            return;
        }
        if (profileResponse.getCustomer().getEmailConfirmed() == null || profileResponse.getCustomer().getEmailConfirmed().equalsIgnoreCase("0") ||
                (!TextUtils.isEmpty(email) && TextUtils.isEmpty(profileResponse.getGetProfileData().getEmail())) ||
                (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(profileResponse.getGetProfileData().getEmail()) && !email.equals(profileResponse.getGetProfileData().getEmail()))) {
            updateProfile(AProfile.this::sendLinkForEmailConfirmation);
        }
    }

    /**
     * Same gate as the email flow, comparing the phone field's text with the stored phone. The
     * code is sent only after updateProfile saves successfully or finds no changes.
     */
    private void validateAndConfirmPhone() {
        String phone = mPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone.trim())) {
            Toast.makeText(this, getString(R.string.error_phone_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (profileResponse.getCustomer().getPhoneConfirmed() == null || profileResponse.getCustomer().getPhoneConfirmed().equalsIgnoreCase("0") ||
                (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(profileResponse.getGetProfileData().getPhone())) ||
                (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(profileResponse.getGetProfileData().getPhone()) && !phone.equals(profileResponse.getGetProfileData().getPhone()))) {
            updateProfile(AProfile.this::sendCodeForPhoneConfirmation);
        }
    }

    /**
     * Checks the full number with the picker before asking the server for a code. On success it
     * opens the code-entry dialog, which leads to verifyCode.
     */
    private void sendCodeForPhoneConfirmation() {
        if (!checkValidation()) {
            return;
        }
        showMaterialProgress();
        WSBuilder.build(AProfile.this).sendCodeForPhoneConfirmation(new RequestListener() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    phoneCodeSentResponse = JsonUtil.jsonToObject(responseBody, PhoneCodeSentResponse.class);
                    if (phoneCodeSentResponse.isSuccess()) {
                        hideMaterialProgress();
                        displayVerifyCode();
                    } else {
                        hideMaterialProgress();
                        DialogFactory.showMaterialDialog(AProfile.this, getResources().getString(R.string.error_title), phoneCodeSentResponse.getMessage());
                    }
                } catch (Exception e) {
                    hideMaterialProgress();
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                Log.d(TAG, "Error: " + error.getMessage(), error);
            }
        });
    }

    /**
     * Shows the server's message in a dialog titled as an error on refusal and as an email notice
     * on success. A network error only hides the progress indicator.
     */
    private void sendLinkForEmailConfirmation() {
        showMaterialProgress();
        WSBuilder.build(AProfile.this).sendConfirmationEmail(new RequestListener() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    hideMaterialProgress();
                    SimpleResponse response = JsonUtil.jsonToObject(responseBody, SimpleResponse.class);
                    if (!response.isSuccess()) {
                        DialogFactory.showMaterialDialog(AProfile.this, getResources().getString(R.string.error_title), response.getMessage());
                    } else {
                        DialogFactory.showMaterialDialog(AProfile.this, getResources().getString(R.string.email), response.getMessage());
                    }
                } catch (Exception e) {
                    hideMaterialProgress();
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
            }
        });
    }

    private void displayVerifyCode() {
        DialogFactory.showPhoneValidationCodeInputDialog(this, inputText -> verifyCode(inputText));
    }

    /**
     * An empty code is ignored without a request. A successful check reloads the profile, so the
     * verified icon and the verify link update from the server's new state.
     */
    private void verifyCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            showMaterialProgress();
            WSBuilder.build(AProfile.this).phoneNumberConfirmation(code, new RequestListener() {
                @Override
                public void onResponse(String responseBody) {
                    try {
                        PhoneVerifyResponse response = JsonUtil.jsonToObject(responseBody, PhoneVerifyResponse.class);
                        if (response.isSuccess()) {
                            hideMaterialProgress();
                            DialogFactory.showMaterialDialog(AProfile.this, getResources().getString(R.string.phone_validation), response.getMessage());
                            getProfile();
                        } else {
                            hideMaterialProgress();
                            DialogFactory.showMaterialDialog(AProfile.this, getResources().getString(R.string.error_title), response.getMessage());
                        }
                    } catch (Exception e) {
                        hideMaterialProgress();
                        Log.d(TAG, "Error: " + e.getMessage(), e);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    hideMaterialProgress();
                    Log.d(TAG, "Error: " + error.getMessage(), error);
                }
            });
        }
    }

    /**
     * Each card row has its own RadioButton with no shared group, so a successful change unchecks
     * every row and then checks the chosen one. On refusal or error only the clicked button is
     * unchecked, and the previously checked card stays as it was.
     */
    private void updateCustomerDefaultCard(String cardId, RadioButton radioButton, LinearLayoutCompat customerCardsLayout) {
        showMaterialProgress();
        WSBuilder.build(AProfile.this).updateCustomerDefaultCard(cardId, new RequestListener() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    hideMaterialProgress();
                    SimpleResponse response = JsonUtil.jsonToObject(responseBody, SimpleResponse.class);
                    if (response.isSuccess()) {
                        unselectAllRadioButtons(customerCardsLayout);
                        radioButton.setChecked(true);
                    } else {
                        Toast.makeText(AProfile.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        radioButton.setChecked(false);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                    radioButton.setChecked(false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                radioButton.setChecked(false);
                Util.largeLog(TAG, "##onErrorResponse: " + error);
            }
        });
    }

    /**
     * Reloads the profile after any parsed response, so the card list is rebuilt from the server
     * whether or not the removal succeeded. The progress shown here is hidden by getProfile's own
     * callback.
     */
    private void removeCustomerCard(String cardId, ConstraintLayout cardView) {
        showMaterialProgress();
        WSBuilder.build(AProfile.this).removeCustomerCard(cardId, new RequestListener() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    SimpleResponse response = JsonUtil.jsonToObject(responseBody, SimpleResponse.class);
                    if (!response.isSuccess()) {
                        Toast.makeText(AProfile.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    getProfile();
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                Util.largeLog(TAG, "##onErrorResponse: " + error);
            }
        });
    }

    /**
     * Inflates one row per card. The selector is used only when there is more than one card; with
     * a single card it is set invisible, which still keeps its space in the layout.
     */
    private void addMyCards(LinearLayoutCompat cardsLayout, List<CustomerCard> cards) {
        LayoutInflater inflater = LayoutInflater.from(this);

        int cardsCount = cards.size();

        for (CustomerCard card : cards) {
            // Inflate a card layout file for each card
            ConstraintLayout cardLayout = (ConstraintLayout) inflater.inflate(R.layout.card_layout, cardsLayout, false);

            // Set card details in the inflated layout
            RadioButton radioButton = cardLayout.findViewById(R.id.card_selector_radio);
            TextView cardNumberTextView = cardLayout.findViewById(R.id.card_label);
            TextView cardExpirationTextView = cardLayout.findViewById(R.id.card_date);
            TextView cardStatusTextView = cardLayout.findViewById(R.id.card_status);
            ImageButton cardRemoveButton = cardLayout.findViewById(R.id.card_remove_button);

            cardStatusTextView.setText(getString(card.isActive() ? R.string.active : R.string.expired));
            cardStatusTextView.setTextColor(getColor(card.isActive() ? R.color.eeatingh_green : R.color.eeatingh_red));
            // Swaps each '*' in the masked number for a filled circle character, so "****1234" is
            // shown as four dots followed by 1234.
            cardNumberTextView.setText(card.getCardNumberLabel().replace('*', '\u25CF'));
            cardExpirationTextView.setText(getString(R.string.valabil_pana_la, card.getTokenExpirationLabel()));

            // Hide radiobutton if there is only one card
            if (cardsCount > 1) {
                // Tapping anywhere on the row acts as a tap on its radio button. The card is
                // stored in the button's tag so the click handler can read it back.
                cardLayout.setOnClickListener(v -> radioButton.performClick());
                radioButton.setTag(card);
                // Starts checked only for a card that is both active and selected. Clicking an
                // inactive card unchecks it again and explains why with a toast.
                radioButton.setChecked(card.isActive() && card.isSelected());
                radioButton.setOnClickListener(view -> {
                    CustomerCard c = (CustomerCard) view.getTag();
                    if (c != null && !TextUtils.isEmpty(c.getId()) && c.isActive()) {
                        updateCustomerDefaultCard(c.getId(), (RadioButton) view, cardsLayout);
                    } else if (c != null && !c.isActive()) {
                        ((RadioButton) view).setChecked(false);
                        Toast.makeText(this, R.string.cardul_selectat_nu_este_activ, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                radioButton.setVisibility(View.INVISIBLE);
            }
            // Set remove button listener
            cardRemoveButton.setTag(card.getId());
            // The tag holds the card id; an empty id makes the button do nothing, and otherwise
            // removal waits for the user to confirm.
            cardRemoveButton.setOnClickListener(view -> {
                String cardId = (String) view.getTag();
                if (!TextUtils.isEmpty(cardId)) {
                    DialogFactory.showConfirmDialog(this, getString(R.string.remove_card), getString(R.string.are_you_sure_you_want_to_remove_this_card), v -> {
                        removeCustomerCard(cardId, cardLayout);
                    });
                }
            });

            // Add the inflated layout to the parent layout
            cardsLayout.addView(cardLayout);
        }
    }

    /**
     * Only ConstraintLayout children are inspected, which in this layout are the card rows
     * inflated by addMyCards.
     */
    private void unselectAllRadioButtons(LinearLayoutCompat cardsLayout) {
        for (int i = 0; i < cardsLayout.getChildCount(); i++) {
            View childView = cardsLayout.getChildAt(i);
            if (childView instanceof ConstraintLayout) {
                ConstraintLayout cardLayout = (ConstraintLayout) childView;
                RadioButton radioButton = cardLayout.findViewById(R.id.card_selector_radio);
                if (radioButton != null) {
                    radioButton.setChecked(false);
                }
            }
        }
    }

    /**
     * Runs after updateProfile either saves successfully or finds no changes, letting the
     * verification flows continue only once the server holds the current values.
     */
    private interface UpdateCallback {
        void onSuccess();
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

}
