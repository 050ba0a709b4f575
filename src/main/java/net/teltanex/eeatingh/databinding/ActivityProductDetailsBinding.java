/*
 * Binds the product-list screen's views, under a DrawerLayout root, into typed fields. bind takes
 * the root itself as drawerLayout, then requires empty_products_view, list_products and
 * store_message_layout_id in that order, and wraps the last in a StoreMessagesContentBinding. The
 * first id not found is reported in a NullPointerException, so a constructed instance has every
 * field set.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ActivityProductDetailsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as the private rootView, so drawerLayout and getRoot() are interchangeable.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView emptyProductsView;

  @NonNull
  public final RecyclerView listProducts;

  @NonNull
  public final StoreMessagesContentBinding storeMessageLayoutId;

  private ActivityProductDetailsBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView emptyProductsView,
      @NonNull RecyclerView listProducts,
      @NonNull StoreMessagesContentBinding storeMessageLayoutId) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.emptyProductsView = emptyProductsView;
    this.listProducts = listProducts;
    this.storeMessageLayoutId = storeMessageLayoutId;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent. When
    // attaching is requested, addView on the next lines does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by cast, not by id lookup; a root that is not a DrawerLayout throws
      // ClassCastException before any child is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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

      return new ActivityProductDetailsBinding((DrawerLayout) rootView, drawerLayout,
          emptyProductsView, listProducts, binding_storeMessageLayoutId);
    }
    // id holds the value set just before the failed lookup; getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
