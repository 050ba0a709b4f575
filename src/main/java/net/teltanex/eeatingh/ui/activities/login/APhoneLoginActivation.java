/*
 * Runs the second step of phone login: it takes the PhoneVerifyResponse passed from APhoneLogin
 * and lists each activation as a radio button. Entries without an activation code are marked with
 * a red asterisk, and the not-confirmed notice is hidden when every entry has a code. On submit,
 * the chosen activation either ends in a dialog that closes the screen or has its code sent to
 * activateLogin. A successful login stores the login token, refresh token and session flag, sets
 * ALogin.popStackFlag and finishes. The server may instead suggest resending an email
 * confirmation, which opens an email input that calls resendVerificationEmail.
 */
package net.teltanex.eeatingh.ui.activities.login;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.PhoneVerifyResponse;
import net.teltanex.eeatingh.network.models.login.register.LoginResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.view.DialogFactory;

public class APhoneLoginActivation extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ARegister";

    private TextView codeSentLabel;
    private RadioGroup emailsRadiogroup;
    private View telefonNotConfirmed;

    /**
     * Radio tint: black when disabled, red when enabled. The state sets are matched in order, and
     * the first set means "not enabled" because of the minus sign.
     */
    private final ColorStateList colorStateList = new ColorStateList(new int[][]{
            new int[]{-android.R.attr.state_enabled},
            new int[]{android.R.attr.state_enabled}
    },new int[]{
            Color.BLACK,
            Color.RED,
    }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar(false);
        exitAppOnBackPress(false);
        setLanguage();
        setHomeAsBack();
        setTitle(R.string.register);

        initViews();

        // Without this extra there is nothing to show, so the else branch closes the screen.
        PhoneVerifyResponse phoneVerifyResponse = (PhoneVerifyResponse) getIntent().getSerializableExtra("PhoneVerifyResponse");
        if (phoneVerifyResponse != null) {
            if (!TextUtils.isEmpty(phoneVerifyResponse.getMessage())) {
                codeSentLabel.setVisibility(View.VISIBLE);
                codeSentLabel.setText(phoneVerifyResponse.getMessage());
            }

            if (phoneVerifyResponse.getActivationList() != null && !phoneVerifyResponse.getActivationList().isEmpty()) {
                // A single entry is pre-checked so submit works without a tap; with two or more
                // entries, none is checked and the user must choose one.
                boolean isOnlyOne = phoneVerifyResponse.getActivationList().size() == 1;

                // Counts the entries whose activation code is empty; these are the ones shown with
                // an asterisk.
                int nonactivatedCodes = 0;
                for (PhoneVerifyResponse.Activation activation : phoneVerifyResponse.getActivationList()) {
                    if (TextUtils.isEmpty(activation.getActivationCode())) {
                        nonactivatedCodes++;
                    }

                    RadioButton rb = new RadioButton(this);
                    // A generated id lets the RadioGroup track the checked button, so
                    // getCheckedRadioButtonId can find it later.
                    rb.setId(View.generateViewId());
                    // The Activation stored in the tag is what activateLogin reads back.
                    rb.setTag(activation);
                    rb.setText(Html.fromHtml(activation.getLabel() + (TextUtils.isEmpty(activation.getActivationCode()) ? "<span style=\"color:red;\"> *</span>" : "")));
                    rb.setButtonTintList(colorStateList);
                    rb.setChecked(isOnlyOne);
                    emailsRadiogroup.addView(rb);
                }

                // The notice is hidden only when no entry lacks a code; otherwise it keeps
                // whatever visibility the layout gives it.
                if (nonactivatedCodes == 0)
                    telefonNotConfirmed.setVisibility(View.GONE);
            }
        } else {
            this.finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.login_activation;
    }

    private void initViews() {
        codeSentLabel = findViewById(R.id.code_sent_label);
        emailsRadiogroup = findViewById(R.id.emails_radiogroup);
        telefonNotConfirmed = findViewById(R.id.telefon_not_confirmed);

        MaterialButton submitButton = findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);

        findViewById(R.id.goto_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.goto_login) {
            this.finish();

        } else if (i == R.id.submit_button) {
            activateLogin();

        }
    }

    private void activateLogin() {
        try {
            // radio buttons check
            int radioButtonID = emailsRadiogroup.getCheckedRadioButtonId();
            // With nothing checked the id is -1 (View.NO_ID), so findViewById returns null and the
            // generic toast in the else branch is shown.
            View selectedRadioButton = emailsRadiogroup.findViewById(radioButtonID);

            if (selectedRadioButton != null && selectedRadioButton.getTag() != null) {
                PhoneVerifyResponse.Activation activation = (PhoneVerifyResponse.Activation) selectedRadioButton.getTag();

                // send request to server
                if ((activation.getLoginRequired() != null && activation.getLoginRequired() == 1) || TextUtils.isEmpty(activation.getActivationCode())) {
                    // No request is sent when the entry needs a login or has no code. The dialog
                    // shows the entry's own message, or the default string when that message is
                    // empty, and its callback closes the screen.
                    DialogFactory.showMaterialDialog(APhoneLoginActivation.this, TextUtils.isEmpty(activation.getMessage()) ? getString(R.string.numar_nefolosibil_pt_logare) : activation.getMessage(), v -> this.finish());
                    return;
                }

                final String activationCode = activation.getActivationCode();
                // show progress
                showMaterialProgress();

                // call the service
                WSBuilder.build(this).activateLogin(activationCode, new RequestListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideMaterialProgress();

                        Log.d(TAG, "Error: " + error.getMessage(), error);
                        Toast.makeText(APhoneLoginActivation.this, getString(R.string.retry_parsing_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Progress is hidden before parsing, so every branch below, the catch
                        // included, starts without it.
                        hideMaterialProgress();

                        try {
                            // deserialize json and show result
                            LoginResponse loginResponse = JsonUtil.jsonToObject(response, LoginResponse.class);
                            // Display result
                            if (loginResponse.isSuccess() && !loginResponse.isSuggestResendingEmailConfirmaiton()) {
                                // persist token
                                PersistentUtil.setString(APhoneLoginActivation.this, loginResponse.getLoginToken(), "login_token");
                                PersistentUtil.setString(APhoneLoginActivation.this, loginResponse.getRefreshToken(), "login_refresh_token");
                                PersistentUtil.setBoolean(APhoneLoginActivation.this, true, "login_session");

                                // Sets the static popStackFlag on ALogin before this screen
                                // finishes.
                                ALogin.popStackFlag = true;
                                // finish activity
                                APhoneLoginActivation.this.finish();
                            } else if (loginResponse.isSuggestResendingEmailConfirmaiton()) {
                                showResendConfirmationDialog();
                            } else {
                                // show error message
                                Toast.makeText(APhoneLoginActivation.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            Log.d(TAG, "Error: " + ex.getMessage(), ex);
                            Toast.makeText(APhoneLoginActivation.this, getString(R.string.retry_parsing_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // Shown when no radio button is checked or the checked one carries no tag.
                Toast.makeText(this, R.string.retry_parsing_error, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Catches failures in building the request, such as a tag that is not an Activation.
            Toast.makeText(this, getString(R.string.retry_parsing_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a dialog asking for an email address. Empty or invalid input is dropped without any
     * message, so no request is sent.
     */
    private void showResendConfirmationDialog() {
        new MaterialDialog.Builder(this)
                .titleColor(getResources().getColor(R.color.black))
                .title(getResources().getString(R.string.app_name))
                .contentColor(getResources().getColor(R.color.black))
                .content(R.string.account_cofirmation_resend_warning_dialog)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .input("Email", "", new MaterialDialog.InputCallback() {

                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (!TextUtils.isEmpty(input) && Util.isEmailValid(input.toString())) {
                            // send mail verification request
                            sendVerificationEmail(input.toString());
                        }
                    }
                })
                .show();
    }

    /**
     * The email is passed after the listener. Errors are only logged, and the server's reply
     * message is shown as a toast.
     */
    private void sendVerificationEmail(String email) {
        // show progress
        showMaterialProgress();

        // call the service
        WSBuilder.build(this).resendVerificationEmail(new RequestListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error: " + error.getMessage(), error);
                hideMaterialProgress();
            }

            @Override
            public void onResponse(String response) {
                hideMaterialProgress();

                try {
                    // deserialize json and show result
                    LoginResponse response2 = JsonUtil.jsonToObject(response, LoginResponse.class);
                    // show result
                    Toast.makeText(APhoneLoginActivation.this, response2.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    Log.d(TAG, "Error: " + ex.getMessage(), ex);
                }
            }
        }, email);
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }
}
