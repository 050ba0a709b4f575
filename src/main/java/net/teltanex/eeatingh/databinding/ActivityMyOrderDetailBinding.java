/*
 * Gives typed access to the views of the order-detail layout. inflate loads
 * R.layout.activity_my_order_detail and hands the new tree to bind. bind looks up each required
 * child id in turn and builds an instance through the private constructor only when every view is
 * found. The toolbar entry is wrapped in its own ToolbarBinding rather than stored as a plain
 * view. Callers read the public final fields after inflate or bind returns; a missing id makes
 * bind throw a NullPointerException naming that id.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.views.AutoResizeTextView;

/**
 * Every field is assigned once in the private constructor, and only bind calls that constructor.
 * So any instance a caller holds already has a non-null view in each field.
 */
public final class ActivityMyOrderDetailBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to RelativeLayout, and getRoot hands it back unchanged.
   * It is private because callers reach it through getRoot rather than by field access.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView deliveryFee;

  @NonNull
  public final TextView deliveryFeeLabel;

  @NonNull
  public final RelativeLayout deliveryFeeParent;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat listCommandV3;

  @NonNull
  public final AutoResizeTextView myOrderAddress;

  @NonNull
  public final AutoResizeTextView myOrderDate;

  @NonNull
  public final TextView myOrderDeliveryStatus;

  @NonNull
  public final RatingBar myOrderDetailRatingBar;

  @NonNull
  public final MaterialButton myOrderDetailReorder;

  @NonNull
  public final TextView myOrderDetailReviewEt;

  @NonNull
  public final TextView myOrderDetailReviewText;

  @NonNull
  public final MaterialButton myOrderDetailSubmit;

  @NonNull
  public final TextView myOrderNotification;

  @NonNull
  public final View myOrderNotificationDivider;

  @NonNull
  public final TextView myOrderStatus;

  @NonNull
  public final TextView packagesOrder;

  @NonNull
  public final TextView packagesOrderLabel;

  @NonNull
  public final RelativeLayout packagesOrderParent;

  @NonNull
  public final AppCompatImageView storeIcon;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView subTotalOrder;

  @NonNull
  public final TextView subTotalOrderLabel;

  @NonNull
  public final RelativeLayout subTotalOrderParent;

  /**
   * Holds a nested binding over the view found under R.id.toolbar rather than the view itself. The
   * toolbar's children are reached through this object's own fields, not through this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView totalOrder;

  @NonNull
  public final LinearLayoutCompat totalOrderParent;

  @NonNull
  public final TextView totalOrderPaymentType;

  /**
   * The arguments come straight from bind after each lookup succeeded. The constructor only stores
   * them and checks nothing itself, which is why it is private.
   */
  private ActivityMyOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addedCoupon, @NonNull TextView addedCouponLabel,
      @NonNull RelativeLayout addedCouponParent, @NonNull TextView addedTaxes,
      @NonNull TextView addedTaxesLabel, @NonNull RelativeLayout addedTaxesParent,
      @NonNull TextView deliveryFee, @NonNull TextView deliveryFeeLabel,
      @NonNull RelativeLayout deliveryFeeParent, @NonNull View divider,
      @NonNull LinearLayoutCompat listCommandV3, @NonNull AutoResizeTextView myOrderAddress,
      @NonNull AutoResizeTextView myOrderDate, @NonNull TextView myOrderDeliveryStatus,
      @NonNull RatingBar myOrderDetailRatingBar, @NonNull MaterialButton myOrderDetailReorder,
      @NonNull TextView myOrderDetailReviewEt, @NonNull TextView myOrderDetailReviewText,
      @NonNull MaterialButton myOrderDetailSubmit, @NonNull TextView myOrderNotification,
      @NonNull View myOrderNotificationDivider, @NonNull TextView myOrderStatus,
      @NonNull TextView packagesOrder, @NonNull TextView packagesOrderLabel,
      @NonNull RelativeLayout packagesOrderParent, @NonNull AppCompatImageView storeIcon,
      @NonNull TextView storeName, @NonNull TextView subTotalOrder,
      @NonNull TextView subTotalOrderLabel, @NonNull RelativeLayout subTotalOrderParent,
      @NonNull ToolbarBinding toolbar, @NonNull TextView totalOrder,
      @NonNull LinearLayoutCompat totalOrderParent, @NonNull TextView totalOrderPaymentType) {
    this.rootView = rootView;
    this.addedCoupon = addedCoupon;
    this.addedCouponLabel = addedCouponLabel;
    this.addedCouponParent = addedCouponParent;
    this.addedTaxes = addedTaxes;
    this.addedTaxesLabel = addedTaxesLabel;
    this.addedTaxesParent = addedTaxesParent;
    this.deliveryFee = deliveryFee;
    this.deliveryFeeLabel = deliveryFeeLabel;
    this.deliveryFeeParent = deliveryFeeParent;
    this.divider = divider;
    this.listCommandV3 = listCommandV3;
    this.myOrderAddress = myOrderAddress;
    this.myOrderDate = myOrderDate;
    this.myOrderDeliveryStatus = myOrderDeliveryStatus;
    this.myOrderDetailRatingBar = myOrderDetailRatingBar;
    this.myOrderDetailReorder = myOrderDetailReorder;
    this.myOrderDetailReviewEt = myOrderDetailReviewEt;
    this.myOrderDetailReviewText = myOrderDetailReviewText;
    this.myOrderDetailSubmit = myOrderDetailSubmit;
    this.myOrderNotification = myOrderNotification;
    this.myOrderNotificationDivider = myOrderNotificationDivider;
    this.myOrderStatus = myOrderStatus;
    this.packagesOrder = packagesOrder;
    this.packagesOrderLabel = packagesOrderLabel;
    this.packagesOrderParent = packagesOrderParent;
    this.storeIcon = storeIcon;
    this.storeName = storeName;
    this.subTotalOrder = subTotalOrder;
    this.subTotalOrderLabel = subTotalOrderLabel;
    this.subTotalOrderParent = subTotalOrderParent;
    this.toolbar = toolbar;
    this.totalOrder = totalOrder;
    this.totalOrderParent = totalOrderParent;
    this.totalOrderPaymentType = totalOrderPaymentType;
  }

  /**
   * Returns the same object bind was given, narrowed from View to RelativeLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against any container and the view
   * is left detached. The caller must attach it itself.
   */
  @NonNull
  public static ActivityMyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the view by hand afterwards. Parent then serves only
    // to build layout params, and bind always receives the layout's own root rather than the
    // parent. Inflating with true would return the parent, and the lookups and casts in bind would
    // run on the wrong view.
    View root = inflater.inflate(R.layout.activity_my_order_detail, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry these ids, not only one made by inflate. The lookups
   * run in field order, so when several views are missing the error names the first. For example,
   * with both store_name and total_order absent, only store_name is reported.
   */
  @NonNull
  public static ActivityMyOrderDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // id is reassigned just before each lookup, so at any break it still holds the id whose
      // lookup failed. The code after the block relies on that to build its message.
      id = R.id.added_coupon;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view found under the id but of another type fails here with
      // ClassCastException rather than taking the missingId path.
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

      // Declared as plain View, so any view type under this id is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list_command_v3;
      LinearLayoutCompat listCommandV3 = ViewBindings.findChildViewById(rootView, id);
      if (listCommandV3 == null) {
        break missingId;
      }

      id = R.id.my_order_address;
      // The declared type is the app's AutoResizeTextView, so a plain TextView under this id would
      // fail the cast at this line.
      AutoResizeTextView myOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (myOrderAddress == null) {
        break missingId;
      }

      id = R.id.my_order_date;
      AutoResizeTextView myOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (myOrderDate == null) {
        break missingId;
      }

      id = R.id.my_order_delivery_status;
      TextView myOrderDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (myOrderDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.my_order_detail_rating_bar;
      RatingBar myOrderDetailRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (myOrderDetailRatingBar == null) {
        break missingId;
      }

      id = R.id.my_order_detail_reorder;
      // Both buttons are MaterialButton, so the layout must use that class or a subclass for these
      // two ids.
      MaterialButton myOrderDetailReorder = ViewBindings.findChildViewById(rootView, id);
      if (myOrderDetailReorder == null) {
        break missingId;
      }

      id = R.id.my_order_detail_review_et;
      TextView myOrderDetailReviewEt = ViewBindings.findChildViewById(rootView, id);
      if (myOrderDetailReviewEt == null) {
        break missingId;
      }

      id = R.id.my_order_detail_review_text;
      TextView myOrderDetailReviewText = ViewBindings.findChildViewById(rootView, id);
      if (myOrderDetailReviewText == null) {
        break missingId;
      }

      id = R.id.my_order_detail_submit;
      MaterialButton myOrderDetailSubmit = ViewBindings.findChildViewById(rootView, id);
      if (myOrderDetailSubmit == null) {
        break missingId;
      }

      id = R.id.my_order_notification;
      TextView myOrderNotification = ViewBindings.findChildViewById(rootView, id);
      if (myOrderNotification == null) {
        break missingId;
      }

      id = R.id.my_order_notification_divider;
      View myOrderNotificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (myOrderNotificationDivider == null) {
        break missingId;
      }

      id = R.id.my_order_status;
      TextView myOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (myOrderStatus == null) {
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

      id = R.id.store_icon;
      AppCompatImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      // The lookup is as a plain View, so the toolbar's type is checked only by what
      // ToolbarBinding.bind does with it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nothing here catches errors, so whatever ToolbarBinding.bind throws leaves this method
      // unchanged, outside the missingId path and without this class's message. It runs before the
      // last three lookups, so a toolbar failure hides any later missing id.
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

      // Reached only when all 34 lookups succeeded. If the root is not a RelativeLayout, the cast
      // throws ClassCastException here, after every lookup has already run.
      return new ActivityMyOrderDetailBinding((RelativeLayout) rootView, addedCoupon,
          addedCouponLabel, addedCouponParent, addedTaxes, addedTaxesLabel, addedTaxesParent,
          deliveryFee, deliveryFeeLabel, deliveryFeeParent, divider, listCommandV3, myOrderAddress,
          myOrderDate, myOrderDeliveryStatus, myOrderDetailRatingBar, myOrderDetailReorder,
          myOrderDetailReviewEt, myOrderDetailReviewText, myOrderDetailSubmit, myOrderNotification,
          myOrderNotificationDivider, myOrderStatus, packagesOrder, packagesOrderLabel,
          packagesOrderParent, storeIcon, storeName, subTotalOrder, subTotalOrderLabel,
          subTotalOrderParent, binding_toolbar, totalOrder, totalOrderParent, totalOrderPaymentType);
    }
    // The id is turned into its full resource name, for example "net.teltanex.eeatingh:id/store_name",
    // so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException. The message is
    // the fixed prefix followed by the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
