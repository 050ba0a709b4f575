/*
 * Static helpers that turn push payloads into visible actions. They post a system notification
 * through NotificationHelper, create the default notification channel, and dispatch on the
 * notification_type string in checkExtraMessage. That dispatch shows a dialog or opens screens for
 * orders, a city's restaurants, a store menu, a product or order details. Store navigation depends
 * on ASearchRestaurant.getRestaurantById resolving the id. The selected city, the
 * unseen-notification counter in BaseActivity and the saved restaurant data are shared state
 * written here.
 */
package net.teltanex.eeatingh.services.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.volley.VolleyError;

import java.util.Objects;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.mynotifications.NotificationSeenResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.myorder.AMyOrderDetail;
import net.teltanex.eeatingh.ui.activities.myorder.AMyOrders;
import net.teltanex.eeatingh.ui.activities.product.AProduct;
import net.teltanex.eeatingh.ui.activities.restaurant.ASearchRestaurant;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Randomizer;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.view.DialogFactory;

public class NotificationsUtil {

    public static void sendPushNotification(String message, Context context) {

        NotificationHelper notificationHelper = NotificationHelper.getInstance(context);
        NotificationCompat.Builder notification = notificationHelper.getDefaultNotification(message, context);
        notification.setAutoCancel(true);
        // The id is drawn from Randomizer.generate(0, 10000), so separate pushes usually appear as
        // separate notifications. A repeated id replaces the earlier one.
        notificationHelper.notify(Randomizer.generate(0, 10000), notification);

    }

    public static void registerNotificationChannel(Context context) {
        // Notification channels exist only from Android O (API 26), so nothing is created on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create default notification channel
            String channelId = context.getString(R.string.default_notification_channel_id);
            // The id comes from resources and must match the one NotificationHelper builds with,
            // while DEFAULT_CHANNEL is only the visible name. Creating a channel that already
            // exists with this id is a no-op, so repeated calls are harmless.
            NotificationChannel defaultChannel = new NotificationChannel(channelId, NotificationHelper.DEFAULT_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            notificationManager.createNotificationChannel(defaultChannel);
        }
    }

    /**
     * A null bundle, a missing type or a type outside "1" to "7" does nothing.
     */
    public static void checkExtraMessage(Context context, Bundle message) {

        if (null != message) {

            String notificationType = message.getString("notification_type", null);

            if (null != notificationType) {

                switch (notificationType) {

                    case "1":
                    case "3": { // custom message
                        if (message.containsKey("message")) {
                            DialogFactory.showPushMessageMaterialDialog(context, message.getString("message", ""), v -> {

                            });
                        }
                    }
                    break;
                    // A missing or empty order_id leads to no navigation, because
                    // startMyOrdersActivity checks it.
                    case "2": { // order custom message
                        String orderId = message.getString("order_id", null);
                        startMyOrdersActivity(context, orderId);
                    }
                    break;
                    case "4": { // open restaurants of the given city
                        if (message.containsKey("city_id")) {
                            String cityId = message.getString("city_id", null);
                            startRestaurantsActivity(context, cityId);
                        }
                    }
                    break;
                    case "5": { // open store menu
                        if (message.containsKey("store_id")) {
                            String storeAlias = message.getString("store_id", null);
                            startStoreActivity(context, storeAlias);
                        }
                    }
                    break;
                    case "6": { // open product page
                        // All three keys must be present. Their values are checked for emptiness
                        // in startProductActivity.
                        if (message.containsKey("store_id") && message.containsKey("product_type_id") && message.containsKey("product_configurable_id")) {
                            String storeAlias = message.getString("store_id");
                            String categoryId = message.getString("product_type_id");
                            String productAlias = message.getString("product_configurable_id");
                            startProductActivity(context, storeAlias, categoryId, productAlias);
                        }
                    }
                    break;
                    case "7": { // order related message
                        if (message.containsKey("message")) {
                            // order_id is read when a button is pressed. Code 2 opens the order
                            // details, and any other button marks the order seen instead.
                            DialogFactory.showOrderRelatedPushMessageDialog(context, message.getString("subject"), message.getString("message"), (dialog, which) -> {

                                String extraOrderId = message.getString("order_id", null);

                                if (which == 2) {
                                    // start my order details
                                    startMyOrderDetailsActivity(context, message.getString("store_id", null), extraOrderId, Util.convertStringToInt(message.getString("store_type", "1")));
                                } else {
                                    markOrderSeen(context, extraOrderId);
                                }
                            });
                        }

                    }
                    break;
                    default: {

                    }
                    break;
                }

            }
        }
    }


    /**
     * NEW_TASK lets this start from a non-activity context, and CLEAR_TOP with REORDER_TO_FRONT
     * reuses an existing orders screen rather than stacking a new one.
     */
    private static void startMyOrdersActivity(Context context, String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            Intent myOrders = new Intent(context, AMyOrders.class);
            myOrders.putExtra("order_id", orderId);
            myOrders.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(myOrders);
        }
    }


    /**
     * Parse exceptions and network errors are ignored. Only a response that parses and reports
     * success updates the shared unseen counter in BaseActivity.
     */
    private static void markOrderSeen(Context context, String orderId) {
        WSBuilder.build(context).markOrderSeen(orderId, new RequestListener() {
            @Override
            public void onResponse(String response) {
                try {
                    NotificationSeenResponse result = JsonUtil.jsonToObject(response, NotificationSeenResponse.class);
                    if(result.isSuccess()) {
                        BaseActivity.notificationCount = result.getData().getNrOfNotViewedNotifiations();
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onErrorResponse(VolleyError error) { }
        });
    }

    /**
     * Opens AProduct only for a store id that getRestaurantById resolves. The restaurant is saved
     * through BaseActivity first, and no store extra is attached to the intent.
     */
    private static void startStoreActivity(Context context, String storeAlias) {
        if (!TextUtils.isEmpty(storeAlias) && ASearchRestaurant.getRestaurantById(storeAlias) != null) {
            BaseActivity.saveRestaurantData(context, Objects.requireNonNull(ASearchRestaurant.getRestaurantById(storeAlias)));
            Intent intent = new Intent(context, AProduct.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    /**
     * Uses the same store lookup and save as startStoreActivity and adds target product and
     * category extras. If any of the three ids is empty, nothing opens.
     */
    private static void startProductActivity(Context context, String storeAlias, String categoryId, String productAlias) {
        if (!TextUtils.isEmpty(storeAlias) && ASearchRestaurant.getRestaurantById(storeAlias) != null &&
                !TextUtils.isEmpty(categoryId) &&
                !TextUtils.isEmpty(productAlias)) {

            BaseActivity.saveRestaurantData(context, Objects.requireNonNull(ASearchRestaurant.getRestaurantById(storeAlias)));
            Intent intent = new Intent(context, AProduct.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("TARGET_PRODUCT_KEY", productAlias);
            intent.putExtra("TARGET_CATEGORY_KEY", categoryId);
            context.startActivity(intent);
        }
    }


    /**
     * Switches city only when cityId converts to something other than -1 that differs from the
     * stored selected_city_id. For example, with 5 stored, an incoming "5" does nothing. An
     * incoming "8" stores 8, sets IS_NOT_UPDATE and starts ASearchRestaurant.
     */
    private static void startRestaurantsActivity(Context context, String cityId) {
        int selectedCityId = PersistentUtil.getInt(context, "selected_city_id");

        if (!TextUtils.isEmpty(cityId) && Util.convertStringToInt(cityId) != -1 && Util.convertStringToInt(cityId) != selectedCityId) {
            PersistentUtil.setInt(context, Util.convertStringToInt(cityId), "selected_city_id");
            PersistentUtil.setBoolean(context, true, "IS_NOT_UPDATE");

            Intent intent = new Intent(context, ASearchRestaurant.class);
            // CLEAR_TASK with NEW_TASK discards the current task, so the restaurant list starts as
            // the only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Forwards store_type as an int extra, matching MyDialogActivity's starter.
     */
    private static void startMyOrderDetailsActivity(Context context, String storeId, String orderId, int orderType) {

        Intent i = new Intent(context, AMyOrderDetail.class);
        i.putExtra("store_id", storeId);
        i.putExtra("order_id", orderId);
        i.putExtra("store_type", orderType);
        context.startActivity(i);
    }

}
