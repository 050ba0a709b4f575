/*
 * Binds the list_item_product_weight_option layout: an AppCompatCheckBox and two TextViews under a
 * RelativeLayout root. inflate creates the layout and delegates to bind. bind finds the checkbox,
 * price and title in that order and constructs the binding only if all three exist. A missing
 * child produces a NullPointerException naming the first absent id.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ListItemProductWeightOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox weightOptionCheckbox;

  @NonNull
  public final TextView weightOptionPrice;

  @NonNull
  public final TextView weightOptionTitle;

  /**
   * Private, so the only instances are those bind builds after its null checks.
   */
  private ListItemProductWeightOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox weightOptionCheckbox, @NonNull TextView weightOptionPrice,
      @NonNull TextView weightOptionTitle) {
    this.rootView = rootView;
    this.weightOptionCheckbox = weightOptionCheckbox;
    this.weightOptionPrice = weightOptionPrice;
    this.weightOptionTitle = weightOptionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductWeightOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductWeightOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the inflater returns it instead of the parent,
    // and then it is added by hand. A true flag needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.list_item_product_weight_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductWeightOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so after a break it holds the failed id. Example:
    // checkbox found, price missing, and the title is never looked up.
    missingId: {
      id = R.id.weight_option_checkbox;
      // The assignment casts the generic result. A view with this id of another class throws
      // ClassCastException rather than breaking.
      AppCompatCheckBox weightOptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (weightOptionCheckbox == null) {
        break missingId;
      }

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

      // Reached only when all three lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ListItemProductWeightOptionBinding((RelativeLayout) rootView, weightOptionCheckbox,
          weightOptionPrice, weightOptionTitle);
    }
    // The resource name is given in "package:type/entry" form, such as
    // "net.teltanex.eeatingh:id/weight_option_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
