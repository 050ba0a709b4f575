/*
 * Binds the search results layout to typed fields: a DrawerLayout root with a ViewPager2, a
 * LinearLayout and two text views. inflate hands the inflated root to bind. bind resolves four
 * children by id and takes the drawer directly from the root. Binding throws with the first
 * missing id; a completed instance keeps only final references.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.teltanex.eeatingh.R;

public final class ActivitySearchResultsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ViewPager2 activitySearchResultPager;

  /**
   * Not a looked-up child but the root itself, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout searchResultButtonsParent;

  @NonNull
  public final TextView searchResultProductButton;

  @NonNull
  public final TextView searchResultRestaurantButton;

  private ActivitySearchResultsBinding(@NonNull DrawerLayout rootView,
      @NonNull ViewPager2 activitySearchResultPager, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout searchResultButtonsParent, @NonNull TextView searchResultProductButton,
      @NonNull TextView searchResultRestaurantButton) {
    this.rootView = rootView;
    this.activitySearchResultPager = activitySearchResultPager;
    this.drawerLayout = drawerLayout;
    this.searchResultButtonsParent = searchResultButtonsParent;
    this.searchResultProductButton = searchResultProductButton;
    this.searchResultRestaurantButton = searchResultRestaurantButton;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens separately through addView,
    // so bind works on the layout root.
    View root = inflater.inflate(R.layout.activity_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.activity_search_result_pager;
      ViewPager2 activitySearchResultPager = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchResultPager == null) {
        break missingId;
      }

      // Not looked up by id: the drawer is the root, so no id check exists for it, and this cast
      // throws ClassCastException if the root is another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.search_result_buttons_parent;
      LinearLayout searchResultButtonsParent = ViewBindings.findChildViewById(rootView, id);
      if (searchResultButtonsParent == null) {
        break missingId;
      }

      id = R.id.search_result_product_button;
      TextView searchResultProductButton = ViewBindings.findChildViewById(rootView, id);
      if (searchResultProductButton == null) {
        break missingId;
      }

      id = R.id.search_result_restaurant_button;
      TextView searchResultRestaurantButton = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRestaurantButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and drawerLayout end up as
      // the same instance.
      return new ActivitySearchResultsBinding((DrawerLayout) rootView, activitySearchResultPager,
          drawerLayout, searchResultButtonsParent, searchResultProductButton,
          searchResultRestaurantButton);
    }
    // Because the drawer step sets no id, a break always reports one of the four lookup ids, never
    // anything for the drawer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
