/*
 * Holds typed references to one restaurant row of search results: twelve views found by id below
 * the root, plus the LinearLayout root itself, also exposed as searchResultsRestaurantContainer.
 * Both inflate methods end in bind. bind looks the children up in a fixed order, stops at the
 * first absent one, and otherwise passes all of them to the private constructor. Two of the text
 * views are typed as this app's AutoResizeTextView, so the layout must declare that class or a
 * subclass for those ids.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.views.AutoResizeTextView;

public final class SearchResultsRestaurantsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView finalListArrow;

  @NonNull
  public final LinearLayout listItemNameContainer;

  /**
   * Typed as AutoResizeTextView rather than TextView; see the matching lookup in bind for what
   * happens when the layout uses another class.
   */
  @NonNull
  public final AutoResizeTextView listItemRestClosedTv;

  @NonNull
  public final ShapeableImageView listItemRestLogoImg;

  @NonNull
  public final RelativeLayout listItemRestLogoImgContainer;

  @NonNull
  public final TextView listItemRestMinCommandTv;

  @NonNull
  public final AutoResizeTextView listItemRestProgramTimeTv;

  @NonNull
  public final TextView listItemRestTitleTv;

  @NonNull
  public final RelativeLayout listItemRestaurantInfoContainer;

  @NonNull
  public final TextView restaurantCash;

  @NonNull
  public final TextView restaurantOnline;

  @NonNull
  public final TextView restaurantPos;

  /**
   * The root view itself, assigned by cast after all lookups succeed, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout searchResultsRestaurantContainer;

  /**
   * Private: every instance comes from bind, which reaches this call only after each lookup
   * returned a view.
   */
  private SearchResultsRestaurantsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView finalListArrow, @NonNull LinearLayout listItemNameContainer,
      @NonNull AutoResizeTextView listItemRestClosedTv,
      @NonNull ShapeableImageView listItemRestLogoImg,
      @NonNull RelativeLayout listItemRestLogoImgContainer,
      @NonNull TextView listItemRestMinCommandTv,
      @NonNull AutoResizeTextView listItemRestProgramTimeTv, @NonNull TextView listItemRestTitleTv,
      @NonNull RelativeLayout listItemRestaurantInfoContainer, @NonNull TextView restaurantCash,
      @NonNull TextView restaurantOnline, @NonNull TextView restaurantPos,
      @NonNull LinearLayout searchResultsRestaurantContainer) {
    this.rootView = rootView;
    this.finalListArrow = finalListArrow;
    this.listItemNameContainer = listItemNameContainer;
    this.listItemRestClosedTv = listItemRestClosedTv;
    this.listItemRestLogoImg = listItemRestLogoImg;
    this.listItemRestLogoImgContainer = listItemRestLogoImgContainer;
    this.listItemRestMinCommandTv = listItemRestMinCommandTv;
    this.listItemRestProgramTimeTv = listItemRestProgramTimeTv;
    this.listItemRestTitleTv = listItemRestTitleTv;
    this.listItemRestaurantInfoContainer = listItemRestaurantInfoContainer;
    this.restaurantCash = restaurantCash;
    this.restaurantOnline = restaurantOnline;
    this.restaurantPos = restaurantPos;
    this.searchResultsRestaurantContainer = searchResultsRestaurantContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsRestaurantsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is inflated standalone with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsRestaurantsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides the row's layout params; addView runs only
    // when attachToParent is true, and throws NullPointerException if parent is then null.
    View root = inflater.inflate(R.layout.search_results_restaurants_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsRestaurantsItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that was not
    // found.
    missingId: {
      id = R.id.final_list_arrow;
      ImageView finalListArrow = ViewBindings.findChildViewById(rootView, id);
      if (finalListArrow == null) {
        break missingId;
      }

      id = R.id.list_item_name_container;
      LinearLayout listItemNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemNameContainer == null) {
        break missingId;
      }

      id = R.id.list_item_rest_closed_tv;
      // findChildViewById casts its result to the target type unchecked, so if this id belongs to
      // a plain TextView the assignment throws ClassCastException rather than reaching the
      // missing-view message.
      AutoResizeTextView listItemRestClosedTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestClosedTv == null) {
        break missingId;
      }

      id = R.id.list_item_rest_logo_img;
      ShapeableImageView listItemRestLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestLogoImg == null) {
        break missingId;
      }

      id = R.id.list_item_rest_logo_img_container;
      RelativeLayout listItemRestLogoImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestLogoImgContainer == null) {
        break missingId;
      }

      id = R.id.list_item_rest_min_command_tv;
      TextView listItemRestMinCommandTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestMinCommandTv == null) {
        break missingId;
      }

      id = R.id.list_item_rest_program_time_tv;
      // Same typing rule as the closed label: the view with this id must be an AutoResizeTextView.
      AutoResizeTextView listItemRestProgramTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestProgramTimeTv == null) {
        break missingId;
      }

      id = R.id.list_item_rest_title_tv;
      TextView listItemRestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestTitleTv == null) {
        break missingId;
      }

      id = R.id.list_item_restaurant_info_container;
      RelativeLayout listItemRestaurantInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestaurantInfoContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_cash;
      TextView restaurantCash = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCash == null) {
        break missingId;
      }

      id = R.id.restaurant_online;
      TextView restaurantOnline = ViewBindings.findChildViewById(rootView, id);
      if (restaurantOnline == null) {
        break missingId;
      }

      id = R.id.restaurant_pos;
      TextView restaurantPos = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPos == null) {
        break missingId;
      }

      // findChildViewById never matches the view it starts from, so the root's own view is taken
      // by cast; a root of another class throws ClassCastException here, after all twelve lookups
      // have run.
      LinearLayout searchResultsRestaurantContainer = (LinearLayout) rootView;

      return new SearchResultsRestaurantsItemLayoutBinding((LinearLayout) rootView, finalListArrow,
          listItemNameContainer, listItemRestClosedTv, listItemRestLogoImg,
          listItemRestLogoImgContainer, listItemRestMinCommandTv, listItemRestProgramTimeTv,
          listItemRestTitleTv, listItemRestaurantInfoContainer, restaurantCash, restaurantOnline,
          restaurantPos, searchResultsRestaurantContainer);
    }
    // The name comes back in package:type/entry form, for example with restaurant_pos as the entry
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
