/*
 * Binds the list_item_products layout: two plain Views, the root container, two ImageViews and
 * three TextViews. inflate creates the layout and hands its root to bind. bind checks the children
 * in a fixed order, using the root itself as the container field, and builds the binding only when
 * every child exists. A missing child produces a NullPointerException carrying the resource name
 * of the first id not found.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ListItemProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Declared as a plain View, so no method beyond View is available on it without a cast.
   */
  @NonNull
  public final View helperViewForAlignemnt;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout listItemProductContainer;

  @NonNull
  public final ImageView listItemProductFirstAddToChartBtn;

  @NonNull
  public final ImageView listItemProductFirstAddedToChartBtn;

  @NonNull
  public final TextView listItemProductFirstPriceTv;

  @NonNull
  public final TextView listItemProductFirstTv;

  @NonNull
  public final TextView listItemProductOldPriceTv;

  /**
   * Private, so bind is the only caller, and it passes rootView for both the root and the
   * container argument.
   */
  private ListItemProductsBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull View helperViewForAlignemnt, @NonNull RelativeLayout listItemProductContainer,
      @NonNull ImageView listItemProductFirstAddToChartBtn,
      @NonNull ImageView listItemProductFirstAddedToChartBtn,
      @NonNull TextView listItemProductFirstPriceTv, @NonNull TextView listItemProductFirstTv,
      @NonNull TextView listItemProductOldPriceTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.helperViewForAlignemnt = helperViewForAlignemnt;
    this.listItemProductContainer = listItemProductContainer;
    this.listItemProductFirstAddToChartBtn = listItemProductFirstAddToChartBtn;
    this.listItemProductFirstAddedToChartBtn = listItemProductFirstAddedToChartBtn;
    this.listItemProductFirstPriceTv = listItemProductFirstPriceTv;
    this.listItemProductFirstTv = listItemProductFirstTv;
    this.listItemProductOldPriceTv = listItemProductOldPriceTv;
  }

  /**
   * Returns the same object as listItemProductContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root even when a parent is given, and attaching
    // happens separately. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the first failed id. Example:
    // divider found, helper view missing, then id is R.id.helper_view_for_alignemnt and none of
    // the later views are searched.
    missingId: {
      id = R.id.divider;
      // Typed as plain View, so any view class with this id is accepted and the assignment cannot
      // throw ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.helper_view_for_alignemnt;
      View helperViewForAlignemnt = ViewBindings.findChildViewById(rootView, id);
      if (helperViewForAlignemnt == null) {
        break missingId;
      }

      // This cast comes after the first two lookups. If the divider is missing, a
      // NullPointerException for it is thrown before a wrong root type would cause a
      // ClassCastException.
      RelativeLayout listItemProductContainer = (RelativeLayout) rootView;

      id = R.id.list_item_product_first_add_to_chart_btn;
      // The generic result is cast to ImageView on assignment. A view with this id of another
      // class throws ClassCastException.
      ImageView listItemProductFirstAddToChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductFirstAddToChartBtn == null) {
        break missingId;
      }

      id = R.id.list_item_product_first_added_to_chart_btn;
      ImageView listItemProductFirstAddedToChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductFirstAddedToChartBtn == null) {
        break missingId;
      }

      id = R.id.list_item_product_first_price_tv;
      TextView listItemProductFirstPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductFirstPriceTv == null) {
        break missingId;
      }

      id = R.id.list_item_product_first_tv;
      TextView listItemProductFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductFirstTv == null) {
        break missingId;
      }

      id = R.id.list_item_product_old_price_tv;
      TextView listItemProductOldPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductOldPriceTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The constructor receives rootView twice, as the
      // root and as the container.
      return new ListItemProductsBinding((RelativeLayout) rootView, divider, helperViewForAlignemnt,
          listItemProductContainer, listItemProductFirstAddToChartBtn,
          listItemProductFirstAddedToChartBtn, listItemProductFirstPriceTv, listItemProductFirstTv,
          listItemProductOldPriceTv);
    }
    // For example, the message ends with "net.teltanex.eeatingh:id/list_item_product_old_price_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
