/*
 * Lets the user send a feedback message, with name, email and phone, to the web service. On
 * creation it sets up the toolbar and form and records a screen view. When a stored login token is
 * present, it also requests the profile and prefills name, phone and email from it. The send
 * button validates the four fields and hands a FeedbackRequest to sendFeedback, which checks
 * connectivity first and closes the screen only after the server reports success. A separate
 * getLanguage helper stores a language choice in persistent settings.
 */
package net.teltanex.eeatingh.ui.activities.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.Locale;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.FeedbackRequest;
import net.teltanex.eeatingh.network.models.apiV3.SimpleResponse;
import net.teltanex.eeatingh.network.models.profile.GetProfileResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.ga.TrackerGA;

public class FeedbackActivity extends BaseActivity implements RetryInterface {

    private static final String TAG = "ACity";

    //UI
    private TextView name;
    private TextView email;
    private TextView phone;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar(false);

        setHomeAsBack();
        setLanguage();

        initViews();


        TrackerGA.getInstance(this).trackScreen("feedback_screen");

        // An empty or missing token skips the profile request, leaving all fields blank for the
        // user to fill.
        String loginToken = PersistentUtil.getString(this, "login_token");
        if (!TextUtils.isEmpty(loginToken)) {
            getProfile();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    private void initViews() {
        name = findViewById(R.id.feedback_name);
        email = findViewById(R.id.feedback_email);
        phone = findViewById(R.id.feedback_phone);
        message = findViewById(R.id.feedback_message);
        findViewById(R.id.feedback_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked in the order message, name, email, phone, and only the first
                // empty one is reported. The check trims whitespace but the request below sends
                // the untrimmed text, so a name of two spaces is rejected while " Ann " is sent
                // with its spaces.
                if (TextUtils.isEmpty(message.getText().toString().trim())) {
                    Toast.makeText(FeedbackActivity.this, R.string.error_message_cannot_be_empty, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    Toast.makeText(FeedbackActivity.this, R.string.error_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(email.getText().toString().trim())) {
                    Toast.makeText(FeedbackActivity.this, R.string.fragment_command_error_message_4, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    Toast.makeText(FeedbackActivity.this, R.string.fragment_command_error_message_7, Toast.LENGTH_SHORT).show();
                } else {
                    FeedbackRequest feedbackRequest = new FeedbackRequest();
                    feedbackRequest.setName(name.getText().toString());
                    feedbackRequest.setEmail(email.getText().toString());
                    feedbackRequest.setPhone(phone.getText().toString());
                    feedbackRequest.setMessage(message.getText().toString());
                    sendFeedback(feedbackRequest);
                }
            }
        });
    }

    private void getProfile() {
        showMaterialProgress();
        WSBuilder.build(this).getProfile(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A profile failure is silent: the form stays usable and the user fills the fields
                // by hand.
                hideMaterialProgress();
            }

            @Override
            public void onResponse(String response) {
                hideMaterialProgress();
                try {
                    GetProfileResponse getProfileResponse = JsonUtil.jsonToObject(response, GetProfileResponse.class);

                    // On success the three fields are overwritten, so anything the user typed
                    // before the reply arrived is replaced.
                    if (getProfileResponse.isSuccess()) {
                        name.setText(getProfileResponse.getGetProfileData().getName());
                        phone.setText(getProfileResponse.getGetProfileData().getPhone());
                        email.setText(getProfileResponse.getGetProfileData().getEmail());
                    } else {
                        Toast.makeText(FeedbackActivity.this, getProfileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception u) {
                    Log.d(TAG, "Error: " + u.getMessage(), u);
                }
            }
        });
    }

    private void sendFeedback(FeedbackRequest request) {
        // Without a connection nothing is sent and no progress indicator is shown; only a short
        // toast appears.
        if (Util.hasNetworkConnection(this)) {
            showMaterialProgress();
            WSBuilder.build(this).sendFeedback(request, new RequestListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideMaterialProgress();
                    Toast.makeText(FeedbackActivity.this, R.string.retry_parsing_error, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // Hidden first so the indicator is cleared whatever the parse outcome; the
                        // catch repeats the call.
                        hideMaterialProgress();
                        SimpleResponse orderSimple = JsonUtil.jsonToObject(response, SimpleResponse.class);
                        if (orderSimple.isSuccess()) {
                            Toast.makeText(FeedbackActivity.this, R.string.feedback_sent_message, Toast.LENGTH_LONG).show();
                            // Finishing happens only on a success reply. A network error, an
                            // unsuccessful reply or an unparsable one all show the same
                            // retry_parsing_error toast and keep the form filled for another
                            // attempt.
                            finish();
                        } else {
                            Toast.makeText(FeedbackActivity.this, R.string.retry_parsing_error, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception u) {
                        hideMaterialProgress();
                        Toast.makeText(FeedbackActivity.this, R.string.retry_parsing_error, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            Toast.makeText(this, R.string.retry_no_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    @Override
    public void retry(int requestId) {
    }

    /**
     * Acts only when lang is "ro", and lang must not be null. It then stores the device language
     * if that is ro, hu or en, and "ro" otherwise. For example, lang "ro" on a device set to de
     * stores "ro", and on one set to hu stores "hu"; lang "en" stores nothing.
     */
    public void getLanguage(String lang) {
        if (lang.equals("ro")) {
            String language = Locale.getDefault().getLanguage();
            if (language.equals("ro")
                    || language.equals("hu")
                    || language.equals("en")) {
                PersistentUtil.setString(this, language, "selected_language");
            } else {
                PersistentUtil.setString(this, "ro", "selected_language");
            }
        }

    }
}
