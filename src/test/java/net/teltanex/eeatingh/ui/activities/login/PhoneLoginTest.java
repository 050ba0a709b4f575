/*
 * Tests phone-number login under Robolectric. ALogin opens APhoneLogin, which asks the server for
 * an SMS code and verifies it, then hands over to APhoneLoginActivation, where the account to log
 * into is picked. One test logs a new number in, with a name required and a wrong code refused.
 * The other gives one number to two accounts, only one of which confirmed it by SMS, and logs into
 * the chosen account. Codes come from the server's lastSmsCode, and assertLoggedInAs checks the
 * stored tokens, that ALogin finishes with RESULT_OK on resume, and the name and phone the server
 * then returns.
 */
package net.teltanex.eeatingh.ui.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hbb20.CountryCodePicker;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.profile.GetProfileResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.stub.ApiServer;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

/**
 * Job 12, phone login: ALogin -> APhoneLogin (code sent by SMS, verified with the process token) ->
 * APhoneLoginActivation (an account chosen, the tokens stored), against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    private Context app;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server is kept for lastSmsCode, which gives the code it last sent by SMS.
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newPhoneLogsInWithTheIssuedCode() throws Exception {
        ALogin login = AppRun.launch(ALogin.class, new Intent(app, ALogin.class));
        APhoneLogin phone = openPhoneLogin(login);

        // A number too short for Romania: refused on screen.
        type(phone, R.id.phone_number_field, "74123");
        phone.findViewById(R.id.submit_button).performClick();
        assertEquals(app.getString(R.string.error_phone_is_not_valid), LoginTest.toastText());

        // newNumber gives 74 followed by seven random digits, so each run most likely uses a
        // number no account holds yet.
        String number = newNumber();
        sendCode(phone, number);
        // The name field appears for a number no account holds; the second test checks that it
        // stays hidden for a known number.
        assertEquals("a new customer gives a name", View.VISIBLE, phone.findViewById(R.id.phone_login_name_parent).getVisibility());
        type(phone, R.id.phone_login_name, "Radu Pop");
        // A wrong code (the server's are 1000 to 9999): refused by the server, the screen stays.
        type(phone, R.id.input_code_field, "0000");
        phone.findViewById(R.id.verify_button).performClick();
        assertEquals("The code is not correct", dialogText());
        assertFalse(phone.isFinishing());

        // No SMS was requested after sendCode, so lastSmsCode is the code issued for this number.
        type(phone, R.id.input_code_field, server.lastSmsCode());
        phone.findViewById(R.id.verify_button).performClick();
        assertTrue(AppRun.idleUntil(phone::isFinishing));
        // AppRun.follow picks up the activity APhoneLogin started before it finished.
        APhoneLoginActivation activation = (APhoneLoginActivation) AppRun.follow();
        RadioGroup accounts = activation.findViewById(R.id.emails_radiogroup);
        assertEquals(1, accounts.getChildCount());
        // With a single account its radio button is already checked, so submit works without a
        // tap.
        assertTrue("a single account is chosen already", ((RadioButton) accounts.getChildAt(0)).isChecked());
        activation.findViewById(R.id.submit_button).performClick();

        // The expected phone is +40, the code for Romania, followed by the typed digits.
        assertLoggedInAs(activation, login, "Radu Pop", "+40" + number);
    }

    @Test
    public void phoneOfTwoAccountsLogsIntoTheOneChosen() throws Exception {
        // Two accounts hold the number: one confirmed it by SMS in its profile, the other only typed it.
        String number = newNumber();
        // Order matters: each logInNewAccount replaces the stored tokens, so the profile update,
        // the SMS request and the confirmation right after it act on the account just created.
        LoginTest.logInNewAccount(app, "Dana Confirmed");
        AppRun.call(l -> WSBuilder.build(app).updateProfile(l, "Dana Confirmed", "+40" + number, null, null));
        AppRun.call(l -> WSBuilder.build(app).sendCodeForPhoneConfirmation(l));
        AppRun.call(l -> WSBuilder.build(app).phoneNumberConfirmation(server.lastSmsCode(), l));
        LoginTest.logInNewAccount(app, "Dana Unconfirmed");
        AppRun.call(l -> WSBuilder.build(app).updateProfile(l, "Dana Unconfirmed", "+40" + number, null, null));
        // Emptying the token leaves no account logged in before the phone login starts.
        PersistentUtil.setString(app, "", "login_token");

        ALogin login = AppRun.launch(ALogin.class, new Intent(app, ALogin.class));
        APhoneLogin phone = openPhoneLogin(login);
        sendCode(phone, number);
        assertEquals("a known number asks no name", View.GONE, phone.findViewById(R.id.phone_login_name_parent).getVisibility());
        type(phone, R.id.input_code_field, server.lastSmsCode());
        phone.findViewById(R.id.verify_button).performClick();
        assertTrue(AppRun.idleUntil(phone::isFinishing));

        APhoneLoginActivation activation = (APhoneLoginActivation) AppRun.follow();
        RadioGroup accounts = activation.findViewById(R.id.emails_radiogroup);
        // Both accounts holding the number are offered as radio buttons.
        assertEquals(2, accounts.getChildCount());
        assertEquals("the unconfirmed account is marked", View.VISIBLE, activation.findViewById(R.id.telefon_not_confirmed).getVisibility());
        // Sent with no account chosen: refused on screen.
        activation.findViewById(R.id.submit_button).performClick();
        // Submitting with no account checked shows the retry_parsing_error string and keeps the
        // screen open.
        assertEquals(app.getString(R.string.retry_parsing_error), LoginTest.toastText());
        assertFalse(activation.isFinishing());

        // The confirmed account is found by its label prefix rather than its position in the
        // group; clicking its radio button checks it.
        for (int i = 0; i < accounts.getChildCount(); i++) {
            RadioButton account = (RadioButton) accounts.getChildAt(i);
            if (account.getText().toString().startsWith("Dana Confirmed")) account.performClick();
        }
        activation.findViewById(R.id.submit_button).performClick();
        assertLoggedInAs(activation, login, "Dana Confirmed", "+40" + number);
    }

    // ------------------------------------------------------------------ helpers

    /** The phone login screen, with Romania picked in its country picker (no SIM to detect it from here). */
    private static APhoneLogin openPhoneLogin(ALogin login) throws Exception {
        login.findViewById(R.id.fragment_command_phone_aut_imv).performClick();
        APhoneLogin phone = (APhoneLogin) AppRun.follow();
        ((CountryCodePicker) phone.findViewById(R.id.country_picker_field)).setCountryForNameCode("RO");
        return phone;
    }

    /** Types a Romanian mobile number and asks for the code. */
    private static void sendCode(APhoneLogin phone, String number) {
        type(phone, R.id.phone_number_field, number);
        phone.findViewById(R.id.submit_button).performClick();
        // The code request finishes when the verify button becomes visible, and by then the number
        // field is disabled against edits.
        assertTrue(AppRun.idleUntil(() -> phone.findViewById(R.id.verify_button).getVisibility() == View.VISIBLE));
        assertFalse(phone.findViewById(R.id.phone_number_field).isEnabled());
    }

    /** The activation finished with the tokens stored; ALogin, back in front, closes with success. */
    private void assertLoggedInAs(APhoneLoginActivation activation, ALogin login, String name, String phone) throws Exception {
        assertTrue(AppRun.idleUntil(activation::isFinishing));
        assertFalse(TextUtils.isEmpty(PersistentUtil.getString(app, "login_token")));
        assertFalse(TextUtils.isEmpty(PersistentUtil.getString(app, "login_refresh_token")));
        // ALogin is resumed by hand, as when it comes back to the front; because the tokens are
        // now stored, it must then finish with RESULT_OK.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        GetProfileResponse profile = JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).getProfile(l)), GetProfileResponse.class);
        assertEquals(name, profile.getGetProfileData().getName());
        assertEquals(phone, profile.getGetProfileData().getPhone());
    }

    private static String newNumber() {
        // 1000000 plus a value from 0 to 8999999 always has seven digits, so the lowest result is
        // 741000000 and the highest 749999999.
        return "74" + (1000000 + new Random().nextInt(9000000));
    }

    private static String dialogText() {
        // Waits for a MaterialDialog that is showing, reads its content, then clicks its positive
        // button so the next step does not meet an open dialog.
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        String text = dialog.getContentView().getText().toString();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return text;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
