/*
 * Gives typed access to the views of the my-orders screen layout. inflate loads
 * R.layout.activity_my_orders and passes the root to bind, which needs an empty-state TextView and
 * a RecyclerView among the root's children. A missing id ends bind with a NullPointerException
 * that names it.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ActivityMyOrdersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emptyMyOrderTv;

  @NonNull
  public final RecyclerView listMyOrder;

  private ActivityMyOrdersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView emptyMyOrderTv, @NonNull RecyclerView listMyOrder) {
    this.rootView = rootView;
    this.emptyMyOrderTv = emptyMyOrderTv;
    this.listMyOrder = listMyOrder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps bind working on the layout root rather
    // than on parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrdersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The id is looked up first, so when both views are missing the message names
      // empty_my_order_Tv.
      id = R.id.empty_my_order_Tv;
      TextView emptyMyOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyOrderTv == null) {
        break missingId;
      }

      id = R.id.list_my_order;
      RecyclerView listMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (listMyOrder == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after both lookups pass; any other root type
      // fails here with ClassCastException.
      return new ActivityMyOrdersBinding((CoordinatorLayout) rootView, emptyMyOrderTv,
          listMyOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
