/*
 * Android screen that shows one past order and lets the user rate it or order it again. onCreate
 * binds the views, reads the store and order ids from the launch intent, and then asks the server
 * for the order. A successful reply is stored in mMyOrderDetailData, fills every section of the
 * screen, and triggers a request that marks the order as seen. Rating opens a dialog that writes
 * the result back into the rating bar and review text. Reordering first asks the server whether
 * the order can be repeated. Only then does it clear the cart, refill it from the order's
 * products, and hand over to the command screen.
 */
package net.teltanex.eeatingh.ui.activities.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.CheckOrderResponse;
import net.teltanex.eeatingh.network.models.apiV3.LocalOrderItem;
import net.teltanex.eeatingh.network.models.mynotifications.MyNotification;
import net.teltanex.eeatingh.network.models.mynotifications.NotificationSeenResponse;
import net.teltanex.eeatingh.network.models.orderfinal.OrderItem;
import net.teltanex.eeatingh.network.models.orderthankyou.MyOrderThankYou;
import net.teltanex.eeatingh.network.models.orderthankyou.ThankYouData;
import net.teltanex.eeatingh.network.models.products.ProductDetail;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.command.ACommandV3;
import net.teltanex.eeatingh.ui.views.AutoResizeTextView;
import net.teltanex.eeatingh.utils.CartHelper;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.view.DialogFactory;

public class AMyOrderDetail extends BaseActivity {

    public static final String TAG = AMyOrderDetail.class.getSimpleName();
    /**
     * Intent extra keys. Of these, this class reads only STORE_ID, ORDER_ID, STORE_TYPE and the
     * three count keys.
     */
    public static final String COMMENDS_COUNT = "commeds_count";
    public static final String MONEY_SPENT_COUNT = "money_spent_count";
    public static final String MEMBER_DAY_COUNT = "member_day_count";
    public static final String EXTRA = "extra";
    public static final String INCREMENT_ID = "increment_id";
    public static final String ORDER_ID = "order_id";
    public static final String PACKAGE = "package";
    public static final String PRODUCT = "product";
    public static final String STORE_ID = "store_id";
    public static final String STORE_TYPE = "store_type";
    public static final String TAXES = "taxes";

    private LinearLayoutCompat mCommandListV3;

    private ImageView restaurantIcon;
    private TextView mOrderStatus;
    private TextView mOrderStoreName;
    private TextView mTotalOrderTv;
    private TextView mSubTotalPackageTv;
    private View mSubTotalParent;
    private View mDeliveryFeeParent;
    private TextView mDeliveryFeeTv;
    private TextView mPackages;
    private TextView mTotalOrderPaymentTypeTv;
    private TextView addedTaxes;
    private TextView addedTaxesLabel;
    private RelativeLayout addedTaxesParent;
    private TextView mOrderReview;
    private TextView mOrderReviewLabel;
    private TextView mOrderNotification;
    private View mOrderNotificationDivider;
    private RatingBar mRatingBar;
    private AutoResizeTextView my_order_date;
    private TextView my_order_delivery_status;
    private AutoResizeTextView mOrderAddress;
    private TextView addedCoupon;
    private TextView addedCouponLabel;
    private View addedCouponParent;
    private View mReorder;
    private View mSubmit;
    private View mPackagesParent;
    /**
     * mOrderId comes from the intent and is used both to load the order and for the reorder check.
     * mStoreId is also from the intent and is passed to the rating dialog.
     */
    private String mOrderId,  mStoreId;
    private int storeType;
    /**
     * Order id as returned by the server, not the intent value. It is set only once a reply has
     * been shown and is used for the seen request and the rating dialog.
     */
    private String mOrderIdString;
    public static final String TAX = "tax";

    /**
     * Set only when the intent carries both a store id and an order id. Without it
     * callMyOrderDetail sends nothing and the views stay empty.
     */
    private boolean mHasExtra = false;
    private ListView mMyOrderDetailListView;
    /**
     * Server total kept as the raw string so doReOrder can pass it to CartHelper.addToCart. It
     * stays empty until the order loads.
     */
    private String totalOrderPrice = "";
    /**
     * Stays null until a successful reply arrives. checkReorder relies on this to refuse
     * reordering before the order is loaded.
     */
    private ThankYouData mMyOrderDetailData;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(false);
        exitAppOnBackPress(false);
        setLanguage();
        setHomeAsBack();
        setTitle(R.string.my_order_details);
        getSupportActionBar().setTitle(R.string.my_order_details);
        // Views must be bound before the request, because the reply callback writes straight into
        // them. The intent must be read before the request, because it supplies mOrderId and
        // mHasExtra.
        initViews();
        checkExtraMessage();
        callMyOrderDetail();
    }

    private void callMyOrderDetail() {
        if (!mHasExtra) return;
        // Every failure path below hides this progress indicator. On success it is hidden near the
        // end of setMyOrderDetailData.
        showMaterialProgress();
        WSBuilder.build(this)
                .sendOrderFinal(new RequestListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideMaterialProgress();
                        Log.d(TAG, "onErrorResponse: " + error);
                    }

                    @Override
                    public void onResponse( String response) {
                        Log.d(TAG, "response: " + response);
                        try {
                            MyOrderThankYou thankYou = JsonUtil.jsonToObject(response, MyOrderThankYou.class);
                            // An unsuccessful reply only hides the progress indicator, so the
                            // screen keeps its empty layout and the user sees no message.
                            if (!thankYou.isSuccess()) {
                                hideMaterialProgress();
                                return;
                            }
                            // This call runs inside the try block. A parse error while filling
                            // views, such as Float.valueOf on a non-numeric total, is therefore
                            // caught below and only logged.
                            setMyOrderDetailData(thankYou.getData());
                        } catch (Exception e) {
                            hideMaterialProgress();
                            Log.e(TAG, "Exception: " + e, e);
                        }
                    }
                }, null, mOrderId);
    }

    /**
     * Fills every section from one server reply and stores it for later rating and reorder
     * actions. Sections whose values are absent, zero or empty are hidden rather than shown blank.
     */
    private void setMyOrderDetailData(ThankYouData data) {
        mMyOrderDetailData = data;
        // If building or setting the title fails, the error is swallowed so the rest of the screen
        // still fills.
        try {
            setTitle(getString(R.string.my_order_details) + " #" + mMyOrderDetailData.getIncrementId());
            getSupportActionBar().setTitle(getString(R.string.my_order_details) + " #" + mMyOrderDetailData.getIncrementId());
        } catch (Exception e) {
        }
        Picasso.get().load(mMyOrderDetailData.getStoreLogo()).placeholder(R.drawable.ic_launcher).into(restaurantIcon);
        hideShowLabelLayouts(mMyOrderDetailData);
        CartHelper.createThankYouProductList(mMyOrderDetailData.getItems(), mCommandListV3, mMyOrderDetailData.getTotal(), mMyOrderDetailData.getCurrency());
        // This keeps the total as an unformatted string for the reorder path. The text view below
        // shows it formatted instead.
        totalOrderPrice = mMyOrderDetailData.getTotal();
        // Formats with two decimals in the default locale. For example, a total of "12.5" becomes
        // " 12.50" followed by a space and the currency.
        mTotalOrderTv.setText(String.format(" %.2f", Float.valueOf(mMyOrderDetailData.getTotal())) + " " + mMyOrderDetailData.getCurrency());
        mSubTotalPackageTv.setText(String.format(" %.2f", Float.valueOf(mMyOrderDetailData.getSubtotal())) + " " + mMyOrderDetailData.getCurrency());
        // This is a plain string comparison, so "10" and "10.00" count as different and the
        // subtotal row stays visible.
        if (mMyOrderDetailData.getTotal().equalsIgnoreCase(mMyOrderDetailData.getSubtotal())) {
            mSubTotalParent.setVisibility(View.GONE);
        }
        // The delivery row is shown only for a fee above zero. Both the parent and the text are
        // made visible because either may start hidden.
        if (Util.convertStringToFloat(mMyOrderDetailData.getDeliveryMethodPrice()) > 0) {
            mDeliveryFeeParent.setVisibility(View.VISIBLE);
            mDeliveryFeeTv.setVisibility(View.VISIBLE);
            mDeliveryFeeTv.setText(String.format(" %.2f", Float.valueOf(mMyOrderDetailData.getDeliveryMethodPrice())) + " " + mMyOrderDetailData.getCurrency());
        }
        else {
            mDeliveryFeeParent.setVisibility(View.GONE);
        }
        // The coupon row needs both a coupon id and a code. The discount is shown as received,
        // without two-decimal formatting.
        if (!TextUtils.isEmpty(mMyOrderDetailData.getCouponId()) && !TextUtils.isEmpty(mMyOrderDetailData.getCouponCode())) {
            addedCouponParent.setVisibility(View.VISIBLE);
            addedCoupon.setText("- " + mMyOrderDetailData.getCouponDiscount() + " " + mMyOrderDetailData.getCurrency());
            addedCouponLabel.setText(getString(R.string.coupon) + " - " + mMyOrderDetailData.getCouponCode());
        }
        else {
            addedCouponParent.setVisibility(View.GONE);
        }

        // The tax total is computed once for the test and again for the text. The label also shows
        // a quantity, for example "(3x)".
        if (CartHelper.getThankYouProductsAddedTaxes(mMyOrderDetailData) > 0) {
            addedTaxesLabel.setText(getString(R.string.taxa_sgr) + " (" + CartHelper.getSGRQty(mMyOrderDetailData) + "x)");
            addedTaxes.setText(String.format(" %.2f", CartHelper.getThankYouProductsAddedTaxes(mMyOrderDetailData)) + " " + mMyOrderDetailData.getCurrency());
        }
        else {
            addedTaxesParent.setVisibility(View.GONE);
        }

        // The payment method label is upper-cased using the default locale.
        mTotalOrderPaymentTypeTv.setText(getString(R.string.payment_method) + mMyOrderDetailData.getPaidBy().toUpperCase());

        mOrderIdString = mMyOrderDetailData.getId();

        mOrderStatus.setText(getString(R.string.command_status) + mMyOrderDetailData.getStatusLabel());


        mOrderStoreName.setText(mMyOrderDetailData.getStoreName());

        my_order_date.setText(mMyOrderDetailData.getCreatedAt());
        // The delivery time line is only ever made visible here. It is not hidden when the value
        // is empty.
        if (!TextUtils.isEmpty(mMyOrderDetailData.getDeliveryTime())) {
            my_order_delivery_status.setVisibility(View.VISIBLE);
            my_order_delivery_status.setText(getString(R.string.delivery_time, mMyOrderDetailData.getDeliveryTime()));
        }
        mOrderAddress.setText(mMyOrderDetailData.getAddress());
        mOrderReview.setText(mMyOrderDetailData.getRatingMessage());
        // The status is parsed once. The raw value is still checked for null below, so a missing
        // status hides the rating section the same way status 1 does.
        int status = Util.convertStringToInt(mMyOrderDetailData.getStatus());
        // The rating bar only displays the rating; it is changed through the rating dialog
        mRatingBar.setOnTouchListener(
                (v, event) -> true);
        // For status 1 or no status, the whole rating section is hidden and its listeners cleared,
        // so nothing can open the rating dialog. Any other status shows the section and wires the
        // submit button to rateOrder.
        if (mMyOrderDetailData.getStatus() == null || status == 1) {
            mOrderReview.setVisibility(View.GONE);
            mRatingBar.setVisibility(View.GONE);
            mSubmit.setVisibility(View.GONE);
            mOrderReviewLabel.setVisibility(View.GONE);
            mRatingBar.setOnRatingBarChangeListener(null);
            mSubmit.setEnabled(false);
            mSubmit.setOnClickListener(null);
            mOrderReview.setEnabled(false);
        }
        else {
            mOrderReview.setVisibility(View.VISIBLE);
            mRatingBar.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.VISIBLE);
            mSubmit.setEnabled(true);
            mOrderReviewLabel.setVisibility(View.VISIBLE);
            mSubmit.setOnClickListener(v -> rateOrder());
            mOrderReview.setEnabled(true);
        }
        // A parsed rating above -1 is applied, so a rating of 0 sets an empty bar. Otherwise the
        // bar keeps its current value.
        if (Util.convertStringToFloat(mMyOrderDetailData.getRating()) > -1) {
            mRatingBar.setRating(Util.convertStringToFloat(mMyOrderDetailData.getRating()));
        }
        hideMaterialProgress();
        // This uses the id from the server reply, not the id from the intent.
        markOrderSeen(mOrderIdString);
        if (mMyOrderDetailData.getOrderCustomerNotifications() != null && !mMyOrderDetailData.getOrderCustomerNotifications().isEmpty()) {
            // Only the first customer notification of the order is displayed.
            MyNotification myNotification = mMyOrderDetailData.getOrderCustomerNotifications().get(0);
            String message = myNotification.getMessage();
            mOrderNotification.setText(message);
            mOrderNotification.setVisibility(View.VISIBLE);
            mOrderNotificationDivider.setVisibility(View.VISIBLE);
        }
        else {
            mOrderNotification.setVisibility(View.GONE);
            mOrderNotificationDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The order data passed in is not read. The call only makes the reorder button visible once an
     * order has loaded.
     */
    private void hideShowLabelLayouts(final ThankYouData myOrderDetailData) {
        mReorder.setVisibility(View.VISIBLE);
    }

    private void rateOrder() {
        // The dialog receives the id from the server reply and the store id from the intent. The
        // listener only updates the local bar and review text with what the user entered.
        final AMyOrderRating rating = AMyOrderRating.newInstance(mOrderIdString, mStoreId);
        rating.setFeedbackListener((stars, review) -> {
            mRatingBar.setRating(stars);
            mOrderReview.setText(review);
        });
        rating.show(getSupportFragmentManager(), "AMyOrderRating");
    }

    private void initViews() {
        mOrderStatus = findViewById(R.id.my_order_status);
        restaurantIcon = findViewById(R.id.store_icon);
        mOrderStoreName = findViewById(R.id.store_name);
        mCommandListV3 = findViewById(R.id.list_command_v3);
        mReorder = findViewById(R.id.my_order_detail_reorder);
        mSubmit = findViewById(R.id.my_order_detail_submit);
        mTotalOrderTv = findViewById(R.id.total_order);
        mOrderNotification = findViewById(R.id.my_order_notification);
        mOrderNotificationDivider = findViewById(R.id.my_order_notification_divider);
        mDeliveryFeeParent = findViewById(R.id.delivery_fee_parent);
        mTotalOrderPaymentTypeTv = findViewById(R.id.total_order_payment_type);
        mSubTotalPackageTv = findViewById(R.id.sub_total_order);
        mSubTotalParent = findViewById(R.id.sub_total_order_parent);
        mDeliveryFeeTv = findViewById(R.id.delivery_fee);
        mPackages = findViewById(R.id.packages_order);
        mPackagesParent = findViewById(R.id.packages_order_parent);
        addedTaxes = findViewById(R.id.added_taxes);
        addedTaxesLabel = findViewById(R.id.added_taxes_label);
        addedTaxesParent = findViewById(R.id.added_taxes_parent);
        mOrderReview = findViewById(R.id.my_order_detail_review_et);
        mOrderReviewLabel = findViewById(R.id.my_order_detail_review_text);
        mRatingBar = findViewById(R.id.my_order_detail_rating_bar);
        my_order_date = findViewById(R.id.my_order_date);
        my_order_delivery_status = findViewById(R.id.my_order_delivery_status);
        mOrderAddress = findViewById(R.id.my_order_address);
        addedCouponParent = findViewById(R.id.added_coupon_parent);
        addedCouponLabel = findViewById(R.id.added_coupon_label);
        addedCoupon = findViewById(R.id.added_coupon);
        // Only the reorder button gets a listener here. The submit button is wired later, in
        // setMyOrderDetailData, depending on the order status.
        mReorder.setOnClickListener(v -> reOrder());
    }

    private void checkExtraMessage() {
        // Both ids must be present together. The store type defaults to 1 when absent, and the
        // store id is also persisted under "selected_rest_id".
        if (getIntent().hasExtra(STORE_ID) && getIntent().hasExtra(ORDER_ID)) {
            final Bundle bundle = getIntent().getExtras();
            mStoreId = bundle.getString(STORE_ID);
            storeType = bundle.getInt(STORE_TYPE, 1);
            PersistentUtil.setString(this, mStoreId, "selected_rest_id");
            mOrderId = bundle.getString(ORDER_ID);
            mHasExtra = true;
        }

        if (getIntent().hasExtra(COMMENDS_COUNT) && getIntent().hasExtra(COMMENDS_COUNT) && getIntent().hasExtra(MEMBER_DAY_COUNT)) {
            final Bundle bundle = getIntent().getExtras();
            String commendsCount = bundle.getString(COMMENDS_COUNT);
            String moneySpentCount = bundle.getString(MONEY_SPENT_COUNT);
            String memberDayCount = bundle.getString(MEMBER_DAY_COUNT);

            setMyOrderStatusViews(commendsCount, moneySpentCount, memberDayCount);
        }
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_order_detail;
    }

    /**
     * Empties the saved cart and resets the coupon and minimum-order preferences to zero or false.
     * This way the reordered items do not mix with an earlier cart or discount.
     */
    private void clearCart() {
        PersistentUtil.clearTotalCart(this);
        PersistentUtil.clearCurrentCart();
        PersistentUtil.setFloat(this, 0, "coupon_value");
        PersistentUtil.setFloat(this, 0, "minimum_order");
        PersistentUtil.setInt(this, 0, "coupon_type");
        PersistentUtil.setBoolean(this, false, "coupon_in_use");
    }

    private void reOrder() {
        checkReorder();
    }

    /**
     * Runs only after the server has approved the reorder. Items whose type is not "product" are
     * skipped. Each product is rebuilt with its size id, simple product id, quantity and extras
     * before being added to the cart for the order's store.
     */
    private void doReOrder() {
        clearCart();
        LocalOrderItem item;
        for (OrderItem orderItem : mMyOrderDetailData.getItems()) {
            if (orderItem.getType().equals("product")) {
                item = new LocalOrderItem();
                item.setSizeId(orderItem.getConfigurableId());
                item.setProductDetailId(orderItem.getProductSimpleId());
                item.setAmount(Util.convertStringToInt(orderItem.getQty()));
                item.setProductVersion(getSelectedWeightObject(orderItem));
                // Extras are converted using the same parsed quantity as the item amount.
                item.setSelectedExtraList(LocalOrderItem.convertFromMyOrderDetailItem(Util.convertStringToInt(orderItem.getQty()), orderItem.getExtras()));
                CartHelper.addToCart(this, mMyOrderDetailData.getStoreId(), mMyOrderDetailData.getStoreName(), item, 0, totalOrderPrice);
            }
        }
        // The store name is saved before leaving, together with the store id stored earlier from
        // the intent.
        PersistentUtil.setString(this, mMyOrderDetailData.getStoreName(), "selected_rest_name");
        startCommandActivity();

    }

    /**
     * Builds a ProductDetail from the fields the order item carries. The numeric item id is turned
     * into a string by concatenating it with an empty string.
     */
    private ProductDetail getSelectedWeightObject(OrderItem orderItem) {
        final ProductDetail detail = new ProductDetail();
        detail.setName(orderItem.getName());
        detail.setDescription(orderItem.getDescription());
        detail.setCurrency(orderItem.getCurrency());
        detail.setWeight(orderItem.getWeight());
        detail.setDimensions(orderItem.getDimensions());
        detail.setId(orderItem.getItemId() + "");
        detail.setPrice(orderItem.getPrice());
        return detail;
    }

    /**
     * Opens the command screen and finishes this one. It returns RESULT_OK with an "EXIT" flag of
     * true to whichever screen started this one for a result.
     */
    private void startCommandActivity() {
        hideMaterialProgress();
        Intent intent = new Intent(this, ACommandV3.class);
        startActivity(intent);
        Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        Intent exit = new Intent();
        exit.putExtra("EXIT", true);
        setResult(RESULT_OK, exit);
        finish();
    }

    /**
     * Refuses with a warning dialog when the order has not loaded yet. Otherwise it asks the
     * server, using the intent order id and the order's unique id, whether the order can be
     * repeated.
     */
    private void checkReorder() {
        if (mMyOrderDetailData == null) {
            DialogFactory.showMaterialDialog(this, getResources().getString(R.string.error_title),
                    getResources().getString(R.string.check_order_warning));
            return;
        }
        showMaterialProgress();
        WSBuilder.build(this).checkReOrder(mOrderId, mMyOrderDetailData.getUniqueId(), new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideMaterialProgress();
                Log.d(TAG, "onErrorResponse: " + error);
                DialogFactory.showMaterialDialog(AMyOrderDetail.this, getResources().getString(R.string.error_title),
                        getResources().getString(R.string.check_order_warning));
            }

            @Override
            public void onResponse( String response) {
                try {
                    CheckOrderResponse orderResponse = JsonUtil.jsonToObject(response, CheckOrderResponse.class);
                    // All three conditions must hold: success, data present, and reorderable. In
                    // that case the progress indicator stays up until startCommandActivity hides
                    // it.
                    if (orderResponse.getSuccess() && orderResponse.getData() != null && orderResponse.getData().getCanBeReordered()) {
                        doReOrder();
                    }
                    else {
                        // A reason from the server is shown when one is given. If it is null or
                        // empty, the generic warning text is used instead.
                        String reason = orderResponse.getData() != null ? orderResponse.getData().getReason() : null;
                        if (TextUtils.isEmpty(reason)) {
                            reason = getResources().getString(R.string.check_order_warning);
                        }
                        hideMaterialProgress();
                        DialogFactory.showMaterialDialog(AMyOrderDetail.this, getResources().getString(R.string.error_title),
                                reason);
                    }

                } catch (Exception e) {
                    // A reply that cannot be parsed is treated like a network error: the progress
                    // indicator is hidden and the generic warning is shown.
                    hideMaterialProgress();
                    Log.e(TAG, "Exception: " + e, e);
                    DialogFactory.showMaterialDialog(AMyOrderDetail.this, getResources().getString(R.string.error_title),
                            getResources().getString(R.string.check_order_warning));
                }
            }
        });

    }

    private void setMyOrderStatusViews(String commendsCount, String moneySpentCount, String memberDayCount) {

    }

    /**
     * Sent after the order has been displayed. Errors are only logged, and the screen does not
     * change.
     */
    private void markOrderSeen(String orderId) {
        WSBuilder.build(this)
                .markOrderSeen(orderId, new RequestListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "onErrorResponse", error);
                    }

                    @Override
                    public void onResponse( String response) {
                        Log.d(TAG, "onResponse:" + response);
                        try {
                            NotificationSeenResponse seenResponse = JsonUtil.jsonToObject(response, NotificationSeenResponse.class);
                            if (seenResponse.isSuccess()) {
                                // On success, this stores the server's count of not-viewed
                                // notifications in notificationCount.
                                notificationCount = seenResponse.getData().getNrOfNotViewedNotifiations();
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "Error: " + e.getMessage(), e);
                        }
                    }
                });
    }
}
