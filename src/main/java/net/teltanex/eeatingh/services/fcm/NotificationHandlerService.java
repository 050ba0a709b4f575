/*
 * Started service that routes one push payload per start command. Types 1, 3 and 7 are forwarded
 * with all their extras to MyDialogActivity, and any other non-null type goes to
 * NotificationsUtil.checkExtraMessage. A missing intent, missing extras or missing type produce no
 * action.
 */
package net.teltanex.eeatingh.services.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationHandlerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (null != intent) {

            if (null != intent.getExtras()) {

                String notificationType = intent.getExtras().getString("notification_type", null);

                if (null != notificationType) {

                    // These are the three types MyDialogActivity displays. Any change here must
                    // match its switch, or that activity simply finishes.
                    if (notificationType.equalsIgnoreCase("1")
                            || notificationType.equalsIgnoreCase("3")
                            || notificationType.equalsIgnoreCase("7")) { // custom message

                        // NEW_TASK is needed because the activity is started from a service
                        // context rather than an activity.
                        startActivity(new Intent(getApplicationContext(), MyDialogActivity.class)
                                .putExtras(intent)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        );

                    }
                    else {
                        NotificationsUtil.checkExtraMessage(getApplicationContext(), intent.getExtras());
                    }
                }
            }
        }

        // The service stops after every command, including ignored ones. START_NOT_STICKY keeps
        // the system from restarting it with a null intent.
        stopSelf();
        return START_NOT_STICKY;
    }

}
