/*
 * Builds the checkout payment-method chooser and, for the online card method, the one-click card
 * panel beneath it. setPaymentMethods stores parallel key and label lists with online_card moved
 * to the end. showPaymentRadioGroup renders one radio button per label, and onCheckedChanged
 * records the chosen key and shows or hides the card panel. That panel depends on the switch,
 * agreement and token values and on the card list, which the caller sets first through their
 * setters. Stored cards become inflated rows whose radio buttons drive selectedCardId, and the
 * checkbox sends one of two server updates depending on which mode last set its listener.
 */
package net.teltanex.eeatingh.ui.activities.helper;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.checkout.NewCardResponse;
import net.teltanex.eeatingh.network.models.profile.CustomerCard;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.views.RetryCall;
import net.teltanex.eeatingh.ui.views.loader.MaterialProgressFactory;
import net.teltanex.eeatingh.utils.log.LogService;

/**
 * Registers itself on its own radio group, so every check change, including the automatic one in
 * setDefaultPaymentMethod, runs onCheckedChanged.
 */
public class PaymentMethodViewHelper implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "PaymentMethodViewHelper";
    /**
     * Set only when the deactivate dialog is confirmed; the success handler in
     * oneClickActivationCall reads it to swap the message for the activation checkbox, then resets
     * it.
     */
    private boolean flagDeactivatePushed = false;
    /**
     * Parallel to mPaymentMethodValues: index i in both lists is the same method, and each radio
     * button's tag holds that index.
     */
    private List<String> mPaymentMethodKeys;
    private List<String> mPaymentMethodValues;
    private List<CustomerCard> customerCards;
    private RelativeLayout mContainer;
    private Context mContext;
    /**
     * Static, so one selection is shared by every instance and outlives the helper until destroy
     * clears it; setDefaultPaymentMethod uses it to re-check the previous choice.
     */
    private static String mSelectedPaymentMethod;
    /**
     * Tested with contains, so any text holding "1" counts as agreed and any holding "0" as not;
     * "1" is checked first.
     */
    private String agreeOneClickPayment;
    /**
     * Compared with 0 and 1; onCheckedChanged unboxes it, so it must be set before online_card is
     * checked.
     */
    private Integer allowMobilpayOneClickPayment;
    private Integer hasCardTokenId;
    private RadioGroup mRadioGroup;
    private LinearLayout oneClickLayout;
    private LinearLayoutCompat cardsLinearLayout;
    private final TextView oneClickPaymentMessage;
    private final Activity contextActivity;
    private CheckBox checkBoxNewCardU, checkBoxLeavePackage;
    private boolean allowLeavePacketBeforeDoor = false;
    /**
     * Id of the stored card to pay with; null means no active stored card is chosen.
     */
    private String selectedCardId = null;


    /**
     * The radio group is created here but attached to the container only in showPaymentRadioGroup.
     */
    public PaymentMethodViewHelper(RelativeLayout radioGroupContainer, LinearLayout oneClickLayout, TextView oneClickPaymentMessage, CheckBox checkBoxNewCardU, CheckBox checkBoxLeavePackage,
                                   LinearLayoutCompat cardsLinearLayout, Activity contextActivity) {
        mContainer = radioGroupContainer;
        mContext = radioGroupContainer.getContext();
        mPaymentMethodKeys = new ArrayList<>();
        mPaymentMethodValues = new ArrayList<>();
        mRadioGroup = new RadioGroup(mContext);
        mRadioGroup.setOnCheckedChangeListener(this);
        this.oneClickLayout = oneClickLayout;
        this.oneClickPaymentMessage = oneClickPaymentMessage;
        this.checkBoxNewCardU = checkBoxNewCardU;
        this.contextActivity = contextActivity;
        this.cardsLinearLayout = cardsLinearLayout;
        this.checkBoxLeavePackage = checkBoxLeavePackage;
    }

    /**
     * Clears the shared static selection so a later helper starts with nothing pre-checked.
     */
    public void destroy() {
        mSelectedPaymentMethod = null;
    }

    public String getSelectedPaymentMethod() {
        return mSelectedPaymentMethod;
    }

    public boolean needSelectedCard() {
        // True only when online_card is chosen, at least one card is stored, and the switch,
        // the agreement and the token flags are all on.
        return "online_card".equalsIgnoreCase(mSelectedPaymentMethod) && getCustomerCards() != null && !getCustomerCards().isEmpty() &&
                allowMobilpayOneClickPayment != null && allowMobilpayOneClickPayment == 1 &&
                agreeOneClickPayment != null && agreeOneClickPayment.contains("1") &&
                (hasCardTokenId != null && hasCardTokenId == 1);
    }


    /**
     * HashMap iteration order is unspecified, so the other methods appear in no fixed order;
     * online_card is held back and appended so its button is last. Example: {cash=Cash,
     * online_card=Card} gives keys [cash, online_card]. The match ignores case but the key is
     * stored as received, and if two keys differ only in case, the last one seen is kept.
     */
    public void setPaymentMethods(HashMap<String, String> paymentMethodsHashMap) {
        mPaymentMethodKeys.clear();
        mPaymentMethodValues.clear();
        String onlineCardKey = null;
        String onlineCardValue = null;
        for (Map.Entry<String, String> method : paymentMethodsHashMap.entrySet()) {
            if ("online_card".equalsIgnoreCase(method.getKey())) {
                onlineCardKey = method.getKey();
                onlineCardValue = method.getValue();
            } else {
                mPaymentMethodKeys.add(method.getKey());
                mPaymentMethodValues.add(method.getValue());
            }
        }
        if (onlineCardKey != null) {
            mPaymentMethodKeys.add(onlineCardKey);
            mPaymentMethodValues.add(onlineCardValue);
        }

    }

    /**
     * Removing the group and its buttons first lets this run again without duplicating views; the
     * default is applied only after the new buttons exist. Flags and cards must already be set,
     * since an automatic check runs onCheckedChanged.
     */
    public void showPaymentRadioGroup() {
        mContainer.removeView(mRadioGroup);
        mRadioGroup.removeAllViewsInLayout();
        for (int i = 0; i < mPaymentMethodValues.size(); i++) {
            String s = mPaymentMethodValues.get(i);
            mRadioGroup.addView(createPaymentMethodRadioButton(s, i));
        }
        mRadioGroup.setId(R.id.radiogroup_payment_methods);
        mContainer.addView(mRadioGroup);
        setDefaultPaymentMethod();
    }

    /**
     * The tag is the index into the parallel lists, read back by onCheckedChanged and
     * setDefaultPaymentMethod.
     */
    private RadioButton createPaymentMethodRadioButton(String s, int i) {
        AppCompatRadioButton appCompatRadioButton = new AppCompatRadioButton(mContext);
        appCompatRadioButton.setText(s);
        appCompatRadioButton.setTextColor(mContext.getResources().getColor(R.color.white));
        appCompatRadioButton.setTag(i);
        return appCompatRadioButton;
    }

    /**
     * With exactly one method it is checked automatically. Otherwise the remembered key is
     * re-checked by comparing it case-sensitively with the key at each button's tag. If nothing
     * matches, or the list is empty, nothing is checked.
     */
    private void setDefaultPaymentMethod() {
        if (mPaymentMethodValues.size() == 1) {
            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(0);
            rb.setChecked(true);
            rb.setSelected(true);
        } else if (mSelectedPaymentMethod != null) {
            if (mPaymentMethodKeys != null && !mPaymentMethodKeys.isEmpty()) {
                int nr = mRadioGroup.getChildCount();
                for (int i = 0; i < nr; i++) {
                    RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
                    int tagVal = (int) rb.getTag();
                    if (mPaymentMethodKeys.get(tagVal) != null) {
                        if (mSelectedPaymentMethod.equals(mPaymentMethodKeys.get(tagVal))) {
                            rb.setChecked(true);
                        }
                    }
                }
            }
        }

    }

    /**
     * The checkbox updates at once only if online_card is already chosen; otherwise the stored
     * flag is applied the next time onCheckedChanged selects online_card. This comparison is
     * case-sensitive.
     */
    public void setAllowLeavePacketBeforeDoor(boolean allowLeavePacketBeforeDoor) {
        this.allowLeavePacketBeforeDoor = allowLeavePacketBeforeDoor;
        if (mSelectedPaymentMethod != null && mSelectedPaymentMethod.contentEquals("online_card")) {
            checkBoxLeavePackage.setVisibility(allowLeavePacketBeforeDoor ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Reads the choice from the checked button's tag rather than from checkedId. Trace: switch 1,
     * agreement "1", token 1 shows the panel, the card rows, the deactivate message and the
     * other-card checkbox. With token not 1 only the message shows, and with agreement "0" the
     * activation checkbox shows. Switch 0 hides the panel.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int nr = group.getChildCount();
        for (int i = 0; i < nr; i++) {
            RadioButton rb = (RadioButton) group.getChildAt(i);
            if (rb.isChecked()) {
                int tagVal = (int) rb.getTag();
                mSelectedPaymentMethod = mPaymentMethodKeys.get(tagVal);
                if (mSelectedPaymentMethod.contentEquals("online_card")) {
                    // Unboxing: a null switch value cannot be compared here.
                    if (allowMobilpayOneClickPayment == 0) {
                        oneClickLayout.setVisibility(View.GONE);
                    } else if (allowMobilpayOneClickPayment == 1 && agreeOneClickPayment.contains("1")) {
                        //cu one click;
                        if (hasCardTokenId != null && hasCardTokenId == 1) {
                            oneClickLayout.setVisibility(View.VISIBLE);
                            if (customerCards != null) {
                                // Rows are rebuilt only when a card list was set; otherwise the
                                // panel shows without rows.
                                addMyCards(cardsLinearLayout, customerCards);
                            }
                            showOneClickMessage();
                            showIWantToUseAnotherCard();
                        } else {
                            //fara card salvat
                            oneClickLayout.setVisibility(View.VISIBLE);
                            showOneClickMessage();
                        }

                    } else if (allowMobilpayOneClickPayment == 1 && agreeOneClickPayment.contains("0")) {
                        oneClickLayout.setVisibility(View.VISIBLE);
                        showCheckBoxWithCardActivation();
                    }
                    // The leave-package option is shown only for online card payment and only when
                    // allowed.
                    checkBoxLeavePackage.setVisibility(allowLeavePacketBeforeDoor ? View.VISIBLE : View.GONE);
                } else {
                    // Any other method hides both the leave-package checkbox and the one-click
                    // panel.
                    checkBoxLeavePackage.setVisibility(View.GONE);
                    oneClickLayout.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Replaces any earlier listener on the shared checkbox, so toggling now reports "1" when
     * checked and "0" when unchecked to the server.
     */
    private void showIWantToUseAnotherCard() {
        checkBoxNewCardU.setVisibility(View.VISIBLE);
        checkBoxNewCardU.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String intValue = isChecked ? "1" : "0";
                newCardCall(intValue);
            }
        });
    }

    /**
     * Joins the two strings with a space and makes only the second part clickable and red.
     * Example: if the first string has 20 characters, the span runs from 21 to the end, skipping
     * the space.
     */
    private void showOneClickMessage() {
        oneClickPaymentMessage.setVisibility(View.VISIBLE);
        String oneClickActive = this.contextActivity.getString(R.string.one_click_payment_is_active);
        String oneClickDeactivate = this.contextActivity.getString(R.string.one_click_payment_deactivate);
        String oneClickCombined = oneClickActive + " " + oneClickDeactivate;
        SpannableString ss = new SpannableString(oneClickCombined);
        int start = oneClickActive.length() + 1;
        int end = oneClickCombined.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // On confirm, the one-click feature is switched off on the server; cancel does
                // nothing.
                new MaterialDialog.Builder(contextActivity)
                        .titleColor(contextActivity.getResources().getColor(R.color.black))
                        .title(R.string.confirmation)
                        .contentColor(contextActivity.getResources().getColor(R.color.black))
                        .content(R.string.should_deactivate)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel_dialog_button)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onNegative(MaterialDialog dialog) {
                            }
                        })
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // Set before the call so that its success handler knows to swap
                                // the UI.
                                flagDeactivatePushed = true;
                                oneClickActivationCall(false);

                            }
                        })
                        .show();


            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set custom color
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(contextActivity, R.color.red_general));
        ss.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        oneClickPaymentMessage.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        oneClickPaymentMessage.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Reuses the other-card checkbox with a new label and listener, so from now on toggling it
     * activates or deactivates one-click instead of calling newCardCall.
     */
    private void showCheckBoxWithCardActivation() {
        checkBoxNewCardU.setVisibility(View.VISIBLE);
        checkBoxNewCardU.setText(R.string.activate_payment_with_one_click);
        checkBoxNewCardU.setOnCheckedChangeListener((compoundButton, b) -> oneClickActivationCall(b));

    }

    /**
     * The meaning of this state depends on which listener was last installed on the checkbox.
     */
    public boolean isNewCardChecked() {
        return checkBoxNewCardU.isChecked();
    }

    /**
     * Stored as given; read when online_card is next checked.
     */
    public void setGeneralOneClickSwitch(Integer allowMobilpayOneClickPayment) {
        this.allowMobilpayOneClickPayment = allowMobilpayOneClickPayment;
    }

    public void setCardToken(Integer hasCardTokenId) {
        this.hasCardTokenId = hasCardTokenId;
    }

    public void setAgreeOneClickPayment(String agreeOneClickPayment) {
        this.agreeOneClickPayment = agreeOneClickPayment;
    }

    /**
     * Shows the progress dialog first and hides it on every path: no network, success, parse
     * failure and error response. A response with isSuccess false leaves the UI unchanged.
     */
    private void newCardCall(String newCardValue) {
        MaterialProgressFactory.show(contextActivity);
        // When noNet returns true, no request is sent.
        if (RetryCall.noNet(this.contextActivity, 106)) {
            MaterialProgressFactory.hide();
            return;
        }

        WSBuilder.build(this.contextActivity).updateCardStatus(new RequestListener() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "##Volley getCartDiscounts Response: " + response);
                try {
                    NewCardResponse newCardResponse = JsonUtil.jsonToObject(response, NewCardResponse.class);
                    if (newCardResponse.isSuccess()) {
                        LogService.log(TAG, "update card Success: " + newCardResponse.getMessage());
                        // Choosing a new card clears every stored-card radio and selectedCardId,
                        // so no stored card stays selected.
                        if (newCardValue.equalsIgnoreCase("1")) {
                            unselectAllRadioButtons(cardsLinearLayout);
                            selectedCardId = null;
                        }
                    }
                    MaterialProgressFactory.hide();
                } catch (Exception e) {
                    LogService.log(TAG, "update card Exception: " + e.getMessage());
                    MaterialProgressFactory.hide();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "Volley getCheckout error: " + error);
                MaterialProgressFactory.hide();
            }
        }, newCardValue);

    }

    /**
     * Reads the checked state even while the checkbox is hidden.
     */
    public boolean allowLeavePacketBeforeDoor() {
        return checkBoxLeavePackage.isChecked();
    }

    /**
     * Follows the same progress and error pattern as newCardCall. Only a deactivation started from
     * the dialog changes the UI on success; a checkbox-driven activation is only logged.
     */
    private void oneClickActivationCall(boolean oneClickSwitch) {
        MaterialProgressFactory.show(contextActivity);
        if (RetryCall.noNet(this.contextActivity, 106)) {
            MaterialProgressFactory.hide();
            return;
        }

        WSBuilder.build(this.contextActivity).updateProfileOneClickPaymentCall(new RequestListener() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "##Volley getCartDiscounts Response: " + response);
                try {
                    NewCardResponse newCardResponse = JsonUtil.jsonToObject(response, NewCardResponse.class);
                    if (newCardResponse.isSuccess()) {
                        // Hides the message and re-offers activation, because one-click is now off
                        // on the server.
                        if (flagDeactivatePushed) {
                            oneClickPaymentMessage.setVisibility(View.GONE);
                            flagDeactivatePushed = false;
                            showCheckBoxWithCardActivation();
                        }
                        LogService.log(TAG, "save one click card card Success: " + newCardResponse.getMessage());
                    }
                    MaterialProgressFactory.hide();
                } catch (Exception e) {
                    LogService.log(TAG, "update card Exception: " + e.getMessage());
                    MaterialProgressFactory.hide();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogService.log(TAG, "Volley getCheckout error: " + error);
                MaterialProgressFactory.hide();
            }
        }, oneClickSwitch);

    }

    /**
     * Clears the container first, so selecting online_card again does not duplicate rows.
     * Asterisks in the card label become U+25CF dots.
     */
    private void addMyCards(LinearLayoutCompat cardsLinearLayout, List<CustomerCard> customerCards) {
        cardsLinearLayout.removeAllViews();
        int size = customerCards.size();
        LayoutInflater inflater = LayoutInflater.from(contextActivity);

        for (CustomerCard card : customerCards) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.card_layout, cardsLinearLayout, false);
            RadioButton radioButton = constraintLayout.findViewById(R.id.card_selector_radio);
            TextView cardName = constraintLayout.findViewById(R.id.card_label);
            TextView cardDate = constraintLayout.findViewById(R.id.card_date);
            ImageButton removeButton = constraintLayout.findViewById(R.id.card_remove_button);
            TextView debitCardLabel = constraintLayout.findViewById(R.id.card_status);
            debitCardLabel.setText(card.isActive() ? contextActivity.getString(R.string.active) : contextActivity.getString(R.string.expired));
            debitCardLabel.setTextColor(card.isActive() ? contextActivity.getColor(R.color.eeatingh_green) : contextActivity.getColor(R.color.eeatingh_red));
            cardName.setText(card.getCardNumberLabel().replace('*', '\u25CF'));
            cardDate.setText(contextActivity.getString(R.string.valabil_pana_la, card.getTokenExpirationLabel()));
            // With several active cards flagged as selected, the last one wins. Its radio button is
            // checked only if the card is also active.
            if (card.isSelected() && card.isActive()) {
                // This active, flagged card becomes the preselection.
                selectedCardId = card.getId();
            }
            // With several cards each row gets a working radio button, and a tap anywhere on the
            // row is forwarded to it.
            if (size > 1) {
                constraintLayout.setOnClickListener(v -> radioButton.performClick());
                radioButton.setTag(card);
                radioButton.setChecked(card.isActive() && card.isSelected());
                // Clears all rows, then checks this one. An active card with an id becomes the
                // selection and also unchecks the new-card checkbox, telling the server "0". An
                // inactive card is unchecked again and a toast is shown.
                radioButton.setOnClickListener(v -> {
                    unselectAllRadioButtons(cardsLinearLayout);
                    radioButton.setChecked(true);
                    CustomerCard selectedCard = (CustomerCard) v.getTag();
                    if (selectedCard != null && !TextUtils.isEmpty(selectedCard.getId()) && selectedCard.isActive()) {
                        selectedCardId = card.getId();
                        if (checkBoxNewCardU.isChecked()) {
                            checkBoxNewCardU.setChecked(false);
                            newCardCall("0");
                        }

                    } else if (selectedCard != null && !selectedCard.isActive()) {
                        selectedCardId = null;
                        RadioButton selectedRadioButton = (RadioButton) v;
                        selectedRadioButton.setChecked(false);
                        Toast.makeText(contextActivity, R.string.cardul_selectat_nu_este_activ, Toast.LENGTH_SHORT).show();
                    } else {
                        selectedCardId = null;

                    }

                });
            } else {
                // A single card needs no choice: it is selected if active, its radio is hidden,
                // and otherwise the id becomes null.
                selectedCardId = card.isActive() ? card.getId() : null;
                radioButton.setVisibility(View.INVISIBLE);
            }
            // The remove button is hidden on every row.
            removeButton.setVisibility(View.INVISIBLE);
            cardsLinearLayout.addView(constraintLayout);
        }
    }

    /**
     * Only ConstraintLayout children are treated as card rows; their radio is found by id, and
     * rows without one are skipped.
     */
    private void unselectAllRadioButtons(LinearLayoutCompat cardsLinearLayout) {
        for (int i = 0; i < cardsLinearLayout.getChildCount(); i++) {
            View childView = cardsLinearLayout.getChildAt(i);
            if (childView instanceof ConstraintLayout) {
                RadioButton radioButton = childView.findViewById(R.id.card_selector_radio);
                if (radioButton != null) {
                    radioButton.setChecked(false);
                }
            }
        }
    }


    /**
     * Null when no active stored card is chosen.
     */
    public String getSelectedCardId() {
        return selectedCardId;
    }

    /**
     * Keeps the reference; onCheckedChanged builds rows from it and needSelectedCard checks it, so
     * set it before online_card is checked.
     */
    public void setCustomerCards(List<CustomerCard> customerCards) {
        this.customerCards = customerCards;
    }

    public List<CustomerCard> getCustomerCards() {
        return customerCards;
    }

}
