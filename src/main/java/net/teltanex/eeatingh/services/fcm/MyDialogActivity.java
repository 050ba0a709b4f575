/*
 * Shows one push message as a dialog in an activity of its own, reading notification_type,
 * order_id, store_id, store_type and message from the launching intent's extras. For a type 7 push
 * that carries an order id, the order is first reported as seen, and a successful reply updates
 * the shared BaseActivity.notificationCount. Closing the dialog finishes the activity. For type 7,
 * button code 2 also opens the order detail screen. NotificationHandlerService starts it with the
 * push extras.
 */
package net.teltanex.eeatingh.services.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;

import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.mynotifications.NotificationSeenResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.myorder.AMyOrderDetail;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.view.DialogFactory;

/**
 * Hosts push-message dialogs outside any other screen. It finishes at once when extras are
 * missing, the type is missing, the type is not 1, 3 or 7, or the push carries no message.
 */
public class MyDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle message = getIntent().getExtras();

        if (null != message) {

            String notificationType = message.getString("notification_type", null);
            String extraOrderId = message.getString("order_id", null);
            String storeId = message.getString("store_id", null);
            // store_type falls back to "1" when absent before conversion, and the resulting int is
            // forwarded to the order detail screen.
            int orderType = Util.convertStringToInt(message.getString("store_type", "1"));

            if (null != notificationType) {

                // This runs before the switch and whether or not a message is present, so a type 7
                // push without a message still marks the order seen and then finishes.
                if(notificationType.equals("7") && !TextUtils.isEmpty(extraOrderId)) {
                    markOrderSeen(extraOrderId);
                }

                switch (notificationType) {
                    case "1":
                    case "3": {
                        if (message.containsKey("message")) {
                            DialogFactory.showPushMessageMaterialDialog(this, message.getString("message", ""), v -> finish());
                        } else {
                            finish();
                        }
                    }
                    break;
                    case "7": {
                        if (message.containsKey("message")) {
                            DialogFactory.showOrderRelatedPushMessageDialog(this,
                                    message.getString("subject"), message.getString("message"), (dialog, which) -> {
                                        // Only button code 2 opens the order details. Every
                                        // button, code 2 included, then finishes this activity.
                                        if (which == 2) {
                                            // start my order details
                                            startMyOrderDetailsActivity(this, storeId, extraOrderId, orderType);
                                        }
                                        finish();
                                    });
                        } else {
                            finish();
                        }
                    }
                    break;
                    default:
                        finish();
                        break;
                }

            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    /**
     * Sends the request without waiting for it. Parse exceptions and network errors are swallowed,
     * so the unseen count changes only when a response parses and reports success.
     */
    private void markOrderSeen(String orderId) {
        WSBuilder.build(MyDialogActivity.this).markOrderSeen(orderId, new RequestListener() {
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
     * store_type is sent as an int extra, while the incoming bundle carries it as a string.
     */
    private void startMyOrderDetailsActivity(Context context, String storeId, String orderId, int orderType) {

        Intent i = new Intent(context, AMyOrderDetail.class);
        i.putExtra("store_id", storeId);
        i.putExtra("order_id", orderId);
        i.putExtra("store_type", orderType);
        context.startActivity(i);
    }
}
