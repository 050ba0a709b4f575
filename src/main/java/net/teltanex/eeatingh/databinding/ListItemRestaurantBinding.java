/*
 * Maps the list_item_restaurant layout onto thirteen typed child references plus its
 * RelativeLayout root. Callers either inflate the layout through one of the two inflate overloads,
 * which delegate to bind, or pass an existing root straight to bind. bind looks the children up in
 * field order and builds the object only when all of them exist; otherwise it reports the first
 * missing ID in a NullPointerException. Several children are typed as AutoResizeTextView, so the
 * layout must use that class under those IDs for the stored lookup results to fit their fields.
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

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.views.AutoResizeTextView;

public final class ListItemRestaurantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView finalListArrow;

  @NonNull
  public final LinearLayout listItemNameContainer;

  @NonNull
  public final ImageView listItemNewLogo;

  /**
   * Typed as AutoResizeTextView rather than TextView; bind stores the lookup result in this type,
   * so a plain TextView under this ID fails with ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public final AutoResizeTextView listItemRestClosedTv;

  @NonNull
  public final ImageView listItemRestLogoImg;

  @NonNull
  public final RelativeLayout listItemRestLogoImgContainer;

  @NonNull
  public final TextView listItemRestMinCommandTv;

  @NonNull
  public final TextView listItemRestMinCommandValueTv;

  @NonNull
  public final AutoResizeTextView listItemRestProgramTimeIntervalTv;

  @NonNull
  public final AutoResizeTextView listItemRestProgramTimeTv;

  @NonNull
  public final ImageView listItemRestPromoLogo;

  @NonNull
  public final TextView listItemRestTitleTv;

  @NonNull
  public final RelativeLayout listItemRestaurantInfoContainer;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private ListItemRestaurantBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView finalListArrow, @NonNull LinearLayout listItemNameContainer,
      @NonNull ImageView listItemNewLogo, @NonNull AutoResizeTextView listItemRestClosedTv,
      @NonNull ImageView listItemRestLogoImg,
      @NonNull RelativeLayout listItemRestLogoImgContainer,
      @NonNull TextView listItemRestMinCommandTv,
      @NonNull TextView listItemRestMinCommandValueTv,
      @NonNull AutoResizeTextView listItemRestProgramTimeIntervalTv,
      @NonNull AutoResizeTextView listItemRestProgramTimeTv,
      @NonNull ImageView listItemRestPromoLogo, @NonNull TextView listItemRestTitleTv,
      @NonNull RelativeLayout listItemRestaurantInfoContainer) {
    this.rootView = rootView;
    this.finalListArrow = finalListArrow;
    this.listItemNameContainer = listItemNameContainer;
    this.listItemNewLogo = listItemNewLogo;
    this.listItemRestClosedTv = listItemRestClosedTv;
    this.listItemRestLogoImg = listItemRestLogoImg;
    this.listItemRestLogoImgContainer = listItemRestLogoImgContainer;
    this.listItemRestMinCommandTv = listItemRestMinCommandTv;
    this.listItemRestMinCommandValueTv = listItemRestMinCommandValueTv;
    this.listItemRestProgramTimeIntervalTv = listItemRestProgramTimeIntervalTv;
    this.listItemRestProgramTimeTv = listItemRestProgramTimeTv;
    this.listItemRestPromoLogo = listItemRestPromoLogo;
    this.listItemRestTitleTv = listItemRestTitleTv;
    this.listItemRestaurantInfoContainer = listItemRestaurantInfoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root itself, not parent, which is what bind
    // must receive; parent is passed only so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.list_item_restaurant, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRestaurantBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // Thirteen lookups follow in constructor-parameter order, and each breaks out on null, so when
    // several views are missing only the earliest in this order is reported.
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

      id = R.id.list_item_new_logo;
      ImageView listItemNewLogo = ViewBindings.findChildViewById(rootView, id);
      if (listItemNewLogo == null) {
        break missingId;
      }

      id = R.id.list_item_rest_closed_tv;
      AutoResizeTextView listItemRestClosedTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestClosedTv == null) {
        break missingId;
      }

      id = R.id.list_item_rest_logo_img;
      ImageView listItemRestLogoImg = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.list_item_rest_min_command_value_tv;
      TextView listItemRestMinCommandValueTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestMinCommandValueTv == null) {
        break missingId;
      }

      id = R.id.list_item_rest_program_time_interval_tv;
      // findChildViewById is generic, so the AutoResizeTextView type here comes from the
      // assignment and is checked only when the result is stored.
      AutoResizeTextView listItemRestProgramTimeIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestProgramTimeIntervalTv == null) {
        break missingId;
      }

      id = R.id.list_item_rest_program_time_tv;
      AutoResizeTextView listItemRestProgramTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestProgramTimeTv == null) {
        break missingId;
      }

      id = R.id.list_item_rest_promo_logo;
      ImageView listItemRestPromoLogo = ViewBindings.findChildViewById(rootView, id);
      if (listItemRestPromoLogo == null) {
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

      // Reached only after all thirteen lookups succeeded; the cast throws ClassCastException if
      // the view given to bind is not a RelativeLayout.
      return new ListItemRestaurantBinding((RelativeLayout) rootView, finalListArrow,
          listItemNameContainer, listItemNewLogo, listItemRestClosedTv, listItemRestLogoImg,
          listItemRestLogoImgContainer, listItemRestMinCommandTv, listItemRestMinCommandValueTv,
          listItemRestProgramTimeIntervalTv, listItemRestProgramTimeTv, listItemRestPromoLogo,
          listItemRestTitleTv, listItemRestaurantInfoContainer);
    }
    // Example: if the layout lacks list_item_rest_promo_logo, the ten earlier lookups succeed, id
    // is left at R.id.list_item_rest_promo_logo, and getResourceName turns it into its
    // package:id/list_item_rest_promo_logo name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
