/*
 * Fetches the current Firebase Messaging token asynchronously, stores it with the app version,
 * then registers the default notification channel through NotificationsUtil. The caller's callback
 * fires once the token task finishes, whether it failed or succeeded, so setup that waits on it
 * can always continue. On failure nothing is stored and no channel is registered.
 */
package net.teltanex.eeatingh.services.fcm;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;

public class FCMHelper {

    private static final String TAG = FCMHelper.class.getSimpleName();

    private final Context mContext;

    public FCMHelper(Context context) {
        mContext = context;
    }

    public void registerForGCM(final FirebaseMessagingCallback callback) {

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "getInstanceId failed", task.getException());
                // A failed token request still reports completion so the caller is not left
                // waiting.
                callback.onFirebaseMessagingSetupCompleted();
                return;
            }

            // Get new FCM registration token
            String token = task.getResult();
            // The token is stored before the channel is created, and the callback runs only after
            // both steps.
            storeRegistrationId(mContext, token);
            NotificationsUtil.registerNotificationChannel(mContext);

            callback.onFirebaseMessagingSetupCompleted();
        });

    }

    /**
     * Writes the app version and the token under two separate persistent keys.
     */
    private void storeRegistrationId(Context context, String regId) {
        int appVersion = Util.getAppVersion(context);
        PersistentUtil.setInt(context, appVersion, "property_app_version");
        PersistentUtil.setString(context, regId, "property_reg_id");
    }

    public interface FirebaseMessagingCallback {

        void onFirebaseMessagingSetupCompleted();
    }
}
