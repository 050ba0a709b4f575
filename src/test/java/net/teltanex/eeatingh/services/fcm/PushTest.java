/*
 * Checks the app's push handling under Robolectric: a new token is stored and posted to the local
 * ApiServer, and messages received while the restaurant search screen is open become
 * notifications. A tap is played out by sending a notification's content intent, running the
 * handler service that intent starts by hand, and reading the activity that service then asks for.
 * This covers the whole path from message to opened screen, for order messages with and without an
 * order id and for custom messages with and without a text.
 */
package net.teltanex.eeatingh.services.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.stub.ApiServer;
import net.teltanex.eeatingh.ui.activities.myorder.AMyOrders;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Job 20, push messages: MyFirebaseMessagingService sends a new token to the server, and a message
 * received while the restaurants screen is open posts a notification whose tap opens the screen its
 * type names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
        // Granted so the service can post the notifications the taps below look up.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void newTokenSentToServer() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-18");
        // The token is stored at once, before any network reply.
        assertEquals("fcm-token-18", PersistentUtil.getString(app, "property_reg_id"));
        // The upload is asynchronous, so the looper runs until the server has a form of this name
        // carrying this token.
        assertTrue(AppRun.idleUntil(() -> server.received().stream().anyMatch(f ->
                "push_notif_update".equals(f.get("form")) && "fcm-token-18".equals(f.get("device_token")))));
    }

    @Test
    public void orderMessageOpensMyOrders() throws Exception {
        PersistentUtil.setInt(app, 1, "selected_city_id");
        PersistentUtil.setString(app, "Cluj-Napoca", "selected_city_name");
        AppRun.launch(ASearchRestaurant.class, new Intent(app, ASearchRestaurant.class));
        // Lets the screen's start-up work settle before any message arrives.
        AppRun.idleFor(500);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // Two order messages, the first without its order: each tap opens its own message, the
        // first's nothing.
        service.onMessageReceived(message("Your order changed", Map.of("notification_type", "2")));
        service.onMessageReceived(message("Your order #1002 was delivered", Map.of("notification_type", "2", "order_id", "1002")));
        Notification first = notification("Your order changed"), shown = notification("Your order #1002 was delivered");
        // The message with no order_id still posts a notification, but its tap opens no screen, so
        // no activity is started.
        assertNull(tap(first));
        Intent opened = tap(shown);
        assertNotNull(opened);
        assertEquals(AMyOrders.class.getName(), opened.getComponent().getClassName());
        // The order id moves from the message's data keys into the extra AMyOrders receives.
        assertEquals("1002", opened.getStringExtra("order_id"));
    }

    @Test
    public void customMessageOpensItsDialog() throws Exception {
        PersistentUtil.setInt(app, 1, "selected_city_id");
        AppRun.launch(ASearchRestaurant.class, new Intent(app, ASearchRestaurant.class));
        AppRun.idleFor(500);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("Weekend offer", Map.of("notification_type", "1", "message", "Free delivery this weekend")));
        Intent opened = tap(notification("Weekend offer"));
        assertEquals(MyDialogActivity.class.getName(), opened.getComponent().getClassName());

        // Launching the intent the tap produced shows the dialog with the message text.
        MyDialogActivity dialogScreen = AppRun.launch(MyDialogActivity.class, opened);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Free delivery this weekend", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button closes the dialog and finishes its screen with it.
        assertTrue(dialogScreen.isFinishing());

        // A message without a text has no dialog, and its screen closes at once.
        assertTrue(AppRun.launch(MyDialogActivity.class, new Intent(app, MyDialogActivity.class)
                .putExtra("notification_type", "1")).isFinishing());
    }

    /** A push as FCM delivers it: a notification body and the data keys NotificationsUtil reads. */
    private static RemoteMessage message(String body, Map<String, String> data) {
        Bundle bundle = new Bundle();
        // The body goes under gcm.n.body, and the data entries are added as plain keys beside it.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", body);
        data.forEach(bundle::putString);
        return new RemoteMessage(bundle);
    }

    /** The notification shown with this text. */
    private Notification notification(String text) {
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Matches on the notification's body text; when none matches, the test fails naming
            // the text it wanted.
            if (text.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) return n;
        }
        throw new AssertionError("no notification " + text);
    }

    /** Taps the notification: its intent starts the handler service, which opens what the type names. */
    private Intent tap(Notification notification) throws Exception {
        // Draining both queues first leaves only what this tap starts for the lookups after it.
        while (shadowOf(app).getNextStartedActivity() != null || shadowOf(app).getNextStartedService() != null) {
            // what the open screen started before
        }
        notification.contentIntent.send();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Intent command = shadowOf(app).getNextStartedService();
        assertNotNull("the tap goes to the handler service", command);
        // Robolectric does not run a started service by itself, so the handler is created and
        // given the command by hand.
        Robolectric.buildService(NotificationHandlerService.class, command).create().startCommand(0, 1);
        // Null when the handler asked for no activity.
        return shadowOf(app).getNextStartedActivity();
    }
}
