/*
 * Binds the list_item_my_order_v3 layout: its root container, a LinearLayout and four TextViews.
 * inflate creates the layout and hands the root to bind. bind treats the root itself as the
 * container field, looks up the five children in a fixed order, and constructs the binding only
 * when all are found. The first absent child is reported through a NullPointerException that
 * carries its resource name.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ListItemMyOrderV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout commandListItemContainer;

  @NonNull
  public final LinearLayout listItemCommandFgLinear;

  @NonNull
  public final TextView listItemOrderAmountV3;

  @NonNull
  public final TextView listItemOrderProductExtrasV3;

  @NonNull
  public final TextView listItemOrderProductNameV3;

  @NonNull
  public final TextView listItemPriceV3;

  /**
   * Private, so bind is the only caller, and it supplies the same view for both rootView and
   * commandListItemContainer.
   */
  private ListItemMyOrderV3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commandListItemContainer,
      @NonNull LinearLayout listItemCommandFgLinear, @NonNull TextView listItemOrderAmountV3,
      @NonNull TextView listItemOrderProductExtrasV3,
      @NonNull TextView listItemOrderProductNameV3, @NonNull TextView listItemPriceV3) {
    this.rootView = rootView;
    this.commandListItemContainer = commandListItemContainer;
    this.listItemCommandFgLinear = listItemCommandFgLinear;
    this.listItemOrderAmountV3 = listItemOrderAmountV3;
    this.listItemOrderProductExtrasV3 = listItemOrderProductExtrasV3;
    this.listItemOrderProductNameV3 = listItemOrderProductNameV3;
    this.listItemPriceV3 = listItemPriceV3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyOrderV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyOrderV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView returns the layout root, not the parent. A
    // true flag needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.list_item_my_order_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyOrderV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and cannot be missing. This cast
      // runs before any search, so a root that is not a RelativeLayout throws ClassCastException
      // before any child is checked.
      RelativeLayout commandListItemContainer = (RelativeLayout) rootView;

      id = R.id.list_item_command_fg_linear;
      // The assignment casts the generic result. A view with this id but another class throws
      // ClassCastException rather than breaking out.
      LinearLayout listItemCommandFgLinear = ViewBindings.findChildViewById(rootView, id);
      if (listItemCommandFgLinear == null) {
        break missingId;
      }

      // Order matters only for reporting: if both the amount and price views are missing, the
      // message names the amount id.
      id = R.id.list_item_order_amount_v3;
      TextView listItemOrderAmountV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderAmountV3 == null) {
        break missingId;
      }

      id = R.id.list_item_order_product_extras_v3;
      TextView listItemOrderProductExtrasV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderProductExtrasV3 == null) {
        break missingId;
      }

      id = R.id.list_item_order_product_name_v3;
      TextView listItemOrderProductNameV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderProductNameV3 == null) {
        break missingId;
      }

      id = R.id.list_item_price_v3;
      TextView listItemPriceV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemPriceV3 == null) {
        break missingId;
      }

      // rootView and commandListItemContainer refer to one view, so getRoot() and the container
      // field return the same object.
      return new ListItemMyOrderV3Binding((RelativeLayout) rootView, commandListItemContainer,
          listItemCommandFgLinear, listItemOrderAmountV3, listItemOrderProductExtrasV3,
          listItemOrderProductNameV3, listItemPriceV3);
    }
    // The reported id is the first absent one, for example
    // "net.teltanex.eeatingh:id/list_item_price_v3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
