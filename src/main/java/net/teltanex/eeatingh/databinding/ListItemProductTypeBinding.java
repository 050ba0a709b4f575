/*
 * Binds the list_item_product_type layout: a TextView and a ShapeableImageView under a
 * RelativeLayout root. inflate creates the layout and passes its root to bind. bind looks up the
 * text view first and then the image, and builds the binding only if both exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

import com.google.android.material.imageview.ShapeableImageView;

import net.teltanex.eeatingh.R;

public final class ListItemProductTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listItemProductType;

  @NonNull
  public final ShapeableImageView listItemProductTypeLogoImg;

  /**
   * Private, so every instance comes from bind with both children already found.
   */
  private ListItemProductTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listItemProductType,
      @NonNull ShapeableImageView listItemProductTypeLogoImg) {
    this.rootView = rootView;
    this.listItemProductType = listItemProductType;
    this.listItemProductTypeLogoImg = listItemProductTypeLogoImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.list_item_product_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup leaves the block with its own id still stored, so a missing text
    // view is reported even if the image is also absent.
    missingId: {
      id = R.id.list_item_product_type;
      TextView listItemProductType = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductType == null) {
        break missingId;
      }

      id = R.id.list_item_product_type_logo_img;
      // The generic result is cast on assignment. A view with this id that is not a
      // ShapeableImageView throws ClassCastException instead of being treated as missing.
      ShapeableImageView listItemProductTypeLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductTypeLogoImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ListItemProductTypeBinding((RelativeLayout) rootView, listItemProductType,
          listItemProductTypeLogoImg);
    }
    // For example, "net.teltanex.eeatingh:id/list_item_product_type_logo_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
