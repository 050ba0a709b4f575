/*
 * Gives typed access to the views of the activity_product_extras_v3 layout, whose root is a
 * DrawerLayout. Inflation hands the root to bind, which finds fifteen required views beneath it by
 * id. bind also takes the root itself as the drawerLayout field and only then builds the binding
 * through the private constructor. The first missing id ends binding with a NullPointerException
 * naming it, so a returned binding has every field set.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

@SuppressWarnings("all")
public final class ActivityProductExtrasV3Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView closeBtnV3;

  /**
   * Never looked up by id: bind fills it with the root itself, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView extraAddToChartBtn;

  @NonNull
  public final TextView extraAmount;

  @NonNull
  public final ImageView extraDecreaseAmountBtn;

  @NonNull
  public final ImageView extraIncreaseAmountBtn;

  @NonNull
  public final RelativeLayout extraPriceBar;

  @NonNull
  public final TextView extraRon;

  @NonNull
  public final TextView extraTotalPrice;

  @NonNull
  public final ListView extrasMainList;

  @NonNull
  public final TextView productDescriptionV3;

  @NonNull
  public final LinearLayout productDetailsContainer;

  @NonNull
  public final ImageView productExtrasPhotoV3;

  @NonNull
  public final TextView productNameV3;

  @NonNull
  public final TextView restaurantNameV3;

  @NonNull
  public final View transparentPlaceholder;

  /**
   * Private; bind is its only caller and passes the root twice, once as rootView and once as
   * drawerLayout.
   */
  private ActivityProductExtrasV3Binding(@NonNull DrawerLayout rootView,
      @NonNull ImageView closeBtnV3, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView extraAddToChartBtn, @NonNull TextView extraAmount,
      @NonNull ImageView extraDecreaseAmountBtn, @NonNull ImageView extraIncreaseAmountBtn,
      @NonNull RelativeLayout extraPriceBar, @NonNull TextView extraRon,
      @NonNull TextView extraTotalPrice, @NonNull ListView extrasMainList,
      @NonNull TextView productDescriptionV3, @NonNull LinearLayout productDetailsContainer,
      @NonNull ImageView productExtrasPhotoV3, @NonNull TextView productNameV3,
      @NonNull TextView restaurantNameV3, @NonNull View transparentPlaceholder) {
    this.rootView = rootView;
    this.closeBtnV3 = closeBtnV3;
    this.drawerLayout = drawerLayout;
    this.extraAddToChartBtn = extraAddToChartBtn;
    this.extraAmount = extraAmount;
    this.extraDecreaseAmountBtn = extraDecreaseAmountBtn;
    this.extraIncreaseAmountBtn = extraIncreaseAmountBtn;
    this.extraPriceBar = extraPriceBar;
    this.extraRon = extraRon;
    this.extraTotalPrice = extraTotalPrice;
    this.extrasMainList = extrasMainList;
    this.productDescriptionV3 = productDescriptionV3;
    this.productDetailsContainer = productDetailsContainer;
    this.productExtrasPhotoV3 = productExtrasPhotoV3;
    this.productNameV3 = productNameV3;
    this.restaurantNameV3 = restaurantNameV3;
    this.transparentPlaceholder = transparentPlaceholder;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductExtrasV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and no parent is given to derive
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductExtrasV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind receives the DrawerLayout itself
    // rather than parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_extras_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a DrawerLayout. The cast at the drawerLayout step throws ClassCastException
   * otherwise, and it runs after the close_btn_v3 lookup, so a missing close button is reported
   * before a wrong root type.
   */
  @NonNull
  public static ActivityProductExtrasV3Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.close_btn_v3;
      ImageView closeBtnV3 = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnV3 == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of an id lookup, so this field can never be the
      // cause of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.extra_add_to_chart_btn;
      TextView extraAddToChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (extraAddToChartBtn == null) {
        break missingId;
      }

      id = R.id.extra_amount;
      TextView extraAmount = ViewBindings.findChildViewById(rootView, id);
      if (extraAmount == null) {
        break missingId;
      }

      id = R.id.extra_decrease_amount_btn;
      ImageView extraDecreaseAmountBtn = ViewBindings.findChildViewById(rootView, id);
      if (extraDecreaseAmountBtn == null) {
        break missingId;
      }

      id = R.id.extra_increase_amount_btn;
      ImageView extraIncreaseAmountBtn = ViewBindings.findChildViewById(rootView, id);
      if (extraIncreaseAmountBtn == null) {
        break missingId;
      }

      id = R.id.extra_price_bar;
      RelativeLayout extraPriceBar = ViewBindings.findChildViewById(rootView, id);
      if (extraPriceBar == null) {
        break missingId;
      }

      id = R.id.extra_ron;
      TextView extraRon = ViewBindings.findChildViewById(rootView, id);
      if (extraRon == null) {
        break missingId;
      }

      id = R.id.extra_total_price;
      TextView extraTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (extraTotalPrice == null) {
        break missingId;
      }

      id = R.id.extras_main_list;
      ListView extrasMainList = ViewBindings.findChildViewById(rootView, id);
      if (extrasMainList == null) {
        break missingId;
      }

      id = R.id.product_description_v3;
      TextView productDescriptionV3 = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionV3 == null) {
        break missingId;
      }

      id = R.id.product_details_container;
      // This id is also looked up by the other extras binding, where it is typed ConstraintLayout;
      // here the view must be a LinearLayout, or the assignment's cast throws ClassCastException.
      LinearLayout productDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsContainer == null) {
        break missingId;
      }

      id = R.id.product_extras_photo_v3;
      ImageView productExtrasPhotoV3 = ViewBindings.findChildViewById(rootView, id);
      if (productExtrasPhotoV3 == null) {
        break missingId;
      }

      id = R.id.product_name_v3;
      TextView productNameV3 = ViewBindings.findChildViewById(rootView, id);
      if (productNameV3 == null) {
        break missingId;
      }

      id = R.id.restaurant_name_v3;
      TextView restaurantNameV3 = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameV3 == null) {
        break missingId;
      }

      id = R.id.transparent_placeholder;
      View transparentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (transparentPlaceholder == null) {
        break missingId;
      }

      // Every lookup succeeded by now; rootView is cast again to fill the private root field,
      // which is the same object as the drawerLayout argument.
      return new ActivityProductExtrasV3Binding((DrawerLayout) rootView, closeBtnV3, drawerLayout,
          extraAddToChartBtn, extraAmount, extraDecreaseAmountBtn, extraIncreaseAmountBtn,
          extraPriceBar, extraRon, extraTotalPrice, extrasMainList, productDescriptionV3,
          productDetailsContainer, productExtrasPhotoV3, productNameV3, restaurantNameV3,
          transparentPlaceholder);
    }
    // Only reached through a break; id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name; e.g. when extra_amount is absent
    // it carries the full resource name of extra_amount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
