/*
 * Binds the list_item_quick_button layout, whose root is a LinearLayoutCompat, to fields for its
 * two child views. inflate builds the tree and hands it to bind, which looks up both children and
 * throws a NullPointerException naming the first one that is absent; getRoot returns that same
 * root.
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

public final class ListItemQuickButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView searchIconIv;

  @NonNull
  public final TextView searchIconText;

  private ListItemQuickButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView searchIconIv, @NonNull TextView searchIconText) {
    this.rootView = rootView;
    this.searchIconIv = searchIconIv;
    this.searchIconText = searchIconText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQuickButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQuickButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root, which bind needs; parent
    // still supplies layout parameters, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.list_item_quick_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuickButtonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // search_icon_iv is looked up before search_icon_text, so if both are absent only
    // search_icon_iv appears in the message.
    missingId: {
      id = R.id.search_icon_iv;
      ImageView searchIconIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIconIv == null) {
        break missingId;
      }

      id = R.id.search_icon_text;
      TextView searchIconText = ViewBindings.findChildViewById(rootView, id);
      if (searchIconText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayoutCompat.
      return new ListItemQuickButtonBinding((LinearLayoutCompat) rootView, searchIconIv,
          searchIconText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
