/*
 * Binds the list_item_restaurant_v2 layout, a ConstraintLayout root, to twenty-one typed child
 * references. inflate builds the tree and delegates to bind, or a caller hands an existing root
 * straight to bind. bind resolves the children in field order, stops at the first ID not found and
 * reports it in a NullPointerException, so an instance exists only with every reference filled.
 * getRoot returns the root that bind received, typed as ConstraintLayout.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.views.AutoResizeTextView;

public final class ListItemRestaurantV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivCashIcon;

  @NonNull
  public final ImageView ivOnlineIcon;

  @NonNull
  public final ImageView ivPosIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView listItemDelivery;

  /**
   * ShapeableImageView here, while ListItemRestaurantBinding types its listItemNewLogo as a plain
   * ImageView, so code shared between the two bindings cannot rely on the same type.
   */
  @NonNull
  public final ShapeableImageView listItemNewLogo;

  @NonNull
  public final AutoResizeTextView listItemRestClosedTv;

  /**
   * Also a ShapeableImageView, unlike the ImageView field of the same name in
   * ListItemRestaurantBinding.
   */
  @NonNull
  public final ShapeableImageView listItemRestLogoImg;

  @NonNull
  public final TextView listItemRestMinCommandValueTv;

  /**
   * A plain TextView here, whereas ListItemRestaurantBinding types its field of this name as
   * AutoResizeTextView.
   */
  @NonNull
  public final TextView listItemRestProgramTimeIntervalTv;

  @NonNull
  public final ImageView listItemRestPromoLogo;

  @NonNull
  public final TextView listItemRestTitleTv;

  @NonNull
  public final TextView promotionLabel;

  @NonNull
  public final TextView tvCashValue;

  @NonNull
  public final TextView tvOnlineValue;

  @NonNull
  public final TextView tvPosValue;

  /**
   * Typed as plain View, so any view class under R.id.view satisfies the lookup and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind after all twenty-one lookups returned non-null
   * views.
   */
  private ListItemRestaurantV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView8, @NonNull ImageView ivCashIcon,
      @NonNull ImageView ivOnlineIcon, @NonNull ImageView ivPosIcon,
      @NonNull LinearLayout linearLayout, @NonNull ImageView listItemDelivery,
      @NonNull ShapeableImageView listItemNewLogo, @NonNull AutoResizeTextView listItemRestClosedTv,
      @NonNull ShapeableImageView listItemRestLogoImg,
      @NonNull TextView listItemRestMinCommandValueTv,
      @NonNull TextView listItemRestProgramTimeIntervalTv,
      @NonNull ImageView listItemRestPromoLogo, @NonNull TextView listItemRestTitleTv,
      @NonNull TextView promotionLabel, @NonNull TextView tvCashValue,
      @NonNull TextView tvOnlineValue, @NonNull TextView tvPosValue, @NonNull View view) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView8 = imageView8;
    this.ivCashIcon = ivCashIcon;
    this.ivOnlineIcon = ivOnlineIcon;
    this.ivPosIcon = ivPosIcon;
    this.linearLayout = linearLayout;
    this.listItemDelivery = listItemDelivery;
    this.listItemNewLogo = listItemNewLogo;
    this.listItemRestClosedTv = listItemRestClosedTv;
    this.listItemRestLogoImg = listItemRestLogoImg;
    this.listItemRestMinCommandValueTv = listItemRestMinCommandValueTv;
    this.listItemRestProgramTimeIntervalTv = listItemRestProgramTimeIntervalTv;
    this.listItemRestPromoLogo = listItemRestPromoLogo;
    this.listItemRestTitleTv = listItemRestTitleTv;
    this.promotionLabel = promotionLabel;
    this.tvCashValue = tvCashValue;
    this.tvOnlineValue = tvOnlineValue;
    this.tvPosValue = tvPosValue;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRestaurantV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes are not resolved against a container and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRestaurantV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the ConstraintLayout root itself rather than parent, which
    // bind needs for its cast; parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.list_item_restaurant_v2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRestaurantV2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // Lookups run in constructor-parameter order, and each breaks out on null before the next ID
    // is set, so id always names the first absent view.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.iv_cash_icon;
      ImageView ivCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCashIcon == null) {
        break missingId;
      }

      id = R.id.iv_online_icon;
      ImageView ivOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineIcon == null) {
        break missingId;
      }

      id = R.id.iv_pos_icon;
      ImageView ivPosIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPosIcon == null) {
        break missingId;
      }

      // Only presence is checked; a view under this ID that is not a LinearLayout fails with
      // ClassCastException at this assignment rather than being reported as missing.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list_item_delivery;
      ImageView listItemDelivery = ViewBindings.findChildViewById(rootView, id);
      if (listItemDelivery == null) {
        break missingId;
      }

      id = R.id.list_item_new_logo;
      ShapeableImageView listItemNewLogo = ViewBindings.findChildViewById(rootView, id);
      if (listItemNewLogo == null) {
        break missingId;
      }

      id = R.id.list_item_rest_closed_tv;
      AutoResizeTextView listItemRestClosedTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestClosedTv == null) {
        break missingId;
      }

      id = R.id.list_item_rest_logo_img;
      ShapeableImageView listItemRestLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestLogoImg == null) {
        break missingId;
      }

      id = R.id.list_item_rest_min_command_value_tv;
      TextView listItemRestMinCommandValueTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestMinCommandValueTv == null) {
        break missingId;
      }

      id = R.id.list_item_rest_program_time_interval_tv;
      TextView listItemRestProgramTimeIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestProgramTimeIntervalTv == null) {
        break missingId;
      }

      id = R.id.list_item_rest_promo_logo;
      ImageView listItemRestPromoLogo = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestPromoLogo == null) {
        break missingId;
      }

      id = R.id.list_item_rest_title_tv;
      TextView listItemRestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestTitleTv == null) {
        break missingId;
      }

      id = R.id.promotion_label;
      TextView promotionLabel = ViewBindings.findChildViewById(rootView, id);
      if (promotionLabel == null) {
        break missingId;
      }

      id = R.id.tv_cash_value;
      TextView tvCashValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCashValue == null) {
        break missingId;
      }

      id = R.id.tv_online_value;
      TextView tvOnlineValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineValue == null) {
        break missingId;
      }

      id = R.id.tv_pos_value;
      TextView tvPosValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPosValue == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the target type is View, only an absent ID can fail this step.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty-one children exist; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new ListItemRestaurantV2Binding((ConstraintLayout) rootView, favoriteIcon, imageView2,
          imageView3, imageView8, ivCashIcon, ivOnlineIcon, ivPosIcon, linearLayout, listItemDelivery,
          listItemNewLogo, listItemRestClosedTv, listItemRestLogoImg, listItemRestMinCommandValueTv,
          listItemRestProgramTimeIntervalTv, listItemRestPromoLogo, listItemRestTitleTv,
          promotionLabel, tvCashValue, tvOnlineValue, tvPosValue, view);
    }
    // Example: a layout lacking only tv_online_value passes the first eighteen lookups, leaves id
    // at R.id.tv_online_value, and the message ends with that resource's
    // package:id/tv_online_value name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
