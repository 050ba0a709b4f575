/*
 * Binds one store type entry: a LinearLayoutCompat root with an icon and a name text found below
 * it by id. Each inflate parses the layout and calls bind. bind checks the icon, then the name,
 * and builds the binding only when both exist, otherwise it throws, naming the absent id.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class StoreSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Plain ImageView found by id below the root; bind fails if it is absent.
   */
  @NonNull
  public final ImageView storeTypeIcon;

  @NonNull
  public final TextView storeTypeName;

  /**
   * Private so every binding has passed the lookups in bind.
   */
  private StoreSelectorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView storeTypeIcon, @NonNull TextView storeTypeName) {
    this.rootView = rootView;
    this.storeTypeIcon = storeTypeIcon;
    this.storeTypeName = storeTypeName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the entry is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.store_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSelectorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id keeps the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.store_type_icon;
      ImageView storeTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeTypeIcon == null) {
        break missingId;
      }

      id = R.id.store_type_name;
      TextView storeTypeName = ViewBindings.findChildViewById(rootView, id);
      if (storeTypeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the entry's root is not a LinearLayoutCompat.
      return new StoreSelectorItemBinding((LinearLayoutCompat) rootView, storeTypeIcon,
          storeTypeName);
    }
    // Reported as package:type/entry, for example with store_type_name as the entry when only the
    // name is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
