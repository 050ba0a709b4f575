/*
 * Binds the restaurant search screen to typed fields: a DrawerLayout root holding lists, a search
 * box, a spinner, a toolbar, a refresh container and more. inflate produces the tree and bind
 * resolves each child by id. One child is an included layout, so bind wraps it in
 * StoreSelectorSheetBinding and keeps that nested binding instead of the raw view. The root also
 * fills the drawerLayout field, so both fields point to one object. A missing child stops binding
 * with an exception naming its id.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ActivitySearchRestaurantBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; both come from casting the view passed to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView emptyRestaurnatsView;

  @NonNull
  public final RecyclerView listRestaurants;

  @NonNull
  public final AppCompatSpinner locationSpinner;

  /**
   * Found through R.id.parent, so this is a child of the root, not the ViewGroup passed to
   * inflate.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final RecyclerView quickButtonsRv;

  @NonNull
  public final SearchView restaurantSearch;

  @NonNull
  public final FrameLayout routeCaptionBottomSheet;

  @NonNull
  public final AppCompatImageButton storeSelector;

  @NonNull
  public final AppCompatImageView storeSelectorArrow;

  /**
   * Holds a binding rather than a view; the included layout's root and children are reached
   * through this object.
   */
  @NonNull
  public final StoreSelectorSheetBinding storeSelectorSheet;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind passes the same root here for both rootView and drawerLayout.
   */
  private ActivitySearchRestaurantBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView emptyRestaurnatsView,
      @NonNull RecyclerView listRestaurants, @NonNull AppCompatSpinner locationSpinner,
      @NonNull CoordinatorLayout parent, @NonNull RecyclerView quickButtonsRv,
      @NonNull SearchView restaurantSearch, @NonNull FrameLayout routeCaptionBottomSheet,
      @NonNull AppCompatImageButton storeSelector, @NonNull AppCompatImageView storeSelectorArrow,
      @NonNull StoreSelectorSheetBinding storeSelectorSheet,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.emptyRestaurnatsView = emptyRestaurnatsView;
    this.listRestaurants = listRestaurants;
    this.locationSpinner = locationSpinner;
    this.parent = parent;
    this.quickButtonsRv = quickButtonsRv;
    this.restaurantSearch = restaurantSearch;
    this.routeCaptionBottomSheet = routeCaptionBottomSheet;
    this.storeSelector = storeSelector;
    this.storeSelectorArrow = storeSelectorArrow;
    this.storeSelectorSheet = storeSelectorSheet;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is deferred to addView so that
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_search_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivitySearchRestaurantBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first gap, so if several views are missing, only
      // the earliest one tried is reported.
      id = R.id.empty_restaurnats_view;
      TextView emptyRestaurnatsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyRestaurnatsView == null) {
        break missingId;
      }

      id = R.id.list_restaurants;
      RecyclerView listRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (listRestaurants == null) {
        break missingId;
      }

      id = R.id.location_spinner;
      AppCompatSpinner locationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationSpinner == null) {
        break missingId;
      }

      id = R.id.parent;
      CoordinatorLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.quick_buttons_rv;
      RecyclerView quickButtonsRv = ViewBindings.findChildViewById(rootView, id);
      if (quickButtonsRv == null) {
        break missingId;
      }

      id = R.id.restaurant_search;
      SearchView restaurantSearch = ViewBindings.findChildViewById(rootView, id);
      if (restaurantSearch == null) {
        break missingId;
      }

      id = R.id.routeCaptionBottomSheet;
      FrameLayout routeCaptionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (routeCaptionBottomSheet == null) {
        break missingId;
      }

      id = R.id.store_selector;
      AppCompatImageButton storeSelector = ViewBindings.findChildViewById(rootView, id);
      if (storeSelector == null) {
        break missingId;
      }

      id = R.id.store_selector_arrow;
      AppCompatImageView storeSelectorArrow = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorArrow == null) {
        break missingId;
      }

      // Fetched as a plain View because the type of the included layout's root is handled by
      // StoreSelectorSheetBinding, not here.
      id = R.id.store_selector_sheet;
      View storeSelectorSheet = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorSheet == null) {
        break missingId;
      }
      // The nested bind runs before the swipe container and toolbar are checked, so a failure
      // inside the included layout propagates first, even if those later views are also missing.
      StoreSelectorSheetBinding binding_storeSelectorSheet = StoreSelectorSheetBinding.bind(storeSelectorSheet);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast twice to the same type because the root is exposed both through getRoot
      // and as drawerLayout; a root that is not a DrawerLayout fails here.
      return new ActivitySearchRestaurantBinding((DrawerLayout) rootView,
          (DrawerLayout) rootView, emptyRestaurnatsView, listRestaurants, locationSpinner, parent,
          quickButtonsRv, restaurantSearch, routeCaptionBottomSheet, storeSelector,
          storeSelectorArrow, binding_storeSelectorSheet, swipeContainer, toolbar);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
