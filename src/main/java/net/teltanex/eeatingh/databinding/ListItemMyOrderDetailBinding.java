/*
 * Binds the two TextViews of the list_item_my_order_detail layout. inflate creates the layout and
 * delegates to bind. bind looks up the name view and then the price view, and builds an instance
 * only when both exist. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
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

public final class ListItemMyOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listItemMyOrderDetailNameTv;

  @NonNull
  public final TextView listItemMyOrderDetailPriceTv;

  /**
   * Private, so instances come only from bind, after both lookups have returned non-null views.
   */
  private ListItemMyOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listItemMyOrderDetailNameTv,
      @NonNull TextView listItemMyOrderDetailPriceTv) {
    this.rootView = rootView;
    this.listItemMyOrderDetailNameTv = listItemMyOrderDetailNameTv;
    this.listItemMyOrderDetailPriceTv = listItemMyOrderDetailPriceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ListItemMyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the layout root even when a parent is given. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_my_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the name view is missing, id still holds its id and the price lookup never runs, so only
    // the first absence is reported.
    missingId: {
      id = R.id.list_item_my_order_detail_name_tv;
      TextView listItemMyOrderDetailNameTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemMyOrderDetailNameTv == null) {
        break missingId;
      }

      id = R.id.list_item_my_order_detail_price_tv;
      TextView listItemMyOrderDetailPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemMyOrderDetailPriceTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ListItemMyOrderDetailBinding((RelativeLayout) rootView, listItemMyOrderDetailNameTv,
          listItemMyOrderDetailPriceTv);
    }
    // For example, the message ends with
    // "net.teltanex.eeatingh:id/list_item_my_order_detail_price_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
