/*
 * Runs the first step of phone login: checks the number built from the country picker and the
 * typed digits, asks the server to send a code, then sends that code back for verification. When
 * the server reports a new customer, a name is sent as well. Each code-send response is kept in
 * phoneCodeSentResponse, and the screen-state methods and verifyCode read its new-customer flag
 * and process token. The screen moves between three layouts: initial (resetFields), code sent
 * (codeSentState) and retry after a failed send (waitForNewCodeState). A successful verification
 * passes the PhoneVerifyResponse on to APhoneLoginActivation and closes this screen.
 */
package net.teltanex.eeatingh.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.PhoneCodeSentResponse;
import net.teltanex.eeatingh.network.models.apiV3.PhoneVerifyResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.utils.CustomToast;
import net.teltanex.eeatingh.utils.view.DialogFactory;

public class APhoneLogin extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ARegister";

    private CountryCodePicker countryPickerField;
    private EditText phoneNumberField;
    private EditText phoneLoginName;
    private EditText inputCodeField;

    private MaterialButton submitButton;
    private MaterialButton verifyButton;

    private View inputCodeFieldParent;
    private View phoneLoginNameParent;

    private TextView codeSentLabel;
    private View resendCode;
    private View newPhone;

    /**
     * Replaced by each parsed send-code response, whether it succeeded or not. The verify button
     * only becomes visible in codeSentState, which runs after this field has been assigned, so
     * verifyCode reads a response from an earlier send.
     */
    private PhoneCodeSentResponse phoneCodeSentResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar(false);
        exitAppOnBackPress(false);
        setLanguage();
        setHomeAsBack();
        setTitle(R.string.register);

        initViews();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_phone_login;
    }

    private void initViews() {
        inputCodeFieldParent = findViewById(R.id.input_code_field_parent);
        inputCodeField = findViewById(R.id.input_code_field);

        phoneLoginName = findViewById(R.id.phone_login_name);
        phoneLoginNameParent = findViewById(R.id.phone_login_name_parent);

        codeSentLabel = findViewById(R.id.code_sent_label);
        resendCode = findViewById(R.id.resend_code);
        newPhone = findViewById(R.id.new_phone);

        countryPickerField = findViewById(R.id.country_picker_field);
        // Country detection from SIM and network is switched on, and "RO" is set as the default
        // country code.
        countryPickerField.detectSIMCountry(true);
        countryPickerField.detectNetworkCountry(true);
        countryPickerField.setDefaultCountryUsingNameCode("RO");
        phoneNumberField = findViewById(R.id.phone_number_field);
        // Linking the edit text lets the picker join the selected country code with the typed
        // digits, so getFullNumber, getFullNumberWithPlus and isValidFullNumber all work on the
        // combined number.
        countryPickerField.registerCarrierNumberEditText(phoneNumberField);

        submitButton = findViewById(R.id.submit_button);
        verifyButton = findViewById(R.id.verify_button);

        submitButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        resendCode.setOnClickListener(this);
        newPhone.setOnClickListener(this);
        findViewById(R.id.goto_login).setOnClickListener(this);

        // The label stays hidden until a send response supplies a message to show.
        codeSentLabel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.goto_login) {
            this.finish();
        } else if (id == R.id.submit_button || id == R.id.resend_code) {
            sendPhoneCode();
        } else if (id == R.id.verify_button) {
            verifyCode();
        } else if (id == R.id.new_phone) {
            resetFields();
        }
    }

    /**
     * Returns to the initial layout: the number becomes editable and only submit is offered. The
     * name fields, the typed code and phoneCodeSentResponse are left as they are.
     */
    private void resetFields() {
        countryPickerField.setEnabled(true);
        phoneNumberField.setEnabled(true);
        codeSentLabel.setVisibility(View.GONE);
        inputCodeFieldParent.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        verifyButton.setVisibility(View.GONE);
        resendCode.setVisibility(View.GONE);
        newPhone.setVisibility(View.GONE);
        phoneNumberField.setText("");
    }

    /**
     * Locks the country and number so the code entered matches the number it was sent to, then
     * offers verify, resend and new-phone. The label text changes only when the message is
     * non-empty; otherwise the earlier text stays.
     */
    private void codeSentState(String message) {
        countryPickerField.setEnabled(false);
        phoneNumberField.setEnabled(false);
        codeSentLabel.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message))
            codeSentLabel.setText(message);
        inputCodeFieldParent.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        verifyButton.setVisibility(View.VISIBLE);
        resendCode.setVisibility(View.VISIBLE);
        newPhone.setVisibility(View.VISIBLE);
        // The name input is shown only for new customers, because verifyCode requires and sends a
        // name only in that case.
        if (phoneCodeSentResponse.isNewCustomer()) {
            phoneLoginName.setVisibility(View.VISIBLE);
            phoneLoginNameParent.setVisibility(View.VISIBLE);
        } else {
            phoneLoginName.setVisibility(View.GONE);
            phoneLoginNameParent.setVisibility(View.GONE);
        }
    }

    /**
     * Used after a failed send. The number stays locked and the code input is hidden, while submit
     * and resend stay visible so the same number can be tried again. New-phone is hidden in this
     * state.
     */
    private void waitForNewCodeState(String message) {
        countryPickerField.setEnabled(false);
        phoneNumberField.setEnabled(false);
        codeSentLabel.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message))
            codeSentLabel.setText(message);
        inputCodeFieldParent.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        verifyButton.setVisibility(View.GONE);
        resendCode.setVisibility(View.VISIBLE);
        newPhone.setVisibility(View.GONE);
        if (phoneCodeSentResponse.isNewCustomer()) {
            phoneLoginName.setVisibility(View.VISIBLE);
            phoneLoginNameParent.setVisibility(View.VISIBLE);
        } else {
            phoneLoginName.setVisibility(View.GONE);
            phoneLoginNameParent.setVisibility(View.GONE);
        }
    }

    /**
     * Validation happens first, so no progress is shown and no request is made for an invalid
     * number. Sending uses the number with a leading plus, while verifyCode sends getFullNumber
     * without it.
     */
    private void sendPhoneCode() {
        if (checkValidation()) {
            showMaterialProgress();

            // call the service
            WSBuilder.build(this).sendPhoneCode(countryPickerField.getFullNumberWithPlus(), new RequestListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    hideMaterialProgress();

                    // Network errors are only logged; the screen keeps its current layout.
                    Log.d(TAG, "Error: " + error.getMessage(), error);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // deserialize json and show result
                        phoneCodeSentResponse = JsonUtil.jsonToObject(response, PhoneCodeSentResponse.class);
                        if (phoneCodeSentResponse.isSuccess()) {
                            hideMaterialProgress();
                            codeSentState(phoneCodeSentResponse.getMessage());
                        } else {
                            hideMaterialProgress();
                            // On failure the server message appears both in the label and in an
                            // error dialog.
                            waitForNewCodeState(phoneCodeSentResponse.getMessage());
                            DialogFactory.showMaterialDialog(APhoneLogin.this,
                                    getResources().getString(R.string.error_title),
                                    phoneCodeSentResponse.getMessage());
                        }
                    } catch (Exception ex) {
                        hideMaterialProgress();

                        // A parse failure is only logged, and the layout does not change.
                        Log.d(TAG, "Error: " + ex.getMessage(), ex);
                    }
                }
            });
        }
    }

    private void verifyCode() {
        // The name check runs before the code check, so a new customer without a name gets a toast
        // and no request is sent.
        if (phoneCodeSentResponse.isNewCustomer() && TextUtils.isEmpty(phoneLoginName.getText().toString())) {
            CustomToast.error(this, R.string.error_name_cannot_be_empty, Toast.LENGTH_SHORT);
            return;
        }

        // An empty code does nothing at all: no request is sent and no message is shown.
        if (!TextUtils.isEmpty(inputCodeField.getText().toString())) {
            showMaterialProgress();

            // call the service
            WSBuilder.build(this).verifyPhoneCode(countryPickerField.getFullNumber(),
                    inputCodeField.getText().toString(),
                    phoneCodeSentResponse.getPhoneLoginProcessToken(),
                    phoneCodeSentResponse.isNewCustomer() ? phoneLoginName.getText().toString() : null,
                    new RequestListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideMaterialProgress();

                            Log.d(TAG, "Error: " + error.getMessage(), error);
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // deserialize json and show result
                                PhoneVerifyResponse phoneVerifyResponse = JsonUtil.jsonToObject(response, PhoneVerifyResponse.class);
                                if (phoneVerifyResponse.isSuccess()) {
                                    hideMaterialProgress();
                                    // reset fields to initial state
                                    resetFields();
                                    // redirect to activation LoginActivation
                                    gotoPhoneLoginActivation(phoneVerifyResponse);
                                } else {
                                    hideMaterialProgress();
                                    DialogFactory.showMaterialDialog(APhoneLogin.this,
                                            getResources().getString(R.string.error_title),
                                            phoneVerifyResponse.getMessage());
                                }
                            } catch (Exception ex) {
                                hideMaterialProgress();

                                Log.d(TAG, "Error: " + ex.getMessage(), ex);
                            }
                        }

                    });
        }
    }

    /**
     * The response travels as a Serializable extra under the key "PhoneVerifyResponse", which
     * APhoneLoginActivation reads back with the same key. Calling finish removes this screen, so
     * pressing back from the next one does not return here.
     */
    private void gotoPhoneLoginActivation(PhoneVerifyResponse response) {
        Intent intent = new Intent(this, APhoneLoginActivation.class);
        intent.putExtra("PhoneVerifyResponse", response);

        startActivity(intent);
        this.finish();
    }

    /**
     * Fails when the combined number is empty or when the picker judges it invalid for the
     * selected country; a toast explains the failure.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(countryPickerField.getFullNumber()) || !countryPickerField.isValidFullNumber()) {
            CustomToast.error(this, R.string.error_phone_is_not_valid, Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }
}
