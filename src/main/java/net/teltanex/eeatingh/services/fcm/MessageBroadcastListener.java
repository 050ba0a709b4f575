/*
 * Receives broadcasts for the action below and hands the intent's extras to
 * NotificationsUtil.checkExtraMessage, which dispatches on the notification type. Intents without
 * extras are ignored.
 */
package net.teltanex.eeatingh.services.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

@Deprecated
public class MessageBroadcastListener extends BroadcastReceiver {

    public static final String intentFilterAction = "net.teltanex.eeatingh.services.fcm.MESSAGE_ACTION";
    /**
     * Prebuilt filter that matches only intentFilterAction, for registering this receiver.
     */
    public static final IntentFilter intentFilter = new IntentFilter(intentFilterAction);


    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent && null != intent.getExtras()) {
            Bundle message = intent.getExtras();
            NotificationsUtil.checkExtraMessage(context, message);
        }
    }
}
