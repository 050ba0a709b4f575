package net.teltanex.eeatingh.ui.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.profile.GetProfileResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Executor;

/**
 * Job 13, Facebook and Google login: the buttons on ALogin start the real SDKs' flows; their sign-in
 * services cannot be had, so each result comes back the way the SDK hands it to the app, and the
 * app's own login call then runs against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void googleButtonSignsInAndTheServerLogsTheAccountIn() throws Exception {
        ALogin login = AppRun.launch(ALogin.class, new Intent(app, ALogin.class));
        login.findViewById(R.id.fragment_command_google_aut_imv).performClick();
        IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", started.intent.getComponent().getClassName());

        // Google's sign-in hands back the account with its ID token, as SignInHubActivity's result.
        String email = "gabi" + System.nanoTime() + "@example.com";
        String idToken = LoginTest.googleIdToken(email, "Gabi Pop");
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"" + idToken + "\",\"email\":\"" + email
                + "\",\"displayName\":\"Gabi Pop\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[\"email\"]}");
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        assertTrue(AppRun.idleUntil(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Gabi Pop", profileName());
    }

    @Test
    public void facebookButtonSignsInAndTheServerLogsTheAccountIn() throws Exception {
        ALogin login = AppRun.launch(ALogin.class, new Intent(app, ALogin.class));
        // FacebookHandler then asks Facebook's Graph API (not reachable here) for the user; that request is held.
        Executor sdkExecutor = FacebookSdk.getExecutor();
        FacebookSdk.setExecutor(task -> { });
        AccessToken token;
        try {
            token = signInOnFacebook(login);
        } finally {
            FacebookSdk.setExecutor(sdkExecutor);
        }
        AppRun.idleFor(300);
        assertEquals(token, AccessToken.getCurrentAccessToken());
        assertEquals("the app's callback took it as a success (no cancel or error toast)", 0, ShadowToast.shownToastCount());

        // What FacebookHandler stores from the Graph reply, and the app's own login call against the server from there.
        String facebookId = token.getUserId();
        String email = "fabi" + facebookId + "@example.com";
        PersistentUtil.setString(login, facebookId, "FbUserId");
        PersistentUtil.setString(login, "Fabi Rus", "FbUserName");
        PersistentUtil.setString(login, email, "FbUserMail");
        ReflectionHelpers.callInstanceMethod(login, "eeatinghLoginFacebook");

        assertTrue(AppRun.idleUntil(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(PersistentUtil.getBoolean(app, "facebook_session"));
        assertEquals("Fabi Rus", profileName());
    }

    @Test
    public void facebookSignInWhoseUserCannotBeReadEndsWithTheFacebookError() throws Exception {
        ALogin login = AppRun.launch(ALogin.class, new Intent(app, ALogin.class));
        // The Graph API's host does not resolve, so FacebookHandler's request for the user fails.
        FacebookSdk.setFacebookDomain("invalid");
        try {
            signInOnFacebook(login);
            assertTrue(AppRun.idleUntil(() -> ShadowToast.shownToastCount() > 0));
        } finally {
            FacebookSdk.setFacebookDomain("facebook.com");
        }
        assertEquals(login.getString(R.string.error_occured_during_facebook_login), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    /** Taps Facebook's button; its login dialog hands back a new access token in LoginClient's result. */
    private static AccessToken signInOnFacebook(ALogin login) {
        login.findViewById(R.id.login_button).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        LoginClient.Request request = started.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        String facebookId = String.valueOf(System.nanoTime());
        AccessToken token = new AccessToken("fb-token-" + facebookId, FacebookSdk.getApplicationId(), facebookId,
                Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3_600_000), new Date(), null);
        shadowOf(login).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
        return token;
    }

    /** The name the server holds for the stored login token. */
    private String profileName() throws Exception {
        return JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).getProfile(l)), GetProfileResponse.class).getGetProfileData().getName();
    }
}
