/*
 * Wraps the views of the activity_product_extras layout in one object, so callers reach each view
 * through a typed field instead of repeated id lookups. Either inflate call builds the layout and
 * hands its root to bind. bind looks up twenty-five required views by id beneath that root and
 * passes them, with the root, to the private constructor only when every lookup succeeds. A
 * missing view stops binding at the first gap and raises a NullPointerException naming that id, so
 * a returned binding never holds a null field. Every field is final, so the object holds no state
 * beyond these fixed references.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.teltanex.eeatingh.R;

/**
 * Every field is assigned once in the constructor, so a binding always points at the view objects
 * it was built from; to reach a fresh view tree, call inflate or bind again.
 */
@SuppressWarnings("all")
public final class ActivityProductExtrasBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to NestedScrollView,
   * so this is that same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addToChartBtn;

  @NonNull
  public final TextView amount;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView decreaseAmountBtn;

  @NonNull
  public final ImageView increaseAmountBtn;

  @NonNull
  public final LinearLayout mentiuniContainer;

  @NonNull
  public final TextView mentiuniTitle;

  @NonNull
  public final AppCompatEditText note;

  @NonNull
  public final LinearLayout nutritionContainer;

  @NonNull
  public final LinearLayout packageContainer;

  @NonNull
  public final TextView packageTitle;

  @NonNull
  public final RelativeLayout priceBar;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ConstraintLayout productDetailsContainer;

  @NonNull
  public final LinearLayout productExtraContainer;

  @NonNull
  public final ShapeableImageView productExtrasPhoto;

  @NonNull
  public final TextView productName;

  @NonNull
  public final NestedScrollView productOptionsContainer;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final TextView ron;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final View transparentPlaceholder;

  @NonNull
  public final LinearLayout weightVersionContainer;

  @NonNull
  public final TextView weightVersionTitle;

  private ActivityProductExtrasBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addToChartBtn, @NonNull TextView amount, @NonNull View bottomDivider,
      @NonNull ImageView closeBtn, @NonNull ImageView decreaseAmountBtn,
      @NonNull ImageView increaseAmountBtn, @NonNull LinearLayout mentiuniContainer,
      @NonNull TextView mentiuniTitle, @NonNull AppCompatEditText note,
      @NonNull LinearLayout nutritionContainer, @NonNull LinearLayout packageContainer,
      @NonNull TextView packageTitle, @NonNull RelativeLayout priceBar,
      @NonNull TextView productDescription, @NonNull ConstraintLayout productDetailsContainer,
      @NonNull LinearLayout productExtraContainer, @NonNull ShapeableImageView productExtrasPhoto,
      @NonNull TextView productName, @NonNull NestedScrollView productOptionsContainer,
      @NonNull TextView restaurantName, @NonNull TextView ron, @NonNull TextView totalPrice,
      @NonNull View transparentPlaceholder, @NonNull LinearLayout weightVersionContainer,
      @NonNull TextView weightVersionTitle) {
    this.rootView = rootView;
    this.addToChartBtn = addToChartBtn;
    this.amount = amount;
    this.bottomDivider = bottomDivider;
    this.closeBtn = closeBtn;
    this.decreaseAmountBtn = decreaseAmountBtn;
    this.increaseAmountBtn = increaseAmountBtn;
    this.mentiuniContainer = mentiuniContainer;
    this.mentiuniTitle = mentiuniTitle;
    this.note = note;
    this.nutritionContainer = nutritionContainer;
    this.packageContainer = packageContainer;
    this.packageTitle = packageTitle;
    this.priceBar = priceBar;
    this.productDescription = productDescription;
    this.productDetailsContainer = productDetailsContainer;
    this.productExtraContainer = productExtraContainer;
    this.productExtrasPhoto = productExtrasPhoto;
    this.productName = productName;
    this.productOptionsContainer = productOptionsContainer;
    this.restaurantName = restaurantName;
    this.ron = ron;
    this.totalPrice = totalPrice;
    this.transparentPlaceholder = transparentPlaceholder;
    this.weightVersionContainer = weightVersionContainer;
    this.weightVersionTitle = weightVersionTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind received, typed concretely so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityProductExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached, and no parent is given to
    // derive layout params for it.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it directly;
   * when false, parent only informs inflation and may be null.
   */
  @NonNull
  public static ActivityProductExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent;
    // parent, if given, still lets the inflater build matching layout params for that root.
    View root = inflater.inflate(R.layout.activity_product_extras, parent, false);
    if (attachToParent) {
      // Adding the root here, and not through the inflater, keeps root as the view handed to bind,
      // so the cast in bind sees the NestedScrollView and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from activity_product_extras; the root must be a
   * NestedScrollView, because the final step casts it, and every id below must be found under it.
   */
  @NonNull
  public static ActivityProductExtrasBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the earliest
      // one; e.g. with both amount and note missing, binding stops at amount and the message names
      // amount.
      id = R.id.add_to_chart_btn;
      // findChildViewById is generic, so this assignment casts the found view to TextView; a view
      // with this id but of another type throws ClassCastException instead of taking the
      // missing-view path.
      TextView addToChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToChartBtn == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.decrease_amount_btn;
      ImageView decreaseAmountBtn = ViewBindings.findChildViewById(rootView, id);
      if (decreaseAmountBtn == null) {
        break missingId;
      }

      id = R.id.increase_amount_btn;
      ImageView increaseAmountBtn = ViewBindings.findChildViewById(rootView, id);
      if (increaseAmountBtn == null) {
        break missingId;
      }

      id = R.id.mentiuni_container;
      LinearLayout mentiuniContainer = ViewBindings.findChildViewById(rootView, id);
      if (mentiuniContainer == null) {
        break missingId;
      }

      id = R.id.mentiuni_title;
      TextView mentiuniTitle = ViewBindings.findChildViewById(rootView, id);
      if (mentiuniTitle == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatEditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.nutrition_container;
      LinearLayout nutritionContainer = ViewBindings.findChildViewById(rootView, id);
      if (nutritionContainer == null) {
        break missingId;
      }

      id = R.id.package_container;
      LinearLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.package_title;
      TextView packageTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageTitle == null) {
        break missingId;
      }

      id = R.id.price_bar;
      RelativeLayout priceBar = ViewBindings.findChildViewById(rootView, id);
      if (priceBar == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_details_container;
      ConstraintLayout productDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsContainer == null) {
        break missingId;
      }

      id = R.id.product_extra_container;
      LinearLayout productExtraContainer = ViewBindings.findChildViewById(rootView, id);
      if (productExtraContainer == null) {
        break missingId;
      }

      id = R.id.product_extras_photo;
      ShapeableImageView productExtrasPhoto = ViewBindings.findChildViewById(rootView, id);
      if (productExtrasPhoto == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_options_container;
      NestedScrollView productOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productOptionsContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_name;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.ron;
      TextView ron = ViewBindings.findChildViewById(rootView, id);
      if (ron == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.transparent_placeholder;
      View transparentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (transparentPlaceholder == null) {
        break missingId;
      }

      id = R.id.weight_version_container;
      LinearLayout weightVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightVersionContainer == null) {
        break missingId;
      }

      id = R.id.weight_version_title;
      TextView weightVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightVersionTitle == null) {
        break missingId;
      }

      // Reached only when no break fired, so all arguments are non-null; the cast still throws
      // ClassCastException if the root is not a NestedScrollView, even when every child was found.
      return new ActivityProductExtrasBinding((NestedScrollView) rootView, addToChartBtn, amount,
          bottomDivider, closeBtn, decreaseAmountBtn, increaseAmountBtn, mentiuniContainer,
          mentiuniTitle, note, nutritionContainer, packageContainer, packageTitle, priceBar,
          productDescription, productDetailsContainer, productExtraContainer, productExtrasPhoto,
          productName, productOptionsContainer, restaurantName, ron, totalPrice,
          transparentPlaceholder, weightVersionContainer, weightVersionTitle);
    }
    // Only reached through a break; id still holds the resource id of the lookup that failed, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a missing view surface when the binding is made, rather than later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
