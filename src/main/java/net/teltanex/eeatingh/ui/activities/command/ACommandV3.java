/*
 * Runs the order checkout screen, priced by the server. When a login token is stored, it loads
 * checkout data: the customer, addresses, shipping and payment methods, coupons and the preorder
 * program. It then asks the server for cart details using the chosen shipping method id, address
 * id and coupon id, and shows totals from that reply. Changing the address, shipping method,
 * quantity or coupon always leads back to getCartDetails, which refreshes the shipping group,
 * product list and price block. Coupon state lives both in fields and in PersistentUtil keys,
 * which initViews reads and clearCoupon wipes. Placing an order checks the minimum cart and the
 * address, may show a confirmation sheet, then opens either the thank-you screen or a web payment
 * followed by an order status check.
 */
package net.teltanex.eeatingh.ui.activities.command;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.analytics.AnalyticsHelper;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.AddressV3;
import net.teltanex.eeatingh.network.models.apiV3.LocalCart;
import net.teltanex.eeatingh.network.models.apiV3.SimpleResponse;
import net.teltanex.eeatingh.network.models.apiV3.StoreInfo;
import net.teltanex.eeatingh.network.models.apiV3.StoreInfoResponse;
import net.teltanex.eeatingh.network.models.apiV3.cartresponse.CartResponseV3;
import net.teltanex.eeatingh.network.models.apiV3.cartresponse.Data;
import net.teltanex.eeatingh.network.models.apiV3.cartresponse.DiscountItem;
import net.teltanex.eeatingh.network.models.checkout.CheckoutResponse;
import net.teltanex.eeatingh.network.models.checkout.Day;
import net.teltanex.eeatingh.network.models.checkout.Hour;
import net.teltanex.eeatingh.network.models.checkout.PreorderProgram;
import net.teltanex.eeatingh.network.models.checkout.ShippingMethod;
import net.teltanex.eeatingh.network.models.coupon.MyCoupon;
import net.teltanex.eeatingh.network.models.coupon.ValidateCouponResponse;
import net.teltanex.eeatingh.network.models.make.order.MakeOrderResponse;
import net.teltanex.eeatingh.network.models.ordered.products.OrderedProductDetails;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.helper.AddressViewHelper;
import net.teltanex.eeatingh.ui.activities.helper.PaymentMethodViewHelper;
import net.teltanex.eeatingh.ui.activities.helper.PriceManager;
import net.teltanex.eeatingh.ui.activities.login.ALogin;
import net.teltanex.eeatingh.ui.activities.profile.AddressActivity;
import net.teltanex.eeatingh.ui.activities.thankyou.AThankYou;
import net.teltanex.eeatingh.ui.activities.web.AWeb;
import net.teltanex.eeatingh.ui.activities.web.TermsActivity;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.CartHelper;
import net.teltanex.eeatingh.utils.CustomToast;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.ga.TrackerGA;
import net.teltanex.eeatingh.utils.log.LogService;
import net.teltanex.eeatingh.utils.view.DialogFactory;

/**
 * The one instance serves as click listener for the send and coupon buttons, retry target for
 * RetryCall prompts, price calculator callback for PriceManager and checked-change listener for
 * the shipping radio group.
 */
public class ACommandV3 extends BaseActivity implements View.OnClickListener, RetryInterface, PriceManager.PriceCalculator, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = ACommandV3.class.getSimpleName();

    /**
     * Request code for the web payment screen. onActivityResult matches it and starts the order
     * status check with the returned orderId extra.
     */
    static final int PAY_ORDER_ONLINE_REQUEST = 34341;

    private RelativeLayout mShippingMethodContainer;

    /**
     * Shipping methods from the last checkout reply. Each radio button's tag is an index into this
     * list, so the list and the group must be rebuilt together.
     */
    private List<ShippingMethod> mShippingMethods = new ArrayList<>();

    // UI elements

    private RelativeLayout mFBAuthContainerLayout;
    private LinearLayoutCompat mCommandListV3;
    private TextView mTotalPackageTv;
    private TextView mDeliveryFeeTv;
    private View mDeliveryFeeParent;
    private TextView mTotalOrderTv;
    private View mPackagesParent;
    private TextView mPackages;
    private TextView mEmptyListTv;
    private EditText mPhoneEt;
    private EditText mMessageEt;
    private EditText mEmailEt;
    private LinearLayoutCompat mDataContainerLayout;
    private TextView mLoginTextView;
    private EditText mCouponIdEt;
    private TextView mSubTotalPackageTv;
    private View mSubTotalParent;
    /**
     * Local price calculator. It receives coupon and shipping data and reports back through
     * onPriceCalculated, while the amounts on screen come from the server's cart reply.
     */
    private PriceManager mPriceManager;

    private TextView addedCoupon;
    private TextView addedCouponLabel;
    private LinearLayoutCompat myCouponList;
    private View addedCouponParent;

    /**
     * Shipping method group built in code, not inflated. addShippingMethods removes it from its
     * container, refills it and adds it back on each rebuild.
     */
    private RadioGroup mRadioGroup;

    /**
     * Cart kept in PersistentUtil. Quantity edits write the stored cart, not this field, so
     * updatePriceV3 reads it from storage again before deciding between the filled and empty
     * layouts.
     */
    private LocalCart mCurrentCart;

    // Helpers
    private AddressViewHelper mAddressViewHelper;
    private PaymentMethodViewHelper mPaymentMethodViewHelper;

    // Webservice Response POJO Classes
    private CheckoutResponse mCheckOutResponse;
    /**
     * Minimum cart value parsed from the cart reply's string. makeOrder and doOrder compare
     * mTotalPrice against it, so before any cart reply it is 0 and the check passes.
     */
    private int minCartOrder;
    private ValidateCouponResponse mValidateCoupon;
    private MakeOrderResponse mOrderResponse;
    /**
     * Order id awaiting a payment status check. It is kept so a RETRY_ORDER_DATA retry repeats the
     * check for the same order.
     */
    private String mPaymentOrderId;

    /**
     * Selected shipping method id, sent with every cart request and with the order. It is null
     * until addShippingMethods picks a default or the user checks a button.
     */
    private Integer mShippingMethodId;
    private String mCouponCurrency = "";

    /**
     * Coupon id sent with cart and order requests. It starts empty, clearCoupon sets it to null,
     * and a cart reply that names a coupon overwrites it.
     */
    private String mValidCouponId = "";
    private String mCouponCode = "";

    /**
     * Coupon minimum order. It is loaded from the stored minimum_order key, even without an active
     * coupon, and validateCoupon overwrites it.
     */
    private Float mCouponMinOrder = 0.0f;
    /**
     * Server total from the last cart reply. The order request sends it, and both minimum cart
     * checks compare it with minCartOrder.
     */
    private double mTotalPrice = 0d;
    /**
     * Subtotal from the last cart reply that carried one. It is kept between calls so the shipping
     * method ranges still apply when addShippingMethods runs without cart data.
     */
    private float mCartSubTotal = 0;

    /**
     * Guards the rebuild in addShippingMethods. Address changes and quantity edits set it before
     * they request the cart again.
     */
    private boolean mRefreshShippingMethod = true;

    /**
     * Confirm-order flag as a string from the checkout or cart reply. The value "1", compared
     * case-insensitively, makes makeOrder show the confirmation sheet before doOrder.
     */
    private String confirmOrder;
    /**
     * Confirmation sheet, kept in a field so the buttons wired in initInfoView can cancel it.
     */
    private BottomSheetDialog bottomSheetDialog;
    private LinearLayoutCompat discountsParent;
    private Button mSendCommandBtn;
    private Button mValidateCouponButton;
    /**
     * Nullable one-click payment switch from checkout. callCheckoutUserData passes null on to the
     * payment helper as 0.
     */
    private Integer allowMobilpayOneClickPayment;

    /**
     * Coupon type, read from storage in initViews or parsed in validateCoupon, then handed to
     * PriceManager.setCouponData together with value, code and currency.
     */
    private int mCouponType;

    private Float mCouponValue;

    /**
     * Terms row and checkbox. They are shown only while the checkout customer has not accepted
     * terms, and sending stays disabled until acceptance.
     */
    private View termsAndConditionSegment;
    private AppCompatCheckBox termsAndConditionCheckbox;
    private View preorderLabel;
    private View preorderLayout;
    private LinearLayoutCompat daysParent;
    private LinearLayoutCompat hoursParent;
    /**
     * Preorder day and hour picked by the user. getPreorderDate sends a preorder only when both
     * are set, and addPreorderProgram drops either one that a new program no longer offers.
     */
    private Day preorderSelectedDay = null;
    private Hour preorderSelectedHour = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. initViews loads the stored coupon fields and finds the views
        // that checkCouponInUse and initPriceManager then use.
        super.onCreate(savedInstanceState);
        // Init toolbar
        initToolbar(false);
        exitAppOnBackPress(false);
        // Set proper lang
        setLanguage();
        // Init drawer
        initDrawer();
        // Enable back on Toolbar
        displayBackToolbar();
        // Set title and subtitle
        setHomeAsBack();
        setTitle(getResources().getString(R.string.fragment_command_screen_tittle));
        // Subtitle is the stored restaurant name.
        setSubTitle(PersistentUtil.getString(this, "selected_rest_name"));

        // Reset the stored cart total
        PersistentUtil.clearTotalCart(this);

        checkSavedOrderedProducts();
        // Initialize and assign views
        initViews();
        checkCouponInUse();
        initPriceManager();
        TrackerGA.getInstance(this).trackScreen("confirm_order_screen");

        // Store info is requested whether or not the user is logged in. A later cart reply can
        // replace its banner in updateProductListUI.
        callStoreInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the phone text is saved. initForm fills the phone only when the field is empty, so
        // the restored value survives the next checkout reply.
        outState.putString("PHONE", mPhoneEt.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        // inState is read only when the phone field exists and a value was saved.
        if (mPhoneEt != null && inState.getString("PHONE") != null) {
            mPhoneEt.setText(inState.getString("PHONE"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checkout data is reloaded on every resume, so coming back from the login screen shows
        // the logged-in form and fresh prices.
        checkIfLoggedIn();
        // Re-enables sending after an earlier order disabled it. A checkout reply with unaccepted
        // terms disables it again.
        mSendCommandBtn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPaymentMethodViewHelper.destroy();
        // Clears the stored order_unique_id as the screen goes away. doOrder also clears it after
        // each parsed reply.
        PersistentUtil.setString(this, "", "order_unique_id");
    }

    /**
     * Adopts the stored cart only when it has at least one item. Otherwise mCurrentCart keeps its
     * value, which is null on a fresh start.
     */
    private void checkSavedOrderedProducts() {
        if (PersistentUtil.getCurrentCart() != null
                && PersistentUtil.getCurrentCart().getItemList() != null
                && !PersistentUtil.getCurrentCart().getItemList().isEmpty()) {
            mCurrentCart = PersistentUtil.getCurrentCart();
        }
    }


    /**
     * The activity registers itself as PriceManager's calculator, and its onPriceCalculated
     * rebuilds the shipping group. A stored coupon is handed over before the first calculation,
     * using the fields initViews loaded.
     */
    private void initPriceManager() {
        mPriceManager = new PriceManager();
        mPriceManager.setPriceCalculator(this);
        if (PersistentUtil.getBoolean(this, "coupon_in_use")) {
            mPriceManager.setCouponData(mCouponType, mCouponValue, mCouponCode, mCouponCurrency);
        }
        mPriceManager.calculatePrice();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_command_v3;
    }

    /**
     * Coupon fields are loaded from storage first because the coupon label at the end of this
     * method and initPriceManager depend on them.
     */
    private void initViews() {
        if (PersistentUtil.getBoolean(this, "coupon_in_use")) {
            mCouponType = PersistentUtil.getInt(this, "coupon_type");
            mCouponValue = PersistentUtil.getFloat(this, "coupon_value");
            mCouponCode = PersistentUtil.getString(this, "coupon_code");
            mCouponCurrency = PersistentUtil.getString(this, "coupon_currency");
            mValidCouponId = PersistentUtil.getString(this, "coupon_id");
        }

        mCouponMinOrder = PersistentUtil.getFloat(this, "minimum_order");

        mCommandListV3 = findViewById(R.id.list_command_v3);
        mTotalOrderTv = findViewById(R.id.total_order);
        mSubTotalPackageTv = findViewById(R.id.sub_total_order);
        mSubTotalParent = findViewById(R.id.sub_total_order_parent);
        myCouponList = findViewById(R.id.my_coupons_list);
        addedCouponParent = findViewById(R.id.added_coupon_parent);
        addedCouponLabel = findViewById(R.id.added_coupon_label);
        discountsParent = findViewById(R.id.discounts_parent);

        addedCoupon = findViewById(R.id.added_coupon);

        mPackages = findViewById(R.id.packages_order);
        mPackagesParent = findViewById(R.id.packages_order_parent);
        mDeliveryFeeTv = findViewById(R.id.delivery_fee);
        mDeliveryFeeParent = findViewById(R.id.delivery_fee_parent);
        mTotalPackageTv = findViewById(R.id.package_price_total);
        mEmptyListTv = findViewById(R.id.empty_list_message);
        mCouponIdEt = findViewById(R.id.fragment_command_discount_et);

        mEmailEt = findViewById(R.id.fragment_command_email_et);
        // Email comes from the checkout reply through initForm and cannot be edited here.
        mEmailEt.setEnabled(false);
        mPhoneEt = findViewById(R.id.fragment_command_telephone_et);
        mMessageEt = findViewById(R.id.fragment_command_message_et);
        mDataContainerLayout = findViewById(R.id.fragment_command_data_container);
        mShippingMethodContainer = findViewById(R.id.command_radiogroup_shipping_method_container);
        mFBAuthContainerLayout = findViewById(R.id.fragment_command_fb_aut_container);
        preorderLabel = findViewById(R.id.preorder_label);
        preorderLayout = findViewById(R.id.preorder_layout);
        daysParent = findViewById(R.id.days_parent);
        hoursParent = findViewById(R.id.hours_parent);
        mLoginTextView = findViewById(R.id.login_button_textview);
        mValidateCouponButton = findViewById(R.id.fragment_command_discount_btn);
        mSendCommandBtn = findViewById(R.id.fragment_command_send_command_btn);
        mSendCommandBtn.setOnClickListener(this);

        mValidateCouponButton.setOnClickListener(this);
        mValidateCouponButton.setClipToOutline(true);
        // A fresh RadioGroup with no id yet. addShippingMethods gives it
        // R.id.radiogroup_shipping_methods and its layout params each time it is added.
        mRadioGroup = new RadioGroup(this);
        LinearLayoutCompat addressRadioGroupContainer = findViewById(R.id.fragment_command_address_container);
        // Picking an address sets the rebuild flag and requests the cart again, so delivery is
        // priced for the new address id.
        mAddressViewHelper = new AddressViewHelper(addressRadioGroupContainer,
                address -> {
                    mRefreshShippingMethod = true;
                    getCartDetails();
                });

        // Seeds the helper with the stored default address before checkout arrives.
        // callCheckoutUserData later prefers the selected address over it.
        mAddressViewHelper.setDefaultAddressId(PersistentUtil.getDefaultAddress(this));

        RelativeLayout navigationPaymentContainer = findViewById(R.id.command_radiogroup_payment_method_container);
        LinearLayout oneClickPaymentContainer = findViewById(R.id.container_one_click_all);
        LinearLayoutCompat customerCardsLayout = findViewById(R.id.customer_cards);
        TextView oneClickPaymentMessageTextView = findViewById(R.id.one_click_payment_message);
        CheckBox checkBox_addOtherCardCheckbox = findViewById(R.id.checkBox_use_another_card);
        CheckBox checkbox_leave_package = findViewById(R.id.checkbox_leave_package);

        mPaymentMethodViewHelper = new PaymentMethodViewHelper(navigationPaymentContainer,
                oneClickPaymentContainer, oneClickPaymentMessageTextView,
                checkBox_addOtherCardCheckbox, checkbox_leave_package,
                customerCardsLayout, this);

        // Request code 112 comes back in onActivityResult, which adds the returned address to the
        // list and makes it the default id.
        findViewById(R.id.add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ACommandV3.this, AddressActivity.class);
                startActivityForResult(intent, 112);
            }
        });

        termsAndConditionSegment = findViewById(R.id.terms_and_condition);
        termsAndConditionCheckbox = findViewById(R.id.terms_and_condition_checkbox);
        AppCompatTextView termsAndConditionText = findViewById(R.id.terms_and_condition_text);
        // LinkMovementMethod lets the ClickableSpan below receive taps in this TextView.
        termsAndConditionText.setMovementMethod(LinkMovementMethod.getInstance());
        String link = getString(R.string.accept_terms_checkbox_link);
        // The link text is inserted into the sentence, then located by indexOf, so both spans
        // cover the first place that text appears.
        String text = getString(R.string.accept_terms_checkbox, link);
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(text);
        ClickableSpan go_to_terms_activity = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(ACommandV3.this, TermsActivity.class));
            }
        };
        ssBuilder.setSpan(go_to_terms_activity, text.indexOf(link), text.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(new UnderlineSpan(), text.indexOf(link), text.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsAndConditionText.setText(ssBuilder);

        // Only checking the box calls the server. Unchecking does nothing here, and a failed call
        // unchecks the box again.
        termsAndConditionCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (termsAndConditionCheckbox.isChecked()) {
                    acceptTermsAndCondition();
                }
            }
        });

        // With a stored coupon, the label and field show its code. The amount stays blank until a
        // cart reply fills it in updatePriceV3.
        if (PersistentUtil.getBoolean(this, "coupon_in_use")) {
            addedCoupon.setText("");
            addedCouponLabel.setText(getString(R.string.coupon) + " - " + mCouponCode);
            mCouponIdEt.setText(mCouponCode);
        }
    }

    private void acceptTermsAndCondition() {
        // Records terms acceptance on the server. With no network, RetryCall's prompt uses
        // RETRY_CHECKOUT, which reloads checkout rather than resending acceptance.
        showMaterialProgress();
        if (RetryCall.noNet(this, Constants.RETRY_CHECKOUT)) {
            hideMaterialProgress();
            return;
        }
        WSBuilder.build(this).acceptTermsAndCondition(new RequestListener() {
            @Override
            public void onResponse(String response) {
                try {
                    SimpleResponse simpleResponse = JsonUtil.jsonToObject(response, SimpleResponse.class);
                    // On success the cached customer is updated, so sendCommand's terms check
                    // passes without a new checkout request.
                    if (simpleResponse.isSuccess()) {
                        termsAndConditionSegment.setVisibility(View.GONE);
                        termsAndConditionCheckbox.setChecked(true);
                        mSendCommandBtn.setEnabled(true);
                        mCheckOutResponse.getData().getCustomer().setApprovedTcVersion("1");
                        mCheckOutResponse.getData().getCustomer().setSystemLastTcVersion("1");
                        hideMaterialProgress();
                    } else {
                        hideMaterialProgress();
                        // A rejected reply unchecks the box, so the user must tap again to retry.
                        // A non-empty message is shown both as a toast and as a dialog.
                        termsAndConditionCheckbox.setChecked(false);
                        if (!simpleResponse.getMessage().isEmpty()) {
                            Toast.makeText(ACommandV3.this, simpleResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            DialogFactory.showInfo(ACommandV3.this, getString(R.string.toolbar_info), simpleResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // A reply that fails to parse, or any exception while handling it, unchecks
                    // the box and shows the saving error, as a network error does below.
                    termsAndConditionCheckbox.setChecked(false);
                    CustomToast.error(ACommandV3.this, R.string.error_occured_during_saving, Toast.LENGTH_SHORT).show();
                    hideMaterialProgress();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                termsAndConditionCheckbox.setChecked(false);
                CustomToast.error(ACommandV3.this, R.string.error_occured_during_saving, Toast.LENGTH_SHORT).show();
                hideMaterialProgress();
            }
        });
    }

    /**
     * Puts the coupon button in remove or apply mode based on the stored coupon_in_use flag.
     * discount() checks the same flag to decide what a tap does.
     */
    private void checkCouponInUse() {
        if (PersistentUtil.getBoolean(this, "coupon_in_use")) {
            mValidateCouponButton.setText(getResources().getString(R.string.fragment_command_remove_discount_btn_tx));
            addedCouponParent.setVisibility(View.VISIBLE);
        } else {
            mValidateCouponButton.setText(getResources().getString(R.string.aplica));
            addedCouponParent.setVisibility(View.GONE);
        }
    }

    private void checkIfLoggedIn() {
        // With a login session and a token, checkout loads and requests the cart itself. With no
        // session, the cart is requested directly and the login prompt is shown. A session without
        // a token does neither.
        if (PersistentUtil.getBoolean(this, "login_session")) {
            // A stored login token means the user is logged in.
            if (!TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))) {
                callCheckoutUserData(true);

                mDataContainerLayout.setVisibility(View.VISIBLE);
                mFBAuthContainerLayout.setVisibility(View.INVISIBLE);
                mSendCommandBtn.setBackgroundResource(R.drawable.selector_white_button);
                mSendCommandBtn.setText(getResources().getString(R.string.fragment_command_send_command_btn_tx));

            }
        } else {
            getCartDetails();
            mDataContainerLayout.setVisibility(View.INVISIBLE);
            mFBAuthContainerLayout.setVisibility(View.VISIBLE);
            mLoginTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startLoginActivity();

                }
            });
        }
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, ALogin.class);
        startActivity(intent);
    }

    /**
     * Maps the stored country code to a suffix with a leading space. "ro" gives " RON", "az" gives
     * " AZN", and any other code gives an empty string.
     */
    private String getCurrency() {
        String currency = "";
        String countryCode = PersistentUtil.getString(this, "selected_country_code");
        if (countryCode.equalsIgnoreCase("ro"))
            currency = " RON";
        else if (countryCode.equalsIgnoreCase("az"))
            currency = " AZN";
        return currency;
    }

    /**
     * Rebuilds the price block from a cart reply. Every amount comes from the server, and the
     * stored cart is read only to choose between the filled and empty layouts.
     */
    private void updatePriceV3(Data data) {
        getString(R.string.fragment_command_total);
        String currency = getCurrency();

        // Old discount rows are removed first, so repeated replies do not stack duplicates.
        discountsParent.removeAllViews();

        mTotalPackageTv.setVisibility(View.GONE);
        // Stored before the empty-cart check, so the minimum cart checks always use the latest
        // server total.
        mTotalPrice = data.getTotal();
        mCurrentCart = PersistentUtil.getCurrentCart();
        if (mCurrentCart != null && mCurrentCart.getItemList() != null && (mCurrentCart.getItemList()
                .size()) > 0) {
            // Logs an initiated-checkout event on every non-empty cart reply, including those
            // caused by quantity or shipping changes.
            AnalyticsHelper.getInstance(this).logInitiatedCheckoutEvent(
                    PersistentUtil.getCurrentCart().getRestaurantId(),
                    PersistentUtil.getStoreType(this) == 1
                            ? "RESTAURANT" : "OTHER",
                    "RON", mTotalPrice);
            mEmptyListTv.setVisibility(View.GONE);
            mTotalOrderTv.setVisibility(View.VISIBLE);
            mPackages.setVisibility(View.VISIBLE);
            mPackagesParent.setVisibility(View.VISIBLE);

            // Two decimals in the default locale, then a space and the suffix. A total of 45.5 in
            // Romania shows " 45.50  RON", because the suffix already starts with a space.
            mTotalOrderTv.setText(String.format(" %.2f", data.getTotal()) + " " + currency);
            mSubTotalPackageTv.setText(String.format(" %.2f", data.getSubtotal()) + " " + currency);
            // Objects.equals compares the boxed values. The subtotal row hides only when both are
            // exactly equal: 50.0 and 50.0 hide it, 50.0 and 55.0 show it.
            if (Objects.equals(data.getTotal(), data.getSubtotal())) {
                mSubTotalParent.setVisibility(View.GONE);
            } else {
                mSubTotalParent.setVisibility(View.VISIBLE);
            }

            // The delivery price arrives as a string. It is converted only to test for a positive
            // value and is displayed as received, e.g. "9.50".
            if (Util.convertStringToFloat(data.getDeliveryMethodPrice()) > 0) {
                mDeliveryFeeParent.setVisibility(View.VISIBLE);
                mDeliveryFeeTv.setVisibility(View.VISIBLE);
                mDeliveryFeeTv.setText(data.getDeliveryMethodPrice() + " " + currency);
            } else {
                mDeliveryFeeParent.setVisibility(View.GONE);
            }

            mPackages.setText(String.format(" %.2f", data.getPackagesTotal()) + " " + currency);

            // A null or zero packages total hides the row after its text has been set.
            if (data.getPackagesTotal() == null || data.getPackagesTotal() == 0) {
                mPackagesParent.setVisibility(View.GONE);
            }

            // A coupon id in the reply replaces mValidCouponId, so a coupon the server reports is
            // sent with later cart and order requests.
            if (!TextUtils.isEmpty(data.getCouponId())) {
                addedCoupon.setText(String.format(" %.2f", data.getCouponDiscount()) + " " + currency);
                addedCouponLabel.setText(getString(R.string.coupon) + " - " + data.getCouponCode());
                mValidCouponId = data.getCouponId();
            }

            // One inflated row per discount item, showing its name and its price as received,
            // followed by the item's own currency.
            if (data.getDiscountItems() != null && !data.getDiscountItems().isEmpty()) {
                for (DiscountItem item : data.getDiscountItems()) {
                    View discountItemView = LayoutInflater.from(this).inflate(R.layout.activity_command_discount_item, discountsParent, false);
                    TextView discountLabel = discountItemView.findViewById(R.id.discount_label);
                    TextView discountValue = discountItemView.findViewById(R.id.discount_value);
                    discountLabel.setText(item.getName());
                    discountValue.setText(item.getPrice() + " " + item.getCurrency());
                    discountsParent.addView(discountItemView);
                }
            }
        } else {
            // Empty cart: clears the stored total, hides the price rows and shows the empty
            // message.
            PersistentUtil.clearTotalCart(this);
            mTotalOrderTv.setVisibility(View.INVISIBLE);
            mSubTotalParent.setVisibility(View.GONE);
            mPackages.setVisibility(View.INVISIBLE);
            mPackagesParent.setVisibility(View.INVISIBLE);
            mDeliveryFeeTv.setVisibility(View.INVISIBLE);
            mEmptyListTv.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fragment_command_send_command_btn) {
            sendCommand();
        } else if (view.getId() == R.id.fragment_command_discount_btn) {
            discount();
        }
    }

    private void sendCommand() {
        // Terms block sending only after checkout has loaded. Before that, mCheckOutResponse is
        // null and this check is skipped.
        if (mCheckOutResponse != null
                && !mCheckOutResponse.getData().getCustomer().isTermsAccepted()
                && !termsAndConditionCheckbox.isChecked()) {
            CustomToast.error(this, R.string.error_terms_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The event is tracked before the login check, so it counts taps on send rather than
        // orders placed.
        TrackerGA.getInstance(this).trackEvent("order_sent");
        // No token shows a login warning. A token without the facebook_session flag orders
        // directly. With that flag, the contact fields must validate and a FbUserId must be
        // stored, or nothing happens.
        if (TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))) {
            Toast.makeText(this, R.string.warning_for_log_in, Toast.LENGTH_SHORT).show();
            DialogFactory.showInfo(this, getString(R.string.toolbar_info), getString(R.string.warning_for_log_in));
        } else if (!TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))
                && !PersistentUtil.getBoolean(this, "facebook_session")) {
            makeOrder();
        } else if (PersistentUtil.getBoolean(this, "facebook_session")) {
            if (validateDeliveryFields()) {
                if (!TextUtils.isEmpty(PersistentUtil.getString(this, "FbUserId"))) {
                    makeOrder();
                }
            }
        }
    }

    /**
     * Without a token, tells the user whether login or network is missing. Logged in, a tap
     * validates the typed code when no coupon is stored, or cancels the stored coupon otherwise.
     */
    private void discount() {
        if (TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))) {
            if (Util.hasNetworkConnection(this)) {
                Toast.makeText(this, R.string.warning_for_log_in, Toast.LENGTH_SHORT).show();
                DialogFactory.showInfo(this, getString(R.string.toolbar_info), getString(R.string.warning_for_log_in));
            } else {
                Toast.makeText(this, getResources().getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show();
                DialogFactory.showInfo(this, getString(R.string.toolbar_info), getString(R.string.message_no_internet));
            }
        } else {
            Util.hideSoftKeyboardInCommand(this);
            if (!(PersistentUtil.getBoolean(this, "coupon_in_use"))) {
                // An empty field gets a prompt instead of a request.
                if (mCouponIdEt.getText().toString().isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.fragment_command_add_voucher_code), Toast.LENGTH_SHORT).show();
                    DialogFactory.showInfo(this, getString(R.string.toolbar_info), getString(R.string.fragment_command_add_voucher_code));
                } else {
                    validateCoupon(mCouponIdEt.getText().toString());
                }
            } else {
                couponCancellation();
            }
        }
    }


    private boolean validateDeliveryFields() {
        // Returns true only when the email is set and the phone has at least 10 characters. For
        // example, email "a@b" with phone "07123" (5 characters) fails the inner phone check,
        // shows message 7 and returns false.
        boolean canSendCommand = false;
        if (TextUtils.isEmpty(mEmailEt.getText().toString()) && TextUtils.isEmpty(mPhoneEt.getText().toString())) {
            DialogFactory.showMaterialDialog(this, getResources().getString(R.string.fragment_command_error_message_2));
        } else if (TextUtils.isEmpty(mEmailEt.getText().toString())) {
            DialogFactory.showMaterialDialog(this, getResources().getString(R.string.fragment_command_error_message_4));
        } else if (!TextUtils.isEmpty(mPhoneEt.getText().toString()) && mPhoneEt.getText().toString().length() >= 10 || !TextUtils.isEmpty(mEmailEt.getText().toString())) {
            if (!TextUtils.isEmpty(mPhoneEt.getText().toString()) && mPhoneEt.getText().toString().length() >= 10) {
                canSendCommand = true;
            } else {
                DialogFactory.showMaterialDialog(this, getResources().getString(R.string.fragment_command_error_message_7));
            }
        } else {
            DialogFactory.showMaterialDialog(this, getResources().getString(R.string.fragment_command_error_message_5));
        }
        return canSendCommand;
    }

    /************************
     * WEBSERVICE CALLS
     ******************************/

    private void callCheckoutUserData(boolean canRetry) {
        // canRetry allows one token refresh. If the reply says login must be refreshed, the token
        // is refreshed and this call runs again with false; a second such reply closes the screen.
        showMaterialProgress();
        if (RetryCall.noNet(this, Constants.RETRY_CHECKOUT)) {
            hideMaterialProgress();
            return;
        }
        WSBuilder.build(this).getCheckout(new RequestListener() {

            @Override
            public void onResponse(String response) {
                try {
                    Util.largeLog(TAG, response);
                    // The parsed reply stays in mCheckOutResponse. sendCommand,
                    // acceptTermsAndCondition, addPreorderProgram and onActivityResult read it
                    // later.
                    mCheckOutResponse = JsonUtil.jsonToObject(response, CheckoutResponse.class);
                    if (mCheckOutResponse.isSuccess()) {
                        if (!mCheckOutResponse.getData().isLoginRefreshNecessary()) {
                            allowMobilpayOneClickPayment = mCheckOutResponse.getData().getAllowMobilpayOneClickPayment();
                            // Passes the one-click switch, the customer's one-click agreement and
                            // saved cards to the payment helper before its radio group is built
                            // below.
                            mPaymentMethodViewHelper.setGeneralOneClickSwitch(allowMobilpayOneClickPayment != null ? allowMobilpayOneClickPayment : 0);
                            mPaymentMethodViewHelper.setAgreeOneClickPayment(mCheckOutResponse.getData().getCustomer().getAgreeOneClickPayment());
                            mPaymentMethodViewHelper.setCustomerCards(mCheckOutResponse.getData().getCustomerCards());
                            confirmOrder = mCheckOutResponse.getData().getConfirmOrder();
                            // The list is replaced just before addShippingMethods rebuilds the
                            // buttons, so every tag indexes this new list.
                            mShippingMethods = mCheckOutResponse.getData().getShippingMethods();
                            initForm();
                            // Picks the default shipping method before the address selection
                            // below requests the cart with it.
                            addShippingMethods();

                            mAddressViewHelper.setAddressList(mCheckOutResponse.getData().getCustomer().getAddresses());
                            // Address id precedence: the address currently selected in the helper,
                            // then a default the helper already holds, then the customer's default
                            // from this reply.
                            mAddressViewHelper.setDefaultAddressId(mAddressViewHelper.getSelectedAddress() != null && mAddressViewHelper.getSelectedAddress().getId() != null ?
                                    mAddressViewHelper.getSelectedAddress().getId() :
                                    TextUtils.isEmpty(mAddressViewHelper.getmDefaultAddressId())
                                            ? mCheckOutResponse.getData().getCustomer().getDefaultAddressId()
                                            : mAddressViewHelper.getmDefaultAddressId());
                            mAddressViewHelper.showAddressRadioGroup();
                            // Leave-at-door is allowed only when the reply's value is exactly 1.
                            // Null or any other value turns it off.
                            mPaymentMethodViewHelper.setAllowLeavePacketBeforeDoor(mCheckOutResponse.getData().getAllowLeavePacketBeforeDoor() != null
                                    && mCheckOutResponse.getData().getAllowLeavePacketBeforeDoor() == 1);
                            mPaymentMethodViewHelper.setPaymentMethods(mCheckOutResponse.getData().getPaymentMethods());
                            mPaymentMethodViewHelper.showPaymentRadioGroup();
                            mPaymentMethodViewHelper.setCardToken(mCheckOutResponse.getData().getCustomer().getHasCardTokenId());
                            // Sending stays disabled until terms are accepted, either in this
                            // reply or through the checkbox in acceptTermsAndCondition.
                            mSendCommandBtn.setEnabled(mCheckOutResponse.getData().getCustomer().isTermsAccepted());
                            termsAndConditionSegment.setVisibility(mCheckOutResponse.getData().getCustomer().isTermsAccepted() ? View.GONE : View.VISIBLE);
                            termsAndConditionCheckbox.setChecked(mCheckOutResponse.getData().getCustomer().isTermsAccepted());

                            addPreorderProgram();
                            hideMaterialProgress();
                            // The cart is requested after the shipping default and address are
                            // set, so the request carries both ids.
                            getCartDetails();
                            if (mCheckOutResponse.getData().getCoupons() != null && !mCheckOutResponse.getData().getCoupons().isEmpty()) {
                                myCouponList.setVisibility(View.VISIBLE);
                                addCoupons(mCheckOutResponse.getData().getCoupons());
                            } else {
                                myCouponList.setVisibility(View.GONE);
                            }

                        } else {
                            if (canRetry) {
                                // The refresh callback runs this call again with canRetry false,
                                // so at most one refresh happens per chain.
                                WSBuilder.build(ACommandV3.this).forceRefreshAccessToken(() -> callCheckoutUserData(false));
                            } else {
                                finish();
                            }
                        }
                    } else {
                        hideMaterialProgress();
                        // A failed reply shows its message, or a generic parsing error if the
                        // message is empty. Nothing is retried automatically.
                        if (!mCheckOutResponse.getMessage().isEmpty()) {
                            DialogFactory.showInfo(ACommandV3.this, getString(R.string.toolbar_info), mCheckOutResponse.getMessage());
                        } else {
                            DialogFactory.showInfo(ACommandV3.this, getString(R.string.error_occured_during_saving), getString(R.string.retry_parsing_error));
                        }
                    }

                } catch (Exception e) {
                    // Any exception while applying the reply ends in the parsing error dialog.
                    // Fields set before the exception keep their new values.
                    e.printStackTrace();
                    DialogFactory.showInfo(ACommandV3.this, getString(R.string.error_occured_during_saving), getString(R.string.retry_parsing_error));
                    LogService.log(TAG, "getCheckout Exception1: " + e.getMessage());
                    hideMaterialProgress();

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "Volley getCheckout error: " + error);
                hideMaterialProgress();
            }
        });
    }

    private void addCoupons(List<MyCoupon> coupons) {
        // Rebuilds the coupon list. Each Use button carries its code as its tag.
        myCouponList.removeAllViews();
        for (MyCoupon coupon : coupons) {
            View couponView = LayoutInflater.from(this).inflate(R.layout.coupon_order_list_item, myCouponList, false);
            TextView couponLabel = couponView.findViewById(R.id.tv_coupon_name);
            TextView couponCode = couponView.findViewById(R.id.tv_coupon_value);
            TextView couponExpiration = couponView.findViewById(R.id.tv_coupon_expiration);
            TextView couponValue = couponView.findViewById(R.id.tv_coupon_price);
            Button couponUse = couponView.findViewById(R.id.tv_coupon_use);
            TextView couponUsageLimit = couponView.findViewById(R.id.tv_coupon_usage_limit);

            // The usage limit line shows only when the coupon has one.
            if (!TextUtils.isEmpty(coupon.getCouponCustomerUsageLimit())) {
                couponUsageLimit.setText(getString(R.string.limit_utilizare, coupon.getCouponCustomerUsageLimit()));
            } else {
                couponUsageLimit.setVisibility(View.GONE);
            }
            couponUse.setTag(coupon.getCouponCode());
            couponUse.setOnClickListener(v -> {
                String code = (String) v.getTag();
                if (code != null) {
                    // With a coupon already applied, confirming the dialog calls discount(). That
                    // cancels the stored coupon without applying the tapped one, so the user must
                    // tap Use again.
                    if (PersistentUtil.getBoolean(this, "coupon_in_use")) {
                        DialogFactory.showRemoveCouponDialog(
                                this,
                                getString(R.string.coupon),
                                getString(R.string.remove_active_coupon),
                                view -> discount()
                        );
                    } else {
                        // Otherwise the code goes into the field and discount() validates it, just
                        // as if the user had typed it.
                        mCouponIdEt.setText(code);
                        discount();
                    }
                }
            });
            couponLabel.setText(coupon.getCouponLabel());
            couponCode.setText(coupon.getCouponCode());
            couponExpiration.setText(getString(R.string.valabil_pana_la, coupon.getCouponExpiration()));
            // The value is followed by the rule type when one is present. A value of 10 with an
            // empty rule type shows just "10".
            couponValue.setText(coupon.getCouponValue() + (TextUtils.isEmpty(coupon.getCouponRuleType()) ? "" : (" " + coupon.getCouponRuleType())));
            myCouponList.addView(couponView);
        }

    }

    private void getCartDetails() {
        // Requests cart details with the current shipping method id, the selected address id (or
        // null) and the coupon id. A successful reply updates confirmOrder, the minimum cart, the
        // shipping group, the product list and the price block, in that order.
        showMaterialProgress();
        if (RetryCall.noNet(this, Constants.RETRY_CHECKOUT)) {
            hideMaterialProgress();
            return;
        }
        WSBuilder.build(this).getCartDetailsV3(new RequestListener() {

            @Override
            public void onResponse(String response) {
                try {
                    CartResponseV3 cartResponse = JsonUtil.jsonToObject(response, CartResponseV3.class);
                    if (cartResponse.isSuccess()) {
                        confirmOrder = cartResponse.getData().getConfirmOrder();
                        // The min cart arrives as a string and is converted to the int that
                        // makeOrder and doOrder compare with mTotalPrice.
                        minCartOrder = Util.convertStringToInt(cartResponse.getData().getMinCart());
                        // Shipping methods are rebuilt before the price block, so the ranges use
                        // this reply's subtotal and the matching method gets this reply's delivery
                        // price.
                        addShippingMethods(cartResponse.getData());
                        hideMaterialProgress();
                        updateProductListUI(cartResponse);
                        updatePriceV3(cartResponse.getData());
                    } else {
                        // An unsuccessful reply clears PriceManager's discounts but leaves the
                        // prices shown from the previous reply.
                        mPriceManager.removeDiscounts();
                        hideMaterialProgress();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    LogService.log(TAG, "getCheckout Exception2: " + e.getMessage());
                    hideMaterialProgress();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "Volley getCheckout error: " + error);
                hideMaterialProgress();
            }
        }, mShippingMethodId, mAddressViewHelper.getSelectedAddress() != null ? mAddressViewHelper.getSelectedAddress().getId() : null, mValidCouponId);
    }

    private void updateProductListUI(CartResponseV3 cartResponse) {
        // Chooses the store banner. A no-delivery message takes priority and is shown as a
        // warning; next comes the store info message with its own type; otherwise the banner is
        // hidden. This replaces what callStoreInfo showed.
        if (cartResponse.getData() != null && cartResponse.getData().getDeliveryAvailable() != null && cartResponse.getData().getDeliveryAvailable() == 0 && !TextUtils.isEmpty(cartResponse.getData().getDeliveryAvailableMessage())) {
            setStoreMessage(cartResponse.getData().getDeliveryAvailableMessage(), "warning");
        } else if (cartResponse.getData() != null && cartResponse.getData().getStoreInfoMessage() != null && !TextUtils.isEmpty(cartResponse.getData().getStoreInfoMessage())) {
            setStoreMessage(cartResponse.getData().getStoreInfoMessage(), cartResponse.getData().getStoreInfoMessageType());
        } else {
            setStoreMessage("", "");
        }
        // Each callback edits the stored cart at the same position as the server's product list,
        // then requests the cart again. Both lists must therefore be in the same order.
        CartHelper.updateCartProductList(cartResponse, mCommandListV3, new CartHelper.CheckoutItemEditCallback() {
            @Override
            public void decreaseAmount(int position) {
                // Decrease acts only above quantity 1. At 1 nothing happens, and removal goes
                // through removeItem instead.
                if (cartResponse.getData().getAddedProducts().get(position).getQty() > 1) {
                    LocalCart localCart = PersistentUtil.getCurrentCart();
                    int updatedAmount = localCart.getItemList().get(position).getAmount() - 1;
                    localCart.getItemList().get(position).setAmount(updatedAmount);
                    PersistentUtil.setCurrentCart(localCart);
                    mRefreshShippingMethod = true;
                    getCartDetails();
                }
            }

            @Override
            public void increaseAmount(int position) {
                // Increase acts only below 99. At 98, one tap gives 99; at 99, nothing happens.
                if (cartResponse.getData().getAddedProducts().get(position).getQty() < 99) {
                    LocalCart localCart = PersistentUtil.getCurrentCart();
                    int updatedAmount = localCart.getItemList().get(position).getAmount() + 1;
                    localCart.getItemList().get(position).setAmount(updatedAmount);
                    PersistentUtil.setCurrentCart(localCart);
                    mRefreshShippingMethod = true;
                    getCartDetails();
                }
            }

            @Override
            public void editItem(int position) {
                // Editing is not supported on this screen
            }

            @Override
            public void removeItem(int position) {
                // Removal acts only when the server quantity is 1. The bounds check skips the
                // remove when position is past the end of the stored list, but the cart is still
                // saved and requested again.
                if (cartResponse.getData().getAddedProducts().get(position).getQty() == 1) {
                    LocalCart localCart = PersistentUtil.getCurrentCart();
                    if (!localCart.getItemList().isEmpty() && position < localCart.getItemList().size()) {
                        localCart.getItemList().remove(position);
                    }
                    PersistentUtil.setCurrentCart(localCart);
                    mRefreshShippingMethod = true;
                    getCartDetails();
                }
            }
        });
    }

    /**
     * Preorder rows are shown only when allowed and a program is present. Day and hour views are
     * rebuilt in their parents.
     */
    private void addPreorderProgram() {
        // Preorder is offered only when the reply's allow value is 1 and a program is present.
        // Otherwise every preorder view is hidden and any previous choice is dropped.
        boolean allowPreOrder = mCheckOutResponse.getData().getAllowPreorder() == 1 && mCheckOutResponse.getData().getPreorderProgram() != null;
        preorderLabel.setVisibility(allowPreOrder ? View.VISIBLE : View.GONE);
        preorderLayout.setVisibility(allowPreOrder ? View.VISIBLE : View.GONE);
        hoursParent.setVisibility(allowPreOrder ? View.VISIBLE : View.GONE);
        daysParent.setVisibility(allowPreOrder ? View.VISIBLE : View.GONE);
        daysParent.removeAllViews();
        hoursParent.removeAllViews();
        // A choice is kept, and shown again, only where the new program still offers it.
        Day keptDay = preorderSelectedDay;
        Hour keptHour = preorderSelectedHour;
        preorderSelectedDay = null;
        preorderSelectedHour = null;
        if (allowPreOrder) {
            PreorderProgram preorderProgram = mCheckOutResponse.getData().getPreorderProgram();
            for (Day day : preorderProgram.getDays()) {
                View dayView = LayoutInflater.from(this).inflate(R.layout.preorder_day_layout, daysParent, false);
                TextView dayLabel = dayView.findViewById(R.id.day_label);
                TextView dayNumber = dayView.findViewById(R.id.day);
                dayLabel.setText(day.getShortName());
                dayNumber.setText(day.getDateDay());
                dayView.setTag(day);
                dayView.setOnClickListener(v -> selectPreorderDay(v, (Day) v.getTag()));
                daysParent.addView(dayView);
                // Dates are compared as strings, so a kept day is selected again only when its
                // date text matches exactly.
                if (keptDay != null && TextUtils.equals(keptDay.getDate(), day.getDate())) {
                    selectPreorderDay(dayView, day);
                }
            }
            for (Hour hour : preorderProgram.getHours()) {
                View hourView = LayoutInflater.from(this).inflate(R.layout.preorder_hour_layout, daysParent, false);
                TextView hourText = hourView.findViewById(R.id.hour_label);
                TextView minuteText = hourView.findViewById(R.id.minute_label);
                hourView.setTag(hour);
                hourText.setText(hour.getH());
                minuteText.setText(hour.getM());
                hourView.setOnClickListener(v -> selectPreorderHour(v, (Hour) v.getTag()));
                hoursParent.addView(hourView);
                // A kept hour is selected again only when both its hour and minute strings match.
                if (keptHour != null && TextUtils.equals(keptHour.getH(), hour.getH()) && TextUtils.equals(keptHour.getM(), hour.getM())) {
                    selectPreorderHour(hourView, hour);
                }
            }
        }
    }

    private void selectPreorderDay(View dayView, Day day) {
        // Resets every day view to the plain background, then highlights the chosen one, so only
        // one day looks selected at a time.
        preorderSelectedDay = day;
        for (int i = 0; i < daysParent.getChildCount(); i++) {
            View view = daysParent.getChildAt(i);
            view.setBackgroundResource(R.drawable.rounded_corner_white);
        }
        dayView.setBackgroundResource(R.drawable.preorder_selected_item);
    }

    private void selectPreorderHour(View hourView, Hour hour) {
        // Same single-selection pattern as for days, applied to the hour views.
        preorderSelectedHour = hour;
        for (int i = 0; i < hoursParent.getChildCount(); i++) {
            View view = hoursParent.getChildAt(i);
            view.setBackgroundResource(R.drawable.rounded_corner_white);
        }
        hourView.setBackgroundResource(R.drawable.preorder_selected_item);
    }

    private void addShippingMethods() {
        // Rebuild without a cart reply, used after checkout loads and after PriceManager
        // recalculates. The ranges use the last known subtotal.
        addShippingMethods(null);
    }

    private int getShippingMethodIndexBySelectedId() {
        // Finds the list position of the selected method id, with 0 as the fallback when the id is
        // null or not found. For method ids [1, 2, 3] with 3 selected, it returns 2.
        int methodIndex = 0;
        if (mShippingMethods != null && mShippingMethodId != null) {
            for (int i=0;i<mShippingMethods.size();i++) {
                ShippingMethod shippingMethod = mShippingMethods.get(i);
                if (shippingMethod.getId() == mShippingMethodId) {
                    methodIndex = i;
                    break;
                }
            }
        }
        return methodIndex;
    }

    /**
     * Rebuilds the shipping method radio group for the current cart subtotal.
     */
    private void addShippingMethods(Data data) {
        // When the cart reply says delivery methods are hidden, the label and group are removed
        // and nothing else changes, so mShippingMethodId keeps its value for later requests.
        if (data != null && !data.showDeliveryMethods()) {
            findViewById(R.id.shipping_method_label_text).setVisibility(View.GONE);
            mShippingMethodContainer.removeView(mRadioGroup);
            return;
        }
        findViewById(R.id.shipping_method_label_text).setVisibility(View.VISIBLE);
        if (mRefreshShippingMethod) {
            // The listener is detached first, so clearing and checking buttons below does not call
            // onCheckedChanged and start another cart request.
            mRadioGroup.setOnCheckedChangeListener(null);
            // PriceManager drops its previous shipping method before a new one is checked.
            mPriceManager.removeOldShippingMethod();

            mShippingMethodContainer.removeView(mRadioGroup);
            mRadioGroup.removeAllViewsInLayout();
            // The methods' ranges apply to the subtotal of the server's last cart reply;
            // PriceManager holds no products on this screen.
            if (data != null && data.getSubtotal() != null) {
                mCartSubTotal = data.getSubtotal().floatValue();
            }
            if (mShippingMethods != null) {
                for (int i = 0; i < mShippingMethods.size(); i++) {
                    ShippingMethod shippingMethod = mShippingMethods.get(i);

                    // Copies the cart's delivery price onto the matching method only.
                    if (data != null && data.getDeliveryMethodId() != null && data.getDeliveryMethodId() == shippingMethod.getId()) {
                        shippingMethod.setPrice(Util.convertStringToFloat(data.getDeliveryMethodPrice()));
                    }
                    // An empty min or max counts as 0. A non-numeric value makes Float.valueOf
                    // throw NumberFormatException.
                    final float min = !TextUtils.isEmpty(shippingMethod.getMinCart()) ? Float.valueOf(shippingMethod.getMinCart()) : 0;
                    final float max = !TextUtils.isEmpty(shippingMethod.getMaxCart()) ? Float.valueOf(shippingMethod.getMaxCart()) : 0;
                    // A method is shown when the subtotal lies within [min, max], or when max is 0
                    // and the subtotal reaches min. For subtotal 60: min 50 with max 0 shows the
                    // method; min 0 with max 40 leaves it out.
                    if (mCartSubTotal >= min && mCartSubTotal <= max) {
                        findViewById(R.id.shipping_method_label_text).setVisibility(View.VISIBLE);
                        mRadioGroup.addView(createShippingMethodRadioButton(shippingMethod, i));
                    } else if (max == 0 && min <= mCartSubTotal) {
                        findViewById(R.id.shipping_method_label_text).setVisibility(View.VISIBLE);
                        mRadioGroup.addView(createShippingMethodRadioButton(shippingMethod, i));
                    } else {
                        // The label's visibility follows whether any button has been added so far
                        // in this pass.
                        findViewById(R.id.shipping_method_label_text).setVisibility(mRadioGroup.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                    // With no selection yet, a method with id 2 becomes the default, even if its
                    // button is not shown. Without one, the last method in the list is used below.
                    if (mShippingMethodId == null && shippingMethod.getId() == 2) {
                        mShippingMethodId = shippingMethod.getId();
                    }
                }
            }

            if (mShippingMethodId == null  && mShippingMethods != null && !mShippingMethods.isEmpty()) {
                mShippingMethodId = mShippingMethods.get(mShippingMethods.size() - 1).getId();
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.BELOW, R.id.shipping_method_label_text);
            float scale = getResources().getDisplayMetrics().density;

            mRadioGroup.setLayoutParams(layoutParams);
            mRadioGroup.setId(R.id.radiogroup_shipping_methods);
            mShippingMethodContainer.addView(mRadioGroup);
            // The default is checked before the listener is attached again, so it does not trigger
            // a cart request. A default that is not shown leaves the group unchecked.
            setRadioButtonSelected(getShippingMethodIndexBySelectedId());
            mRadioGroup.setOnCheckedChangeListener(this);
        }
    }

    /**
     * The index is the method's position in mShippingMethods, which its button holds as tag; a
     * method not shown for this subtotal leaves the group unchecked, as does an empty group.
     */
    private void setRadioButtonSelected(int index) {
        RadioButton currentRadioButton = mRadioGroup.findViewWithTag(index);
        if (currentRadioButton != null) {
            currentRadioButton.setChecked(true);
            currentRadioButton.setSelected(true);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Reads the checked button's tag as an index into mShippingMethods, stores that method's
        // id and gives the method to PriceManager. If no button is checked, the id stays unchanged
        // but the cart is still requested again.
        int childCount = radioGroup.getChildCount();
        for (int x = 0; x < childCount; x++) {
            RadioButton btn = (RadioButton) radioGroup.getChildAt(x);
            if (btn.isChecked()) {
                final int index = (int) btn.getTag();
                ShippingMethod method = mShippingMethods.get(index);
                mShippingMethodId = method.getId();
                mPriceManager.addShippingMethod(method);

            }
        }
        getCartDetails();
    }

    private RadioButton createShippingMethodRadioButton(ShippingMethod method, int index) {

        // Label is name, " - ", the price as a float and the currency suffix. A price of 9.5 in
        // Romania gives "name - 9.5 RON".
        String label = method.getName() + " - " + method.getPrice() + getCurrency();
        AppCompatRadioButton btn = new AppCompatRadioButton(this);
        btn.setTextColor(getResources().getColor(R.color.white));
        btn.setText(label);
        // The tag is the list index that setRadioButtonSelected and onCheckedChanged use to find
        // the method.
        btn.setTag(index);
        return btn;

    }

    private void makeOrder() {
        // Checks run in order. First the server total against the minimum cart: a total of 35.0
        // with minimum 40 shows the warning with 40 and the currency. Then an address with an id
        // must be selected. Then confirmOrder decides whether the sheet is shown.
        if (mTotalPrice < minCartOrder) {
            DialogFactory.showMaterialDialog(this, Util.attachStoreTypeSuffix(this, "min_cart_warning", null) + " " + minCartOrder + " " + getCurrency());
            return;
        }

        if (mAddressViewHelper.getSelectedAddress() == null || mAddressViewHelper.getSelectedAddress().getId() == null) {
            DialogFactory.showMaterialDialog(this, getString(R.string.fragment_command_error_message_10));
            return;
        }

        // When the cart and checkout replies left confirmOrder empty, a stored value is used.
        if (TextUtils.isEmpty(confirmOrder)) {
            confirmOrder = PersistentUtil.getString(this, " selected_restaurant_confirm_order");
        }
        if (!TextUtils.isEmpty(confirmOrder) && confirmOrder.equalsIgnoreCase("1")) {
            displayBottomConfirmOrderSheetDialog();
        } else {
            doOrder();
        }
    }

    private void displayBottomConfirmOrderSheetDialog() {
        // If the payment helper needs a saved card, none is chosen and the new-card box is
        // unchecked, a dialog explains this and the sheet does not open.
        if (!mPaymentMethodViewHelper.isNewCardChecked()
                && mPaymentMethodViewHelper.needSelectedCard()
                && mPaymentMethodViewHelper.getSelectedCardId() == null) {
            DialogFactory.showMaterialDialog(
                    this,
                    getString(R.string.one_click_payment),
                    getString(R.string.need_card));
            return;
        }

        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(R.layout.confirm_order_bottom_sheet);
        ViewGroup confirmOrderParent = bottomSheetDialog.findViewById(R.id.confirm_order_parent);
        initInfoView(confirmOrderParent);
        bottomSheetDialog.show();
    }


    private void initInfoView(ViewGroup parent) {
        // The sheet shows the selected address text and the typed phone. Only the send button
        // places the order; the cancel and close buttons both just cancel the dialog.
        TextView deliveryAddress = parent.findViewById(R.id.delivery_address);
        TextView deliveryContact = parent.findViewById(R.id.delivery_contact);
        View closeOrderButton = parent.findViewById(R.id.close_order);
        View cancelOrderButton = parent.findViewById(R.id.cancel_order);
        View sendOrderButton = parent.findViewById(R.id.send_order);
        deliveryAddress.setText(mAddressViewHelper.getSelectedAddress().getAddressText());
        deliveryContact.setText(mPhoneEt.getText().toString());
        cancelOrderButton.setOnClickListener(v -> bottomSheetDialog.cancel());

        closeOrderButton.setOnClickListener(v -> bottomSheetDialog.cancel());

        sendOrderButton.setOnClickListener(v -> {
            bottomSheetDialog.cancel();
            doOrder();
        });
    }

    private void doOrder() {
        // Repeats makeOrder's minimum cart check, because the sheet path reaches here later and
        // mTotalPrice may have changed since.
        if (mTotalPrice < minCartOrder) {
            DialogFactory.showMaterialDialog(this, Util.attachStoreTypeSuffix(this, "min_cart_warning", null) + " " + minCartOrder + " " + getCurrency());
            return;
        }
        showMaterialProgress();
        // Disabled while the request runs, so another tap cannot post a second order. Network
        // errors and rejected replies enable it again, while the thank-you path keeps it off.
        mSendCommandBtn.setEnabled(false);
        WSBuilder.build(this).makeOrder(new RequestListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mSendCommandBtn.setEnabled(true);
                hideMaterialProgress();
                RetryCall.showVolleyRetry(ACommandV3.this, Constants.RETRY_COMMAND, R.string.retry_title_command);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mOrderResponse = JsonUtil.jsonToObject(response, MakeOrderResponse.class);
                    hideMaterialProgress();
                    if (mOrderResponse.getSuccess()) {
                        // With no payment link, the order is done and the thank-you screen opens.
                        // With a link, the web payment screen opens and reports back through
                        // onActivityResult.
                        if (TextUtils.isEmpty(mOrderResponse.getData().getWebViewPaymentLink())) {
                            startThankYouActivity();
                        } else {
                            startWebViewActivity(
                                    mOrderResponse.getData().getWebViewPaymentLink(),
                                    (ArrayList<OrderedProductDetails>) mOrderResponse.getData().getItems(),
                                    mOrderResponse.getData().getTotal(),
                                    mOrderResponse.getData().getUniqid(),
                                    mOrderResponse.getData().getStoreId(),
                                    mOrderResponse.getData().getIncrementId()
                            );
                        }

                    } else if (!mOrderResponse.getMessage().isEmpty()) {
                        DialogFactory.showInfo(ACommandV3.this, getString(R.string.toolbar_info), mOrderResponse.getMessage());
                        mSendCommandBtn.setEnabled(true);
                    } else {
                        RetryCall.showVolleyRetry(ACommandV3.this, Constants.RETRY_COMMAND, R.string.retry_title_command);
                        mSendCommandBtn.setEnabled(true);
                    }


                    // Cleared after every parsed reply, whether the order was accepted or not.
                    PersistentUtil.setString(ACommandV3.this, "", "order_unique_id");

                } catch (Exception e) {
                    Log.d(TAG, "makeOrder Exception: " + e.getMessage(), e);
                    RetryCall.showParsingRetry(ACommandV3.this, Constants.RETRY_COMMAND, R.string.retry_title_command);
                    hideMaterialProgress();
                }
            }
        },
                mPhoneEt.getText().toString(),
                mAddressViewHelper.getAddressText(),
                mAddressViewHelper.getSelectedAddress().getId(),
                mMessageEt.getText().toString(),
                mEmailEt.getText().toString().trim(),
                mTotalPrice,
                mShippingMethodId,
                mValidCouponId,
                mCouponIdEt.getText().toString(),
                Util.getAppVersion(this),
                mPaymentMethodViewHelper.getSelectedPaymentMethod(),
                getPreorderDate(),
                mPaymentMethodViewHelper.allowLeavePacketBeforeDoor(),
                mPaymentMethodViewHelper.getSelectedCardId()
        );

    }

    private String getPreorderDate() {
        // Joins the day's date with hour and minute: date D, hour "14" and minute "30" give "D
        // 14:30". Returns null, meaning no preorder, unless both day and hour are chosen.
        if (preorderSelectedDay != null && preorderSelectedHour != null) {
            return preorderSelectedDay.getDate() + " " + preorderSelectedHour.getH() + ":" + preorderSelectedHour.getM();
        }
        return null;
    }

    private void startWebViewActivity(
            String url,
            ArrayList<OrderedProductDetails> products,
            String total,
            String uniq,
            String storeId,
            String incrementId) {
        // Opens the payment page with the same order data the thank-you screen receives. The
        // coupon is cleared right away, before the payment result is known.
        Intent intent = new Intent(ACommandV3.this, AWeb.class);
        intent.putExtra("url", url);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("make_order_list_parcealable", products);
        bundle.putString("make_order_total", total);
        bundle.putString("make_order_unique_id", uniq);
        intent.putExtra("store_id", storeId);
        intent.putExtra("increment_id", incrementId);
        intent.putExtras(bundle);
        // The result comes back to onActivityResult under PAY_ORDER_ONLINE_REQUEST.
        startActivityForResult(intent, PAY_ORDER_ONLINE_REQUEST);
        Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        mSendCommandBtn.setEnabled(true);
        clearCoupon();
    }

    private void startThankYouActivity() {
        // The button is disabled and made unclickable here. The overload below enables it again
        // just before finishing the screen.
        mSendCommandBtn.setEnabled(false);
        mSendCommandBtn.setClickable(false);
        hideMaterialProgress();
        startThankYouActivity(
                (ArrayList<OrderedProductDetails>) mOrderResponse.getData().getItems(),
                mOrderResponse.getData().getTotal(),
                mOrderResponse.getData().getUniqid(),
                mOrderResponse.getData().getStoreId(),
                mOrderResponse.getData().getIncrementId(),
                mOrderResponse.getData().getOrderId()
        );
    }

    private void clearCoupon() {
        // Wipes coupon state from storage and fields. The coupon_code and coupon_currency keys
        // stay stored, but initViews ignores them while coupon_in_use is false.
        addedCouponParent.setVisibility(View.GONE);
        PersistentUtil.setFloat(this, 0f, "coupon_value");
        PersistentUtil.setFloat(this, 0f, "minimum_order");
        PersistentUtil.setInt(this, 0, "coupon_type");
        PersistentUtil.setString(this, null, "coupon_id");
        PersistentUtil.setBoolean(this, false, "coupon_in_use");
        mCouponType = 0;
        mCouponValue = 0f;
        mCouponCode = null;
        mValidCouponId = null;
    }

    /**
     * WEBSERVICE TO VALIDATE THE COUPON
     */
    private void validateCoupon(String couponCode) {
        // Checks a code with the server. A reply with data applies the coupon: fields,
        // PriceManager and storage are updated, the button switches to remove mode, and the cart
        // is requested again with the new coupon id.
        showMaterialProgress();
        if (RetryCall.noNet(this, Constants.RETRY_VALIDATE_COUPON)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).validateCoupon(new RequestListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "##Volley validateCoupon error: " + error.toString());
                hideMaterialProgress();
                TrackerGA.getInstance(ACommandV3.this).trackEvent("coupon_error", error.toString());
                RetryCall.showVolleyRetry(ACommandV3.this, Constants.RETRY_VALIDATE_COUPON, R.string.retry_title_validate_coupon);

            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "##Volley validateCoupon Response: " + response);
                try {
                    hideMaterialProgress();
                    mValidateCoupon = JsonUtil.jsonToObject(response.toString(), ValidateCouponResponse.class);
                    // The presence of data decides success. The success flag only chooses which
                    // failure message appears.
                    if (mValidateCoupon.getData() != null) {
                        DialogFactory.showMaterialDialog(ACommandV3.this, getString(R.string.coupon_validated));
                        TrackerGA.getInstance(ACommandV3.this).trackEvent("coupon_success");
                        mValidCouponId = mValidateCoupon.getData().getId();
                        // Value, min order and type arrive as strings. A non-numeric one throws,
                        // and the catch below shows the parsing retry.
                        mCouponValue = Float.valueOf(mValidateCoupon.getData().getValue());
                        mCouponCode = mValidateCoupon.getData().getCode();
                        mCouponMinOrder = Float.valueOf(mValidateCoupon.getData().getMin_order());
                        mCouponType = Integer.parseInt(mValidateCoupon.getData().getType());
                        mCouponCurrency = mValidateCoupon.getData().getCurrency();
                        mPriceManager.setCouponData(mCouponType, mCouponValue, mCouponCode, mCouponCurrency);
                        mPriceManager.calculatePrice();

                        PersistentUtil.setString(ACommandV3.this, mValidCouponId, "coupon_id");
                        PersistentUtil.setInt(ACommandV3.this, mCouponType, "coupon_type");
                        PersistentUtil.setFloat(ACommandV3.this, mCouponValue, "coupon_value");
                        PersistentUtil.setString(ACommandV3.this, mCouponCode, "coupon_code");
                        PersistentUtil.setString(ACommandV3.this, mCouponCurrency, "coupon_currency");
                        PersistentUtil.setFloat(ACommandV3.this, mCouponMinOrder, "minimum_order");
                        initListAfterValidCoupon();
                        getCartDetails();
                    } else if (!mValidateCoupon.getSuccess() && !mValidateCoupon.getMessage().isEmpty()) {
                        DialogFactory.showInfo(ACommandV3.this, getString(R.string.toolbar_info), mValidateCoupon.getMessage());
                    } else if (!mValidateCoupon.getSuccess()) {
                        DialogFactory.showInfo(ACommandV3.this, getString(R.string.toolbar_info), getString(R.string.coupon_invalid));
                    }
                } catch (Exception e) {
                    Log.d(TAG, "##validateCoupon Exception: " + e.getMessage(), e);
                    hideMaterialProgress();
                    RetryCall.showParsingRetry(ACommandV3.this, Constants.RETRY_VALIDATE_COUPON, R.string.retry_title_validate_coupon);
                }
            }
        }, couponCode);
    }


    /**
     * INIT FORM EMAIL AND PHONE EDITTEXT
     */
    private void initForm() {
        // Email is always overwritten from the customer. The phone is filled only when the field
        // is empty, so typed or restored text is kept.
        mEmailEt.setText(mCheckOutResponse.getData().getCustomer().getEmail());
        if (TextUtils.isEmpty(mPhoneEt.getText().toString())) {
            mPhoneEt.setText(mCheckOutResponse.getData().getCustomer().getPhone());
        }
    }

    private void callStoreInfo() {
        // Requests the banner for the stored restaurant id and default address. No network gives
        // retry code 108 and errors give RETRY_STORE_INFO, and retry() treats both the same way.
        if (RetryCall.noNet(this, 108)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).getStoreInfo(new RequestListener() {
                                               @Override
                                               public void onResponse(String response) {
                                                   hideMaterialProgress();
                                                   LogService.log(TAG, "Volley Response: getStoreMessages " + response.toString());
                                                   try {
                                                       StoreInfoResponse storeInfoResponse = JsonUtil.jsonToObject(response, StoreInfoResponse.class);
                                                       // Only a reply whose success flag is present and
                                                       // true updates the banner. Any other parsed reply is
                                                       // ignored without a prompt.
                                                       if (storeInfoResponse != null && storeInfoResponse.getSuccess() != null && storeInfoResponse.getSuccess()) {
                                                           populateStoreInfo(storeInfoResponse.getData());
                                                       }
                                                   } catch (Exception e) {
                                                       LogService.err(TAG, "WS Response: " + e.getMessage(), e);
                                                       hideMaterialProgress();
                                                       RetryCall.showParsingRetry(ACommandV3.this, Constants.RETRY_STORE_INFO, R.string.retry_parsing_title_ending);
                                                   }
                                               }

                                               @Override
                                               public void onErrorResponse(VolleyError error) {
                                                   LogService.log(TAG, "Volley Error Response: " + error);
                                                   hideMaterialProgress();
                                                   RetryCall.showVolleyRetry(ACommandV3.this, Constants.RETRY_STORE_INFO, R.string.retry_parsing_title_ending);

                                               }
                                           },
                PersistentUtil.getString(this, "selected_rest_id"),
                PersistentUtil.getDefaultAddress(this));
    }

    private void populateStoreInfo(StoreInfo data) {
        setStoreMessage(data.getInfoMessage(), data.getInfoMessageType());
    }

    private void setStoreMessage(String infoMessage, String infoMessageType) {
        // An empty message hides the banner. Otherwise the HTML is rendered and the color set for
        // "warning" or "error" types, ignoring case. Other types keep the current color, which can
        // be left over from an earlier message.
        TextView mStoreMessageTextView = findViewById(R.id.store_info_message);
        if (TextUtils.isEmpty(infoMessage)) {
            mStoreMessageTextView.setVisibility(View.GONE);
        } else {
            mStoreMessageTextView.setVisibility(View.VISIBLE);
            mStoreMessageTextView.setText(Html.fromHtml(infoMessage));
            if (!TextUtils.isEmpty(infoMessageType) && infoMessageType.equalsIgnoreCase("warning")) {
                mStoreMessageTextView.setTextColor(getResources().getColor(R.color.dark_purple));
            } else if (!TextUtils.isEmpty(infoMessageType) && infoMessageType.equalsIgnoreCase("error")) {
                mStoreMessageTextView.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    @Override
    public void onPriceCalculated(float total) {
        // Every PriceManager recalculation rebuilds the shipping group from the last known
        // subtotal.
        addShippingMethods();
    }


    private void lessThanMinOrder(int cartSelectedId, boolean isFreeDelivery) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        String title2 = getResources().getString(R.string.app_name);
        alertDialogBuilder.setTitle(title2);
        String message = getResources().getString(R.string.fragment_command_cancel_voucher);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("Ok", (dialog, which) -> {
            PersistentUtil.setFloat(this, 0f, "coupon_value");
            PersistentUtil.setFloat(this, 0f, "minimum_order");
            PersistentUtil.setInt(this, 0, "coupon_type");
            mCouponValue = 0f;
            mCouponMinOrder = 0f;
            mCouponType = 0;
            couponCancellation();
        });
        alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    private void initListAfterValidCoupon() {
        // Stores the coupon_in_use flag that discount(), checkCouponInUse, initViews and
        // initPriceManager read, then shows the coupon row.
        PersistentUtil.setBoolean(this, true, "coupon_in_use");
        mValidateCouponButton.setText(getResources().getString(R.string.fragment_command_remove_discount_btn_tx));

        addedCouponParent.setVisibility(View.VISIBLE);
    }

    private void couponCancellation() {
        // Drops the coupon from PriceManager and storage, resets the button and field, then
        // requests the cart again. mValidCouponId is now null, so the request carries no coupon.
        mPriceManager.couponCancellation();
        clearCoupon();
        mValidateCouponButton.setText(getResources().getString(R.string.aplica));
        DialogFactory.showMaterialDialog(this, getString(R.string.coupon_canceled));
        mCouponIdEt.setText("");
        getCartDetails();
    }

    private void startThankYouActivity(
            ArrayList<OrderedProductDetails> products,
            String total,
            String uniq,
            String storeId,
            String incrementId,
            int orderId) {
        // Passes order items, total, unique id, store id, increment id and order id to the
        // thank-you screen. It clears the coupon and finishes this screen, so back does not return
        // to checkout.
        Intent intent = new Intent(this, AThankYou.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("make_order_list_parcealable", products);
        bundle.putString("make_order_total", total);
        bundle.putString("make_order_unique_id", uniq);
        intent.putExtra("store_id", storeId);
        intent.putExtra("increment_id", incrementId);
        intent.putExtra("MAKE_ORDER_ID", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
        Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        mSendCommandBtn.setEnabled(true);
        clearCoupon();
        finish();
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    /**
     * 103 reruns makeOrder with its checks, 105 revalidates the code currently in the field, 106
     * reloads checkout with one token refresh allowed, 108 and 1081 reload the store info, and 109
     * checks the last paid order again.
     */
    @Override
    public void retry(int reqId) {
        // Request ids not listed are ignored.
        switch (reqId) {
            case Constants.RETRY_COMMAND:
                makeOrder();
                break;
            case Constants.RETRY_VALIDATE_COUPON:
                validateCoupon(mCouponIdEt.getText().toString());
                break;
            case Constants.RETRY_CHECKOUT:
                callCheckoutUserData(true);
                break;
            case 108:
            case Constants.RETRY_STORE_INFO:
                callStoreInfo();
                break;
            case Constants.RETRY_ORDER_DATA:
                checkPaymentConfirmationForOrder(mPaymentOrderId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled. Any other result, or another request code, goes
        // straight to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 112:
                    if (data != null) {
                        AddressV3 addressItemCV3 = (AddressV3) data.getSerializableExtra("ADDRESS");
                        if (addressItemCV3 != null) {
                            // The new address becomes the helper's default id. It is appended to
                            // the checkout's address list, or put in a one-item list if checkout
                            // has not loaded, and the radio group is rebuilt.
                            mAddressViewHelper.mDefaultAddressId = addressItemCV3.getId();
                            if (mCheckOutResponse != null) {
                                mCheckOutResponse.getData().getCustomer().getAddresses().add(addressItemCV3);
                                mAddressViewHelper.setAddressList(mCheckOutResponse.getData().getCustomer().getAddresses());
                            } else {
                                List<AddressV3> addressV3List = new ArrayList<>();
                                addressV3List.add(addressItemCV3);
                                mAddressViewHelper.setAddressList(addressV3List);
                            }
                            mAddressViewHelper.showAddressRadioGroup();
                        }
                    }
                    break;
                case PAY_ORDER_ONLINE_REQUEST:
                    String orderId = data.getStringExtra("orderId");
                    checkPaymentConfirmationForOrder(orderId);
                    break;
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkPaymentConfirmationForOrder(String orderId) {
        // Stores the order id, so a retry repeats the check for the same order, then requests that
        // order's data.
        mPaymentOrderId = orderId;
        showMaterialProgress();
        if (RetryCall.noNet(this, Constants.RETRY_ORDER_DATA)) {
            hideMaterialProgress();
            return;
        }
        WSBuilder.build(this).getoOrderData(new RequestListener() {
                                                @Override
                                                public void onResponse(String response) {
                                                    LogService.log(TAG, "Volley getoOrderData: " + response.toString());
                                                    try {
                                                        net.teltanex.eeatingh.network.models.order.Data orderData = JsonUtil.jsonToObject(response, net.teltanex.eeatingh.network.models.order.Data.class);
                                                        if (orderData != null && orderData.data != null && orderData.success) {
                                                            int statusId = 0;
                                                            try {
                                                                // status_id is cast to String and parsed. A number
                                                                // that fails to parse is logged and leaves 0, while
                                                                // a non-string value throws ClassCastException,
                                                                // which the outer catch turns into a parsing retry.
                                                                statusId = Integer.parseInt((String) orderData.data.get("status_id"));
                                                            } catch (NumberFormatException e) {
                                                                LogService.err(TAG, "Error converting response status to integer " + e.getMessage());
                                                            }
                                                            // Any successful reply with data continues to the
                                                            // thank-you step, using the order response kept from
                                                            // doOrder.
                                                            showThankYouScreenIfOnlinePaymentSuccesfull(statusId);
                                                        } else {
                                                            hideMaterialProgress();
                                                            RetryCall.showParsingRetry(ACommandV3.this, Constants.RETRY_ORDER_DATA, R.string.retry_parsing_title_ending);
                                                        }

                                                    } catch (Exception e) {
                                                        LogService.err(TAG, "WS Response: " + e.getMessage(), e);
                                                        hideMaterialProgress();
                                                        RetryCall.showParsingRetry(ACommandV3.this, Constants.RETRY_ORDER_DATA, R.string.retry_parsing_title_ending);
                                                    }
                                                }

                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    LogService.log(TAG, "Volley Error Response: " + error);
                                                    hideMaterialProgress();
                                                    RetryCall.showVolleyRetry(ACommandV3.this, Constants.RETRY_ORDER_DATA, R.string.retry_parsing_title_ending);

                                                }
                                            },
                orderId);
    }

    private void showThankYouScreenIfOnlinePaymentSuccesfull(int status) {
        startThankYouActivity();
    }
}
