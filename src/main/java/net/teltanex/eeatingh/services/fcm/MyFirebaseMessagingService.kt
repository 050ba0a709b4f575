/*
 * Handles Firebase Cloud Messaging events: a refreshed token is stored in preferences with the app
 * version and reported to the server, and each incoming message that carries a notification
 * payload becomes a local notification. The message's data map is copied as extras into two
 * intents, one opening the splash activity and one starting NotificationHandlerService, and the
 * tap fires one or the other depending on whether the restaurant search screen flags itself as
 * running. If the data holds a non-empty photo URL, the text notification is posted first and
 * reposted under the same id once Picasso has loaded the image.
 */
package net.teltanex.eeatingh.services.fcm

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.android.volley.VolleyError
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import net.teltanex.eeatingh.R
import net.teltanex.eeatingh.network.builder.WSBuilder
import net.teltanex.eeatingh.network.manager.RequestListener
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant
import net.teltanex.eeatingh.ui.activities.splash.ASplash
import net.teltanex.eeatingh.utils.PersistentUtil
import net.teltanex.eeatingh.utils.Randomizer
import net.teltanex.eeatingh.utils.Util

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Keys of the message data map; all data entries are copied as intent extras, but only
         * Photo is read in this class.
         */
        const val CityId = "city_id"
        const val OrderId = "order_id"
        const val StoreId = "store_id"
        const val StoreType = "store_type"
        const val Photo = "photo"
        const val ProductConfigurableId = "product_configurable_id"
        const val ProductTypeId = "product_type_id"

        const val MESSAGE_KEY = "message"

        const val NOTIFICATION_TYPE = "notification_type"
        const val SUBJECT_KEY = "subject"

        private const val TAG = "FirebaseMessaging"

        private val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Picasso keeps only a weak reference to a Target, so pending ones are held here.
        private val targets = mutableSetOf<Target>()
    }

    /**
     * The app version is saved alongside the token under fixed preference keys, and the token is
     * sent to the server.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val appVersion = Util.getAppVersion(applicationContext)
        PersistentUtil.setInt(applicationContext, appVersion, "property_app_version")
        PersistentUtil.setString(applicationContext, token, "property_reg_id")
        callPushNotificationUpdate(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Messages without a notification block are dropped here even when they carry data.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: " + it.body)
            sendNotification(remoteMessage)
        }
    }

    private fun sendNotification(message: RemoteMessage) {
        // From Android 13 posting needs the runtime POST_NOTIFICATIONS grant; without it the
        // message is discarded with no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        // The id is both the notification id and the request code of both pending intents, so a
        // later message that draws the same id replaces the earlier notification and its intents.
        val notificationId = Randomizer.generate(1, 1000)

        val colorPrimary = resources.getColor(R.color.colorPrimary)

        val mContext = this
        val intent = Intent(mContext, ASplash::class.java)
        // If ASplash is already in the task, the activities above it are closed and it receives
        // the new intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        for (k in message.data.keys)
            intent.putExtra(k, message.data[k])

        // FLAG_ONE_SHOT lets this intent fire once; FLAG_IMMUTABLE is required when targeting
        // Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(mContext, notificationId,
                intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val serviceIntent = Intent(mContext, NotificationHandlerService::class.java)

        for (k in message.data.keys)
            serviceIntent.putExtra(k, message.data[k])

        // FLAG_UPDATE_CURRENT overwrites the extras of an existing service intent with the same
        // request code rather than keeping the old ones.
        val servicePendingIntent = PendingIntent.getService(mContext, notificationId,
                serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = getString(R.string.default_notification_channel_id)
        // While the restaurant search screen is running, the tap is handled by the service instead of opening the splash screen
        val notificationBuilder = NotificationCompat.Builder(mContext, channelId)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message.notification!!.body)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setColor(colorPrimary)
                .setContentIntent(if(ASearchRestaurant.RUNNING) servicePendingIntent else pendingIntent)

        val manager = NotificationManagerCompat.from(applicationContext)

        manager.notify(notificationId, notificationBuilder.build())

        // Both checks are needed because the key can be present with an empty value.
        if(message.data.keys.contains(Photo) && !TextUtils.isEmpty(message.data[Photo])) {
            // Picasso's into() must run on the main thread, and this callback is not called on it.
            Handler(Looper.getMainLooper()).post {
                val target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // The same builder is rebuilt and posted again under notificationId, so
                        // the visible notification is updated in place rather than duplicated.
                        notificationBuilder.setLargeIcon(bitmap)

                        notificationBuilder.setStyle(NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .bigLargeIcon(null as Bitmap?))

                        manager.notify(notificationId, notificationBuilder.build())
                        // Dropping the target after either outcome keeps the static set from
                        // growing with every photo message.
                        targets.remove(this)
                    }

                    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) { targets.remove(this) }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }
                targets.add(target)
                Picasso.get().load(message.data[Photo]).resize(200, 200).into(target)
            }
        }
    }

    /**
     * The token is sent once; success and failure are only logged, so a failed upload leaves the
     * token saved locally but not reported.
     */
    private fun callPushNotificationUpdate(token: String) {
        WSBuilder.build(applicationContext).pushNotificationUpdate(object : RequestListener(){
            override fun onErrorResponse(error: VolleyError) {
                Log.e(TAG, "pushNotificationUpdate: "+error.message, error)
            }

            override fun onResponse(response: String) {
                Log.d(TAG, "pushNotificationUpdate response: "+response)
            }
        }, token)
    }
}
