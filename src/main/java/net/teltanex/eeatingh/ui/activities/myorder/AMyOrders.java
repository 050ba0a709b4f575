/*
 * Lists the user's orders for the saved store type, page by page, beneath counters for order
 * count, money spent and days of membership. Each resume resets paging and fetches page 1, whose
 * response replaces the list and refreshes the counters; scrolling then asks for further pages
 * while the server's order count says more remain, and those pages are appended. The status object
 * saved from each response feeds both the paging check and the extras passed to the detail screen,
 * so it must have arrived before either is used. An order id passed in the launching intent is
 * opened automatically once, if that order is in the first response.
 */
package net.teltanex.eeatingh.ui.activities.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.myorder.MyOrder;
import net.teltanex.eeatingh.network.models.myorder.MyOrderResponse;
import net.teltanex.eeatingh.network.models.myorder.MyOrderStatus;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.adapters.InfiniteScrollListener;
import net.teltanex.eeatingh.ui.adapters.dividers.DividerItemDecoration;
import net.teltanex.eeatingh.ui.adapters.myorder.AdapterMyOrders;
import net.teltanex.eeatingh.ui.adapters.myorder.MyOrderListItem;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;

public class AMyOrders extends BaseActivity
        implements AdapterMyOrders.MyOrderClickListener {

    private static final String TAG = "AMyOrders";
    private RecyclerView mMyOrderRecyclerView;
    private TextView mOrdersCountTextView;
    private TextView mTotalMoneySpentTextView;
    private TextView mNumberOfDaysMemberTextView;
    private AdapterMyOrders mAdapterMyOrders;
    private MyOrderStatus mMyOrderStatus;
    /**
     * Order to open automatically after the list loads; cleared once a response has been
     * processed.
     */
    private String orderIdToOpen = null;
    private InfiniteScrollListener mInfiniteScrollListener;
    /**
     * page is the 1-based number of the last page requested; with pageSize it tells how many
     * orders the list should hold.
     */
    final int pageSize = 20; int page = 1;

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(false);
        exitAppOnBackPress(false);
        setLanguage();
        setHomeAsBack();
        setTitle(R.string.my_orders);
        Objects.requireNonNull(getSupportActionBar())
                .setTitle(R.string.my_orders);
        initViews();
        // Reading the extra only on first creation and then removing it keeps a recreated activity
        // from opening the same order again.
        if (savedInstanceState == null && getIntent().hasExtra("order_id")) {
            this.orderIdToOpen = getIntent().getStringExtra("order_id");
            getIntent().removeExtra("order_id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list (from page 1, which replaces it, paging anew) and
        // counters are fetched again after returning from the detail screen.
        mInfiniteScrollListener.resetState();
        // Assigning the field as well as passing 1 restarts the scroll callback's page arithmetic
        // from the first page.
        callMyOrderList(page = 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_orders;
    }

    private void initViews() {
        mOrdersCountTextView = findViewById(R.id.my_order_status_comends_count);
        mTotalMoneySpentTextView = findViewById(R.id.my_order_status_money_spent);
        mNumberOfDaysMemberTextView = findViewById(R.id.my_order_status_member_day_count);
        initList();
    }

    private void initList() {
        mMyOrderRecyclerView = findViewById(R.id.list_my_order);
        mMyOrderRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        mMyOrderRecyclerView.setLayoutManager(mLayoutManager);
        mAdapterMyOrders = new AdapterMyOrders(this);
        mMyOrderRecyclerView.setAdapter(mAdapterMyOrders);
        // load the next page while more orders remain on the server
        mInfiniteScrollListener = new InfiniteScrollListener(() -> {
            // With an order count of 45, page 1 gives 20 < 45 and requests page 2, page 2 gives 40
            // < 45 and requests page 3, and page 3 gives 60, which stops paging; this needs
            // mMyOrderStatus from an earlier response.
            if (page * pageSize < Util.convertStringToInt(mMyOrderStatus.getOrdersCount())) {
                callMyOrderList(++page);
            }
            return null;
        }, mLayoutManager, pageSize);
        mMyOrderRecyclerView.addOnScrollListener(mInfiniteScrollListener);
    }

    /**
     * The page parameter shadows the field and is captured by the callback, so each response knows
     * which page it answers.
     */
    private void callMyOrderList(int page) {
        showMaterialProgress();

        WSBuilder.build(this).getMyOrderList(PersistentUtil.getStoreType(this), page, pageSize,
                new RequestListener() {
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
                            MyOrderResponse mMyOrderResponse = JsonUtil.jsonToObject(response, MyOrderResponse.class);
                            if (mMyOrderResponse.isSuccess()) {
                                setMyOrderStatusViews(mMyOrderResponse.getData().getMyOrderStatus());
                                // Only page 1 replaces the list and rebuilds the section headers;
                                // any later page is appended.
                                populateMyOrderList(mMyOrderResponse.getData().getOrders(), page > 1);
                            } else {
                                Toast.makeText(AMyOrders.this, mMyOrderResponse.getMessage(),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "Error: " + e.getMessage(), e);
                        }
                    }
                });
    }

    /**
     * Keeps the status for the paging check and the detail screen extras, besides showing its
     * three values.
     */
    private void setMyOrderStatusViews(MyOrderStatus myOrderStatus) {
        mMyOrderStatus = myOrderStatus;
        mOrdersCountTextView.setText(myOrderStatus.getOrdersCount());
        mTotalMoneySpentTextView.setText(myOrderStatus.getTotalSpent());
        mNumberOfDaysMemberTextView.setText(myOrderStatus.getNumberOfDaysMember());
    }

    private void populateMyOrderList(List<MyOrder> orders, boolean isNextPage) {
        List<MyOrderListItem> myOrderListitems = new ArrayList<>();

            if (!isNextPage) {
                // statuses 1 and 5 are listed under the active orders header
                for (MyOrder order : orders) {
                    if (order.getStatusId() == 1 || order.getStatusId() == 5) {
                        myOrderListitems.add(new MyOrderListItem(false, "", order));
                    }
                }
                // The active-orders header is inserted at the top only when at least one order has
                // status 1 or 5.
                if (!myOrderListitems.isEmpty())
                    myOrderListitems.add(0, new MyOrderListItem(true,
                            getString(R.string.comenzi_active),
                            !myOrderListitems.isEmpty()));
                // The history header is always added on page 1; its flag is false when the page
                // returned no orders at all.
                myOrderListitems.add(new MyOrderListItem(true,
                        getString(R.string.istoric_comenzi),
                        !orders.isEmpty()));
            }
            for (MyOrder order : orders) {
                // On page 1 active orders were already placed in their own section, so they are
                // skipped here; later pages add every order unfiltered. For example, statuses 1,
                // 3, 5 on page 1 give the active header, orders 1 and 5, the history header, then
                // order 3.
                if (!isNextPage && (order.getStatusId() == 1 || order.getStatusId() == 5)) {
                    continue;
                } else {
                    myOrderListitems.add(new MyOrderListItem(false, "", order));
                }
            }
            if (isNextPage)
                mAdapterMyOrders.addData(myOrderListitems);
            else
                mAdapterMyOrders.setData(myOrderListitems);
            // Only orders in this response are searched, and a match opens the detail screen
            // straight away.
            if (!TextUtils.isEmpty(this.orderIdToOpen)) {
                for (MyOrder order : orders) {
                    if (order.getId().equalsIgnoreCase(this.orderIdToOpen)) {
                        onItemClicked(order);
                        this.orderIdToOpen = null;
                    }
                }
            }
            // Cleared even without a match, so the order is looked for in the first processed
            // response only and is not opened again when the list reloads on resume.
            this.orderIdToOpen = null;

    }

    @Override
    public void onItemClicked(MyOrder myOrder) {
        startMyOrderDetailsActivity(myOrder.getStoreId(), myOrder.getId(), myOrder.getStoreType());
    }

    private void startMyOrderDetailsActivity(String storeId, String orderId, int storeType) {
        Intent intent = new Intent(this, AMyOrderDetail.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("store_type", storeType);
        // The detail screen receives the current counters as strings, so mMyOrderStatus must
        // already be set, which it is once a successful response has filled the list.
        intent.putExtra("commeds_count", mMyOrderStatus.getOrdersCount());
        intent.putExtra("money_spent_count", mMyOrderStatus.getTotalSpent());
        intent.putExtra("member_day_count", mMyOrderStatus.getNumberOfDaysMember());
        // Request code 123 is the one onActivityResult checks.
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen returns OK with EXIT set to true, this list closes too; any other
        // result leaves it open for the reload in onResume.
        if (resultCode == RESULT_OK && requestCode == 123) {
            if (data.getBooleanExtra("EXIT", false)) {
                finish();
            }
        }
    }
}
