/*
 * Wraps the inflated activity_thank_you layout, whose root is a DrawerLayout, in an object that
 * exposes each required descendant view as a final field, so callers skip repeated lookups. Either
 * inflate overload inflates the layout and hands the root to bind, and bind may also be called
 * directly on a root inflated elsewhere. bind looks up every required id in a fixed order and
 * wraps the toolbar and store-message views in their own binding objects. It calls the private
 * constructor only once all lookups succeed; the first missing view instead becomes a
 * NullPointerException naming that view, so a returned binding never holds a null field.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.teltanex.eeatingh.R;

/**
 * Instances come only from bind, because the constructor is private; each field is assigned once
 * there and never changes, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityThankYouBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same cast root object here and in drawerLayout, so the
   * two fields always refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView addedCoupon;

  @NonNull
  public final TextView addedCouponLabel;

  @NonNull
  public final RelativeLayout addedCouponParent;

  @NonNull
  public final TextView addedTaxes;

  @NonNull
  public final TextView addedTaxesLabel;

  @NonNull
  public final RelativeLayout addedTaxesParent;

  @NonNull
  public final TextView contactVia;

  @NonNull
  public final TextView deliveryAddress;

  @NonNull
  public final TextView deliveryFee;

  @NonNull
  public final TextView deliveryFeeLabel;

  @NonNull
  public final RelativeLayout deliveryFeeParent;

  @NonNull
  public final TextView deliveryTime;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same object as
   * rootView rather than a nested drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView fragmentThankYouTitleTv;

  @NonNull
  public final LinearLayoutCompat listCommandV3;

  @NonNull
  public final MaterialButton myOrderDetailReorder;

  @NonNull
  public final TextView notificationInfo;

  @NonNull
  public final TextView nrComanda;

  @NonNull
  public final TextView packagesOrder;

  @NonNull
  public final TextView packagesOrderLabel;

  @NonNull
  public final RelativeLayout packagesOrderParent;

  @NonNull
  public final TextView restaurantTel;

  @NonNull
  public final TextView restaurantTelLabel;

  /**
   * Holds a nested binding, not a plain view: bind finds the included view by id and passes it to
   * StoreMessagesContentBinding.bind, so its inner views are reached through this object.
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
  public final AppCompatTextView thankYouSubtitle;

  @NonNull
  public final AppCompatTextView thankYouTitle;

  /**
   * Also a nested binding, built by handing the view found under the toolbar id to
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView totalOrder;

  @NonNull
  public final LinearLayoutCompat totalOrderParent;

  @NonNull
  public final TextView totalOrderPaymentType;

  @NonNull
  public final TextView transactionMessage;

  /**
   * Stores the views in argument order without checking them, so bind, its only caller in this
   * class, must pass only views it has already found non-null.
   */
  private ActivityThankYouBinding(@NonNull DrawerLayout rootView, @NonNull TextView addedCoupon,
      @NonNull TextView addedCouponLabel, @NonNull RelativeLayout addedCouponParent,
      @NonNull TextView addedTaxes, @NonNull TextView addedTaxesLabel,
      @NonNull RelativeLayout addedTaxesParent, @NonNull TextView contactVia,
      @NonNull TextView deliveryAddress, @NonNull TextView deliveryFee,
      @NonNull TextView deliveryFeeLabel, @NonNull RelativeLayout deliveryFeeParent,
      @NonNull TextView deliveryTime, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView fragmentThankYouTitleTv, @NonNull LinearLayoutCompat listCommandV3,
      @NonNull MaterialButton myOrderDetailReorder, @NonNull TextView notificationInfo,
      @NonNull TextView nrComanda, @NonNull TextView packagesOrder,
      @NonNull TextView packagesOrderLabel, @NonNull RelativeLayout packagesOrderParent,
      @NonNull TextView restaurantTel, @NonNull TextView restaurantTelLabel,
      @NonNull StoreMessagesContentBinding storeMessageLayoutId, @NonNull TextView subTotalOrder,
      @NonNull TextView subTotalOrderLabel, @NonNull RelativeLayout subTotalOrderParent,
      @NonNull AppCompatTextView thankYouSubtitle, @NonNull AppCompatTextView thankYouTitle,
      @NonNull ToolbarBinding toolbar, @NonNull TextView totalOrder,
      @NonNull LinearLayoutCompat totalOrderParent, @NonNull TextView totalOrderPaymentType,
      @NonNull TextView transactionMessage) {
    this.rootView = rootView;
    this.addedCoupon = addedCoupon;
    this.addedCouponLabel = addedCouponLabel;
    this.addedCouponParent = addedCouponParent;
    this.addedTaxes = addedTaxes;
    this.addedTaxesLabel = addedTaxesLabel;
    this.addedTaxesParent = addedTaxesParent;
    this.contactVia = contactVia;
    this.deliveryAddress = deliveryAddress;
    this.deliveryFee = deliveryFee;
    this.deliveryFeeLabel = deliveryFeeLabel;
    this.deliveryFeeParent = deliveryFeeParent;
    this.deliveryTime = deliveryTime;
    this.drawerLayout = drawerLayout;
    this.fragmentThankYouTitleTv = fragmentThankYouTitleTv;
    this.listCommandV3 = listCommandV3;
    this.myOrderDetailReorder = myOrderDetailReorder;
    this.notificationInfo = notificationInfo;
    this.nrComanda = nrComanda;
    this.packagesOrder = packagesOrder;
    this.packagesOrderLabel = packagesOrderLabel;
    this.packagesOrderParent = packagesOrderParent;
    this.restaurantTel = restaurantTel;
    this.restaurantTelLabel = restaurantTelLabel;
    this.storeMessageLayoutId = storeMessageLayoutId;
    this.subTotalOrder = subTotalOrder;
    this.subTotalOrderLabel = subTotalOrderLabel;
    this.subTotalOrderParent = subTotalOrderParent;
    this.thankYouSubtitle = thankYouSubtitle;
    this.thankYouTitle = thankYouTitle;
    this.toolbar = toolbar;
    this.totalOrder = totalOrder;
    this.totalOrderParent = totalOrderParent;
    this.totalOrderPaymentType = totalOrderPaymentType;
    this.transactionMessage = transactionMessage;
  }

  /**
   * Satisfies ViewBinding with the root held since construction; the return type is narrowed to
   * DrawerLayout so callers need no cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the parent only supplies
    // layout parameters and the inflater returns the layout's own root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_thank_you, parent, false);
    // Attaching is done by hand after inflation; passing true requires a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source: it must be a DrawerLayout, or the cast throws
   * ClassCastException, and every required id must be found beneath it. findChildViewById returns
   * null instead of throwing when an id is absent, and the checks below turn that null into a
   * break.
   */
  @NonNull
  public static ActivityThankYouBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; the block
    // can't finish normally, because its last statement returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure: if added_coupon is found
      // but added_coupon_label is not, id still holds added_coupon_label's value at the break, and
      // the message names that entry even when later views are missing too.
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

      id = R.id.added_taxes;
      TextView addedTaxes = ViewBindings.findChildViewById(rootView, id);
      if (addedTaxes == null) {
        break missingId;
      }

      id = R.id.added_taxes_label;
      TextView addedTaxesLabel = ViewBindings.findChildViewById(rootView, id);
      if (addedTaxesLabel == null) {
        break missingId;
      }

      id = R.id.added_taxes_parent;
      RelativeLayout addedTaxesParent = ViewBindings.findChildViewById(rootView, id);
      if (addedTaxesParent == null) {
        break missingId;
      }

      id = R.id.contact_via;
      TextView contactVia = ViewBindings.findChildViewById(rootView, id);
      if (contactVia == null) {
        break missingId;
      }

      id = R.id.delivery_address;
      TextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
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

      id = R.id.delivery_time;
      TextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a DrawerLayout throws
      // ClassCastException only after the twelve earlier ids are found; a missing earlier view is
      // reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_thank_you_title_tv;
      TextView fragmentThankYouTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentThankYouTitleTv == null) {
        break missingId;
      }

      id = R.id.list_command_v3;
      LinearLayoutCompat listCommandV3 = ViewBindings.findChildViewById(rootView, id);
      if (listCommandV3 == null) {
        break missingId;
      }

      id = R.id.my_order_detail_reorder;
      MaterialButton myOrderDetailReorder = ViewBindings.findChildViewById(rootView, id);
      if (myOrderDetailReorder == null) {
        break missingId;
      }

      id = R.id.notification_info;
      TextView notificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (notificationInfo == null) {
        break missingId;
      }

      id = R.id.nr_comanda;
      TextView nrComanda = ViewBindings.findChildViewById(rootView, id);
      if (nrComanda == null) {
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

      id = R.id.restaurant_tel;
      TextView restaurantTel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantTel == null) {
        break missingId;
      }

      id = R.id.restaurant_tel_label;
      TextView restaurantTelLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantTelLabel == null) {
        break missingId;
      }

      id = R.id.store_message_layout_id;
      // Declared as a plain View because the nested binding below does the typing, and it receives
      // the view only after this null check.
      View storeMessageLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (storeMessageLayoutId == null) {
        break missingId;
      }
      // Runs mid-sequence, so any failure inside the nested bind surfaces before the lookups from
      // sub_total_order onward are tried.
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

      id = R.id.thank_you_subtitle;
      AppCompatTextView thankYouSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (thankYouSubtitle == null) {
        break missingId;
      }

      id = R.id.thank_you_title;
      AppCompatTextView thankYouTitle = ViewBindings.findChildViewById(rootView, id);
      if (thankYouTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern as the store-message view: checked for null, then wrapped by
      // ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.total_order;
      TextView totalOrder = ViewBindings.findChildViewById(rootView, id);
      if (totalOrder == null) {
        break missingId;
      }

      id = R.id.total_order_parent;
      LinearLayoutCompat totalOrderParent = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderParent == null) {
        break missingId;
      }

      id = R.id.total_order_payment_type;
      TextView totalOrderPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderPaymentType == null) {
        break missingId;
      }

      id = R.id.transaction_message;
      TextView transactionMessage = ViewBindings.findChildViewById(rootView, id);
      if (transactionMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // argument, giving the same object already held in drawerLayout.
      return new ActivityThankYouBinding((DrawerLayout) rootView, addedCoupon, addedCouponLabel,
          addedCouponParent, addedTaxes, addedTaxesLabel, addedTaxesParent, contactVia,
          deliveryAddress, deliveryFee, deliveryFeeLabel, deliveryFeeParent, deliveryTime,
          drawerLayout, fragmentThankYouTitleTv, listCommandV3, myOrderDetailReorder,
          notificationInfo, nrComanda, packagesOrder, packagesOrderLabel, packagesOrderParent,
          restaurantTel, restaurantTelLabel, binding_storeMessageLayoutId, subTotalOrder,
          subTotalOrderLabel, subTotalOrderParent, thankYouSubtitle, thankYouTitle,
          binding_toolbar, totalOrder, totalOrderParent, totalOrderPaymentType, transactionMessage);
    }
    // getResourceName gives package:type/entry. For example, a missing added_coupon produces
    // "Missing required view with ID: net.teltanex.eeatingh:id/added_coupon".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind either returns a fully populated binding
    // or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
