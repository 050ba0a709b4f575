/*
 * A Robolectric test that follows the unread notification count from the drawer of the restaurants
 * screen, through the notifications list, and back. The server's count from getNotificationCount
 * is the reference: the drawer title must match it before the tap and again after it. Tapping the
 * first unread row must lower both BaseActivity.notificationCount and the server's count, and that
 * row's message must switch from bold to normal.
 */
package net.teltanex.eeatingh.ui.activities.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.models.mynotifications.MyNotification;
import net.teltanex.eeatingh.network.models.mynotifications.NotificationCountResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.myorder.MyOrdersTest;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Job 17, notifications: the drawer of the restaurants screen counts Ana's unread notifications,
 * its item opens AMyNotifications, and tapping an unread one marks its order's notifications seen,
 * so the count falls.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNotificationsTest {

    /**
     * Context from the shared login, used for intents, API calls and string lookups.
     */
    private Context app;

    @Before
    public void logIn() throws Exception {
        // Same login and city setup as the orders tests.
        app = MyOrdersTest.logInAsAna();
    }

    @Test
    public void notificationsListedAndMarkedSeen() throws Exception {
        ASearchRestaurant restaurants = AppRun.launch(ASearchRestaurant.class, new Intent(app, ASearchRestaurant.class));
        Menu drawer = ((NavigationView) restaurants.findViewById(R.id.nav_view)).getMenu();
        // Asked from the server before any tap, so it is the value the drawer title must first
        // show.
        int before = serverCount();
        assertTrue("one unread at least", before > 0);
        // drawerTitle(before) builds the expected text; a count of 5 gives the notifications
        // string followed by " (5)".
        assertTrue(AppRun.idleUntil(() -> drawerTitle(before).equals(drawer.findItem(R.id.nav_notifications).getTitle().toString())));

        // Fires the drawer item as if it were selected, which starts the notifications screen.
        drawer.performIdentifierAction(R.id.nav_notifications, 0);
        AMyNotifications notifications = (AMyNotifications) AppRun.follow();
        RecyclerView list = notifications.findViewById(R.id.list_my_notifications);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() >= 3));
        AppRun.layOut(list);
        // The adapter's private list of notifications, in the same order as its rows.
        List<MyNotification> rows = ReflectionHelpers.getField(list.getAdapter(), "mMyNotificationList");
        int unread = -1;
        // Walking backwards and overwriting leaves the lowest unread index: for viewed, unread,
        // unread it ends at 1, and it stays -1 if every row has been viewed.
        for (int i = rows.size() - 1; i >= 0; i--) if (!rows.get(i).isViewed()) unread = i;
        assertTrue(unread >= 0);
        TextView message = list.findViewHolderForAdapterPosition(unread).itemView.findViewById(R.id.messageTextView);
        // An unread notification's message is drawn in bold.
        assertEquals(Typeface.BOLD, message.getTypeface().getStyle());

        list.findViewHolderForAdapterPosition(unread).itemView.performClick();
        // The tap lowers the static count held by BaseActivity.
        assertTrue(AppRun.idleUntil(() -> BaseActivity.notificationCount < before));
        // The lowered count must also match the server's fresh count, so the tap marked the
        // notifications seen there as well.
        assertEquals(serverCount(), BaseActivity.notificationCount);
        assertTrue(rows.get(unread).isViewed());
        // A fresh layout rebinds the row, so its view shows the new viewed state.
        list.layout(0, 0, 1080, 1920);
        message = list.findViewHolderForAdapterPosition(unread).itemView.findViewById(R.id.messageTextView);
        assertFalse(message.getTypeface().isBold());

        // Back on the restaurants screen, its drawer shows the lower count.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(restaurants);
        int after = serverCount();
        assertTrue(AppRun.idleUntil(() -> drawerTitle(after).equals(drawer.findItem(R.id.nav_notifications).getTitle().toString())));
    }

    private String drawerTitle(int count) {
        // A count of 0 gives the plain title with no parentheses.
        return app.getString(R.string.my_notifications) + (count > 0 ? " (" + count + ")" : "");
    }

    private int serverCount() throws Exception {
        // Parses the count response and takes its number of notifications not yet viewed.
        return JsonUtil.jsonToObject(AppRun.call(l -> WSBuilder.build(app).getNotificationCount(l)), NotificationCountResponse.class)
                .getData().getNrOfNotViewedNotifiations();
    }
}
