/*
 * End-to-end tests of the email login flows: registering and then logging in from the restaurants
 * screen's drawer, resetting a forgotten password, and renewing an expired token on the next
 * profile load. Each test drives real activities under Robolectric, uses AppRun.follow to pick up
 * the activity a click starts, and checks the resulting toasts, dialogs, stored preferences and
 * drawer items. Mails the server sends are read from standard output. setUp copies that output
 * into a buffer through TeeStream and tearDown restores it, so lastLink and the password pattern
 * can pull links and passwords out of the buffer. toastText, googleIdToken and logInNewAccount are
 * public and are also called from the other login tests.
 */
package net.teltanex.eeatingh.ui.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.login.register.LoginResponse;
import net.teltanex.eeatingh.network.models.profile.GetProfileResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.stub.ApiServer;
import net.teltanex.eeatingh.ui.activities.profile.AProfile;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Job 11, email login: from the restaurants screen's drawer to ALogin, ARegister and AForgotPassword,
 * against the API stand-in; the tokens stored, the drawer switched, the token refreshed on expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Context app;
    private ApiServer server;
    /** The server's log (its mails are written there), read as a user reads the mailbox. */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Holds the original System.out so tearDown can put it back; without the restore, output after
     * this test would keep going into this test's buffer.
     */
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
        out = System.out;
        // Output still reaches the console through the original stream while a copy collects in
        // log; the autoflush flag pushes each println through to both streams at once.
        System.setOut(new PrintStream(new TeeStream(out, log), true));
    }

    @After
    public void tearDown() {
        System.setOut(out);
    }

    @Test
    public void registerThenLogInFromTheDrawer() throws Exception {
        // The first drawer check expects the logged-out menu: login and register shown, logout and
        // profile hidden.
        ASearchRestaurant home = openHome();
        assertLoggedInDrawer(home, false);

        drawer(home).performIdentifierAction(R.id.nav_login, 0);
        ALogin login = (ALogin) AppRun.follow();
        login.findViewById(R.id.register_button_textview).performClick();
        ARegister register = (ARegister) AppRun.follow();
        // System.nanoTime makes the address new on each run, so registering does not collide with
        // an account created earlier.
        String email = "ioana" + System.nanoTime() + "@example.com";
        // The name is typed with a double space and a trailing space, while the profile read later
        // expects the single-spaced, trimmed form.
        type(register, R.id.register_name_et, "Ioana  Rus ");
        type(register, R.id.register_email_et, email);
        type(register, R.id.register_password_et, "secret123");
        // The confirmation differs by one character so that the first click hits the mismatch
        // check; it is corrected before the second click.
        type(register, R.id.register_confirm_password_et, "secret124");
        ((CheckBox) register.findViewById(R.id.terms_and_condition_checkbox)).setChecked(true);
        // Passwords that differ: refused on screen, nothing sent.
        register.findViewById(R.id.register_button_textview).performClick();
        assertEquals(app.getString(R.string.error_passwords_does_not_match), toastText());
        type(register, R.id.register_confirm_password_et, "secret123");
        register.findViewById(R.id.register_button_textview).performClick();
        assertTrue(AppRun.idleUntil(register::isFinishing));
        // The toast after registering must contain the new address.
        assertTrue(toastText(), toastText().contains(email));

        // A wrong password is refused by the server; the right one before the email is confirmed offers a new link.
        type(login, R.id.login_email_et, email);
        type(login, R.id.login_password_et, "secret12");
        login.findViewById(R.id.login_button_textview).performClick();
        assertTrue(AppRun.idleUntil(() -> "Wrong email or password".equals(toastText())));
        type(login, R.id.login_password_et, "secret123");
        login.findViewById(R.id.login_button_textview).performClick();
        // With the right password but an unconfirmed email, the screen opens a MaterialDialog with
        // an address field instead of the error toast.
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog));
        MaterialDialog resend = (MaterialDialog) ShadowDialog.getLatestDialog();
        resend.getInputEditText().setText(email);
        resend.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(() -> ("We sent a new confirmation link to " + email).equals(toastText())));
        // lastLink picks the newest mailed link, the one from the resend; opening it confirms the
        // address, so the same password now logs in.
        open(lastLink(email));

        login.findViewById(R.id.login_button_textview).performClick();
        assertTrue(AppRun.idleUntil(login::isFinishing));
        // This result code is what returnTo later delivers to the restaurants screen below.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(TextUtils.isEmpty(PersistentUtil.getString(app, "login_token")));
        assertFalse(TextUtils.isEmpty(PersistentUtil.getString(app, "login_refresh_token")));
        // The profile call goes out with the tokens just stored, so it confirms the server ties
        // them to the new account.
        GetProfileResponse held = JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).getProfile(l)), GetProfileResponse.class);
        assertEquals("Ioana Rus", held.getGetProfileData().getName());
        assertTrue("the terms accepted when registering", held.getCustomer().isTermsAccepted());
        returnTo(home, login);
        assertLoggedInDrawer(home, true);

        // Logging out from the drawer, after the confirmation, gives the login item back.
        drawer(home).performIdentifierAction(R.id.nav_logout, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(TextUtils.isEmpty(PersistentUtil.getString(app, "login_token")));
        assertLoggedInDrawer(home, false);
    }

    @Test
    public void forgottenPasswordIsReplacedByTheMailedOne() throws Exception {
        String email = "mihai" + System.nanoTime() + "@example.com";
        // The account is registered directly through WSBuilder, skipping the registration screens,
        // and opening the mailed link confirms it before the reset.
        AppRun.call(l -> WSBuilder.build(app).register(l, email, "secret123", "secret123", "Mihai Lup", true));
        open(lastLink(email));
        ALogin login = AppRun.launch(ALogin.class, new Intent(app, ALogin.class));
        login.findViewById(R.id.login_forgot_password_tv).performClick();
        AForgotPassword forgot = (AForgotPassword) AppRun.follow();

        // An address that is not one: refused on screen.
        type(forgot, R.id.forgot_password_email_et, "mihai@example");
        forgot.findViewById(R.id.forgot_password_send_button).performClick();
        // The address has no top-level domain, and the screen refuses it with this error before
        // any request is made.
        assertEquals(app.getString(R.string.fragment_command_error_message_4), toastText());
        type(forgot, R.id.forgot_password_email_et, email);
        forgot.findViewById(R.id.forgot_password_send_button).performClick();
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog));
        MaterialDialog sent = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("We sent a new password to " + email, sent.getContentView().getText().toString());
        sent.getActionButton(DialogAction.POSITIVE).performClick();
        // Clicking the dialog's positive button finishes the forgot-password screen at once, with
        // no idling, and the steps after it use the login screen below.
        assertTrue(forgot.isFinishing());

        // The new password is pulled from the captured output; group 1 is the run of non-space
        // characters that follows the fixed mail text.
        Matcher mailed = Pattern.compile("Email to " + Pattern.quote(email) + " \\[Your new password\\]: your new password is (\\S+)")
                .matcher(log.toString());
        assertTrue(mailed.find());
        type(login, R.id.login_email_et, email);
        type(login, R.id.login_password_et, "secret123");
        login.findViewById(R.id.login_button_textview).performClick();
        // The old password is refused after the reset, which shows the server replaced it rather
        // than adding a second one.
        assertTrue(AppRun.idleUntil(() -> "Wrong email or password".equals(toastText())));
        type(login, R.id.login_password_et, mailed.group(1));
        login.findViewById(R.id.login_button_textview).performClick();
        assertTrue(AppRun.idleUntil(login::isFinishing));
        assertFalse(TextUtils.isEmpty(PersistentUtil.getString(app, "login_token")));
    }

    @Test
    public void expiredTokenIsRefreshedOnTheNextCall() throws Exception {
        // Signs in with Google through WSClient and stores the tokens, giving a logged-in account
        // without going through the screens.
        logInNewAccount(app, "Tudor Rus");
        String expired = PersistentUtil.getString(app, "login_token");
        // After expireTokens the stored login token is stale, so the profile screen's first call
        // has to renew it before the name can appear.
        server.expireTokens();

        AProfile profile = AppRun.launch(AProfile.class, new Intent(app, AProfile.class));
        assertTrue(AppRun.idleUntil(() -> "Tudor Rus".equals(((EditText) profile.findViewById(R.id.profile_name)).getText().toString())));
        // A different stored token shows that a refresh took place; the emptiness check rules out
        // a refresh that merely cleared the token.
        assertNotEquals(expired, PersistentUtil.getString(app, "login_token"));
        assertFalse(TextUtils.isEmpty(PersistentUtil.getString(app, "login_token")));
    }

    // ------------------------------------------------------------------ helpers

    /** The restaurants screen of a chosen city, as ACity opens it. */
    private ASearchRestaurant openHome() throws Exception {
        // The stored city id, name and country code are the values a chosen city leaves; the 500
        // ms idle lets the screen's loading settle before the drawer is checked.
        PersistentUtil.setInt(app, 1, "selected_city_id");
        PersistentUtil.setString(app, "Cluj-Napoca", "selected_city_name");
        PersistentUtil.setString(app, "ro", "selected_country_code");
        ASearchRestaurant home = AppRun.launch(ASearchRestaurant.class, new Intent(app, ASearchRestaurant.class));
        AppRun.idleFor(500);
        return home;
    }

    private static Menu drawer(Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * The logged-in and logged-out menus mirror each other: logout and profile are visible exactly
     * when login and register are hidden.
     */
    private static void assertLoggedInDrawer(Activity activity, boolean loggedIn) {
        Menu menu = drawer(activity);
        assertEquals(loggedIn, menu.findItem(R.id.nav_logout).isVisible());
        assertEquals(loggedIn, menu.findItem(R.id.nav_profile).isVisible());
        assertEquals(!loggedIn, menu.findItem(R.id.nav_login).isVisible());
        assertEquals(!loggedIn, menu.findItem(R.id.nav_register).isVisible());
    }

    /** The screen below gets the result of the one that finished, then comes back to the front. */
    private static void returnTo(Activity below, Activity finished) {
        // Robolectric does not pass results between activities on its own, so the finished
        // screen's result code and intent are delivered by hand and the screen below is resumed.
        shadowOf(below).receiveResult(new Intent(below, finished.getClass()), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(below);
        AppRun.idleFor(300);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The latest toast's text, plain or CustomToast's own view. */
    public static String toastText() {
        // Returns null when no toast has been shown yet.
        if (ShadowToast.getLatestToast() == null) return null;
        // A toast with a custom view holds its text in toast_text, so that is read first; a plain
        // toast, or a view without that id, falls back to the toast's own text.
        if (ShadowToast.getLatestToast().getView() != null) {
            TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last confirmation link mailed to the address. */
    private String lastLink(String email) {
        // Every confirmation mail to the address matches, and the loop keeps the last match, so
        // after a resend the newest link is returned; the assertion fails the test when no link
        // was mailed.
        Matcher m = Pattern.compile("Email to " + Pattern.quote(email) + " \\[Confirm your email\\]: open (\\S+)").matcher(log.toString());
        String link = null;
        while (m.find()) link = m.group(1);
        assertNotNull("no confirmation link was mailed to " + email, link);
        return link;
    }

    /** Opens a link as the mail reader's browser does. */
    private static int open(String link) throws Exception {
        // Asking for the response code is what sends the request, so only the status is read
        // before the connection is closed.
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }

    /** An ID token as Google issues it: header, claims, signature (the stand-in reads only the claims). */
    public static String googleIdToken(String email, String name) {
        // sub takes System.nanoTime, so each token names a new user id.
        String claims = "{\"sub\":\"" + System.nanoTime() + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        // URL-safe, unwrapped and unpadded Base64 is the encoding JSON Web Tokens use for their
        // dot-separated parts.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), flags) + ".c2ln";
    }

    /**
     * A new account, logged in: signed in with Google through WSClient, its tokens stored as ALogin stores
     * them. Returns its email.
     */
    public static String logInNewAccount(Context context, String name) throws Exception {
        // The local part is the lowercased name with non-word characters removed, followed by
        // nanoTime; for example "Ab Cd" gives "abcd" plus digits.
        String email = name.toLowerCase().replaceAll("\\W", "") + System.nanoTime() + "@example.com";
        LoginResponse login = JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(context).loginWithGoogle(googleIdToken(email, name), l)),
                LoginResponse.class);
        // A failed login fails the test with the server's message rather than storing empty
        // tokens.
        assertTrue(login.getMessage(), login.isSuccess());
        PersistentUtil.setString(context, login.getLoginToken(), "login_token");
        PersistentUtil.setString(context, login.getRefreshToken(), "login_refresh_token");
        PersistentUtil.setBoolean(context, true, "login_session");
        return email;
    }

    /** Writes to two streams. */
    private static final class TeeStream extends java.io.OutputStream {
        /**
         * In each write, a receives the bytes first and then b; because both methods are
         * synchronized, writes from different threads reach the two streams in the same order.
         */
        private final java.io.OutputStream a, b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
