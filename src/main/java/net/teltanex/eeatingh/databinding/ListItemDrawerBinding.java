/*
 * Binds list_item_drawer, a LinearLayout row holding an ImageView icon and a TextView label. The
 * inflate overloads create the row and pass it to bind. bind requires menu_drawer_icon and then
 * menu_drawer_item_name_TV, and throws with the first missing one's resource name. Unlike the
 * RelativeLayout rows, the root is exposed only through getRoot().
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ListItemDrawerBinding implements ViewBinding {
  /**
   * A LinearLayout, so getRoot() returns a LinearLayout; bind throws ClassCastException for a root
   * of any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuDrawerIcon;

  @NonNull
  public final TextView menuDrawerItemNameTV;

  private ListItemDrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuDrawerIcon,
      @NonNull TextView menuDrawerItemNameTV) {
    this.rootView = rootView;
    this.menuDrawerIcon = menuDrawerIcon;
    this.menuDrawerItemNameTV = menuDrawerItemNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row's XML layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind gets the row's root; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so if both views are missing the message names
      // menu_drawer_icon.
      id = R.id.menu_drawer_icon;
      // A view with this ID that is not an ImageView throws ClassCastException at this assignment
      // rather than reaching the labeled break.
      ImageView menuDrawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuDrawerIcon == null) {
        break missingId;
      }

      id = R.id.menu_drawer_item_name_TV;
      TextView menuDrawerItemNameTV = ViewBindings.findChildViewById(rootView, id);
      if (menuDrawerItemNameTV == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found, so a missing child is
      // reported before a wrong root type.
      return new ListItemDrawerBinding((LinearLayout) rootView, menuDrawerIcon,
          menuDrawerItemNameTV);
    }
    // id still holds the ID that the failed lookup searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
