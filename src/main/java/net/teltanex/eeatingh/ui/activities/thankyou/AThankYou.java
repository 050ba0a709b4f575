/*
 * Shows the result screen for a just-placed order and the order's details. onCreate reads the
 * order total, unique id and currency from the intent, binds the views, then sends the unique id
 * through WSBuilder.sendOrderFinal. The JSON reply is parsed into MyOrderThankYou: its data fills
 * the item list, totals, fees, coupon, taxes and contact rows, and its thank-you messages drive
 * the payment-status box, the confirmation box, a footer and an optional info dialog. Reorder
 * opens ACommandV3 and finishes; back press clears the persisted cart and coupon values.
 */
package net.teltanex.eeatingh.ui.activities.thankyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.volley.VolleyError;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.analytics.AnalyticsHelper;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.orderthankyou.MyOrderThankYou;
import net.teltanex.eeatingh.network.models.orderthankyou.ThankYouData;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.command.ACommandV3;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.CartHelper;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.log.LogService;
import net.teltanex.eeatingh.utils.view.DialogFactory;

/**
 * View My Order Detail Information
 */
public class AThankYou extends BaseActivity implements RetryInterface {

    private static final String TAG = "AThankYou";

    private LinearLayoutCompat mCommandListV3;

    private String mImageUrl;

    private String mContentDescription;

    private TextView delivery_address;

    private View mReorder;

    private TextView delivery_time;

    private TextView contact_via;

    private TextView restaurant_tel;

    private TextView mTotalOrderTv;

    private TextView mTotalOrderPaymentTypeTv;

    private TextView mDeliveryFeeTv;

    private TextView mSubTotalPackageTv;

    private View mSubTotalParent;

    private View mDeliveryFeeParent;

    private TextView nrComandaTv;

    private TextView mPackages;

    private View mPackagesParent;

    private TextView addedTaxes;

    private TextView addedTaxesLabel;

    private RelativeLayout addedTaxesParent;

    /**
     * Last order data received from the server; assigned in setMyOrderDetailData.
     */
    private ThankYouData mMyOrderDetailData;

    private TextView thankYouTitle;

    private TextView thankYouSubTitle;

    private TextView mTrasactionMessage;

    private TextView mShowOrderConfirmationMessage;

    private TextView mNotificationInfo;

    /**
     * Set from the "make_order_unique_id" extra and sent as the request key; stays null when the
     * intent has no extras.
     */
    private String mUniqId;

    private String mCurrency;

    private String mTotal;

    private View addedCouponParent;

    private TextView addedCouponLabel;

    private TextView addedCoupon;

    /**
     * Set by checkExtraMessage, together with mIncrementId, only when the intent carries both
     * matching extras.
     */
    private String mStoreId;

    private String mPostId = "";

    private String mIncrementId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initToolbar(false);
        exitAppOnBackPress(false);
        initDrawer();
        displayBackToolbar();
        setLanguage();
        setHomeAsBack();
        getOrderedProductList();
        setTitle(getResources().getString(R.string.fragment_thank_you_actionbar_title));
        // The subtitle is the restaurant name stored in preferences under "selected_rest_name",
        // not a value from the order reply.
        setSubTitle(PersistentUtil.getString(AThankYou.this, "selected_rest_name"));
        initViews();
        callGetOrderFullDetails(mUniqId);
        checkExtraMessage();
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    private void startCommandActivity() {
        startActivity(new Intent(this, ACommandV3.class));
        Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_thank_you;
    }

    /**
     * Reads three string extras; if the intent has no extras bundle, all three fields stay null
     * and the details request is sent with a null id.
     */
    private void getOrderedProductList() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTotal = bundle.getString("make_order_total");
            mUniqId = bundle.getString("make_order_unique_id");
            mCurrency = bundle.getString("make_order_currency");
        }
    }

    private void checkExtraMessage() {
        // Both keys are required; with only one present, neither field is assigned.
        if (getIntent().hasExtra("store_id") && getIntent().hasExtra("increment_id")) {
            Bundle bundle = getIntent().getExtras();
            mStoreId = bundle.getString("store_id");
            mIncrementId = bundle.getString("increment_id");

        }
    }

    private void initViews() {

        // Builds the share text by inserting the stored restaurant name into the facebook_share
        // format string.
        mContentDescription = String.format(getResources().getString(R.string.facebook_share), PersistentUtil.getString(this,
                "selected_rest_name"));

        thankYouTitle = (TextView) findViewById(R.id.thank_you_title);
        thankYouSubTitle = (TextView) findViewById(R.id.thank_you_subtitle);

        PersistentUtil.getUrlToShare(this);
        mImageUrl = PersistentUtil.getIconToShare(this);

        mCommandListV3 = (LinearLayoutCompat) findViewById(R.id.list_command_v3);

        mReorder = findViewById(R.id.my_order_detail_reorder);

        mTotalOrderTv = (TextView) findViewById(R.id.total_order);

        mTotalOrderPaymentTypeTv = (TextView) findViewById(R.id.total_order_payment_type);

        mSubTotalPackageTv = (TextView) findViewById(R.id.sub_total_order);

        mSubTotalParent = findViewById(R.id.sub_total_order_parent);

        mDeliveryFeeTv = (TextView) findViewById(R.id.delivery_fee);

        mDeliveryFeeParent = findViewById(R.id.delivery_fee_parent);

        nrComandaTv = (TextView) findViewById(R.id.nr_comanda);

        mPackages = (TextView) findViewById(R.id.packages_order);

        mPackagesParent = findViewById(R.id.packages_order_parent);

        addedTaxes = (TextView) findViewById(R.id.added_taxes);

        addedTaxesLabel = (TextView) findViewById(R.id.added_taxes_label);

        addedTaxesParent = (RelativeLayout) findViewById(R.id.added_taxes_parent);

        mShowOrderConfirmationMessage = (TextView) findViewById(R.id.fragment_thank_you_title_tv);

        mNotificationInfo = (TextView) findViewById(R.id.notification_info);

        mTrasactionMessage = (TextView) findViewById(R.id.transaction_message);

        addedCouponParent = findViewById(R.id.added_coupon_parent);

        addedCouponLabel = (TextView) findViewById(R.id.added_coupon_label);

        addedCoupon = (TextView) findViewById(R.id.added_coupon);

        // Tapping reorder goes to the order screen without clearing the cart, unlike the
        // back-press path.
        mReorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                reOrder();
            }
        });

        delivery_time = (TextView) findViewById(R.id.delivery_time);

        contact_via = (TextView) findViewById(R.id.contact_via);

        delivery_address = (TextView) findViewById(R.id.delivery_address);

        restaurant_tel = (TextView) findViewById(R.id.restaurant_tel);

        TextView callRestaurantLabelTv = (TextView) findViewById(R.id.restaurant_tel_label);
        // Sets an initial label without a store type; setMyOrderDetailData replaces it once the
        // order reply gives the store type.
        callRestaurantLabelTv.setText(Util.attachStoreTypeSuffix(this, "call_restaurant", null));

    }

    /**
     * finish() removes this screen so going back from the order screen does not return to this
     * confirmation.
     */
    private void reOrder() {
        startCommandActivity();
        finish();
    }

    /**
     * Resets the cart totals, the current cart and every coupon-related preference (value, minimum
     * order, type, in-use flag) to zero or false.
     */
    private void clearCart() {
        PersistentUtil.clearTotalCart(this);
        PersistentUtil.clearCurrentCart();
        PersistentUtil.setFloat(this, 0, "coupon_value");
        PersistentUtil.setFloat(this, 0, "minimum_order");
        PersistentUtil.setInt(this, 0, "coupon_type");
        PersistentUtil.setBoolean(this, false, "coupon_in_use");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so leaving this screen by back always empties the cart
        // state.
        clearCart();
    }

    @Override
    public void retry(final int mRequestCode) {

    }

    /**
     * Progress is shown first and every exit path hides it: the no-network return, the parsed
     * response, the parse failure and the Volley error. Request code 108 is shared by all three
     * retry prompts.
     */
    private void callGetOrderFullDetails(String uniqId) {

        showMaterialProgress();

        // With no network, RetryCall handles the prompt under code 108 and no request is sent.
        if (RetryCall.noNet(this, 108)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).sendOrderFinal(new RequestListener() {
            @Override
            public void onResponse(final String response) {

                try {

                    // A null object or null data skips both blocks below, leaving the views at
                    // their layout defaults.
                    MyOrderThankYou object = JsonUtil.jsonToObject(response, MyOrderThankYou.class);

                    if (object != null && object.getData() != null) {
                        setMyOrderDetailData(object.getData());
                    }

                    // The messages block needs thank-you messages; without them, only the order
                    // details above are shown.
                    if (object != null && object.getData() != null
                            && object.getData().getOrderThankyouMessages() != null) {

                        String mPaidBy = object.getData().getPaidBy();
                        String message = object.getData().getOrderThankyouMessages().getMessage();
                        String contactMessage = object.getData().getOrderThankyouMessages().getContactMessage();
                        String messageType = object.getData().getOrderThankyouMessages().getMessageType();

                        // The payment-status box appears only for orders paid by "online_card".
                        if (mPaidBy.contentEquals("online_card")) {

                            String paymentStatusMessage = object.getData().getOrderThankyouMessages().getPaymentStatusMessage();
                            String paymentStatus = object.getData().getOrderThankyouMessages().getPaymentStatus();
                            // Example: message "Paid" and status "approved" give "Paid(
                            // approved)"; an empty message shows just "approved".
                            String transactionMsg = paymentStatusMessage + "( " + paymentStatus + ")";

                            if (TextUtils.isEmpty(paymentStatusMessage)) {
                                setupTransactionTextView(paymentStatus, messageType);
                            } else {
                                setupTransactionTextView(transactionMsg, messageType);
                            }

                        }

                        // The confirmation box is shown if either text is present. When both are,
                        // they are joined on one newline, and the colours depend on messageType.
                        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(contactMessage)) {

                            // An "ERROR" type hides the title and subtitle and uses alert colours;
                            // any other type, or null, shows them with black on white.
                            if (messageType != null && messageType.contentEquals("ERROR")) {
                                thankYouTitle.setVisibility(View.GONE);
                                thankYouSubTitle.setVisibility(View.GONE);
                                mShowOrderConfirmationMessage.setBackgroundColor(getResources().getColor(R.color.danger_alert));
                                mShowOrderConfirmationMessage.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                thankYouTitle.setVisibility(View.VISIBLE);
                                thankYouSubTitle.setVisibility(View.VISIBLE);
                                mShowOrderConfirmationMessage.setBackgroundColor(getResources().getColor(R.color.white));
                                mShowOrderConfirmationMessage.setTextColor(getResources().getColor(R.color.black));
                            }

                            mShowOrderConfirmationMessage.setVisibility(View.VISIBLE);
                            mShowOrderConfirmationMessage.setText(TextUtils.isEmpty(message) ? contactMessage
                                    : TextUtils.isEmpty(contactMessage) ? message : message + "\n" + contactMessage);

                        }

                        // The footer row is made visible only when the footer text is non-empty;
                        // otherwise it keeps its layout visibility.
                        if (!TextUtils.isEmpty(object.getData().getOrderThankyouMessages().getNotificationFooter())) {
                            mNotificationInfo.setVisibility(View.VISIBLE);

                            mNotificationInfo.setText(object.getData().getOrderThankyouMessages().getNotificationFooter());
                        }

                        // The dialog needs notifications enabled and non-empty content; an empty
                        // title falls back to the notificari string, and the notice flag is stored
                        // as true after showing.
                        if (object.getData().getOrderThankyouMessages().isNotificationEnabled()
                                && !TextUtils.isEmpty(object.getData().getOrderThankyouMessages().getNotificationContent())) {

                            String title = object.getData().getOrderThankyouMessages().getNotificationTitle();
                            if (TextUtils.isEmpty(title)) {
                                title = getString(R.string.notificari);
                            }

                            DialogFactory.showInfo(AThankYou.this, title, object.getData().getOrderThankyouMessages().getNotificationContent());

                            PersistentUtil.setNotificationNotice(AThankYou.this, true);
                        }
                    }

                    hideMaterialProgress();
                } catch (Exception e) {

                    // Any exception in the callback lands here, including parse errors and
                    // number-format errors thrown while setMyOrderDetailData fills the views, and
                    // leads to the parsing retry prompt.
                    LogService.err(TAG, "WS Response: " + e.getMessage(), e);

                    hideMaterialProgress();

                    RetryCall.showParsingRetry(AThankYou.this, 108, R.string.retry_parsing_title_ending);
                }
            }

            @Override
            public void onErrorResponse(final VolleyError error) {

                LogService.log(TAG, "Volley Error Response: " + error);

                hideMaterialProgress();

                // Network or server errors get the Volley retry prompt under the same request
                // code.
                RetryCall.showVolleyRetry(AThankYou.this, 108, R.string.retry_parsing_title_ending);
            }
        }, uniqId, null);
    }

    /**
     * Always shows the box and sets the text; a type other than SUCCESS, WARNING or ERROR,
     * including null, keeps the layout's colours.
     */
    private void setupTransactionTextView(String message, String type) {
        mTrasactionMessage.setVisibility(View.VISIBLE);

        mTrasactionMessage.setText(message);

        if ("SUCCESS".equals(type)) {
            mTrasactionMessage.setTextColor(getResources().getColor(R.color.success_alert_text));
            mTrasactionMessage.setBackgroundColor(getResources().getColor(R.color.success_alert));
        } else if ("WARNING".equals(type)) {
            mTrasactionMessage.setTextColor(getResources().getColor(R.color.warning_alert_text));
            mTrasactionMessage.setBackgroundColor(getResources().getColor(R.color.warning_alert));
        } else if ("ERROR".equals(type)) {
            mTrasactionMessage.setTextColor(getResources().getColor(R.color.red));
            mTrasactionMessage.setBackgroundColor(getResources().getColor(R.color.danger_alert));
        }
    }

    /**
     * Copies the order reply into the summary views; amounts are parsed as floats and shown with
     * two decimals followed by the order's currency.
     */
    private void setMyOrderDetailData(ThankYouData myOrderDetailData) {
        mMyOrderDetailData = myOrderDetailData;
        TextView callRestaurantLabelTv = (TextView) findViewById(R.id.restaurant_tel_label);
        callRestaurantLabelTv.setText(Util.attachStoreTypeSuffix(this, myOrderDetailData.getStoreType(), "call_restaurant", null));

        // The item list is built with a fixed " RON" suffix, while the totals below use the
        // currency from the reply.
        CartHelper.createThankYouProductList(myOrderDetailData.getItems(), mCommandListV3, myOrderDetailData.getTotal(), " RON");

        // Example: total "12.5" with currency "RON" shows " 12.50 RON"; a non-numeric total throws
        // NumberFormatException, which reaches the response catch.
        mTotalOrderTv.setText(String.format(" %.2f", Float.valueOf(myOrderDetailData.getTotal())) + " " + myOrderDetailData.getCurrency());

        mSubTotalPackageTv.setText(String.format(" %.2f", Float.valueOf(myOrderDetailData.getSubtotal())) + " " + myOrderDetailData.getCurrency());

        // This compares the raw strings, so "20.00" and "20" differ and the subtotal row stays
        // visible.
        if (myOrderDetailData.getTotal().equalsIgnoreCase(myOrderDetailData.getSubtotal())) {
            mSubTotalParent.setVisibility(View.GONE);
        }

        // The fee row is shown only when the parsed fee is above zero; zero or negative hides it.
        if (Util.convertStringToFloat(myOrderDetailData.getDeliveryMethodPrice()) > 0) {
            mDeliveryFeeParent.setVisibility(View.VISIBLE);
            mDeliveryFeeTv.setText(String.format(" %.2f", Float.valueOf(myOrderDetailData.getDeliveryMethodPrice())) + " " + myOrderDetailData.getCurrency());
        } else {
            mDeliveryFeeParent.setVisibility(View.GONE);
        }

        // Both the coupon id and the coupon code must be non-empty; the discount is shown as
        // received, without two-decimal formatting.
        if (!TextUtils.isEmpty(myOrderDetailData.getCouponId()) && !TextUtils.isEmpty(myOrderDetailData.getCouponCode())) {
            addedCouponParent.setVisibility(View.VISIBLE);
            addedCoupon.setText("- " + myOrderDetailData.getCouponDiscount() + " " + myOrderDetailData.getCurrency());
            addedCouponLabel.setText(getString(R.string.coupon) + " - " + myOrderDetailData.getCouponCode());
        } else {
            addedCouponParent.setVisibility(View.GONE);
        }

        // The tax row's visibility is only changed to GONE; when taxes are positive it keeps its
        // layout visibility. The label shows the SGR item count, for example "(3x)".
        if (CartHelper.getThankYouProductsAddedTaxes(myOrderDetailData) > 0) {
            addedTaxesLabel.setText(getString(R.string.taxa_sgr) + " (" + CartHelper.getSGRQty(myOrderDetailData) + "x)");
            addedTaxes.setText(String.format(" %.2f", CartHelper.getThankYouProductsAddedTaxes(myOrderDetailData)) + " " + myOrderDetailData.getCurrency());
        } else {
            addedTaxesParent.setVisibility(View.GONE);
        }

        // The upper-cased payment method is appended right after the label text, so "online_card"
        // appears as "ONLINE_CARD".
        mTotalOrderPaymentTypeTv.setText(getString(R.string.payment_method) + myOrderDetailData.getPaidBy().toUpperCase());

        // Shows the order increment number with a leading "#", for example "#100045".
        nrComandaTv.setText("#" + myOrderDetailData.getIncrementId());

        delivery_time.setText(myOrderDetailData.getDeliveryTime());

        contact_via.setText(myOrderDetailData.getPhone());

        delivery_address.setText(myOrderDetailData.getAddress());

        restaurant_tel.setText(myOrderDetailData.getStorePhone());

        // The restaurant id comes from the order data just read, which either cart's order has.
        // Store type 1 maps to "RESTAURANT" and every other value maps to "OTHER".
        AnalyticsHelper
                .getInstance(this)
                .logPurchasedEvent(myOrderDetailData.getStoreId(),
                        PersistentUtil.getStoreType(this) == 1 ? "RESTAURANT" : "OTHER",
                        "RON",
                        myOrderDetailData.getTotal()
                );
    }
}
