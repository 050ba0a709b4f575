/*
 * Binds a product results screen whose ConstraintLayout root holds one RecyclerView that lists the
 * products. Each inflate parses the layout and hands the root to bind, which finds the list by id
 * or throws, naming that id.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class SearchResultsProductsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found by id, not the root; bind fails if the layout lacks it.
   */
  @NonNull
  public final RecyclerView searchResultProductsList;

  private SearchResultsProductsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView searchResultProductsList) {
    this.rootView = rootView;
    this.searchResultProductsList = searchResultProductsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsProductsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the root is added separately,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.search_results_products_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsProductsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With a single lookup, the only id the exception can ever name is
    // search_result_products_list.
    missingId: {
      id = R.id.search_result_products_list;
      RecyclerView searchResultProductsList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultProductsList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new SearchResultsProductsLayoutBinding((ConstraintLayout) rootView,
          searchResultProductsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
