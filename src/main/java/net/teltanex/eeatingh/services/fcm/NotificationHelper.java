/*
 * Builds and posts the app's default notification. It is a high-priority notification on the
 * channel id taken from resources, and a tap opens ASplash once. A single lazily created instance
 * wraps the Context first passed to getInstance, and the NotificationManagerCompat is created on
 * first use. Posting is skipped without any error when POST_NOTIFICATIONS is not granted.
 */
package net.teltanex.eeatingh.services.fcm;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.activities.splash.ASplash;

public class NotificationHelper extends ContextWrapper {

    public static final String DEFAULT_CHANNEL = "DEFAULT_CHANNEL";

    /**
     * Set once by getInstance. Later calls return it and ignore their Context argument.
     */
    private static NotificationHelper INSTANCE = null;

    private NotificationManagerCompat manager;


    /**
     * The outer check avoids locking on every call, and the inner check inside the lock stops two
     * threads from both constructing an instance.
     */
    public static NotificationHelper getInstance(Context base) {
        if(INSTANCE == null) {
            synchronized(NotificationHelper.class) {
                if(INSTANCE == null) {
                    INSTANCE = new NotificationHelper(base);
                }
            }
        }
        return INSTANCE;
    }

    private NotificationHelper(Context base) {
        super(base);
    }

    /**
     * The context parameter is unused. The intent, strings and icons come from this wrapper's own
     * base context.
     */
    public NotificationCompat.Builder getDefaultNotification(String message, Context context) {

        Intent intent = new Intent(this, ASplash.class);
        // Masking with 0xfffffff keeps the low 28 bits, so the request code is never negative.
        // Because it changes with the time, separate notifications get distinct PendingIntents
        // instead of sharing one.
        int requestID = (int) (System.currentTimeMillis() & 0xfffffff);

        // FLAG_ONE_SHOT lets the tap intent fire only once, and FLAG_IMMUTABLE stops the receiver
        // from altering it.
        int pendingIntentFlag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestID, intent, pendingIntentFlag);
        // The channel id must match the one NotificationsUtil.registerNotificationChannel creates.
        NotificationCompat.Builder builder =  new NotificationCompat.Builder(getApplicationContext(), getString(R.string.default_notification_channel_id))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setColor(Color.RED)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(0)
                .setSmallIcon(getSmallIcon())
                .setLargeIcon(getLargeIcon())
                .setAutoCancel(true);

        builder.setContentIntent(pendingIntent);

        return builder;
    }

    public void notify(int id, NotificationCompat.Builder notification) {
        // Without the runtime permission, the notification is dropped silently.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            getManager().notify(id, notification.build());
        }
    }

    private int getSmallIcon() {
        return R.drawable.ic_stat_name;
    }

    private Bitmap getLargeIcon() {
        return BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
    }

    private NotificationManagerCompat getManager() {
        if (manager == null) {
            manager = NotificationManagerCompat.from(getApplicationContext());
        }
        return manager;
    }
}
