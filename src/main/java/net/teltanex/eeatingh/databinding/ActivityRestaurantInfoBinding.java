/*
 * Binds the restaurant info layout to typed references: an image view, several text views and a
 * content container under a LinearLayout root. inflate builds the tree and passes its root to
 * bind. bind resolves the six children in a fixed order and throws with the first missing id;
 * otherwise it returns an instance whose final references never change.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ActivityRestaurantInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView rather than an AppCompat type; if the view found under this id has a
   * different type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView infoRestaurantImage;

  @NonNull
  public final AppCompatTextView legalActivities;

  @NonNull
  public final AppCompatTextView legalInfo;

  @NonNull
  public final AppCompatTextView legalInfoLabel;

  @NonNull
  public final LinearLayoutCompat mainContent;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Called only from bind once each child has been found, so none of these arguments is null.
   */
  private ActivityRestaurantInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView infoRestaurantImage, @NonNull AppCompatTextView legalActivities,
      @NonNull AppCompatTextView legalInfo, @NonNull AppCompatTextView legalInfoLabel,
      @NonNull LinearLayoutCompat mainContent, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.infoRestaurantImage = infoRestaurantImage;
    this.legalActivities = legalActivities;
    this.legalInfo = legalInfo;
    this.legalInfoLabel = legalInfoLabel;
    this.mainContent = mainContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout parameters; attachment stays false so the inflater
    // returns the layout root, which is then added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_restaurant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivityRestaurantInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The lookups run in this order, so if both the image and the title are absent the exception
      // names info_restaurant_image, the first one tried.
      id = R.id.info_restaurant_image;
      ImageView infoRestaurantImage = ViewBindings.findChildViewById(rootView, id);
      if (infoRestaurantImage == null) {
        break missingId;
      }

      id = R.id.legal_activities;
      AppCompatTextView legalActivities = ViewBindings.findChildViewById(rootView, id);
      if (legalActivities == null) {
        break missingId;
      }

      id = R.id.legal_info;
      AppCompatTextView legalInfo = ViewBindings.findChildViewById(rootView, id);
      if (legalInfo == null) {
        break missingId;
      }

      id = R.id.legal_info_label;
      AppCompatTextView legalInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (legalInfoLabel == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayoutCompat mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reachable only after all six lookups have succeeded; the root is cast to LinearLayout, the
      // type that getRoot declares.
      return new ActivityRestaurantInfoBinding((LinearLayout) rootView, infoRestaurantImage,
          legalActivities, legalInfo, legalInfoLabel, mainContent, title);
    }
    // getResourceName turns the int id back into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
