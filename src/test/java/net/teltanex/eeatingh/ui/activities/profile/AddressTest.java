/*
 * Runs the profile's address flow against the API server from AppRun.server(). Before each test,
 * one address is created through the web service. The test then types a second address into
 * AddressActivity, saves it, and deletes the first one from AProfile's list. AProfile starts
 * AddressActivity for a result, and because the test launches both activities itself, it passes
 * that result back to AProfile. The last checks read the profile from the server, so they cover
 * what was stored as well as what the screen shows.
 */
package net.teltanex.eeatingh.ui.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.apiV3.AddressV3;
import net.teltanex.eeatingh.network.models.profile.GetProfileResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.login.LoginTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 14, addresses: from AProfile an address is added in AddressActivity (typed in its form; the map
 * and the places search need Google's services) and another deleted, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private Context app;

    /**
     * Runs before each test, so each test starts logged in to a new account that already holds
     * exactly one address.
     */
    @Before
    public void logIn() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        LoginTest.logInNewAccount(app, "Sorin Pop");
        // An address saved earlier.
        AddressV3 home = new AddressV3();
        home.setStreet("Str. Motilor");
        home.setNr("40");
        home.setCity("Cluj-Napoca");
        // The address is created through the web service, not the screen, so AProfile shows it as
        // a row when it opens.
        AppRun.call(l -> WSBuilder.build(app).createAddressV3(l, home));
    }

    @Test
    public void addressAddedAndAnotherDeleted() throws Exception {
        AProfile profile = AppRun.launch(AProfile.class, new Intent(app, AProfile.class));
        ViewGroup rows = profile.findViewById(R.id.profile_add_address_container);
        // The condition is asserted, so the test stops here if the saved address never shows as
        // the single row.
        assertTrue(AppRun.idleUntil(() -> rows.getChildCount() == 1));

        profile.findViewById(R.id.profile_add_address_textview).performClick();
        IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        AddressActivity address = AppRun.launch(AddressActivity.class, started.intent);
        // Without a street and a city: the server refuses it, the form stays.
        type(address, R.id.street_number, "12");
        address.findViewById(R.id.save_address).performClick();
        assertTrue(AppRun.idleUntil(() -> "Please enter the street and the city".equals(LoginTest.toastText())));
        // The form must still be open, so the fields typed next go into the same screen.
        assertFalse(address.isFinishing());

        type(address, R.id.street, "Str. Horea");
        type(address, R.id.apartment_number, "3");
        type(address, R.id.city, "Cluj-Napoca");
        type(address, R.id.message, "Intercom 3");
        address.findViewById(R.id.save_address).performClick();
        assertTrue(AppRun.idleUntil(address::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        // The saved address comes back under the "ADDRESS" extra, and a non-empty id shows that
        // the server assigned one.
        AddressV3 saved = (AddressV3) shadowOf(address).getResultIntent().getSerializableExtra("ADDRESS");
        assertFalse(TextUtils.isEmpty(saved.getId()));

        // Passes AddressActivity's result code and data back to AProfile, as the system would when
        // the address screen closes.
        shadowOf(profile).receiveResult(started.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertTrue(AppRun.idleUntil(() -> rows.getChildCount() == 2));
        assertTrue(rowTexts(rows).toString(), rowTexts(rows).contains("Str. Horea 12, ap. 3, Cluj-Napoca"));

        // If no row has this text, indexOf gives -1, getChildAt(-1) returns null, and the click on
        // the next line throws.
        ViewGroup old = row(rows, "Str. Motilor 40, Cluj-Napoca");
        old.findViewById(R.id.delete_button).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(() -> rows.getChildCount() == 1));
        assertEquals(List.of("Str. Horea 12, ap. 3, Cluj-Napoca"), rowTexts(rows));

        // Reads the profile from the server, so the deletion and the new address are checked where
        // they are stored.
        List<AddressV3> held = JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).getProfile(l)), GetProfileResponse.class)
                .getGetProfileData().getAddresses();
        assertEquals(1, held.size());
        assertEquals(saved.getId(), held.get(0).getId());
        assertEquals("Intercom 3", held.get(0).getDetail());
    }

    private static List<String> rowTexts(ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.field_text)).getText().toString());
        }
        return texts;
    }

    private static ViewGroup row(ViewGroup rows, String text) {
        return (ViewGroup) rows.getChildAt(rowTexts(rows).indexOf(text));
    }

    /**
     * Sets the text directly, with no key events, which is enough for the form to read it on save.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
