/*
 * Runs the order confirmation screen. It loads the saved cart into mOrderedProdList and shows it
 * in a list. The user can change quantities, apply or drop a coupon, pick an address, a payment
 * method and a shipping method, and then place the order. PriceManager does the price math and
 * calls back onPriceCalculated, which refreshes the rows, the total text and the shipping radio
 * buttons. Server calls go through WSBuilder with anonymous RequestListener callbacks, and several
 * failure paths show a retry prompt whose code comes back into retry(). A placed order opens the
 * thank-you screen, or, when the response carries a payment link, a web screen whose result
 * triggers an order status lookup first.
 */
package net.teltanex.eeatingh.ui.activities.command;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.PopupMenu;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.checkout.CheckoutResponse;
import net.teltanex.eeatingh.network.models.checkout.ShippingMethod;
import net.teltanex.eeatingh.network.models.coupon.ValidateCouponResponse;
import net.teltanex.eeatingh.network.models.discount.CartDiscountResponse;
import net.teltanex.eeatingh.network.models.make.order.MakeOrderResponse;
import net.teltanex.eeatingh.network.models.messages.StoreMessage;
import net.teltanex.eeatingh.network.models.messages.StoreMessageResponse;
import net.teltanex.eeatingh.network.models.order.Data;
import net.teltanex.eeatingh.network.models.ordered.products.OrderedProductDetails;
import net.teltanex.eeatingh.network.models.ordered.products.OrderedProducts;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.helper.AddressViewHelper;
import net.teltanex.eeatingh.ui.activities.helper.PaymentMethodViewHelper;
import net.teltanex.eeatingh.ui.activities.helper.PriceManager;
import net.teltanex.eeatingh.ui.activities.login.ALogin;
import net.teltanex.eeatingh.ui.activities.thankyou.AThankYou;
import net.teltanex.eeatingh.ui.activities.web.AWeb;
import net.teltanex.eeatingh.ui.adapters.command.CommandListAdapter;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.utils.PersistentUtil;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.customclick.CommandClickListener;
import net.teltanex.eeatingh.utils.ga.TrackerGA;
import net.teltanex.eeatingh.utils.log.LogService;
import net.teltanex.eeatingh.utils.view.DialogFactory;

/**
 * Serves as the click listener for the coupon and send buttons, the RetryInterface target for
 * retry prompts, PriceManager's PriceCalculator and the check listener of the shipping RadioGroup.
 */
public class ACommand extends BaseActivity implements View.OnClickListener, RetryInterface,
        PriceManager.PriceCalculator, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "ACommand";

    private CommandListAdapter mAdapterCommand;
    /**
     * Last checkout payload parsed in callCheckoutUserData; initForm reads the customer email and
     * phone from it, so it must be set before initForm runs.
     */
    private CheckoutResponse mCheckOutResponse;
    /**
     * Set by the makeOrder response and read again by startThankYouActivity(), including after the
     * online payment check returns.
     */
    private MakeOrderResponse mOrderResponse;
    private ValidateCouponResponse mValidateCoupon;

    private ListView mCommandList;
    private TextView mTotalOrderTv;
    private TextView mTotalPackageTv;
    private TextView mEmptyListTv;
    private EditText mCouponIdEt;
    private EditText mEmailEt;
    private EditText mPhoneEt;
    private EditText mMessageEt;
    private RelativeLayout mDataContainerLayout;
    private RelativeLayout mFBAuthContainerLayout;
    private RelativeLayout mShippingMethodContainer;
    private Button mValidateCouponButton;
    private Button mSendCommandBtn;
    /**
     * Built in code, not inflated; addShippingMethods detaches it, empties it and attaches it
     * again to mShippingMethodContainer on each rebuild.
     */
    private RadioGroup mRadioGroup;
    private TextView mLoginTextView;

    private AddressViewHelper mAddressViewHelper;

    /**
     * Filled from checkout data. Radio button tags are indexes into this list, and
     * onCheckedChanged looks up the chosen method by that index.
     */
    private List<ShippingMethod> mShippingMethods = new ArrayList<>();
    /**
     * Stays a fresh empty list when no products are stored; PriceManager and the adapter are both
     * given this list.
     */
    private ArrayList<OrderedProducts> mOrderedProdList = new ArrayList<>();
    /**
     * Taken from PriceManager by buildCart before the discount, coupon and order requests that
     * send it.
     */
    private TreeMap<String, String> mCart = new TreeMap<>();

    /**
     * The coupon type, value, code, currency and minimum are first read from preferences in
     * initViews and then replaced by a successful validateCoupon; PriceManager gets the type,
     * value, code and currency.
     */
    private int mCouponType;
    private Float mCouponValue;
    private String mCouponCurrency = "";
    /**
     * Id of the coupon the server accepted, sent with the order; couponCancellation sets it to
     * null.
     */
    private String mValidCouponId = "";
    private String mCouponCode = "";
    private Float mCouponMinOrder = 0f;
    /**
     * Stays 0 until a shipping radio button is checked; each rebuild in addShippingMethods resets
     * it to 0, and makeOrder sends its current value.
     */
    private int mShippingMethodId = 0;
    /**
     * Request code used when opening the web payment screen and matched in onActivityResult.
     */
    static final int PAY_ORDER_ONLINE_REQUEST = 34341;

    private PaymentMethodViewHelper mPaymentMethodViewHelper;
    /**
     * One-click payment flag from checkout data, passed to the payment helper.
     */
    private Integer allowMobilpayOneClickPayment;

    private PriceManager mPriceManager;

    /**
     * Last total given to updatePrice; makeOrder sends it as the order total.
     */
    private double mTotalPrice = 0;
    /**
     * Gate for addShippingMethods. It starts true, checking a shipping option sets it false so
     * later price callbacks keep that choice, and every cart edit sets it back to true so the
     * options are rebuilt for the new subtotal.
     */
    private boolean mRefreshShippingMethod = true;
    /**
     * The order id last passed to checkPaymentConfirmationForOrder, used again by retry code 109.
     */
    private String mPaymentOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. checkSavedOrderedProducts must fill the list before setUpAdapter and
        // initPriceManager receive it, and initViews must find the views before checkCouponInUse
        // sets the button text. initPriceManager comes after the adapter because the
        // onPriceCalculated callback uses the adapter and the views.
        super.onCreate(savedInstanceState);
        initToolbar(false);
        exitAppOnBackPress(false);
        initDrawer();
        displayBackToolbar();
        setHomeAsBack();
        setLanguage();
        setTitle(getResources().getString(R.string.fragment_command_screen_tittle));
        setSubTitle(PersistentUtil.getString(this, "selected_rest_name"));
        // The stored cart count is cleared here; setCartTotalBadge stores it again each time a
        // price is calculated.
        PersistentUtil.clearTotalCart(this);
        checkSavedOrderedProducts();
        initViews();
        checkCouponInUse();
        callStoreMessages();
        setUpAdapter();
        initPriceManager();
        TrackerGA.getInstance(this).trackScreen("confirm_order_screen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is checked on every resume, so coming back from the login screen loads
        // checkout data and discounts. The send button is enabled again because makeOrder disables
        // it while a request runs.
        checkIfLoggedIn();
        mSendCommandBtn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PersistentUtil.setString(this, "", "order_unique_id");//set the uniqueID to empty by default
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_command;
    }

    /**
     * The list is replaced only when stored products exist, so a null or empty store leaves the
     * empty list and the screen shows the empty message once a price is computed.
     */
    private void checkSavedOrderedProducts() {
        if (PersistentUtil.getOrderedProducts() == null ||
            PersistentUtil.getOrderedProducts().size() <= 0) return;

        mOrderedProdList = PersistentUtil.getOrderedProducts();
    }

    private void initPriceManager() {
        // Coupon data is handed over only when the stored coupon_in_use flag is true, so a coupon
        // kept from an earlier visit applies until it is cancelled.
        mPriceManager = new PriceManager();
        mPriceManager.setOrderedProdList(mOrderedProdList);
        mPriceManager.setPriceCalculator(this);
        if (PersistentUtil.getBoolean(this, "coupon_in_use")) {
            mPriceManager.setCouponData(mCouponType, mCouponValue, mCouponCode, mCouponCurrency);
        }
        mPriceManager.calculatePrice();
    }

    private void initViews() {
        // These stored coupon values must be read before initPriceManager, which passes them to
        // PriceManager.
        mCouponType = PersistentUtil.getInt(this, "coupon_type");
        mCouponValue = PersistentUtil.getFloat(this, "coupon_value");
        mCouponCode = PersistentUtil.getString(this, "coupon_code");
        mCouponCurrency = PersistentUtil.getString(this, "coupon_currency");
        mCouponMinOrder = PersistentUtil.getFloat(this, "minimum_order");
        mCommandList = findViewById(R.id.list_command);
        mTotalOrderTv = findViewById(R.id.total_order);
        mTotalPackageTv = findViewById(R.id.package_price_total);
        mEmptyListTv = findViewById(R.id.empty_list_message);
        mCouponIdEt = findViewById(R.id.fragment_command_discount_et);
        mEmailEt = findViewById(R.id.fragment_command_email_et);
        // Email is filled from checkout data by initForm and cannot be edited here.
        mEmailEt.setEnabled(false);
        mPhoneEt = findViewById(R.id.fragment_command_telephone_et);
        mMessageEt = findViewById(R.id.fragment_command_message_et);
        mDataContainerLayout = findViewById(R.id.fragment_command_data_container);
        mShippingMethodContainer = findViewById(R.id.command_radiogroup_shipping_method_container);
        mFBAuthContainerLayout = findViewById(R.id.fragment_command_fb_aut_container);
        mLoginTextView = findViewById(R.id.login_button_textview);
        mValidateCouponButton = findViewById(R.id.fragment_command_discount_btn);
        mSendCommandBtn = findViewById(R.id.fragment_command_send_command_btn);

        mSendCommandBtn.setOnClickListener(this);
        mValidateCouponButton.setOnClickListener(this);

        mRadioGroup = new RadioGroup(this);
        mRadioGroup.setOnCheckedChangeListener(this);

        RelativeLayout addressContainer = findViewById(R.id.fragment_command_address_container);
        // The address callback does nothing; makeOrder reads the selected address and its text
        // from the helper when the order is sent.
        mAddressViewHelper = new AddressViewHelper(addressContainer, addressV3 -> { });

        RelativeLayout paymentMethodContainer =
                findViewById(R.id.command_radiogroup_payment_method_container);

        LinearLayout mobilpayAllPaymentsContainerLayout =
                findViewById(R.id.container_one_click_all);
        LinearLayout mobilpayOneClickContainerLayout =
                findViewById(R.id.container_one_click_message);
        TextView mobilpayOneClickMassageTextView =
                findViewById(R.id.one_click_payment_message);
        TextView mobilpayOneClickDeactivateTextView =
                findViewById(R.id.one_click_payment_deactivate);
        CheckBox oneClickCheckbox =
                findViewById(R.id.checkBox_use_another_card);

        // Payment methods, the one-click flag and the card token state are pushed into this helper
        // once checkout data arrives, and makeOrder reads the selected payment method back from
        // it.
        mPaymentMethodViewHelper =
                new PaymentMethodViewHelper(paymentMethodContainer,
                        mobilpayAllPaymentsContainerLayout, mobilpayOneClickMassageTextView,
                        oneClickCheckbox, new CheckBox(this), null, this);
    }

    /**
     * discount() reads the same stored flag to decide whether a click removes the coupon or
     * validates a new one, so the button text and the action match.
     */
    private void checkCouponInUse() {
        if (PersistentUtil.getBoolean(this, "coupon_in_use")) {
            mValidateCouponButton.setText(getResources().getString
                    (R.string.fragment_command_remove_discount_btn_tx));
        } else {
            mValidateCouponButton.setText(getResources().getString
                    (R.string.fragment_command_discount_btn_tx));
        }
    }

    /**
     * With a session flag and a non-empty token, shows the delivery form and fetches checkout data
     * and cart discounts. With the flag set but an empty token, nothing changes. Without a
     * session, shows the login panel, whose text opens the login screen.
     */
    private void checkIfLoggedIn() {
        if (PersistentUtil.getBoolean(this, "login_session")) {
            String token = PersistentUtil.getString(this, "login_token");
            if (!TextUtils.isEmpty(token)) {
                callCheckoutUserData();
                getCartDiscounts();
                mDataContainerLayout.setVisibility(View.VISIBLE);
                mFBAuthContainerLayout.setVisibility(View.INVISIBLE);
                mSendCommandBtn.setBackgroundResource(R.drawable.selector_white_button);
                mSendCommandBtn.setText(getResources().getString(
                        R.string.fragment_command_send_command_btn_tx));
            }
        } else {
            mDataContainerLayout.setVisibility(View.INVISIBLE);
            mFBAuthContainerLayout.setVisibility(View.VISIBLE);
            mLoginTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoginActivity();
                }
            });
        }
    }

    private void startLoginActivity() {
        Intent activityIntent = new Intent(this, ALogin.class);
        startActivity(activityIntent);
    }

    /**
     * Country code ro gives " RON", az gives " AZN", and any other code gives an empty suffix; the
     * leading space is part of the value.
     */
    private String getCurrency() {
        String currency = "";
        String country = PersistentUtil.getString(this, "selected_country_code");
        if (country.equalsIgnoreCase("ro")) {
            currency = " RON";
        } else if (country.equalsIgnoreCase("az")) {
            currency = " AZN";
        }
        return currency;
    }

    /**
     * Example: a total of 12.5 with country ro, in a locale that uses a dot, shows the total
     * label, then " 12.50", a space and " RON", so two spaces come before the currency. An empty
     * product list instead clears the stored packages, products and cart count and shows the empty
     * message.
     */
    private void updatePrice(Float total) {
        String totalOrder0 = getString(R.string.fragment_command_total);
        String currency = getCurrency();
        mTotalPackageTv.setVisibility(View.GONE);

        mTotalPrice = total.doubleValue();
        if (mOrderedProdList.size() > 0) {
            mTotalOrderTv.setText(totalOrder0 + String.format(" %.2f", total) + " " + currency);
        } else {
            PersistentUtil.clearPackages();
            PersistentUtil.clearOrderedProducts();
            PersistentUtil.clearTotalCart(this);
            mTotalOrderTv.setVisibility(View.INVISIBLE);
            mCommandList.setVisibility(View.GONE);
            mEmptyListTv.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the stored count drops to 0 when the list is empty.
        setCartTotalBadge();
    }

    /**
     * Only entries whose isProduct() is true are counted. Two products with counters 2 and 3 plus
     * one other entry give 5, stored under total_order.
     */
    private void setCartTotalBadge() {
        int quantity = 0;
        for (OrderedProducts orderedProducts : mOrderedProdList) {
            if (orderedProducts.isProduct()) {
                quantity += orderedProducts.getCounter();
            }
        }
        PersistentUtil.setTotalCart(this, quantity, "total_order");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fragment_command_discount_btn) {
            discount();
        } else if (view.getId() == R.id.fragment_command_send_command_btn) {
            sendCommand();
        }
    }

    /**
     * Gets a new cart map from PriceManager so that each request sends the current quantities.
     */
    private void buildCart() {
        mCart = mPriceManager.getCart();
    }

    /**
     * The tracking event fires on every tap, even when no order is sent. Without a token, only a
     * toast is shown. With a token and the second stored session flag false, the order goes out at
     * once. With that flag true, the email and phone must pass validateDeliveryFields and the
     * stored FbUserId must be non-empty.
     */
    private void sendCommand() {
        TrackerGA.getInstance(this).trackEvent("order_sent");
        buildCart();
        if (TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))) {
            Toast.makeText(this, R.string.warning_for_log_in, Toast.LENGTH_SHORT).show();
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
     * Without a token, shows the login warning when online and the no-internet message when
     * offline. When logged in, a coupon already in use is cancelled locally with no request, an
     * empty code field gets a prompt, and a filled one goes to validateCoupon.
     */
    private void discount() {
        buildCart();
        if (TextUtils.isEmpty(PersistentUtil.getString(this, "login_token"))) {
            if (Util.hasNetworkConnection(this)) {
                Toast.makeText(this, R.string.warning_for_log_in, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getResources().getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            Util.hideSoftKeyboard(this);
            if (PersistentUtil.getBoolean(this, "coupon_in_use")) {
                couponCancellation();
            } else if (mCouponIdEt.getText().toString().isEmpty()) {
                Toast.makeText(this, getResources().getString(
                        R.string.fragment_command_add_voucher_code), Toast.LENGTH_SHORT).show();
            } else {
                validateCoupon();
            }
        }
    }

    /**
     * The checks run in order and the first failure shows its own dialog and returns false: both
     * fields empty, then an empty email, then a phone that is empty or shorter than 10 characters.
     * Example: an email with phone "07123" fails on the length check, and an email with a
     * 10-character phone passes.
     */
    private boolean validateDeliveryFields() {

        if (TextUtils.isEmpty(mEmailEt.getText().toString()) && TextUtils.isEmpty(mPhoneEt.getText().toString())) {
            DialogFactory.showMaterialDialog(this, getResources().getString(R.string.fragment_command_error_message_2));
            return false;
        } else if (TextUtils.isEmpty(mEmailEt.getText().toString())) {
            DialogFactory.showMaterialDialog(this, getResources().getString(R.string.fragment_command_error_message_4));
            return false;
        } else if (!(!TextUtils.isEmpty(mPhoneEt.getText().toString()) && mPhoneEt.getText().toString().length() >= 10) &&
                   TextUtils.isEmpty(mEmailEt.getText().toString())) {
            DialogFactory.showMaterialDialog(this, getResources().getString(R.string.fragment_command_error_message_5));
            return false;
        }
        else if (!(!TextUtils.isEmpty(mPhoneEt.getText().toString()) && mPhoneEt.getText().toString().length() >= 10)) {
            DialogFactory.showMaterialDialog(this, getResources().getString(R.string.fragment_command_error_message_7));
            return false;
        }
        return true;
    }


    /**
     * The progress indicator is shown before the network check, so the no-network path has to hide
     * it again. Network errors are logged and hide the progress indicator without showing a retry
     * prompt.
     */
    private void callCheckoutUserData() {
        showMaterialProgress();
        if (RetryCall.noNet(this, Constants.RETRY_CHECKOUT)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).getCheckout(new RequestListener() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "##Volley getCheckout Response: " + response);
                try {
                    mCheckOutResponse = JsonUtil.jsonToObject(response, CheckoutResponse.class);
                    if (mCheckOutResponse.isSuccess()) {
                        // The shipping methods are stored first because addShippingMethods, called
                        // at the end of this branch, loops over this list.
                        mShippingMethods = mCheckOutResponse.getData().getShippingMethods();
                        Log.d(TAG, "##mCheckOutResponse" + mCheckOutResponse.getData());
                        Log.d(TAG, "##credit card: " + mCheckOutResponse.getData().isCreditCardEnabled());
                        initForm();
                        mAddressViewHelper.setAddressList(mCheckOutResponse.getData().getCustomer().getAddresses());
                        mAddressViewHelper.setDefaultAddressId(mCheckOutResponse.getData().getCustomer().getDefaultAddressId());
                        mAddressViewHelper.showAddressRadioGroup();

                        // The address and payment helpers are filled from the same customer block,
                        // and their radio groups are drawn right after.
                        mPaymentMethodViewHelper.setPaymentMethods(mCheckOutResponse.getData().getPaymentMethods());
                        mPaymentMethodViewHelper.showPaymentRadioGroup();

                        allowMobilpayOneClickPayment = mCheckOutResponse.getData().getAllowMobilpayOneClickPayment();
                        mPaymentMethodViewHelper.setGeneralOneClickSwitch(allowMobilpayOneClickPayment);
                        mPaymentMethodViewHelper.setCardToken(mCheckOutResponse.getData().getCustomer().getHasCardTokenId());
                        mPaymentMethodViewHelper.setAgreeOneClickPayment(mCheckOutResponse.getData().getCustomer().getAgreeOneClickPayment());

                        addShippingMethods();
                        hideMaterialProgress();
                    } else if (!mCheckOutResponse.getMessage().isEmpty()) {
                        hideMaterialProgress();
                        Toast.makeText(ACommand.this, mCheckOutResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogService.log(TAG, "getCheckout Exception: " + e.getMessage());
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

    /**
     * Sends the current cart. On success, the returned cart discount goes into PriceManager and
     * the shipping options are rebuilt. An unsuccessful response removes all discounts. Every cart
     * edit calls this after setting mRefreshShippingMethod to true.
     */
    private void getCartDiscounts() {
        showMaterialProgress();
        // The cart is rebuilt before the network check so that mCart matches the list after an
        // edit.
        buildCart();
        if (RetryCall.noNet(this, Constants.RETRY_CHECKOUT)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).getCartDiscounts(new RequestListener() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "##Volley getCartDiscounts Response: " + response);
                try {
                    CartDiscountResponse cartDiscountResponse = JsonUtil.jsonToObject(response, CartDiscountResponse.class);
                    if (cartDiscountResponse.isSuccess()) {
                        mPriceManager.addCartDiscount(cartDiscountResponse.getCartDiscount());
                        addShippingMethods();
                        hideMaterialProgress();
                    } else {
                        mPriceManager.removeDiscounts();
                        hideMaterialProgress();
                    }
                } catch (Exception e) {
                    LogService.log(TAG, "getCheckout Exception: " + e.getMessage());
                    hideMaterialProgress();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "Volley getCheckout error: " + error);
                hideMaterialProgress();
            }
        }, mCart);
    }

    /**
     * A method is offered when the cart is non-empty and the subtotal lies between min and max
     * inclusive, or when max is 0 and the subtotal is at least min. Empty min or max strings count
     * as 0. Example: subtotal 40 with min 30 and max 0 is offered; min 30 and max 35 is not; empty
     * min and max are offered for any subtotal of 0 or more.
     */
    private void addShippingMethods() {
        if (mRefreshShippingMethod) {
            // The old method is dropped from PriceManager and the id is reset, so after every
            // rebuild the user must choose again.
            mPriceManager.removeOldShippingMethod();
            mShippingMethodId = 0;
            // The group is detached before it is cleared and attached again at the end, so the
            // container holds it once.
            mShippingMethodContainer.removeView(mRadioGroup);
            mRadioGroup.removeAllViewsInLayout();

            Log.d(TAG, "##getSubTotal2 " + mPriceManager.getSubTotal2());
            for (int index = 0; index < mShippingMethods.size(); index++) {
                ShippingMethod shippingMethod = mShippingMethods.get(index);

                Float minCart = 0f;
                if (!TextUtils.isEmpty(shippingMethod.getMinCart())) {
                    // A non-numeric value throws NumberFormatException here.
                    minCart = Float.valueOf(shippingMethod.getMinCart());
                }
                Float maxCart = 0f;
                if (!TextUtils.isEmpty(shippingMethod.getMaxCart())) {
                    maxCart = Float.valueOf(shippingMethod.getMaxCart());
                }
                if (mPriceManager.getSubTotal2() >= minCart
                    && mPriceManager.getSubTotal2() <= maxCart
                    && !mOrderedProdList.isEmpty()) {
                    findViewById(R.id.shipping_method_label_text).setVisibility(View.VISIBLE);
                    mRadioGroup.addView(createShippingMethodRadioButton(shippingMethod, index));
                } else if (maxCart == 0 && minCart <= mPriceManager.getSubTotal2()
                           && !mOrderedProdList.isEmpty()) {
                    // a max cart of 0 means there is no upper limit
                    findViewById(R.id.shipping_method_label_text).setVisibility(View.VISIBLE);
                    mRadioGroup.addView(createShippingMethodRadioButton(shippingMethod, index));
                } else if (mRadioGroup.getChildCount() == 0) {
                    findViewById(R.id.shipping_method_label_text).setVisibility(View.GONE);
                }
            }

            RelativeLayout.LayoutParams layoutParams
                    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Places the group under the shipping label inside the RelativeLayout container.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.shipping_method_label_text);
            float density = getResources().getDisplayMetrics().density;

            mRadioGroup.setLayoutParams(layoutParams);
            // Gives the group a fixed id so layout rules and lookups can refer to it after each
            // reattach.
            mRadioGroup.setId(R.id.radiogroup_shipping_methods);

            mShippingMethodContainer.addView(mRadioGroup);
        }
    }

    /**
     * With exactly one option, checks it. That fires onCheckedChanged, which applies the method to
     * the price.
     */
    private void setRadioButtonSelected() {
        int size = mRadioGroup.getChildCount();
        Log.d(TAG, "##size: " + size);
        if (size == 1) {

            RadioButton tmpRadioButton = (RadioButton) mRadioGroup.getChildAt(0);
            tmpRadioButton.setChecked(true);
            tmpRadioButton.setSelected(true);
        }
    }

    /**
     * Walks the children to find the checked one and uses its Integer tag, set by
     * createShippingMethodRadioButton, as the index into mShippingMethods.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        final int childCount = group.getChildCount();
        for (int childInt = 0; childInt < childCount; childInt++) {
            RadioButton tmpRadioButton = (RadioButton) group.getChildAt(childInt);
            if (tmpRadioButton.isChecked()) {
                int index = (int) tmpRadioButton.getTag();
                ShippingMethod shippingMethod = mShippingMethods.get(index);
                Log.d(TAG, "##onCheckedChanged index: " + index);
                Log.d(TAG, "##onCheckedChanged shippingMethod: " + shippingMethod);
                mShippingMethodId = shippingMethod.getId();
                // Cleared before the method is applied so that a price callback triggered by the
                // change does not rebuild the group and lose the choice.
                mRefreshShippingMethod = false;
                mPriceManager.addShippingMethod(shippingMethod);
                Log.d(TAG, "##mShippingMethodId: " + mShippingMethodId);
            }
        }
    }

    /**
     * The text is name, " - ", price and currency suffix. Example: name Courier, price 5 and
     * country ro give "Courier - 5 RON". The tag is the index into mShippingMethods.
     */
    private RadioButton createShippingMethodRadioButton(ShippingMethod shippingMethod, int index) {
        String text = shippingMethod.getName()
                      + " - " + shippingMethod.getPrice() + getCurrency();
        AppCompatRadioButton shippingMethodRadioButton = new AppCompatRadioButton(this);
        shippingMethodRadioButton.setTextColor(getResources().getColor(R.color.white));
        shippingMethodRadioButton.setText(text);
        shippingMethodRadioButton.setTag(index);
        return shippingMethodRadioButton;
    }

    /**
     * The send button is disabled while the request runs; the error, failure message and empty
     * message branches enable it again. The request sends the phone, the address text, the
     * selected address id (null when none is selected), the message, the trimmed email, mCart,
     * mTotalPrice, the shipping id, the accepted coupon id, the raw coupon field text, the app
     * version and the payment method.
     */
    private void makeOrder() {

        showMaterialProgress();
        mSendCommandBtn.setEnabled(false);
        WSBuilder.build(this).makeOrder(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Volley makeOrder error: " + error.toString());
                mSendCommandBtn.setEnabled(true);
                hideMaterialProgress();
                RetryCall.showVolleyRetry(ACommand.this,
                        Constants.RETRY_COMMAND, R.string.retry_title_command);
            }

            @Override
            public void onResponse(String response) {

                Log.d(TAG, "Volley makeOrder Response: " + response);
                try {
                    mOrderResponse = JsonUtil.jsonToObject(response.toString(), MakeOrderResponse.class);
                    hideMaterialProgress();

                    if (mOrderResponse.getSuccess()) {
                        // An empty payment link means there is no online payment step, so the
                        // thank-you screen opens at once. Otherwise the web screen handles payment
                        // and reports back through onActivityResult.
                        if (TextUtils.isEmpty(mOrderResponse.getData().getWebViewPaymentLink())) {
                            startThankYouActivity();
                        } else {
                            Log.d(TAG, "mOrderResponse.getData().getWebViewPaymentLink(): " + mOrderResponse.getData().getWebViewPaymentLink());
                            startWebViewActivity(mOrderResponse.getData().getWebViewPaymentLink(),
                                    (ArrayList<OrderedProductDetails>) mOrderResponse.getData().getItems(),
                                    mOrderResponse.getData().getTotal(),
                                    mOrderResponse.getData().getUniqid(),
                                    mOrderResponse.getData().getStoreId(),
                                    mOrderResponse.getData().getIncrementId()
                            );
                        }
                    } else if (!mOrderResponse.getMessage().isEmpty()) {
                        Toast.makeText(ACommand.this, mOrderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        mSendCommandBtn.setEnabled(true);
                    } else {
                        RetryCall.showVolleyRetry(ACommand.this,
                                Constants.RETRY_COMMAND, R.string.retry_title_command);
                        mSendCommandBtn.setEnabled(true);
                    }

                    PersistentUtil.setString(ACommand.this, "", "order_unique_id");//set the uniqueID to empty by default
                } catch (Exception e) {
                    Log.d(TAG, "makeOrder Exception: " + e.getMessage(), e);
                    RetryCall.showParsingRetry(ACommand.this,
                            Constants.RETRY_COMMAND, R.string.retry_title_command);
                    hideMaterialProgress();
                }
            }
        }, mPhoneEt.getText().toString(), mAddressViewHelper.getAddressText(),
                mAddressViewHelper.getSelectedAddress() != null ? mAddressViewHelper.getSelectedAddress().getId() : null,
                mMessageEt.getText().toString(),
                mEmailEt.getText().toString().trim(),
                mCart,
                mTotalPrice,
                mShippingMethodId,
                mValidCouponId,
                mCouponIdEt.getText().toString(), Util.getAppVersion(this), mPaymentMethodViewHelper.getSelectedPaymentMethod()
        );
    }

    /**
     * Sends the payment link, items, total, unique id, store id and increment id to the web
     * screen. The coupon_in_use flag is cleared as soon as the screen opens, before the payment
     * result is known.
     */
    private void startWebViewActivity(String url, ArrayList<OrderedProductDetails> list,
                                      String total, String uniqueId, String storeId, String incrementId) {
        Intent intent = new Intent(this, AWeb.class);
        intent.putExtra("url", url);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("make_order_list_parcealable", list);
        bundle.putString("make_order_total", total);
        bundle.putString("make_order_unique_id", uniqueId);
        intent.putExtra("store_id", storeId);
        intent.putExtra("increment_id", incrementId);
        intent.putExtras(bundle);
        startActivityForResult(intent, PAY_ORDER_ONLINE_REQUEST);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        mSendCommandBtn.setEnabled(true);
        PersistentUtil.setBoolean(this, false, "coupon_in_use");
    }

    /**
     * Reads everything from mOrderResponse, so it needs a successful makeOrder earlier in this
     * activity instance. It is used both after a direct order and after the online payment check.
     */
    private void startThankYouActivity() {
        mSendCommandBtn.setEnabled(false);
        mSendCommandBtn.setClickable(false);
        hideMaterialProgress();
        startThankYouActivity((ArrayList<OrderedProductDetails>) mOrderResponse.getData().getItems(),
                mOrderResponse.getData().getTotal(),
                mOrderResponse.getData().getUniqid(),
                mOrderResponse.getData().getStoreId(),
                mOrderResponse.getData().getIncrementId(),
                mOrderResponse.getData().getOrderId()
        );
        PersistentUtil.clearTotalCart(this);
    }

    /**
     * Sends the typed code and the current cart. A response carrying data stores and persists the
     * coupon, recalculates the price and switches the button to remove. Without data, an
     * unsuccessful response shows the invalid dialog, and otherwise a non-empty message appears as
     * a toast. Non-numeric value, minimum or type strings throw and end in the parsing retry.
     */
    private void validateCoupon() {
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
                TrackerGA.getInstance(ACommand.this).trackEvent("coupon_error", error.toString());
                RetryCall.showVolleyRetry(ACommand.this,
                        Constants.RETRY_VALIDATE_COUPON, R.string.retry_title_validate_coupon);
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "##Volley validateCoupon Response: " + response);
                try {
                    mValidateCoupon = JsonUtil.jsonToObject(response.toString(), ValidateCouponResponse.class);
                    hideMaterialProgress();
                    if (mValidateCoupon.getData() != null) {
                        DialogFactory.showMaterialDialog(ACommand.this, getString(R.string.coupon_validated));
                        TrackerGA.getInstance(ACommand.this).trackEvent("coupon_success");
                        // The fields are set before setCouponData and calculatePrice so that the
                        // new price uses this coupon.
                        mValidCouponId = mValidateCoupon.getData().getId();
                        mCouponValue = Float.valueOf(mValidateCoupon.getData().getValue());
                        mCouponCode = mValidateCoupon.getData().getCode();
                        mCouponMinOrder = Float.valueOf(mValidateCoupon.getData().getMin_order());
                        mCouponType = Integer.valueOf(mValidateCoupon.getData().getType());
                        mCouponCurrency = mValidateCoupon.getData().getCurrency();

                        mPriceManager.setCouponData(mCouponType, mCouponValue, mCouponCode, mCouponCurrency);
                        mPriceManager.calculatePrice();

                        PersistentUtil.setInt(ACommand.this, mCouponType, "coupon_type");
                        PersistentUtil.setFloat(ACommand.this, mCouponValue, "coupon_value");
                        PersistentUtil.setString(ACommand.this, mCouponCode, "coupon_code");
                        PersistentUtil.setString(ACommand.this, mCouponCurrency, "coupon_currency");
                        PersistentUtil.setFloat(ACommand.this, mCouponMinOrder, "minimum_order");
                        // Sets the coupon_in_use flag that initPriceManager and discount() read on
                        // later visits and clicks.
                        initListAfterValidCoupon();

                        hideMaterialProgress();
                    }
                    else if (!mValidateCoupon.getSuccess()) {
                        DialogFactory.showMaterialDialog(ACommand.this, getString(R.string.coupon_invalid));
                    } else if (!mValidateCoupon.getMessage().isEmpty()) {
                        Toast.makeText(ACommand.this, mValidateCoupon.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        hideMaterialProgress();
                    }
                    hideMaterialProgress();
                } catch (Exception e) {
                    Log.d(TAG, "##validateCoupon Exception: " + e.getMessage(), e);
                    hideMaterialProgress();
                    RetryCall.showParsingRetry(ACommand.this,
                            Constants.RETRY_VALIDATE_COUPON, R.string.retry_title_validate_coupon);
                }
            }
        }, mCouponIdEt.getText().toString(), mCart);
    }

    /**
     * The customer email and phone from the checkout data prefill the delivery fields that
     * validateDeliveryFields checks.
     */
    private void initForm() {
        mEmailEt.setText(mCheckOutResponse.getData().getCustomer().getEmail());
        mPhoneEt.setText(mCheckOutResponse.getData().getCustomer().getPhone());
    }

    /**
     * Row clicks open a popup menu when Util.checkIfAllView() is true. Otherwise they go straight
     * to the add, remove or erase handler, chosen by which icon was tapped. The list height is set
     * from its rows here and again after every price callback.
     */
    private void setUpAdapter() {
        mAdapterCommand = new CommandListAdapter();
        mAdapterCommand.setData(mOrderedProdList);
        mAdapterCommand.setCustomOnClickListener(new CommandClickListener.OnCustomCommandClickListener() {
            @Override
            public void OnCustomClick(View v, int pos) {
                if (Util.checkIfAllView()) {
                    showPopUpMenu(v, pos);
                } else {
                    addRemoveEraseProduct(v, pos);
                }
            }
        });

        mCommandList.setAdapter(mAdapterCommand);

        Util.setListViewHeightBasedOnChildren(mCommandList);
    }

    /**
     * Asks for the messages of the selected restaurant with the context "checkout". A non-empty
     * text shows the banner. Parse errors, including a null data block, and network errors both
     * offer a retry under RETRY_STORE_MESSAGES.
     */
    private void callStoreMessages() {
        showMaterialProgress();
        if (RetryCall.noNet(this, Constants.RETRY_STORE_MESSAGES)) {
            hideMaterialProgress();
            return;
        }

        WSBuilder.build(this).getStoreMessages(new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogService.log(TAG, "Volley callStoreMessages: " + response.toString());
                try {
                    StoreMessageResponse storeMessageResponse = JsonUtil.jsonToObject(response, StoreMessageResponse.class);

                    if (storeMessageResponse != null && !TextUtils.isEmpty(storeMessageResponse.getData().getMessageText())) {
                        setStoreMessage(storeMessageResponse.getData());
                    }
                    hideMaterialProgress();

                } catch (Exception e) {
                    LogService.err(TAG, "WS Response: " + e.getMessage(), e);
                    hideMaterialProgress();
                    RetryCall.showParsingRetry(ACommand.this, Constants.RETRY_STORE_MESSAGES, R.string.retry_parsing_title_ending);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "Volley Error Response: " + error);
                hideMaterialProgress();
                RetryCall.showVolleyRetry(ACommand.this, Constants.RETRY_STORE_MESSAGES, R.string.retry_parsing_title_ending);
            }
        }, PersistentUtil.getString(this, "selected_rest_id"), "checkout");
    }

    /**
     * The close text hides the banner and sends a dismiss event with the selected restaurant id;
     * the banner stays hidden until setStoreMessage runs again.
     */
    private void setStoreMessage(StoreMessage storeMessage) {
        final RelativeLayout storeMessageLayout = ((RelativeLayout) findViewById(R.id.store_message_layout_id));
        storeMessageLayout.setVisibility(View.VISIBLE);
        TextView msgTextView = (TextView) storeMessageLayout.findViewById(R.id.store_message_textview);
        TextView msCloseTextView = (TextView) storeMessageLayout.findViewById(R.id.store_message_close_textview);
        msgTextView.setText(storeMessage.getMessageText());
        msCloseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackerGA.getInstance(ACommand.this).trackEvent("restaurant_message_dismiss",
                        PersistentUtil.getString(ACommand.this, "selected_rest_id"));
                storeMessageLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each action flags the shipping options for a rebuild, changes the product at pos through
     * PriceManager and asks again for cart discounts, whose success rebuilds the options for the
     * new subtotal.
     */
    private void addRemoveEraseProduct(View view, int pos) {
        if (view.getId() == R.id.list_item_order_add_img) {
                TrackerGA.getInstance(ACommand.this).trackEvent("order_product_action", getString(R.string.action_add));
                mRefreshShippingMethod = true;
                mPriceManager.addProduct(pos);
                getCartDiscounts();
        } else if (view.getId() == R.id.list_item_order_remove_img) {
                TrackerGA.getInstance(ACommand.this).trackEvent("order_product_action", getString(R.string.action_remove));
                mRefreshShippingMethod = true;
                mPriceManager.removeProduct(pos);
                getCartDiscounts();
        } else if (view.getId() == R.id.list_item_order_erase_img) {
                TrackerGA.getInstance(ACommand.this).trackEvent("order_product_action", getString(R.string.action_delete));
                mRefreshShippingMethod = true;
                mPriceManager.eraseProduct(pos);
                getCartDiscounts();
        }
    }

    /**
     * Offers the same add, remove and erase actions as the row icons. It returns true for those
     * three items and false for any other, leaving that item unhandled.
     */
    private void showPopUpMenu(View view, final int pos) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_command_three_dots);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.add_product) {
                        TrackerGA.getInstance(ACommand.this).trackEvent("order_product_action", getString(R.string.action_add));
                        mPriceManager.addProduct(pos);
                        mRefreshShippingMethod = true;
                        getCartDiscounts();
                        return true;
                } else if (item.getItemId() == R.id.remove_product) {
                        TrackerGA.getInstance(ACommand.this).trackEvent("order_product_action", getString(R.string.action_remove));
                        mPriceManager.removeProduct(pos);
                        mRefreshShippingMethod = true;
                        getCartDiscounts();
                        return true;
                } else if (item.getItemId() == R.id.erase_product) {
                        TrackerGA.getInstance(ACommand.this).trackEvent("order_product_action", getString(R.string.action_delete));
                        mPriceManager.eraseProduct(pos);
                        mRefreshShippingMethod = true;
                        getCartDiscounts();
                        return true;
                } else {
                        return false;
                }
            }
        });
        popupMenu.show();
    }

    /**
     * Runs after PriceManager finishes a calculation. It refreshes the rows and the list height,
     * writes the total, and rebuilds the shipping options only while mRefreshShippingMethod is
     * true.
     */
    @Override
    public void onPriceCalculated(float price) {
        mAdapterCommand.setData(mOrderedProdList);
        Util.setListViewHeightBasedOnChildren(mCommandList);
        updatePrice(price);
        addShippingMethods();
    }

    /**
     * OK sets the stored and in-memory coupon value, minimum and type to zero, then cancels the
     * coupon; Cancel only closes the dialog.
     */
    private void lessThanMinOrder(int pos, boolean erase) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.fragment_command_cancel_voucher));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PersistentUtil.setFloat(ACommand.this, 0f, "coupon_value");
                PersistentUtil.setFloat(ACommand.this, 0f, "minimum_order");
                PersistentUtil.setInt(ACommand.this, 0, "coupon_type");
                mCouponValue = 0f;
                mCouponMinOrder = 0f;
                mCouponType = 0;
                couponCancellation();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Marks the coupon as in use so later clicks on the button remove it.
     */
    private void initListAfterValidCoupon() {
        PersistentUtil.setBoolean(this, true, "coupon_in_use");
        mValidateCouponButton.setText(getResources().getString(R.string.fragment_command_remove_discount_btn_tx));
    }

    /**
     * Cancels only on the device: PriceManager drops the coupon, the accepted id becomes null, the
     * stored flag turns false and the button text goes back to apply. The stored value and type
     * stay, but initPriceManager ignores them while the flag is false.
     */
    private void couponCancellation() {
        mPriceManager.couponCancellation();
        mValidCouponId = null;
        PersistentUtil.setBoolean(this, false, "coupon_in_use");
        mValidateCouponButton.setText(getResources().getString(R.string.fragment_command_discount_btn_tx));
        DialogFactory.showMaterialDialog(this, getString(R.string.coupon_canceled));
    }

    /**
     * Hands the items, total, unique id, store id, increment id and order id to the thank-you
     * screen. It then clears the coupon flag, the stored packages, the products and the cart
     * count, and finishes so that going back does not return to this cart.
     */
    private void startThankYouActivity(ArrayList<OrderedProductDetails> list, String total,
                                       String uniqueId, String storeId, String incrementId, int orderID) {
        Intent intent = new Intent(this, AThankYou.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("make_order_list_parcealable", list);
        bundle.putString("make_order_total", total);
        bundle.putString("make_order_unique_id", uniqueId);
        intent.putExtra("store_id", storeId);
        intent.putExtra("increment_id", incrementId);
        intent.putExtra("MAKE_ORDER_ID", orderID);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        mSendCommandBtn.setEnabled(true);
        PersistentUtil.setBoolean(this, false, "coupon_in_use");
        PersistentUtil.clearPackages();
        PersistentUtil.clearOrderedProducts();
        PersistentUtil.clearTotalCart(this);
        finish();
    }

    /**
     * Each code reruns the request that showed its prompt. RETRY_CHECKOUT reruns the checkout
     * fetch only, even though getCartDiscounts checks the network under the same code. Unknown
     * codes are ignored.
     */
    @Override
    public void retry(int retryCode) {
        switch (retryCode) {
            case Constants.RETRY_VALIDATE_COUPON:
                validateCoupon();
                break;
            case Constants.RETRY_STORE_MESSAGES:
                callStoreMessages();
                break;
            case Constants.RETRY_COMMAND:
                makeOrder();
                break;
            case Constants.RETRY_CHECKOUT:
                callCheckoutUserData();
                break;
            case Constants.RETRY_ORDER_DATA:
                checkPaymentConfirmationForOrder(mPaymentOrderId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the payment request triggers the status lookup, using the orderId
        // extra; any other result leaves the screen as it is.
        if (requestCode == PAY_ORDER_ONLINE_REQUEST && resultCode == RESULT_OK) {
            checkPaymentConfirmationForOrder(data.getStringExtra("orderId"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean allowLanguageSelect() {
        return false;
    }

    private void checkPaymentConfirmationForOrder(String WPLOrderId) {
        // Saved before the network check, so the retry from the no-network prompt still has the
        // id.
        mPaymentOrderId = WPLOrderId;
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
                    Data data = JsonUtil.jsonToObject(response, Data.class);

                    // Requires the parsed object, its data map and a true success flag; anything
                    // else hides the progress indicator and offers the parsing retry.
                    if (data != null && data.data != null && data.success) {
                        int statusId = 0;
                        try {
                            // A status_id that is not numeric is logged and leaves statusId at 0. A
                            // value that is not a String throws ClassCastException, and the outer
                            // catch turns it into the parsing retry.
                            statusId = Integer.parseInt((String) data.data.get("status_id"));
                        } catch (NumberFormatException e) {
                            LogService.err(TAG, "Error converting response status to integer "+e.getMessage());
                        }

                        showThankYouScreenIfOnlinePaymentSuccesfull(statusId);
                    } else {
                        hideMaterialProgress();
                        RetryCall.showParsingRetry(ACommand.this, Constants.RETRY_ORDER_DATA, R.string.retry_parsing_title_ending);
                    }

                } catch (Exception e) {
                    LogService.err(TAG, "WS Response: " + e.getMessage(), e);
                    hideMaterialProgress();
                    RetryCall.showParsingRetry(ACommand.this, Constants.RETRY_ORDER_DATA, R.string.retry_parsing_title_ending);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "Volley Error Response: " + error);
                hideMaterialProgress();
                RetryCall.showVolleyRetry(ACommand.this, Constants.RETRY_ORDER_DATA, R.string.retry_parsing_title_ending);
            }
        }, WPLOrderId);
    }

    private void showThankYouScreenIfOnlinePaymentSuccesfull(int status) {
        // the status is not checked; the thank you screen is always shown
        startThankYouActivity();
    }
}
