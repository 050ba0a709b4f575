/*
 * View binding for the cities screen layout, whose root is a RelativeLayout holding a logo, a city
 * list, a main content container and a toolbar. inflate always goes through bind, which either
 * returns a binding with all four views found or throws.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

/**
 * This maps to the corresponding layout file.
 */
public final class ActivityCitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eeatinghLogo;

  @NonNull
  public final RecyclerView fragCitiesList;

  @NonNull
  public final LinearLayoutCompat mainContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private ActivityCitiesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView eeatinghLogo,
      @NonNull RecyclerView fragCitiesList, @NonNull LinearLayoutCompat mainContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.eeatinghLogo = eeatinghLogo;
    this.fragCitiesList = fragCitiesList;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root, not parent, is handed to bind; attachToParent
    // as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eeatingh_logo, frag_cities_list, main_content and toolbar in that order; at the first
   * missing one it leaves the labeled block with id set to that view. If only toolbar is absent,
   * the three earlier lookups succeed and the error names toolbar.
   */
  @NonNull
  public static ActivityCitiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.eeatingh_logo;
      ImageView eeatinghLogo = ViewBindings.findChildViewById(rootView, id);
      if (eeatinghLogo == null) {
        break missingId;
      }

      id = R.id.frag_cities_list;
      RecyclerView fragCitiesList = ViewBindings.findChildViewById(rootView, id);
      if (fragCitiesList == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayoutCompat mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityCitiesBinding((RelativeLayout) rootView, eeatinghLogo, fragCitiesList,
          mainContent, toolbar);
    }
    // The message gives the full resource name, e.g. "net.teltanex.eeatingh:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through break missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
