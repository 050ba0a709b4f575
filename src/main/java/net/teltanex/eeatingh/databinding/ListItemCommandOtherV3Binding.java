/*
 * Binds list_item_command_other_v3, a RelativeLayout row with three TextViews and no image or
 * swipe views. The inflate overloads create the row and pass it to bind. bind takes the root as
 * commandListItemContainer and then requires the amount, product name and price TextViews in that
 * order, throwing with the first missing view's resource name.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ListItemCommandOtherV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root; getRoot() and this field are interchangeable.
   */
  @NonNull
  public final RelativeLayout commandListItemContainer;

  @NonNull
  public final TextView listItemOrderAmountV3;

  @NonNull
  public final TextView listItemOrderProductNameV3;

  @NonNull
  public final TextView listItemPriceV3;

  private ListItemCommandOtherV3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commandListItemContainer,
      @NonNull TextView listItemOrderAmountV3,
      @NonNull TextView listItemOrderProductNameV3, @NonNull TextView listItemPriceV3) {
    this.rootView = rootView;
    this.commandListItemContainer = commandListItemContainer;
    this.listItemOrderAmountV3 = listItemOrderAmountV3;
    this.listItemOrderProductNameV3 = listItemOrderProductNameV3;
    this.listItemPriceV3 = listItemPriceV3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommandOtherV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommandOtherV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind works on the row's root; with attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.list_item_command_other_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommandOtherV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Obtained by cast rather than lookup, so it cannot trigger the missing-ID path; any root
      // other than a RelativeLayout throws ClassCastException.
      RelativeLayout commandListItemContainer = (RelativeLayout) rootView;

      // id is set before each search. For example, if the amount and name views exist but
      // list_item_price_v3 does not, id holds list_item_price_v3 when the block is left and the
      // message names it.
      id = R.id.list_item_order_amount_v3;
      // A view with this ID that is not a TextView throws ClassCastException at this assignment
      // rather than reaching the labeled break.
      TextView listItemOrderAmountV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderAmountV3 == null) {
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

      return new ListItemCommandOtherV3Binding((RelativeLayout) rootView, commandListItemContainer,
          listItemOrderAmountV3, listItemOrderProductNameV3, listItemPriceV3);
    }
    // Builds the message from the resource name of whichever ID the last failed lookup stored in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
