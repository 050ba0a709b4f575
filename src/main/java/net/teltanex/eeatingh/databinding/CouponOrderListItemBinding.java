/*
 * Holds typed references to the views of one coupon order row: four text fields, a price view, a
 * button and a divider. The inflate methods build the row from its layout and hand the root to
 * bind; bind can also be called directly on an existing root. bind checks the seven children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find, so a returned
 * binding always has every field set. Every field is final and the constructor is private.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class CouponOrderListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCouponExpiration;

  @NonNull
  public final TextView tvCouponName;

  /**
   * Declared as AppCompatTextView, so bind needs exactly that class or a subclass under
   * tv_coupon_price, not just any TextView.
   */
  @NonNull
  public final AppCompatTextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponUsageLimit;

  /**
   * Despite sharing the text-view field prefix, bind requires a Button under tv_coupon_use; a
   * plain TextView there throws ClassCastException.
   */
  @NonNull
  public final Button tvCouponUse;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final View viewDivider;

  private CouponOrderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCouponExpiration, @NonNull TextView tvCouponName,
      @NonNull AppCompatTextView tvCouponPrice, @NonNull TextView tvCouponUsageLimit,
      @NonNull Button tvCouponUse, @NonNull TextView tvCouponValue, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvCouponExpiration = tvCouponExpiration;
    this.tvCouponName = tvCouponName;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponUsageLimit = tvCouponUsageLimit;
    this.tvCouponUse = tvCouponUse;
    this.tvCouponValue = tvCouponValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does it. A null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.coupon_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponOrderListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Checks run in this order, so with tv_coupon_price and tv_coupon_use both missing, only
      // tv_coupon_price, the third lookup, is named in the exception.
      id = R.id.tv_coupon_expiration;
      TextView tvCouponExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpiration == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      // The lookup's return type is inferred from this variable, so a plain TextView under this id
      // throws ClassCastException at this assignment.
      AppCompatTextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_usage_limit;
      TextView tvCouponUsageLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUsageLimit == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use;
      Button tvCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUse == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      TextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed; any other root
      // type throws ClassCastException here.
      return new CouponOrderListItemBinding((ConstraintLayout) rootView, tvCouponExpiration,
          tvCouponName, tvCouponPrice, tvCouponUsageLimit, tvCouponUse, tvCouponValue, viewDivider);
    }
    // id still holds the failed lookup's id, since every break happens right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
