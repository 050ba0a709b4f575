/*
 * Binds list_item_cities, a RelativeLayout row holding one TextView. inflate builds the row and
 * passes it to bind, which reuses the root as cityItem and then requires the list_item_cities_name
 * TextView, throwing if it is absent.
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

public final class ListItemCitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cityItem;

  @NonNull
  public final TextView listItemCitiesName;

  private ListItemCitiesBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cityItem,
      @NonNull TextView listItemCitiesName) {
    this.rootView = rootView;
    this.cityItem = cityItem;
    this.listItemCitiesName = listItemCitiesName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the row's own root; with attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.list_item_cities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cityItem is the root, obtained by cast with no ID lookup, so only the name lookup can
      // leave the labeled block. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout cityItem = (RelativeLayout) rootView;

      id = R.id.list_item_cities_name;
      // The search covers the views below rootView; a view with this ID that is not a TextView
      // throws ClassCastException at this assignment instead of taking the missing-ID path.
      TextView listItemCitiesName = ViewBindings.findChildViewById(rootView, id);
      if (listItemCitiesName == null) {
        break missingId;
      }

      return new ListItemCitiesBinding((RelativeLayout) rootView, cityItem, listItemCitiesName);
    }
    // id can only hold list_item_cities_name here, since it is the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
