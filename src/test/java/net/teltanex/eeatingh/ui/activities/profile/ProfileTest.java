/*
 * Tests AProfile against the API server: saving name and phone, SMS and email confirmation,
 * notification and one-click switches, saved cards, and account removal. Each test logs in a new
 * account and opens the screen through openProfile. After each action it reads the state back from
 * the server with onServer or notifications, so every check covers what the server holds and not
 * only what the screen shows. Saved cards are made by paying orders over plain HTTP, and dialogs
 * are found through ShadowDialog and answered with their positive button.
 */
package net.teltanex.eeatingh.ui.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hbb20.CountryCodePicker;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.profile.CustomerCard;
import net.teltanex.eeatingh.network.models.profile.GetProfileData;
import net.teltanex.eeatingh.network.models.profile.GetProfileResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.stub.ApiServer;
import net.teltanex.eeatingh.ui.activities.login.LoginTest;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

/**
 * Job 14, profile: the drawer's AProfile shows the account and saves its changes to the API stand-in:
 * name, email and phone, the email and SMS confirmations, the notification and one-click switches, the
 * saved cards, and the account's removal.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Context app;
    /**
     * Kept for its lastSmsCode, received and baseUrl calls, which read what the server got and
     * sent.
     */
    private ApiServer server;
    /**
     * The new account's email, used to check the email field and as the contact in
     * saveCardByPaying.
     */
    private String email;

    @Before
    public void logIn() throws Exception {
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
        email = LoginTest.logInNewAccount(app, "Elena Pop");
    }

    @Test
    public void profileChangeIsHeldByTheServer() throws Exception {
        AProfile profile = openProfile();
        assertEquals(email, text(profile, R.id.profile_email));

        // An empty name: refused on screen, the screen stays.
        type(profile, R.id.profile_name, " ");
        // The toast is read straight after the click, with no idling, so the refusal happens on
        // the main thread before anything is sent.
        profile.findViewById(R.id.update_profile_button).performClick();
        assertEquals(app.getString(R.string.error_name_cannot_be_empty), LoginTest.toastText());
        assertFalse(profile.isFinishing());

        // Each call gives a different nine-digit number starting with 75 (see newNumber), so the
        // phone changes on every run.
        String number = newNumber();
        type(profile, R.id.profile_name, "Elena Maria Pop");
        pickRomania(profile);
        type(profile, R.id.profile_phone, number);
        profile.findViewById(R.id.update_profile_button).performClick();
        assertTrue(AppRun.idleUntil(profile::isFinishing));
        assertEquals("Your profile was saved", LoginTest.toastText());

        GetProfileData held = onServer().getGetProfileData();
        assertEquals("Elena Maria Pop", held.getName());
        // The country picker's Romania code is stored with the number: "751234567" is held as
        // "+40751234567".
        assertEquals("+40" + number, held.getPhone());
        assertEquals(email, held.getEmail());
    }

    @Test
    public void phoneConfirmedBySmsAndEmailByLink() throws Exception {
        AProfile profile = openProfile();
        pickRomania(profile);
        type(profile, R.id.profile_phone, newNumber());
        // Opens the SMS code dialog, which enterSmsCode waits for.
        profile.findViewById(R.id.click_to_verify_phone).performClick();
        // A wrong code: the server refuses it, the phone stays unconfirmed.
        enterSmsCode(() -> "0000");
        assertEquals("The code is not correct", dialogText());
        // The code dialog was closed after the wrong code, so the link is tapped again to get a
        // new one.
        profile.findViewById(R.id.click_to_verify_phone).performClick();
        // Passed as a supplier, so the code is read only after the dialog is up, once the server
        // has made the code for this request.
        enterSmsCode(server::lastSmsCode);
        assertEquals("Your phone number is confirmed", dialogText());
        assertTrue(AppRun.idleUntil(() -> profile.findViewById(R.id.click_to_verify_phone).getVisibility() == View.GONE));
        assertEquals("1", onServer().getCustomer().getPhoneConfirmed());

        // A new email is saved unconfirmed; the profile then offers to send it a confirmation link.
        String newEmail = "elena.new" + System.nanoTime() + "@example.com";
        type(profile, R.id.profile_email, newEmail);
        profile.findViewById(R.id.update_profile_button).performClick();
        assertTrue(AppRun.idleUntil(profile::isFinishing));
        // Reopened because the first screen finished on save, so the new screen shows the email as
        // the server now holds it.
        AProfile again = openProfile();
        assertEquals(View.VISIBLE, again.findViewById(R.id.click_to_verify_email).getVisibility());
        again.findViewById(R.id.click_to_verify_email).performClick();
        assertEquals("We sent a confirmation link to " + newEmail, dialogText());
        assertEquals(newEmail, onServer().getGetProfileData().getEmail());
        // The email is saved but its confirmation flag stays "0" until the link is used.
        assertEquals("0", onServer().getCustomer().getEmailConfirmed());
    }

    @Test
    public void switchesAreHeldByTheServer() throws Exception {
        AProfile profile = openProfile();
        // A new account's settings, as the server sent them.
        assertFalse(checked(profile, R.id.push_marketing_switch));
        assertTrue(checked(profile, R.id.push_news_switch) && checked(profile, R.id.push_orders_switch));
        assertFalse(checked(profile, R.id.one_click_payment_switch));

        // Each tap idles 300 ms (see tap), so the setting is sent before notifications() reads it
        // back.
        tap(profile, R.id.push_marketing_switch);
        tap(profile, R.id.push_news_switch);
        tap(profile, R.id.push_orders_switch);
        Map<String, String> after = notifications();
        assertEquals("1", after.get("marketing_notify"));
        assertEquals("0", after.get("news_notify"));
        assertEquals("0", after.get("order_notify"));
        // This setting has no switch here, so it keeps the new account's value of "1".
        assertEquals("1", after.get("review_reminder_notify"));

        tap(profile, R.id.one_click_payment_switch);
        assertEquals("1", onServer().getGetProfileData().getAgreedOneClick());
        // Turning it off asks first.
        tap(profile, R.id.one_click_payment_switch);
        MaterialDialog ask = latestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // A fixed wait with no condition to poll, so the flag read next comes after the request.
        AppRun.idleFor(300);
        assertEquals("0", onServer().getGetProfileData().getAgreedOneClick());
    }

    @Test
    public void savedCardChosenAsDefaultAndAnotherRemoved() throws Exception {
        saveCardByPaying("4111111111111111");
        saveCardByPaying("5555555555554444");
        AProfile profile = openProfile();
        LinearLayoutCompat cards = profile.findViewById(R.id.customer_cards);
        assertTrue(AppRun.idleUntil(() -> cards.getChildCount() == 2));
        View visa = row(cards, "\u25CF\u25CF\u25CF\u25CF 1111");
        View master = row(cards, "\u25CF\u25CF\u25CF\u25CF 4444");
        assertTrue("the last card saved is the default", ((RadioButton) master.findViewById(R.id.card_selector_radio)).isChecked());
        // The expiry comes from the "12/40" that saveCardByPaying posts.
        assertEquals("Valid until 12/40", ((TextView) visa.findViewById(R.id.card_date)).getText().toString());

        visa.findViewById(R.id.card_selector_radio).performClick();
        // Waits for the other radio to clear, so the server's change has reached the screen.
        assertTrue(AppRun.idleUntil(() -> !((RadioButton) master.findViewById(R.id.card_selector_radio)).isChecked()));
        assertTrue(((RadioButton) visa.findViewById(R.id.card_selector_radio)).isChecked());
        // The server labels cards as "**** 1111", which differs from the row label that row()
        // looks up.
        assertEquals("**** 1111", defaultCard().getCardNumberLabel());

        master.findViewById(R.id.card_remove_button).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(() -> cards.getChildCount() == 1));
        // Removing the non-default card leaves one card, and the chosen default stays as it was.
        assertEquals(1, onServer().getGetProfileData().getCustomerCards().size());
        assertEquals("**** 1111", defaultCard().getCardNumberLabel());
    }

    @Test
    public void accountDeletedWithAReason() throws Exception {
        AProfile profile = openProfile();
        profile.findViewById(R.id.delete_account_button).performClick();
        // The delete dialog opens after a delay, so the test waits for it before reading its
        // reasons.
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog));
        MaterialDialog dialog = latestDialog();
        ViewGroup reasons = dialog.getCustomView().findViewById(R.id.reasons_layout);
        assertEquals(3, reasons.getChildCount());

        // No reason given: the dialog stays and asks for one.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(app.getString(R.string.select_reason), LoginTest.toastText());
        assertTrue(dialog.isShowing());

        reasons.getChildAt(1).performClick();
        assertTrue(((CheckedTextView) reasons.getChildAt(1)).isChecked());
        ((EditText) dialog.getCustomView().findViewById(R.id.other_reason)).setText("moving away");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(profile::isFinishing));
        // The stored login token is cleared once the account is removed.
        assertTrue(TextUtils.isEmpty(PersistentUtil.getString(app, "login_token")));

        // The last request the server received is the removal, with its form name and reason.
        Map<String, Object> removal = server.received().get(server.received().size() - 1);
        assertEquals("remove_account", removal.get("form"));
        assertEquals("I have another account|moving away", removal.get("reason"));
    }

    // ------------------------------------------------------------------ helpers

    /** AProfile as the drawer starts it, once the profile has arrived. */
    private AProfile openProfile() throws Exception {
        AProfile profile = AppRun.launch(AProfile.class, new Intent(app, AProfile.class));
        // Waits for the name field to fill, which shows the profile reply has arrived. It then
        // idles 300 ms more so later replies can land.
        assertTrue(AppRun.idleUntil(() -> !TextUtils.isEmpty(text(profile, R.id.profile_name))));
        AppRun.idleFor(300);
        return profile;
    }

    /** The user picks Romania in the country picker (no SIM to detect it from here). */
    private static void pickRomania(AProfile profile) {
        ((CountryCodePicker) profile.findViewById(R.id.country_picker_field)).setCountryForNameCode("RO");
    }

    /**
     * Fetches and parses the profile each time, so every call sees the server's current state.
     */
    private GetProfileResponse onServer() throws Exception {
        return JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).getProfile(l)), GetProfileResponse.class);
    }

    private Map<String, String> notifications() throws Exception {
        // Read as raw JSON at data.notifications, so any key the server sends can be checked, each
        // as a string.
        JsonObject data = JsonParser.parseString(AppRun.call(l -> WSBuilder.build(app).getProfile(l))).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("notifications");
        Map<String, String> values = new java.util.HashMap<>();
        data.entrySet().forEach(e -> values.put(e.getKey(), e.getValue().getAsString()));
        return values;
    }

    private CustomerCard defaultCard() throws Exception {
        // Returns the first card flagged as selected, or fails the test if none is.
        for (CustomerCard card : onServer().getGetProfileData().getCustomerCards()) if (card.isSelected()) return card;
        throw new AssertionError("no default card");
    }

    /**
     * Precondition: a card saved the way the server saves one, by paying an online order on its payment
     * page with "save card" ticked (the order: one Caesar salad picked up at Green Bowl).
     */
    private void saveCardByPaying(String cardNumber) throws Exception {
        // The terms are accepted before the order, which the order request needs.
        AppRun.call(l -> WSBuilder.build(app).acceptTermsAndCondition(l));
        String token = PersistentUtil.getString(app, "login_token");
        // The order is posted with the login token in the query: one product, store 2, delivery
        // method 2, paid by card online.
        String reply = post(server.baseUrl() + "restaurants/save_orders?token=" + token, "application/json",
                "{\"store_id\":\"2\",\"delivery_method_id\":2,\"cart\":{\"items\":[{\"product_simple\":2111,\"qty\":1}]},"
                        + "\"phone\":\"+40741234567\",\"email\":\"" + email + "\",\"payment_method\":\"online_card\"}");
        // The reply's data.webview_payment_link is the payment page, which gets the card form
        // next.
        String link = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("webview_payment_link").getAsString();
        // save_card=1 makes the server keep the card after the payment.
        post(link, "application/x-www-form-urlencoded", "card_number=" + cardNumber + "&expiry=12/40&cvv=123&save_card=1");
    }

    private static String post(String url, String type, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // Redirects are not followed, so the reply is the body of the first response itself.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a refused request fails the test here.
        String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        connection.disconnect();
        return reply;
    }

    private static View row(ViewGroup cards, String label) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View row = cards.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.card_label)).getText().toString())) return row;
        }
        // The message names the missing label.
        throw new AssertionError("no card " + label);
    }

    /** Types the code (read once the SMS has come) into the SMS code dialog and confirms it. */
    private static void enterSmsCode(Supplier<String> code) {
        // Waits for the SMS dialog, the only one here whose custom view is a FrameLayout. Message
        // dialogs have no custom view.
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() instanceof FrameLayout));
        MaterialDialog dialog = latestDialog();
        ((EditText) ((FrameLayout) dialog.getCustomView()).getChildAt(0)).setText(code.get());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The text of the message dialog that the last reply opened (still open), which is then closed. */
    private static String dialogText() {
        // A one-slot array so the lambda can store the dialog it finds.
        MaterialDialog[] shown = new MaterialDialog[1];
        assertTrue(AppRun.idleUntil(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                // Keeps the last shown message dialog without a custom view, skipping closed and
                // input dialogs.
                if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getCustomView() == null) shown[0] = (MaterialDialog) d;
            }
            return shown[0] != null;
        }));
        String text = shown[0].getContentView().getText().toString();
        // Closes the message so the next dialog check starts from a clean state.
        shown[0].getActionButton(DialogAction.POSITIVE).performClick();
        return text;
    }

    private static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void tap(Activity activity, int id) {
        ((SwitchCompat) activity.findViewById(id)).performClick();
        // Each tap waits 300 ms so the switch's request can reach the server.
        AppRun.idleFor(300);
    }

    private static boolean checked(Activity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String newNumber() {
        // nextInt(9000000) gives 0 to 8999999, so the suffix runs from 1000000 to 9999999. For
        // example, 234567 gives "751234567".
        return "75" + (1000000 + new Random().nextInt(9000000));
    }
}
