/*
 * Drives the feedback screen under Robolectric after a login made directly through WSBuilder. The
 * @Before method stores the returned tokens and session flag under the keys the screens read, so
 * the screen can load the profile into its form. The test then checks two cases. A send with an
 * empty message shows an error toast and adds nothing to the server's received list. A send with a
 * filled message finishes the screen and leaves, as the last received entry, a feedback form
 * carrying the name, email, phone and message.
 */
package net.teltanex.eeatingh.ui.activities.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.login.register.LoginResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.stub.ApiServer;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Job 18, feedback: the drawer's FeedbackActivity, filled from Ana's profile, refuses an empty
 * message and sends the four fields once all are there.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private Context app;
    private ApiServer server;

    @Before
    public void logIn() throws Exception {
        // The server is kept so the test can count and read the forms it receives.
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
        // AppRun.call runs the login request and hands its reply to JsonUtil, which reads it into
        // a LoginResponse carrying both tokens.
        LoginResponse login = JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).login(l, "ana@example.com", "parola123")),
                LoginResponse.class);
        // What ALogin stores after a successful login.
        PersistentUtil.setString(app, login.getLoginToken(), "login_token");
        PersistentUtil.setString(app, login.getRefreshToken(), "login_refresh_token");
        // The session flag is set alongside the two tokens, completing the three values a
        // successful login leaves behind.
        PersistentUtil.setBoolean(app, true, "login_session");
    }

    @Test
    public void emptyMessageRefusedFullFormReceived() throws Exception {
        FeedbackActivity screen = AppRun.launch(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        TextView email = screen.findViewById(R.id.feedback_email);
        // The profile arrives asynchronously, so the test idles until the email field shows the
        // account's address rather than reading it at once.
        assertTrue("the profile fills the form", AppRun.idleUntil(() -> "ana@example.com".equals(email.getText().toString())));
        assertEquals("+40741111111", ((TextView) screen.findViewById(R.id.feedback_phone)).getText().toString());
        // This count is the baseline: the empty send must leave it unchanged.
        int before = server.received().size();

        screen.findViewById(R.id.feedback_send_btn).performClick();
        assertEquals(app.getString(R.string.error_message_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // Idling 300 ms gives any request the click might have started time to reach the server
        // before the count is compared.
        AppRun.idleFor(300);
        assertEquals("nothing is sent", before, server.received().size());

        ((TextView) screen.findViewById(R.id.feedback_message)).setText("The app shows no dessert stores");
        screen.findViewById(R.id.feedback_send_btn).performClick();
        // Finishing the screen marks a successful send; only after that are the toast and the last
        // received form checked.
        assertTrue(AppRun.idleUntil(screen::isFinishing));
        assertEquals(app.getString(R.string.feedback_sent_message), ShadowToast.getTextOfLatestToast());
        // The newest entry of the received list is the one this send produced, read as a map from
        // form field name to value.
        Map<String, Object> form = server.received().get(server.received().size() - 1);
        assertEquals("feedback", form.get("form"));
        // The name is compared with whatever the form shows rather than a fixed value, so this
        // checks only that the shown name is the one sent.
        assertEquals(((TextView) screen.findViewById(R.id.feedback_name)).getText().toString(), form.get("name"));
        assertEquals("ana@example.com", form.get("email"));
        assertEquals("+40741111111", form.get("phone"));
        assertEquals("The app shows no dessert stores", form.get("message"));
    }

}
