/*
 * Binds a layout whose root is itself the RecyclerView of restaurant results. bind therefore needs
 * no child lookups, and getRoot and searchResultRestaurantList both return the same view.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.teltanex.eeatingh.R;

public final class SearchResultsRestaurantsLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView searchResultRestaurantList;

  private SearchResultsRestaurantsLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView searchResultRestaurantList) {
    this.rootView = rootView;
    this.searchResultRestaurantList = searchResultRestaurantList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsRestaurantsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the list is created standalone and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsRestaurantsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_results_restaurants_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsRestaurantsLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding null views could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView searchResultRestaurantList = (RecyclerView) rootView;

    return new SearchResultsRestaurantsLayoutBinding((RecyclerView) rootView,
        searchResultRestaurantList);
  }
}
