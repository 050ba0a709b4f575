/*
 * Screen where a user enters an email to request a password reset. Tapping the send button
 * validates the address, shows a progress indicator and sends the address through WSBuilder's
 * forgotPassword call. The reply is parsed into a LoginResponse. On success the returned login and
 * refresh tokens are stored with PersistentUtil before the screen closes, either directly or after
 * a dialog showing the server message. A rejected request shows the server message as a toast,
 * while a network error only hides the progress and logs.
 */
package net.teltanex.eeatingh.ui.activities.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.login.register.LoginResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.view.DialogFactory;

public class AForgotPassword extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AForgotPassword.class.getSimpleName();
    private EditText mEmailEditText;
    private TextView mForgotPasswordSendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar(false);
        exitAppOnBackPress(false);
        setLanguage();
        setHomeAsBack();
        setTitle(R.string.forgot_password);
        initViews();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    private void initViews() {
        mEmailEditText = findViewById(R.id.forgot_password_email_et);
        mForgotPasswordSendButton = findViewById(R.id.forgot_password_send_button);
        mForgotPasswordSendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgot_password_send_button) {
            sendForgotPassword();
        }
    }

    /**
     * Invalid input only shows a toast, and no request is sent.
     */
    private void sendForgotPassword() {
        if (checkValidation()) {
            showMaterialProgress();
            WSBuilder.build(this).forgotPassword(new RequestListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, "Error: " + error.getMessage(), error);
                    hideMaterialProgress();
                }

                @Override
                public void onResponse(String strResult) {
                    // Hiding the progress before parsing keeps it from staying on screen when
                    // parsing throws.
                    hideMaterialProgress();
                    try {
                        LoginResponse loginResponse = JsonUtil.jsonToObject(strResult, LoginResponse.class);
                        if (loginResponse.isSuccess()) {
                            // The tokens are saved only when the server reports success.
                            PersistentUtil.setString(AForgotPassword.this, loginResponse.getLoginToken(), "login_token");
                            PersistentUtil.setString(AForgotPassword.this, loginResponse.getRefreshToken(), "login_refresh_token");
                            if (!TextUtils.isEmpty(loginResponse.getMessage())) {
                                // Tapping the dialog's button closes the screen.
                                DialogFactory.showMaterialDialog(AForgotPassword.this, loginResponse.getMessage(), v -> finish());
                            } else {
                                finish();
                            }
                        } else {
                            Toast.makeText(AForgotPassword.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "Error: " + e.getMessage(), e);
                    }
                }
            } , mEmailEditText.getText().toString());
        } else {
            Toast.makeText(AForgotPassword.this, R.string.fragment_command_error_message_4, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkValidation() {
        // The empty check runs first, so the email validator only sees non-empty text.
        return !TextUtils.isEmpty(mEmailEditText.getText()) && Util.isEmailValid(mEmailEditText.getText().toString());
    }
}
