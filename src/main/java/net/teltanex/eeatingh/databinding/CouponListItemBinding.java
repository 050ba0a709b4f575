/*
 * Holds typed references to the views of one coupon list row: an icon, an image, six text fields
 * and a divider. The inflate methods create the row from its layout and pass the root to bind,
 * which can also be called on a root the caller already has, such as a recycled row view. bind
 * checks the nine children in a fixed order and stops at the first one it cannot find, throwing
 * with that id's resource name. A returned binding therefore always has every field set, and the
 * constructor is private so bind is the only way to get one.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.teltanex.eeatingh.R;

public final class CouponListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCopyIcon;

  @NonNull
  public final ShapeableImageView ivProductImage;

  @NonNull
  public final TextView tvCouponDescription;

  @NonNull
  public final TextView tvCouponExpiration;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponUsageLimit;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvProductCredits;

  /**
   * Typed as plain View, so any view class under view_divider is accepted.
   */
  @NonNull
  public final View viewDivider;

  private CouponListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCopyIcon,
      @NonNull ShapeableImageView ivProductImage, @NonNull TextView tvCouponDescription,
      @NonNull TextView tvCouponExpiration, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponUsageLimit, @NonNull TextView tvCouponValue,
      @NonNull TextView tvProductCredits, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivCopyIcon = ivCopyIcon;
    this.ivProductImage = ivProductImage;
    this.tvCouponDescription = tvCouponDescription;
    this.tvCouponExpiration = tvCouponExpiration;
    this.tvCouponName = tvCouponName;
    this.tvCouponUsageLimit = tvCouponUsageLimit;
    this.tvCouponValue = tvCouponValue;
    this.tvProductCredits = tvProductCredits;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row is inflated without container layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; with false the parent only shapes the layout
    // params. Passing true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.coupon_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The nine lookups run in this order: iv_copy_icon, iv_product_image, then the six text
      // views, then view_divider. If both tv_coupon_name and view_divider are missing, only
      // tv_coupon_name is reported, because the block exits at the fifth check.
      id = R.id.iv_copy_icon;
      ImageView ivCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyIcon == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      // The lookup result is cast to the declared type; a view under this id that is not a
      // ShapeableImageView throws ClassCastException rather than reporting a missing id.
      ShapeableImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tv_coupon_description;
      TextView tvCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDescription == null) {
        break missingId;
      }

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

      id = R.id.tv_coupon_usage_limit;
      TextView tvCouponUsageLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUsageLimit == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      TextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tv_product_credits;
      TextView tvProductCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCredits == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast is made only after all nine lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new CouponListItemBinding((ConstraintLayout) rootView, ivCopyIcon, ivProductImage,
          tvCouponDescription, tvCouponExpiration, tvCouponName, tvCouponUsageLimit, tvCouponValue,
          tvProductCredits, viewDivider);
    }
    // id holds the id of the lookup that broke out, turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
