/*
 * Binds a sheet whose LinearLayout root contains a LinearLayoutCompat with id store_types. bind
 * finds that container or throws, naming its id, and each inflate ends in bind.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class StoreSelectorSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found below the root, never the root itself, because findChildViewById does not match the view
   * it starts from.
   */
  @NonNull
  public final LinearLayoutCompat storeTypes;

  private StoreSelectorSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat storeTypes) {
    this.rootView = rootView;
    this.storeTypes = storeTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSelectorSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the sheet is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSelectorSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the root is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.store_selector_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSelectorSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Only one lookup, so store_types is the only id the exception can name.
    missingId: {
      id = R.id.store_types;
      LinearLayoutCompat storeTypes = ViewBindings.findChildViewById(rootView, id);
      if (storeTypes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the sheet's root is not a LinearLayout.
      return new StoreSelectorSheetBinding((LinearLayout) rootView, storeTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
