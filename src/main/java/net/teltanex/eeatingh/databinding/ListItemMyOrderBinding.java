/*
 * Keeps typed references to the views of the list_item_my_order layout so a caller can fill one
 * row without searching the view tree again. Both inflate overloads create that layout and pass
 * its root to bind. bind finds each required child by id and only then calls the private
 * constructor, so every instance has all six child fields set. A caller that already holds an
 * inflated view can call bind directly. Either path throws if the root is not a RelativeLayout or
 * a required child is absent.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.views.AutoResizeTextView;

public final class ListItemMyOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final AutoResizeTextView listItemMyOrderDate;

  @NonNull
  public final AutoResizeTextView listItemMyOrderRestaurant;

  @NonNull
  public final AutoResizeTextView listItemMyOrderTotal;

  @NonNull
  public final RatingBar myOrderRatingBar;

  @NonNull
  public final ShapeableImageView restaurantIcon;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private ListItemMyOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView8,
      @NonNull AutoResizeTextView listItemMyOrderDate,
      @NonNull AutoResizeTextView listItemMyOrderRestaurant,
      @NonNull AutoResizeTextView listItemMyOrderTotal, @NonNull RatingBar myOrderRatingBar,
      @NonNull ShapeableImageView restaurantIcon) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.listItemMyOrderDate = listItemMyOrderDate;
    this.listItemMyOrderRestaurant = listItemMyOrderRestaurant;
    this.listItemMyOrderTotal = listItemMyOrderTotal;
    this.myOrderRatingBar = myOrderRatingBar;
    this.restaurantIcon = restaurantIcon;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the layout
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true and a non-null parent the inflater
    // returns the parent rather than the layout root that bind needs. Attaching is done by hand on
    // the next lines. A true flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a break leaves the block, id names the
    // first child not found and later lookups are skipped. Example: if the date view is absent, id
    // holds R.id.list_item_my_order_date and the rating bar is never searched.
    missingId: {
      id = R.id.imageView8;
      // findChildViewById returns a generic type, so this assignment casts. A view with this id
      // but another class throws ClassCastException instead of reaching the break.
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.list_item_my_order_date;
      AutoResizeTextView listItemMyOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (listItemMyOrderDate == null) {
        break missingId;
      }

      id = R.id.list_item_my_order_restaurant;
      AutoResizeTextView listItemMyOrderRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (listItemMyOrderRestaurant == null) {
        break missingId;
      }

      id = R.id.list_item_my_order_total;
      AutoResizeTextView listItemMyOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (listItemMyOrderTotal == null) {
        break missingId;
      }

      id = R.id.my_order_rating_bar;
      RatingBar myOrderRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (myOrderRatingBar == null) {
        break missingId;
      }

      id = R.id.restaurant_icon;
      ShapeableImageView restaurantIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantIcon == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the layout root to be a
      // RelativeLayout.
      return new ListItemMyOrderBinding((RelativeLayout) rootView, imageView8, listItemMyOrderDate,
          listItemMyOrderRestaurant, listItemMyOrderTotal, myOrderRatingBar, restaurantIcon);
    }
    // getResourceName returns the "package:type/entry" form, for example
    // "net.teltanex.eeatingh:id/restaurant_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
