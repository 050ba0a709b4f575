/*
 * Binds the product screen's views, whose root is a DrawerLayout, into typed fields, including two
 * nested bindings for sections placed inside it. bind checks five children by id in a fixed order
 * and throws a NullPointerException naming the first one absent. The drawerLayout field is not
 * looked up; it is the root itself, so drawerLayout and getRoot() return the same object. The two
 * included sections are found as plain views, passed to DropdownRestaurantInfoBinding.bind and
 * StoreMessagesContentBinding.bind, and the resulting objects are stored instead of the raw views.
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

public final class ActivityProductBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView dotsLayoutThree;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Wraps the child with id dropdown_restaurant_info; its inner views are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final DropdownRestaurantInfoBinding dropdownRestaurantInfo;

  @NonNull
  public final TextView emptyProductTypeView;

  @NonNull
  public final RecyclerView listProductType;

  @NonNull
  public final StoreMessagesContentBinding storeMessageLayoutId;

  private ActivityProductBinding(@NonNull DrawerLayout rootView,
      @NonNull TextView dotsLayoutThree, @NonNull DrawerLayout drawerLayout,
      @NonNull DropdownRestaurantInfoBinding dropdownRestaurantInfo,
      @NonNull TextView emptyProductTypeView, @NonNull RecyclerView listProductType,
      @NonNull StoreMessagesContentBinding storeMessageLayoutId) {
    this.rootView = rootView;
    this.dotsLayoutThree = dotsLayoutThree;
    this.drawerLayout = drawerLayout;
    this.dropdownRestaurantInfo = dropdownRestaurantInfo;
    this.emptyProductTypeView = emptyProductTypeView;
    this.listProductType = listProductType;
    this.storeMessageLayoutId = storeMessageLayoutId;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind casts to
    // DrawerLayout; attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dots_layout_three;
      TextView dotsLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayoutThree == null) {
        break missingId;
      }

      // The root doubles as drawerLayout, so it needs no lookup or null check. A root that is not
      // a DrawerLayout throws ClassCastException here, after dots_layout_three is found but before
      // the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.dropdown_restaurant_info;
      View dropdownRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (dropdownRestaurantInfo == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, so any exception it raises comes
      // before the lookups that follow in this method.
      DropdownRestaurantInfoBinding binding_dropdownRestaurantInfo = DropdownRestaurantInfoBinding.bind(dropdownRestaurantInfo);

      id = R.id.empty_product_type_view;
      TextView emptyProductTypeView = ViewBindings.findChildViewById(rootView, id);
      if (emptyProductTypeView == null) {
        break missingId;
      }

      id = R.id.list_product_type;
      RecyclerView listProductType = ViewBindings.findChildViewById(rootView, id);
      if (listProductType == null) {
        break missingId;
      }

      id = R.id.store_message_layout_id;
      View storeMessageLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (storeMessageLayoutId == null) {
        break missingId;
      }
      // Stores the nested binding, not the container view, so callers reach the store-message
      // views through storeMessageLayoutId's own fields.
      StoreMessagesContentBinding binding_storeMessageLayoutId = StoreMessagesContentBinding.bind(storeMessageLayoutId);

      return new ActivityProductBinding((DrawerLayout) rootView, dotsLayoutThree, drawerLayout,
          binding_dropdownRestaurantInfo, emptyProductTypeView, listProductType,
          binding_storeMessageLayoutId);
    }
    // Resource name such as "net.teltanex.eeatingh:id/list_product_type" for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
