/*
 * Runs a sign-up screen with fields for name, email, password and password confirmation, plus a
 * terms checkbox whose label holds a tappable link to TermsActivity. The register button stays
 * disabled until the checkbox is ticked. On tap, checkValidation tidies the name and checks each
 * field in a fixed order, showing one error toast for the first failure. When every check passes,
 * a progress indicator appears and WSBuilder sends the fields. The listener hides the progress on
 * every path, closes the screen on success, shows the server message in a dialog on rejection, and
 * only logs network or parsing errors.
 */
package net.teltanex.eeatingh.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.VolleyError;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.login.register.RegisterResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.ui.activities.web.TermsActivity;
import net.teltanex.eeatingh.utils.CustomToast;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.view.DialogFactory;

/**
 * Handles both the register button and the go-to-login link through one onClick, told apart by
 * view id.
 */
public class ARegister extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ARegister.class.getSimpleName();

    private EditText mNameEditText;
    private EditText mEmailEditText;
    private EditText mPasswordEditText;
    private EditText mConfirmPasswordEditText;
    private TextView mRegisterButtonTextView;

    private AppCompatCheckBox termsAndConditionCheckbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(false);
        exitAppOnBackPress(false);
        setLanguage();
        setHomeAsBack();
        setTitle(R.string.register);
        // Views are looked up only after the base setup calls, so every field is assigned before
        // any listener can fire.
        initViews();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    private void initViews() {
        termsAndConditionCheckbox = findViewById(R.id.terms_and_condition_checkbox);

        AppCompatTextView termsAndCondition = findViewById(R.id.terms_and_condition_text);
        // Without LinkMovementMethod the ClickableSpan below would be drawn but would never
        // receive taps.
        termsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        String linkText = getString(R.string.accept_terms_checkbox_link);
        String terms_and_condition = getString(R.string.accept_terms_checkbox, linkText);
        SpannableStringBuilder builder = new SpannableStringBuilder(terms_and_condition);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(ARegister.this, TermsActivity.class));
            }
        };
        // The span range comes from where linkText sits inside the formatted sentence, so that
        // sentence must contain linkText. For example, link text of length 5 found at index 10
        // covers characters 10 to 15.
        builder.setSpan(clickableSpan, terms_and_condition.indexOf(linkText), terms_and_condition.indexOf(linkText) + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The same range is underlined so the tappable part looks like a link.
        builder.setSpan(underlineSpan, terms_and_condition.indexOf(linkText), terms_and_condition.indexOf(linkText) + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsAndCondition.setText(builder);

        mNameEditText = findViewById(R.id.register_name_et);
        // Only accept letters, marks, digits or common name punctuation; the leading letter is checked on submit
        mNameEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive as an empty source and are returned unchanged so removing
                // characters always works.
                if (source.equals("") || source.equals(" ")) {
                    return source;
                }
                else{
                    // The whole inserted chunk must match or all of it is dropped. Typing "a"
                    // passes, but pasting "Ann!" inserts nothing, because of the "!".
                    if (source.toString().matches("[\\p{L}\\p{M}0-9 \\-.',]*")) {
                        return source;
                    }
                    else {
                        return "";
                    }
                }
            }
        }});

        mEmailEditText = findViewById(R.id.register_email_et);
        mPasswordEditText = findViewById(R.id.register_password_et);
        mConfirmPasswordEditText = findViewById(R.id.register_confirm_password_et);
        mRegisterButtonTextView = findViewById(R.id.register_button_textview);
        mRegisterButtonTextView.setOnClickListener(this);
        // Starts disabled to match the unticked checkbox; the checkbox listener below keeps the
        // two in step.
        mRegisterButtonTextView.setEnabled(false);
        findViewById(R.id.goto_login).setOnClickListener(this);

        termsAndConditionCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mRegisterButtonTextView.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.goto_login) {
            // getCallingActivity is non-null only when this screen was started for a result. Only
            // when that caller is ASearchRestaurant is ALogin opened first; otherwise finishing
            // simply returns to the previous screen.
            if (this.getCallingActivity() != null && this.getCallingActivity().getClassName() != null && this.getCallingActivity().getClassName().equals(ASearchRestaurant.class.getName())) {
                startActivity(new Intent(ARegister.this, ALogin.class));
            }
            finish();
        } else if (id == R.id.register_button_textview) {
            register();
        }
    }

    private void register() {
        if (checkValidation()) {
            showMaterialProgress();
            // The field values are read at the moment of the call, after checkValidation has
            // rewritten the name field. They are passed in the order email, password,
            // confirmation, name, terms flag.
            WSBuilder.build(ARegister.this).register(new RequestListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideMaterialProgress();
                    Log.d(TAG, "Error: " + error.getMessage(), error);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        RegisterResponse registerResponse = JsonUtil.jsonToObject(response, RegisterResponse.class);
                        // Each branch hides the progress itself, so the indicator is cleared
                        // whether the server accepts or rejects the request.
                        if (registerResponse.isSuccess()) {
                            hideMaterialProgress();
                            Toast.makeText(ARegister.this, registerResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            hideMaterialProgress();
                            DialogFactory.showMaterialDialog(ARegister.this, getResources().getString(R.string.error_title), registerResponse.getMessage());
                        }
                    } catch (Exception e) {
                        hideMaterialProgress();
                        Log.d(TAG, "Error: " + e.getMessage(), e);
                    }
                }
            }, mEmailEditText.getText().toString(), mPasswordEditText.getText().toString(), mConfirmPasswordEditText.getText().toString(), mNameEditText.getText().toString(), termsAndConditionCheckbox.isChecked());
        }
    }
    private boolean isLetters(String name)
    {
        // The first character must be a letter, unlike the input filter, which allows any position
        // to be a digit or punctuation. For example, "3rd" fails here while "Ana-Maria" passes.
        return name.matches("\\p{L}[\\p{L}\\p{M}0-9 \\-.',\\s]*");
    }
    private boolean checkValidation() {

        // Runs of two or more whitespace characters become one space and the ends are trimmed, and
        // the result is written back into the field. For example, "  Ann   Lee " becomes "Ann
        // Lee", which is the value later sent.
        mNameEditText.setText(mNameEditText.getText().toString().replaceAll("\\s{2,}", " ").trim());
        if (TextUtils.isEmpty(mNameEditText.getText().toString().trim())) {
            CustomToast.error(ARegister.this, R.string.error_name_cannot_be_empty, Toast.LENGTH_SHORT);
            return false;
        }
        else if(!termsAndConditionCheckbox.isChecked()){
            CustomToast.error(ARegister.this, R.string.error_terms_cannot_be_empty, Toast.LENGTH_SHORT);
            return false;
        }
        else if (!isLetters(mNameEditText.getText().toString().trim())) {
            CustomToast.error(ARegister.this, R.string.error_name_invalid, Toast.LENGTH_SHORT);
            return false;
        }
        else if (TextUtils.isEmpty(mEmailEditText.getText()) || !Util.isEmailValid(mEmailEditText.getText().toString())) {
            CustomToast.error(ARegister.this, R.string.error_email_address_is_not_valid, Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(mPasswordEditText.getText())) {
            CustomToast.error(ARegister.this, R.string.error_password_cannot_be_empty, Toast.LENGTH_SHORT);
            return false;
        } else if (mPasswordEditText.getText().length() < 8) {
            CustomToast.error(ARegister.this, R.string.error_password_must_have_at_least, Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(mConfirmPasswordEditText.getText())) {
            CustomToast.error(ARegister.this, R.string.error_confirm_password_cannot_be_empty, Toast.LENGTH_SHORT);
            return false;
        } else if (!mPasswordEditText.getText().toString().equals(mConfirmPasswordEditText.getText().toString())) {
            CustomToast.error(ARegister.this, R.string.error_passwords_does_not_match, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }
}
