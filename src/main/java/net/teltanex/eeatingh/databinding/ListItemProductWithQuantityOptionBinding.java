/*
 * Binds the list_item_product_with_quantity_option layout: an ExtraQuantitySelector and two
 * TextViews under a RelativeLayout root. inflate creates the layout and passes the root to bind.
 * bind looks up the selector, price and title in order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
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
import net.teltanex.eeatingh.ui.views.ExtraQuantitySelector;

public final class ListItemProductWithQuantityOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtraQuantitySelector quantitySelector;

  @NonNull
  public final TextView weightOptionPrice;

  @NonNull
  public final TextView weightOptionTitle;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ListItemProductWithQuantityOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtraQuantitySelector quantitySelector, @NonNull TextView weightOptionPrice,
      @NonNull TextView weightOptionTitle) {
    this.rootView = rootView;
    this.quantitySelector = quantitySelector;
    this.weightOptionPrice = weightOptionPrice;
    this.weightOptionTitle = weightOptionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductWithQuantityOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductWithQuantityOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root. Attaching is done on the next lines, and
    // with a true flag and a null parent addView throws.
    View root = inflater.inflate(R.layout.list_item_product_with_quantity_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductWithQuantityOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup fails, the block is left with id still naming that view, and later lookups are
    // skipped.
    missingId: {
      id = R.id.quantity_selector;
      // The generic result is cast to ExtraQuantitySelector on assignment. A view with this id of
      // another class throws ClassCastException instead of being reported as missing.
      ExtraQuantitySelector quantitySelector = ViewBindings.findChildViewById(rootView, id);
      if (quantitySelector == null) {
        break missingId;
      }

      // These ids are looked up only under this root, so views with the same ids in other layouts
      // are not matched.
      id = R.id.weight_option_price;
      TextView weightOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (weightOptionPrice == null) {
        break missingId;
      }

      id = R.id.weight_option_title;
      TextView weightOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightOptionTitle == null) {
        break missingId;
      }

      // Runs only when all three views were found. The root must be a RelativeLayout or this cast
      // throws.
      return new ListItemProductWithQuantityOptionBinding((RelativeLayout) rootView,
          quantitySelector, weightOptionPrice, weightOptionTitle);
    }
    // The message names the missing view, for example "net.teltanex.eeatingh:id/quantity_selector".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
