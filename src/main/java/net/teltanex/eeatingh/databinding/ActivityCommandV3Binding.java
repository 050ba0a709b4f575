/*
 * Turns the activity_command_v3 layout into one object whose public final fields hold typed
 * references to its widgets, so callers reach each view without their own id lookups. The inflate
 * methods load the layout, optionally add it to a parent, and hand the root to bind. bind looks up
 * every required id under that root, wraps two included sub-layouts in their own binding objects,
 * and passes everything to the private constructor. If any lookup comes back null, bind throws
 * instead of returning a partly filled binding. The root is a DrawerLayout, which getRoot returns
 * and which the drawerLayout field also holds.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.teltanex.eeatingh.R;

/**
 * Instances come only from inflate or bind, because the constructor is private. Each field is
 * assigned once and is final. The references point at the views found when bind ran, so a view
 * removed from the hierarchy later is still held here and is not looked up again.
 */
public final class ActivityCommandV3Binding implements ViewBinding {
  /**
   * Holds the same object as the public drawerLayout field, since bind passes the cast root for
   * both. Kept private and exposed through getRoot to satisfy the ViewBinding interface.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Every public field below maps one layout id to one view, or to a nested binding, and none can
   * be null once construction finishes. bind refuses to build the object if any of these ids is
   * missing.
   */
  @NonNull
  public final MaterialButton addAddress;

  @NonNull
  public final TextView addedCoupon;

  @NonNull
  public final TextView addedCouponLabel;

  @NonNull
  public final RelativeLayout addedCouponParent;

  @NonNull
  public final CheckBox checkBoxUseAnotherCard;

  @NonNull
  public final CheckBox checkboxLeavePackage;

  @NonNull
  public final RelativeLayout commandRadiogroupPaymentMethodContainer;

  @NonNull
  public final RelativeLayout commandRadiogroupShippingMethodContainer;

  @NonNull
  public final LinearLayout containerOneClickAll;

  @NonNull
  public final LinearLayoutCompat customerCards;

  @NonNull
  public final TextView deliveryFee;

  @NonNull
  public final TextView deliveryFeeLabel;

  @NonNull
  public final RelativeLayout deliveryFeeParent;

  @NonNull
  public final LinearLayoutCompat discountsParent;

  /**
   * Declared as plain View, so any view class placed at the divider id is accepted without a type
   * mismatch.
   */
  @NonNull
  public final View divider;

  /**
   * Not looked up by id. bind casts the root itself into this field, so drawerLayout == getRoot()
   * for every instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final LinearLayoutCompat fragmentCommandAddressContainer;

  @NonNull
  public final LinearLayoutCompat fragmentCommandDataContainer;

  @NonNull
  public final TextView fragmentCommandDeliveryDateTitleTv;

  @NonNull
  public final Button fragmentCommandDiscountBtn;

  @NonNull
  public final RelativeLayout fragmentCommandDiscountContainer;

  @NonNull
  public final EditText fragmentCommandDiscountEt;

  @NonNull
  public final TextInputLayout fragmentCommandEmailContainer;

  @NonNull
  public final TextInputEditText fragmentCommandEmailEt;

  @NonNull
  public final RelativeLayout fragmentCommandFbAutContainer;

  @NonNull
  public final TextView fragmentCommandFbAutMessageOneTv;

  @NonNull
  public final TextView fragmentCommandFbAutMessageTv;

  @NonNull
  public final TextView fragmentCommandFbAutMessageTwoTv;

  @NonNull
  public final TextView fragmentCommandMandatoryFields;

  @NonNull
  public final TextInputEditText fragmentCommandMessageEt;

  @NonNull
  public final MaterialButton fragmentCommandSendCommandBtn;

  @NonNull
  public final TextInputLayout fragmentCommandTelephoneContainer;

  @NonNull
  public final TextInputEditText fragmentCommandTelephoneEt;

  @NonNull
  public final LinearLayoutCompat listCommandV3;

  @NonNull
  public final TextView loginButtonTextview;

  @NonNull
  public final LinearLayoutCompat myCouponsList;

  @NonNull
  public final TextView oneClickPaymentMessage;

  @NonNull
  public final TextView packagePriceTotal;

  @NonNull
  public final TextView packagesOrder;

  @NonNull
  public final TextView packagesOrderLabel;

  @NonNull
  public final RelativeLayout packagesOrderParent;

  @NonNull
  public final TextView paymentMethodLabelText;

  @NonNull
  public final TextView preorderLabel;

  /**
   * Holds a binding object for the included preorder sub-layout, not the view itself. The included
   * widgets are reached through this object's own fields.
   */
  @NonNull
  public final PreorderLayoutBinding preorderLayout;

  @NonNull
  public final RelativeLayout relativePriceContainer;

  @NonNull
  public final TextView shippingMethodLabelText;

  @NonNull
  public final AppCompatTextView storeInfoMessage;

  /**
   * Like preorderLayout, this is a nested binding built from the view with the
   * store_message_layout_id id, not that view.
   */
  @NonNull
  public final StoreMessagesContentBinding storeMessageLayoutId;

  @NonNull
  public final TextView subTotalOrder;

  @NonNull
  public final TextView subTotalOrderLabel;

  @NonNull
  public final RelativeLayout subTotalOrderParent;

  @NonNull
  public final LinearLayoutCompat termsAndCondition;

  @NonNull
  public final AppCompatCheckBox termsAndConditionCheckbox;

  @NonNull
  public final AppCompatTextView termsAndConditionText;

  @NonNull
  public final TextView totalOrder;

  @NonNull
  public final LinearLayoutCompat totalOrderParent;

  /**
   * The parameter order must match the argument order of the call at the end of bind exactly. Many
   * neighbouring parameters share a type, such as TextView or RelativeLayout, so swapping two of
   * them still compiles and quietly binds the wrong widget to a field.
   */
  private ActivityCommandV3Binding(@NonNull DrawerLayout rootView,
      @NonNull MaterialButton addAddress, @NonNull TextView addedCoupon,
      @NonNull TextView addedCouponLabel, @NonNull RelativeLayout addedCouponParent,
      @NonNull CheckBox checkBoxUseAnotherCard, @NonNull CheckBox checkboxLeavePackage,
      @NonNull RelativeLayout commandRadiogroupPaymentMethodContainer,
      @NonNull RelativeLayout commandRadiogroupShippingMethodContainer,
      @NonNull LinearLayout containerOneClickAll, @NonNull LinearLayoutCompat customerCards,
      @NonNull TextView deliveryFee, @NonNull TextView deliveryFeeLabel,
      @NonNull RelativeLayout deliveryFeeParent, @NonNull LinearLayoutCompat discountsParent,
      @NonNull View divider, @NonNull DrawerLayout drawerLayout, @NonNull TextView emptyListMessage,
      @NonNull LinearLayoutCompat fragmentCommandAddressContainer,
      @NonNull LinearLayoutCompat fragmentCommandDataContainer,
      @NonNull TextView fragmentCommandDeliveryDateTitleTv,
      @NonNull Button fragmentCommandDiscountBtn,
      @NonNull RelativeLayout fragmentCommandDiscountContainer,
      @NonNull EditText fragmentCommandDiscountEt,
      @NonNull TextInputLayout fragmentCommandEmailContainer,
      @NonNull TextInputEditText fragmentCommandEmailEt,
      @NonNull RelativeLayout fragmentCommandFbAutContainer,
      @NonNull TextView fragmentCommandFbAutMessageOneTv,
      @NonNull TextView fragmentCommandFbAutMessageTv,
      @NonNull TextView fragmentCommandFbAutMessageTwoTv,
      @NonNull TextView fragmentCommandMandatoryFields,
      @NonNull TextInputEditText fragmentCommandMessageEt,
      @NonNull MaterialButton fragmentCommandSendCommandBtn,
      @NonNull TextInputLayout fragmentCommandTelephoneContainer,
      @NonNull TextInputEditText fragmentCommandTelephoneEt,
      @NonNull LinearLayoutCompat listCommandV3, @NonNull TextView loginButtonTextview,
      @NonNull LinearLayoutCompat myCouponsList, @NonNull TextView oneClickPaymentMessage,
      @NonNull TextView packagePriceTotal, @NonNull TextView packagesOrder,
      @NonNull TextView packagesOrderLabel, @NonNull RelativeLayout packagesOrderParent,
      @NonNull TextView paymentMethodLabelText, @NonNull TextView preorderLabel,
      @NonNull PreorderLayoutBinding preorderLayout,
      @NonNull RelativeLayout relativePriceContainer, @NonNull TextView shippingMethodLabelText,
      @NonNull AppCompatTextView storeInfoMessage,
      @NonNull StoreMessagesContentBinding storeMessageLayoutId, @NonNull TextView subTotalOrder,
      @NonNull TextView subTotalOrderLabel, @NonNull RelativeLayout subTotalOrderParent,
      @NonNull LinearLayoutCompat termsAndCondition,
      @NonNull AppCompatCheckBox termsAndConditionCheckbox,
      @NonNull AppCompatTextView termsAndConditionText, @NonNull TextView totalOrder,
      @NonNull LinearLayoutCompat totalOrderParent) {
    // Only stores references and performs no checks. Null handling happens entirely in bind before
    // this constructor is reached.
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.addedCoupon = addedCoupon;
    this.addedCouponLabel = addedCouponLabel;
    this.addedCouponParent = addedCouponParent;
    this.checkBoxUseAnotherCard = checkBoxUseAnotherCard;
    this.checkboxLeavePackage = checkboxLeavePackage;
    this.commandRadiogroupPaymentMethodContainer = commandRadiogroupPaymentMethodContainer;
    this.commandRadiogroupShippingMethodContainer = commandRadiogroupShippingMethodContainer;
    this.containerOneClickAll = containerOneClickAll;
    this.customerCards = customerCards;
    this.deliveryFee = deliveryFee;
    this.deliveryFeeLabel = deliveryFeeLabel;
    this.deliveryFeeParent = deliveryFeeParent;
    this.discountsParent = discountsParent;
    this.divider = divider;
    this.drawerLayout = drawerLayout;
    this.emptyListMessage = emptyListMessage;
    this.fragmentCommandAddressContainer = fragmentCommandAddressContainer;
    this.fragmentCommandDataContainer = fragmentCommandDataContainer;
    this.fragmentCommandDeliveryDateTitleTv = fragmentCommandDeliveryDateTitleTv;
    this.fragmentCommandDiscountBtn = fragmentCommandDiscountBtn;
    this.fragmentCommandDiscountContainer = fragmentCommandDiscountContainer;
    this.fragmentCommandDiscountEt = fragmentCommandDiscountEt;
    this.fragmentCommandEmailContainer = fragmentCommandEmailContainer;
    this.fragmentCommandEmailEt = fragmentCommandEmailEt;
    this.fragmentCommandFbAutContainer = fragmentCommandFbAutContainer;
    this.fragmentCommandFbAutMessageOneTv = fragmentCommandFbAutMessageOneTv;
    this.fragmentCommandFbAutMessageTv = fragmentCommandFbAutMessageTv;
    this.fragmentCommandFbAutMessageTwoTv = fragmentCommandFbAutMessageTwoTv;
    this.fragmentCommandMandatoryFields = fragmentCommandMandatoryFields;
    this.fragmentCommandMessageEt = fragmentCommandMessageEt;
    this.fragmentCommandSendCommandBtn = fragmentCommandSendCommandBtn;
    this.fragmentCommandTelephoneContainer = fragmentCommandTelephoneContainer;
    this.fragmentCommandTelephoneEt = fragmentCommandTelephoneEt;
    this.listCommandV3 = listCommandV3;
    this.loginButtonTextview = loginButtonTextview;
    this.myCouponsList = myCouponsList;
    this.oneClickPaymentMessage = oneClickPaymentMessage;
    this.packagePriceTotal = packagePriceTotal;
    this.packagesOrder = packagesOrder;
    this.packagesOrderLabel = packagesOrderLabel;
    this.packagesOrderParent = packagesOrderParent;
    this.paymentMethodLabelText = paymentMethodLabelText;
    this.preorderLabel = preorderLabel;
    this.preorderLayout = preorderLayout;
    this.relativePriceContainer = relativePriceContainer;
    this.shippingMethodLabelText = shippingMethodLabelText;
    this.storeInfoMessage = storeInfoMessage;
    this.storeMessageLayoutId = storeMessageLayoutId;
    this.subTotalOrder = subTotalOrder;
    this.subTotalOrderLabel = subTotalOrderLabel;
    this.subTotalOrderParent = subTotalOrderParent;
    this.termsAndCondition = termsAndCondition;
    this.termsAndConditionCheckbox = termsAndConditionCheckbox;
    this.termsAndConditionText = termsAndConditionText;
    this.totalOrder = totalOrder;
    this.totalOrderParent = totalOrderParent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // The interface declares a View return, and this narrows it to DrawerLayout so callers can use
    // drawer methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityCommandV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The returned root therefore has no parent, and the caller
    // must attach it, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommandV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. LayoutInflater returns the
    // parent, not the inflated view, when it attaches, and this method needs the layout root for
    // bind. Passing parent still lets the inflater build layout params suited to that parent's
    // type.
    View root = inflater.inflate(R.layout.activity_command_v3, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise the addView call throws a
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the exception is thrown
    // while the root is already attached to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a DrawerLayout that contains every id looked up below. Lookups
   * run in a fixed order and stop at the first one that fails, so when several ids are absent,
   * only the earliest in this sequence is reported.
   */
  @NonNull
  public static ActivityCommandV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block: each failed lookup breaks out of it to the error path below. The success
    // path returns from inside the block, so the code after it runs only on a miss. For example,
    // if add_address is found but added_coupon is not, id still holds R.id.added_coupon at the
    // break, and that name appears in the exception.
    missingId: {
      // id is set before each lookup rather than after it, so that when a break happens it names
      // the view that was not found.
      id = R.id.add_address;
      // The generic return type is inferred from the variable being assigned. A view of an
      // unrelated class at this id therefore fails with ClassCastException at the assignment
      // instead of returning null and taking the break.
      MaterialButton addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.added_coupon;
      TextView addedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (addedCoupon == null) {
        break missingId;
      }

      id = R.id.added_coupon_label;
      TextView addedCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (addedCouponLabel == null) {
        break missingId;
      }

      id = R.id.added_coupon_parent;
      RelativeLayout addedCouponParent = ViewBindings.findChildViewById(rootView, id);
      if (addedCouponParent == null) {
        break missingId;
      }

      id = R.id.checkBox_use_another_card;
      CheckBox checkBoxUseAnotherCard = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxUseAnotherCard == null) {
        break missingId;
      }

      id = R.id.checkbox_leave_package;
      CheckBox checkboxLeavePackage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLeavePackage == null) {
        break missingId;
      }

      id = R.id.command_radiogroup_payment_method_container;
      RelativeLayout commandRadiogroupPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandRadiogroupPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.command_radiogroup_shipping_method_container;
      RelativeLayout commandRadiogroupShippingMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandRadiogroupShippingMethodContainer == null) {
        break missingId;
      }

      id = R.id.container_one_click_all;
      LinearLayout containerOneClickAll = ViewBindings.findChildViewById(rootView, id);
      if (containerOneClickAll == null) {
        break missingId;
      }

      id = R.id.customer_cards;
      LinearLayoutCompat customerCards = ViewBindings.findChildViewById(rootView, id);
      if (customerCards == null) {
        break missingId;
      }

      id = R.id.delivery_fee;
      TextView deliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFee == null) {
        break missingId;
      }

      id = R.id.delivery_fee_label;
      TextView deliveryFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeLabel == null) {
        break missingId;
      }

      id = R.id.delivery_fee_parent;
      RelativeLayout deliveryFeeParent = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeParent == null) {
        break missingId;
      }

      id = R.id.discounts_parent;
      LinearLayoutCompat discountsParent = ViewBindings.findChildViewById(rootView, id);
      if (discountsParent == null) {
        break missingId;
      }

      // The lookup is typed as View, so this check only tests that the id is present.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup and no update to id here. If rootView is not a DrawerLayout, this cast throws
      // ClassCastException after the fifteen earlier lookups have succeeded, and the missing-view
      // path is not used.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.fragment_command_address_container;
      LinearLayoutCompat fragmentCommandAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandAddressContainer == null) {
        break missingId;
      }

      id = R.id.fragment_command_data_container;
      LinearLayoutCompat fragmentCommandDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandDataContainer == null) {
        break missingId;
      }

      id = R.id.fragment_command_delivery_date_title_tv;
      TextView fragmentCommandDeliveryDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandDeliveryDateTitleTv == null) {
        break missingId;
      }

      id = R.id.fragment_command_discount_btn;
      Button fragmentCommandDiscountBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandDiscountBtn == null) {
        break missingId;
      }

      id = R.id.fragment_command_discount_container;
      RelativeLayout fragmentCommandDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandDiscountContainer == null) {
        break missingId;
      }

      id = R.id.fragment_command_discount_et;
      EditText fragmentCommandDiscountEt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandDiscountEt == null) {
        break missingId;
      }

      id = R.id.fragment_command_email_container;
      TextInputLayout fragmentCommandEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandEmailContainer == null) {
        break missingId;
      }

      id = R.id.fragment_command_email_et;
      TextInputEditText fragmentCommandEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandEmailEt == null) {
        break missingId;
      }

      id = R.id.fragment_command_fb_aut_container;
      RelativeLayout fragmentCommandFbAutContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandFbAutContainer == null) {
        break missingId;
      }

      id = R.id.fragment_command_fb_aut_message_one_tv;
      TextView fragmentCommandFbAutMessageOneTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandFbAutMessageOneTv == null) {
        break missingId;
      }

      id = R.id.fragment_command_fb_aut_message_tv;
      TextView fragmentCommandFbAutMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandFbAutMessageTv == null) {
        break missingId;
      }

      id = R.id.fragment_command_fb_aut_message_two_tv;
      TextView fragmentCommandFbAutMessageTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandFbAutMessageTwoTv == null) {
        break missingId;
      }

      id = R.id.fragment_command_mandatory_fields;
      TextView fragmentCommandMandatoryFields = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandMandatoryFields == null) {
        break missingId;
      }

      id = R.id.fragment_command_message_et;
      TextInputEditText fragmentCommandMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandMessageEt == null) {
        break missingId;
      }

      id = R.id.fragment_command_send_command_btn;
      MaterialButton fragmentCommandSendCommandBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandSendCommandBtn == null) {
        break missingId;
      }

      id = R.id.fragment_command_telephone_container;
      TextInputLayout fragmentCommandTelephoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandTelephoneContainer == null) {
        break missingId;
      }

      id = R.id.fragment_command_telephone_et;
      TextInputEditText fragmentCommandTelephoneEt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandTelephoneEt == null) {
        break missingId;
      }

      id = R.id.list_command_v3;
      LinearLayoutCompat listCommandV3 = ViewBindings.findChildViewById(rootView, id);
      if (listCommandV3 == null) {
        break missingId;
      }

      id = R.id.login_button_textview;
      TextView loginButtonTextview = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonTextview == null) {
        break missingId;
      }

      id = R.id.my_coupons_list;
      LinearLayoutCompat myCouponsList = ViewBindings.findChildViewById(rootView, id);
      if (myCouponsList == null) {
        break missingId;
      }

      id = R.id.one_click_payment_message;
      TextView oneClickPaymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (oneClickPaymentMessage == null) {
        break missingId;
      }

      id = R.id.package_price_total;
      TextView packagePriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceTotal == null) {
        break missingId;
      }

      id = R.id.packages_order;
      TextView packagesOrder = ViewBindings.findChildViewById(rootView, id);
      if (packagesOrder == null) {
        break missingId;
      }

      id = R.id.packages_order_label;
      TextView packagesOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (packagesOrderLabel == null) {
        break missingId;
      }

      id = R.id.packages_order_parent;
      RelativeLayout packagesOrderParent = ViewBindings.findChildViewById(rootView, id);
      if (packagesOrderParent == null) {
        break missingId;
      }

      id = R.id.payment_method_label_text;
      TextView paymentMethodLabelText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabelText == null) {
        break missingId;
      }

      id = R.id.preorder_label;
      TextView preorderLabel = ViewBindings.findChildViewById(rootView, id);
      if (preorderLabel == null) {
        break missingId;
      }

      id = R.id.preorder_layout;
      // The included sub-layout's root is fetched as a plain View. Only after it is confirmed
      // non-null is it handed to the nested binding.
      View preorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (preorderLayout == null) {
        break missingId;
      }
      // The nested binding is built from the included view, so its fields come from that subtree
      // rather than from a search of the whole rootView.
      PreorderLayoutBinding binding_preorderLayout = PreorderLayoutBinding.bind(preorderLayout);

      id = R.id.relative_price_container;
      RelativeLayout relativePriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativePriceContainer == null) {
        break missingId;
      }

      id = R.id.shipping_method_label_text;
      TextView shippingMethodLabelText = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodLabelText == null) {
        break missingId;
      }

      id = R.id.store_info_message;
      // The assignment target is AppCompatTextView, so a plain TextView at this id would fail the
      // cast rather than pass the null check.
      AppCompatTextView storeInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoMessage == null) {
        break missingId;
      }

      id = R.id.store_message_layout_id;
      // Same pattern as preorder_layout: a plain View lookup, then a nested
      // StoreMessagesContentBinding is built from it.
      View storeMessageLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (storeMessageLayoutId == null) {
        break missingId;
      }
      StoreMessagesContentBinding binding_storeMessageLayoutId = StoreMessagesContentBinding.bind(storeMessageLayoutId);

      id = R.id.sub_total_order;
      TextView subTotalOrder = ViewBindings.findChildViewById(rootView, id);
      if (subTotalOrder == null) {
        break missingId;
      }

      id = R.id.sub_total_order_label;
      TextView subTotalOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTotalOrderLabel == null) {
        break missingId;
      }

      id = R.id.sub_total_order_parent;
      RelativeLayout subTotalOrderParent = ViewBindings.findChildViewById(rootView, id);
      if (subTotalOrderParent == null) {
        break missingId;
      }

      id = R.id.terms_and_condition;
      LinearLayoutCompat termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
        break missingId;
      }

      id = R.id.terms_and_condition_checkbox;
      AppCompatCheckBox termsAndConditionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_and_condition_text;
      AppCompatTextView termsAndConditionText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionText == null) {
        break missingId;
      }

      id = R.id.total_order;
      TextView totalOrder = ViewBindings.findChildViewById(rootView, id);
      if (totalOrder == null) {
        break missingId;
      }

      // This is the last required id. Once it passes, every local variable below has been checked,
      // so the constructor never receives a null view.
      id = R.id.total_order_parent;
      LinearLayoutCompat totalOrderParent = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderParent == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as drawerLayout, so both fields alias one
      // object. The two nested bindings go in where their views were looked up. The arguments
      // follow the constructor's parameter order.
      return new ActivityCommandV3Binding((DrawerLayout) rootView, addAddress, addedCoupon,
          addedCouponLabel, addedCouponParent, checkBoxUseAnotherCard, checkboxLeavePackage,
          commandRadiogroupPaymentMethodContainer, commandRadiogroupShippingMethodContainer,
          containerOneClickAll, customerCards, deliveryFee, deliveryFeeLabel, deliveryFeeParent,
          discountsParent, divider, drawerLayout, emptyListMessage,
          fragmentCommandAddressContainer, fragmentCommandDataContainer,
          fragmentCommandDeliveryDateTitleTv, fragmentCommandDiscountBtn,
          fragmentCommandDiscountContainer, fragmentCommandDiscountEt, fragmentCommandEmailContainer,
          fragmentCommandEmailEt, fragmentCommandFbAutContainer, fragmentCommandFbAutMessageOneTv,
          fragmentCommandFbAutMessageTv, fragmentCommandFbAutMessageTwoTv,
          fragmentCommandMandatoryFields, fragmentCommandMessageEt, fragmentCommandSendCommandBtn,
          fragmentCommandTelephoneContainer, fragmentCommandTelephoneEt, listCommandV3,
          loginButtonTextview, myCouponsList, oneClickPaymentMessage, packagePriceTotal,
          packagesOrder, packagesOrderLabel, packagesOrderParent, paymentMethodLabelText,
          preorderLabel, binding_preorderLayout, relativePriceContainer, shippingMethodLabelText,
          storeInfoMessage, binding_storeMessageLayoutId, subTotalOrder, subTotalOrderLabel,
          subTotalOrderParent, termsAndCondition, termsAndConditionCheckbox, termsAndConditionText,
          totalOrder, totalOrderParent);
    }
    // This is reached only through a break above, so id is always a real R.id constant.
    // getResourceName gives the full form, for example "net.teltanex.eeatingh:id/total_order".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException for every missing id, so callers can only tell
    // which view failed from the resource name in the message. getResources().getResourceName
    // throws Resources.NotFoundException if the id cannot be resolved to a name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
