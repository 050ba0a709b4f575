/*
 * Binds the list_item_restaurant_promotion layout, a LinearLayout root holding one required
 * ImageView. inflate builds the tree and delegates to bind, which either returns a binding with
 * that image or throws a NullPointerException naming its ID.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ListItemRestaurantPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView restaurantPromotionImage;

  private ListItemRestaurantPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView restaurantPromotionImage) {
    this.rootView = rootView;
    this.restaurantPromotionImage = restaurantPromotionImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRestaurantPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRestaurantPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return this layout's own root for bind; parent only supplies
    // layout parameters, and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.list_item_restaurant_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRestaurantPromotionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // With a single lookup, any failure reports restaurant_promotion_image.
    missingId: {
      id = R.id.restaurant_promotion_image;
      ImageView restaurantPromotionImage = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPromotionImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ListItemRestaurantPromotionBinding((LinearLayout) rootView,
          restaurantPromotionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
