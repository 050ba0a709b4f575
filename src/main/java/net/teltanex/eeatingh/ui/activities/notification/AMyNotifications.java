/*
 * Loads the user's notifications page by page into a RecyclerView, and swaps in an empty-state
 * text when the first page has nothing. onCreate builds the list and asks for page 1; the scroll
 * listener asks for each next page. Every successful reply goes through
 * populateMyNotificationList, which replaces the data for page 1 and appends for later pages. A
 * tap sends its own request to mark the order's notifications seen; on success that request
 * updates the adapter row and the inherited notification count. The tap also opens AMyOrderDetail
 * with request code 123, so a re-order there can close this screen too.
 */
package net.teltanex.eeatingh.ui.activities.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;

import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.databinding.ActivityMyNotificationsBinding;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.mynotifications.MyNotification;
import net.teltanex.eeatingh.network.models.mynotifications.MyNotificationsResponse;
import net.teltanex.eeatingh.network.models.mynotifications.NotificationSeenResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.myorder.AMyOrderDetail;
import net.teltanex.eeatingh.ui.adapters.InfiniteScrollListener;
import net.teltanex.eeatingh.ui.adapters.dividers.DividerItemDecoration;
import net.teltanex.eeatingh.ui.adapters.notification.AdapterMyNotifications;

/**
 * Shows the user's notifications in pages of pageSize. A tap marks the notifications of that order
 * seen and opens the order.
 */
public class AMyNotifications extends BaseActivity
        implements AdapterMyNotifications.MyNotificationClickListener {

    public static final String TAG = AMyNotifications.class.getSimpleName();
    private ActivityMyNotificationsBinding binding;
    private AdapterMyNotifications mAdapterMyNotifications;
    /**
     * Page length sent with each request and also handed to the scroll listener. The two must
     * agree for paging to stop at the right point.
     */
    private final int pageSize = 20;
    /**
     * The last page requested, starting at 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds to the layout already placed in the content frame (its first child) instead of
        // inflating a second copy, so it relies on that layout being set by this point.
        binding = ActivityMyNotificationsBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initToolbar(false);
        exitAppOnBackPress(false);
        setLanguage();
        setHomeAsBack();
        setTitle(R.string.my_notifications);
        getSupportActionBar().setTitle(R.string.my_notifications);
        initList();
        // The first request uses page 1; after that, only the scroll listener advances the field.
        callMyNotificationList(page);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_notifications;
    }

    private void initList() {
        binding.listMyNotifications.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        binding.listMyNotifications.setLayoutManager(layoutManager);
        mAdapterMyNotifications = new AdapterMyNotifications(this);
        binding.listMyNotifications.setAdapter(mAdapterMyNotifications);
        // Only a full last page asks for the next one; an empty page ends the paging.
        binding.listMyNotifications.addOnScrollListener(new InfiniteScrollListener(() -> {
            // The pre-increment moves the field before the call. With a last page of 1, this
            // requests page 2, and the field keeps 2 for the next scroll.
            callMyNotificationList(++page);
            return null;
        }, layoutManager, pageSize));
    }

    /**
     * The parameter shadows the field, so the reply handler tests the page this request asked for,
     * not whatever the field has become meanwhile.
     */
    private void callMyNotificationList(int page) {
        showMaterialProgress();
        WSBuilder.build(this).getMyNotificationList(page, pageSize, new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                Log.d(TAG, "onErrorResponse", error);
            }

            @Override
            public void onResponse(String response) {
                hideMaterialProgress();
                Log.d(TAG, "onResponse:" + response);
                try {
                    MyNotificationsResponse notificationsResponse =
                            JsonUtil.jsonToObject(response, MyNotificationsResponse.class);
                    if (notificationsResponse.isSuccess()) {
                        // page > 1 picks append over replace: page 1 resets the list and its empty
                        // state, later pages only add rows.
                        populateMyNotificationList(notificationsResponse.getNotifications(), page > 1);
                    } else {
                        // A reply with success false shows the server's message and leaves the
                        // list as it is.
                        Toast.makeText(AMyNotifications.this, notificationsResponse.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                    // A reply that fails to parse switches the screen to the empty text only on
                    // page 1; on a later page the rows already shown stay.
                    if (page == 1) {
                        binding.emptyMyNotificationsTv.setVisibility(View.VISIBLE);
                        binding.listMyNotifications.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void populateMyNotificationList(List<MyNotification> notifications, boolean isNextPage) {
        // Appended pages skip the empty-state toggle, so an empty later page leaves the list
        // visible.
        if (isNextPage) {
            mAdapterMyNotifications.addData(notifications);
            return;
        }
        mAdapterMyNotifications.setData(notifications);
        // For page 1 with zero notifications, for example: setData empties the adapter, the empty
        // text shows and the list is hidden.
        boolean isEmpty = notifications.isEmpty();
        binding.emptyMyNotificationsTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.listMyNotifications.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClicked(MyNotification item) {
        // Notifications are marked seen by their order, so one without an order leads nowhere.
        if (TextUtils.isEmpty(item.getOrderId())) {
            return;
        }
        // Sent without waiting for it: the order screen opens at once, and the row shows as seen
        // only if the request succeeds.
        markOrderSeen(item);
        Intent intent = new Intent(this, AMyOrderDetail.class);
        intent.putExtra("store_id", item.getStoreId());
        intent.putExtra("order_id", item.getOrderId());
        intent.putExtra("store_type", item.getStoreType());
        // The request code 123 must match the check in onActivityResult.
        startActivityForResult(intent, 123);
    }

    private void markOrderSeen(MyNotification item) {
        WSBuilder.build(this).markOrderSeen(item.getOrderId(), new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse", error);
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:" + response);
                try {
                    NotificationSeenResponse seenResponse =
                            JsonUtil.jsonToObject(response, NotificationSeenResponse.class);
                    if (seenResponse.isSuccess()) {
                        mAdapterMyNotifications.markAsSeen(item);
                        // The server's count of unviewed notifications replaces the local value
                        // before handleNotificationBadge is called.
                        notificationCount = seenResponse.getData().getNrOfNotViewedNotifiations();
                        handleNotificationBadge();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage(), e);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order detail returns EXIT=true after a re-order, to close this screen as well.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            // Any other result, or EXIT absent or false, keeps this screen open.
            if (data.getBooleanExtra("EXIT", false)) {
                finish();
            }
        }
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }
}
