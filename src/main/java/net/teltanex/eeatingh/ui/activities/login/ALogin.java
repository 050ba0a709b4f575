/*
 * Runs the sign-in screen: email and password login, Google and Facebook sign-in, and links to
 * registration, password reset, phone login and the terms page. Each login route ends in a backend
 * call through WSBuilder, and the JSON reply is parsed into a LoginResponse. On success the login
 * token, refresh token and a session flag are persisted through PersistentUtil, and the screen
 * finishes with RESULT_OK, first opening ASearchRestaurant in a cleared task when the launching
 * intent asked for that. Google and Facebook results arrive in onActivityResult, which routes them
 * by request code, and the remembered email is written on each email login attempt and read back
 * on creation.
 */
package net.teltanex.eeatingh.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.login.register.LoginResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.services.social.FacebookHandler;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.ui.activities.web.TermsActivity;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.ga.TrackerGA;
import net.teltanex.eeatingh.utils.log.LogService;

public class ALogin extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ALogin";
    /**
     * Request code passed to startActivityForResult in signIn; onActivityResult uses it to tell
     * the Google result apart from every other result, which goes to the Facebook callback
     * manager.
     */
    private static final int RC_SIGN_IN = 9001;

    private EditText mEmailEditText;
    private EditText mPasswordEditText;

    private TextView mLoginButtonTextView;
    private TextView mRegisterButtonTextView;
    private TextView mForgotPasswordTextView;

    /**
     * Remember-me checkbox; its state at the moment login() runs decides whether the typed email
     * is persisted under "email_address".
     */
    private CheckBox mRememberMeSwitchCompat;

    /**
     * Receives the results that onActivityResult forwards, which is the only way the callback
     * registered on the Facebook LoginButton in initFacebook gets invoked.
     */
    private CallbackManager mCallbackManager;
    private FirebaseAuth mAuth;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Static, so it can be set without a reference to this instance; onResume clears it before
     * finishing, so each setting closes at most one resumed instance.
     */
    public static boolean popStackFlag;

    /**
     * Read once from the launching intent; when true, each successful login path opens
     * ASearchRestaurant with NEW_TASK|CLEAR_TASK before finishing, so the back stack is replaced
     * instead of returning to the caller.
     */
    private boolean startRestaurantsScreenAfterLogin;

    //region Activity Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the extra the field keeps its default of false.
        if ( getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("START_RESTAURANTS_AFTER_LOGIN")){

            startRestaurantsScreenAfterLogin = getIntent().getBooleanExtra("START_RESTAURANTS_AFTER_LOGIN", false);
        }

        initToolbar(false);
        exitAppOnBackPress(false);
        setLanguage();
        setHomeAsBack();
        setTitle(R.string.drawer_login);

        // initViews must run before checkRememberMe, which writes into the email field and
        // checkbox that initViews looks up.
        initViews();
        checkRememberMe();
        initFacebook();

        // The ID token requested for the web client id is what eeatinghLoginGoogle later sends to
        // the backend; the email scope is requested along with it.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * Runs on every return to this screen, such as when an activity started from here finishes, so
     * a flag set while this screen was in the background takes effect at that point.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // when the flag is set, close this screen with a successful result
        if ( popStackFlag ){
            popStackFlag = false;
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Layout id handed to BaseActivity through this override; it must contain every view id looked
     * up in initViews and initFacebook.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }
    //endregion

    //region General Methods
    private void initViews(){
        mEmailEditText              = findViewById(R.id.login_email_et);
        mPasswordEditText           = findViewById(R.id.login_password_et);
        mLoginButtonTextView        = findViewById(R.id.login_button_textview);
        mRegisterButtonTextView     = findViewById(R.id.register_button_textview);
        mForgotPasswordTextView     = findViewById(R.id.login_forgot_password_tv);
        mRememberMeSwitchCompat     = findViewById(R.id.login_field_switch);

        // Every clickable view routes to onClick, which dispatches on view id; the Google and
        // phone image views are wired by id without being kept in fields.
        mLoginButtonTextView.setOnClickListener(this);
        mRegisterButtonTextView.setOnClickListener(this);
        mForgotPasswordTextView.setOnClickListener(this);
        findViewById(R.id.fragment_command_google_aut_imv).setOnClickListener(this);
        findViewById(R.id.fragment_command_phone_aut_imv).setOnClickListener(this);

        TextView termsAndCondition = findViewById(R.id.terms_and_condition_text);
        SpannableString content = new SpannableString(getResources().getString(R.string.accept_terms_checkbox_link));
        // The underline spans the whole string, from index 0 to its length, so the full terms text
        // reads as a link; tapping anywhere on it opens TermsActivity.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        termsAndCondition.setText(content);
        termsAndCondition.setOnClickListener(view -> startActivity(new Intent(this, TermsActivity.class)));
    }

    /**
     * Prefills from the value login() stored; an empty or absent value leaves both the email field
     * and the checkbox untouched.
     */
    private void checkRememberMe() {
        String email = PersistentUtil.getString(this, "email_address");
        if ( !TextUtils.isEmpty(email)){
            mEmailEditText.setText(email);
            mRememberMeSwitchCompat.setChecked(true);
        }
    }
    //endregion

    //region OnClickListener Callbacks
    @Override
    public void onClick(View v) {
        // Ids are compared in an if-else chain, so a click from any other view does nothing.
        int id = v.getId();
        if ( id == R.id.login_button_textview) {

            login();

        } else if ( id == R.id.register_button_textview) {

            startRegisterActivity();

        } else if ( id == R.id.login_forgot_password_tv) {

            startForgotPasswordActivity();

        } else if ( id == R.id.fragment_command_google_aut_imv) {

            signIn();

        } else if ( id == R.id.fragment_command_phone_aut_imv) {

            startPhoneLoginActivity();

        }
    }
    //endregion

    //region Login Methods
    private void login(){
        // Progress is shown before validation, which is why checkValidation hides it on each
        // rejection.
        showMaterialProgress();
        // The request is sent only when validation passes; when it fails, execution still falls
        // through to the remember-me write below.
        if ( checkValidation())
            WSBuilder.build(this).login(new RequestListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    hideMaterialProgress();
                    Toast.makeText(ALogin.this, R.string.error_occured_during_login_to_eeatingh, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    hideMaterialProgress();
                    Log.d(TAG, "onResponse");
                    try {
                        LoginResponse loginResponse = JsonUtil.jsonToObject(response, LoginResponse.class);
                        // A reply that succeeds but still suggests resending the confirmation
                        // email is not treated as a login: with isSuccess true and the suggest
                        // flag true, token storage is skipped and the else branch opens the resend
                        // dialog.
                        if ( loginResponse.isSuccess() && !loginResponse.isSuggestResendingEmailConfirmaiton() ){
                            // The login token stored here is what initFacebook checks on later
                            // launches to decide whether to log out of the Facebook SDK.
                            PersistentUtil.setString(ALogin.this, loginResponse.getLoginToken(), "login_token");
                            PersistentUtil.setString(ALogin.this, loginResponse.getRefreshToken(), "login_refresh_token");
                            PersistentUtil.setBoolean(ALogin.this, true, "login_session");

                            // NEW_TASK with CLEAR_TASK empties the current task before the search
                            // screen starts, so after finish() below the back stack holds only the
                            // search screen.
                            if ( startRestaurantsScreenAfterLogin ){
                                Intent intent = new Intent(ALogin.this, ASearchRestaurant.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                startActivity(intent);
                            }

                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if ( loginResponse.isSuggestResendingEmailConfirmaiton() )
                                showResendConfirmationDialog();
                            else
                                Toast.makeText(ALogin.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex){
                        // A parse failure is logged and the user is shown the generic login
                        // error. The progress is already hidden.
                        Log.d(TAG, "Error: " + ex.getMessage(), ex);
                        Toast.makeText(ALogin.this, R.string.error_occured_during_login_to_eeatingh, Toast.LENGTH_SHORT).show();
                    }
                }
            }, mEmailEditText.getText().toString(), mPasswordEditText.getText().toString());

        PersistentUtil.setString(this, mRememberMeSwitchCompat.isChecked() ? mEmailEditText.getText().toString() : "", "email_address");
    }

    /**
     * Show modal dialog for confirmation and then sends request for confirmation again
     */
    private void showResendConfirmationDialog() {
        // The input starts empty with the hint "Email", and its callback runs when the user
        // confirms; an empty or malformed address is dropped without any message and nothing is
        // sent.
        new MaterialDialog.Builder(this)
                .titleColor(getResources().getColor(R.color.black))
                .title(getResources().getString(R.string.app_name))
                .contentColor(getResources().getColor(R.color.black))
                .content(R.string.account_cofirmation_resend_warning_dialog)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .input("Email", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                        if ( !TextUtils.isEmpty(charSequence) && Util.isEmailValid(charSequence.toString()) )
                            sendVerificationEmail(charSequence.toString());
                    }
                })
                .show();
    }

    /**
     * Only the message of the parsed LoginResponse is used, shown as a toast; network and parse
     * errors are only logged, and the user sees nothing beyond the progress disappearing.
     */
    private void sendVerificationEmail(String email) {
        showMaterialProgress();
        WSBuilder.build(this).resendVerificationEmail(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(TAG, "Error: " + volleyError.getMessage(), volleyError);
                hideMaterialProgress();
            }

            @Override
            public void onResponse(String response) {
                hideMaterialProgress();
                try {
                    LoginResponse loginResponse = JsonUtil.jsonToObject(response, LoginResponse.class);
                    Toast.makeText(ALogin.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }catch (Exception ex){
                    Log.d(TAG, "Error: " + ex.getMessage(), ex);
                }
            }
        }, email);
    }

    /**
     * Email is checked first, so with both fields empty only the email error appears. Each
     * rejection hides the progress shown by login(), because no request will follow to hide it.
     */
    private boolean checkValidation() {
        if ( TextUtils.isEmpty(mEmailEditText.getText()) || !Util.isEmailValid(mEmailEditText.getText().toString())) {
            hideMaterialProgress();
            Toast.makeText(this, R.string.error_email_address_is_not_valid, Toast.LENGTH_SHORT).show();
            return false;
        }
        else if ( TextUtils.isEmpty(mPasswordEditText.getText())) {
            hideMaterialProgress();
            Toast.makeText(this, R.string.error_password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //endregion

    //region Navigational Method
    private void startForgotPasswordActivity(){
        startActivity(new Intent(this, AForgotPassword.class));
    }

    private void startRegisterActivity(){
        startActivity(new Intent(this, ARegister.class));
    }

    private void startPhoneLoginActivity(){
        startActivity(new Intent(this, APhoneLogin.class));
    }
    //endregion

    //region Facebook Login
    private void initFacebook(){
        // Kept in a field because onActivityResult forwards results to it; the callback registered
        // below fires only through that forwarding.
        mCallbackManager = CallbackManager.Factory.create();
        LoginButton loginButton = findViewById(R.id.login_button);
        loginButton.setPermissions(Collections.singletonList("email,public_profile"));
        loginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // Without a connection no progress is shown and the backend call is skipped; only
                // a toast appears.
                if ( Util.hasNetworkConnection(ALogin.this) ) {
                    showMaterialProgress();
                    // The backend call is made only when the profile fetch succeeds and a
                    // non-empty "FbUserId" is stored; otherwise the progress shown above is hidden
                    // in this callback.
                    new FacebookHandler(ALogin.this).getUserInformation(isSuccess -> {
                        if (isSuccess && !TextUtils.isEmpty(PersistentUtil.getString(ALogin.this, "FbUserId"))) {
                            eeatinghLoginFacebook();

                        } else {
                            hideMaterialProgress();
                            Toast.makeText(ALogin.this, R.string.error_occured_during_facebook_login, Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    Toast.makeText(ALogin.this, getResources().getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "##OnCancel: ");
                Toast.makeText(ALogin.this, R.string.error_login_to_facebook_cancelled, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "##FacebookException: " + error);
                Toast.makeText(ALogin.this, R.string.error_occured_during_facebook_login, Toast.LENGTH_SHORT).show();
            }
        });

        // With no stored login token, any remaining Facebook SDK session is ended, so the Facebook
        // button starts from a signed-out state.
        if ( TextUtils.isEmpty(PersistentUtil.getString(this, "login_token")))
            LoginManager.getInstance().logOut();
    }

    /**
     * Uses the same success rule and token storage as login() and also records "facebook_session".
     * The request carries no arguments here and is reached only after onSuccess has confirmed a
     * stored Facebook user id; both callbacks hide the progress shown there.
     */
    private void eeatinghLoginFacebook() {
        WSBuilder.build(this).loginWithFacebook(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideMaterialProgress();
                Toast.makeText(ALogin.this, R.string.error_occured_during_login_to_eeatingh, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "##Error: " + volleyError.getMessage(), volleyError);
            }

            @Override
            public void onResponse(String response) {
                hideMaterialProgress();
                Log.d(TAG, "##onResponse");
                try {
                    LoginResponse loginResponse = JsonUtil.jsonToObject(response, LoginResponse.class);
                    if ( loginResponse.isSuccess() && !loginResponse.isSuggestResendingEmailConfirmaiton()){
                        PersistentUtil.setString(ALogin.this, loginResponse.getLoginToken(), "login_token");
                        PersistentUtil.setString(ALogin.this, loginResponse.getRefreshToken(), "login_refresh_token");
                        PersistentUtil.setBoolean(ALogin.this, true, "login_session");
                        PersistentUtil.setBoolean(ALogin.this, true, "facebook_session");

                        if ( startRestaurantsScreenAfterLogin ){
                            Intent intent = new Intent(ALogin.this, ASearchRestaurant.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            startActivity(intent);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                    else{
                        // A rejected Facebook login also signs out of the Facebook SDK, so the
                        // next attempt starts over from Facebook's own login.
                        LoginManager.getInstance().logOut();
                        Toast.makeText(ALogin.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){
                    Log.d(TAG, "##Error: " + ex.getMessage(), ex);
                    Toast.makeText(ALogin.this, R.string.error_occured_during_login_to_eeatingh, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same success rule and storage as login(), but a rejected reply only shows its message: there
     * is no Facebook session flag, no SDK logout and no resend dialog.
     */
    private void eeatinghLoginGoogle(String idToken) {
        WSBuilder.build(this).loginWithGoogle(idToken, new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideMaterialProgress();
                Toast.makeText(ALogin.this, R.string.error_occured_during_login_to_eeatingh, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "##Error: " + volleyError.getMessage(), volleyError);
            }

            @Override
            public void onResponse(String response) {
                hideMaterialProgress();
                Log.d(TAG, "##onResponse");
                try {
                    LoginResponse loginResponse = JsonUtil.jsonToObject(response, LoginResponse.class);
                    if ( loginResponse.isSuccess() && !loginResponse.isSuggestResendingEmailConfirmaiton()){
                        PersistentUtil.setString(ALogin.this, loginResponse.getLoginToken(), "login_token");
                        PersistentUtil.setString(ALogin.this, loginResponse.getRefreshToken(), "login_refresh_token");
                        PersistentUtil.setBoolean(ALogin.this, true, "login_session");

                        if ( startRestaurantsScreenAfterLogin ){
                            Intent intent = new Intent(ALogin.this, ASearchRestaurant.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            startActivity(intent);
                        }

                        setResult(RESULT_OK);
                        finish();
                    }
                    else{
                        Toast.makeText(ALogin.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){
                    Log.d(TAG, "##Error: " + ex.getMessage(), ex);
                    Toast.makeText(ALogin.this, R.string.error_occured_during_login_to_eeatingh, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Google results are matched by RC_SIGN_IN; any other request code is passed to the Facebook
     * callback manager once initFacebook has created it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when Google sign-in fails or is cancelled, in which
            // case the backend call is skipped and only a warning is logged.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, log in to the backend with the id token
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed", e);
            }
        }
        else {
            if ( mCallbackManager != null) {
                TrackerGA.getInstance(this).trackEvent("facebook_success");
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void signIn() {
        // Signing out of Firebase and the Google client first means the Google account picker is
        // shown again instead of reusing the last chosen account.
        FirebaseAuth.getInstance().signOut();
        mGoogleSignInClient.signOut();
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Passes the Google ID token straight to the backend; no Firebase credential is created from
     * it.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        eeatinghLoginGoogle(idToken);
    }

    /**
     * Starts Facebook login through LoginManager rather than the LoginButton; the result comes
     * back through onActivityResult. A FacebookException thrown while starting is tracked and
     * logged, and the user is not shown a message.
     */
    public void socialLoginFb() {
        try {
            LoginManager.getInstance().logInWithReadPermissions(this, java.util.Collections.singletonList("email,public_profile"));
        } catch (FacebookException fe) {
            TrackerGA.getInstance(this).trackEvent("facebook_error", fe.getMessage());
            LogService.err(TAG, "error occurred: " + fe.getMessage(), fe);
        }
    }
    //endregion

    //region Abstract Methods
    @Override
    protected boolean allowLanguageSelect() {
        // Answers BaseActivity's hook with false for this screen.
        return false;
    }
    //endregion
}
