/*
 * Binds the views of the v3 product-list layout, whose root is a LinearLayout, into typed fields;
 * unlike the drawer-based details binding it has no drawerLayout field. bind requires three
 * children in a fixed order and throws a NullPointerException naming the first missing id, so a
 * constructed instance always has all fields set.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ActivityProductDetailsV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyProductsView;

  @NonNull
  public final RecyclerView listProducts;

  /**
   * Holds the nested binding built from the store_message_layout_id container, not the container
   * view itself.
   */
  @NonNull
  public final StoreMessagesContentBinding storeMessageLayoutId;

  private ActivityProductDetailsV3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyProductsView, @NonNull RecyclerView listProducts,
      @NonNull StoreMessagesContentBinding storeMessageLayoutId) {
    this.rootView = rootView;
    this.emptyProductsView = emptyProductsView;
    this.listProducts = listProducts;
    this.storeMessageLayoutId = storeMessageLayoutId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the call returns the layout's own root; when attachToParent is true
    // it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_product_details_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id pointing at the child that was
    // not found. For example, if list_products is missing, id holds list_products when the message
    // is built.
    missingId: {
      id = R.id.empty_products_view;
      TextView emptyProductsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyProductsView == null) {
        break missingId;
      }

      id = R.id.list_products;
      RecyclerView listProducts = ViewBindings.findChildViewById(rootView, id);
      if (listProducts == null) {
        break missingId;
      }

      id = R.id.store_message_layout_id;
      View storeMessageLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (storeMessageLayoutId == null) {
        break missingId;
      }
      StoreMessagesContentBinding binding_storeMessageLayoutId = StoreMessagesContentBinding.bind(storeMessageLayoutId);

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException, but only after all three children were found and the nested binding
      // was built.
      return new ActivityProductDetailsV3Binding((LinearLayout) rootView, emptyProductsView,
          listProducts, binding_storeMessageLayoutId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
