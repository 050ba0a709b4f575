/*
 * Binds list_item_command_v3, a RelativeLayout row with a RelativeLayout and a LinearLayout child,
 * four ImageViews and four TextViews. The inflate overloads create the row and pass it to bind.
 * bind looks up ten child IDs in alphabetical order and returns a binding only if all are found;
 * otherwise it throws naming the first absent one. The root is also exposed as
 * commandListItemContainer.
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

public final class ListItemCommandV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed RelativeLayout here, while list_item_command binds a view with the same bottom_wrapper
   * ID as a LinearLayout; each binding types the view only as its own layout declares it.
   */
  @NonNull
  public final RelativeLayout bottomWrapper;

  @NonNull
  public final RelativeLayout commandListItemContainer;

  @NonNull
  public final LinearLayout listItemCommandFgLinear;

  @NonNull
  public final ImageView listItemOrderAddImgV3;

  @NonNull
  public final TextView listItemOrderAmountV3;

  @NonNull
  public final ImageView listItemOrderEditV3;

  /**
   * This ID, like list_item_command_fg_linear, is shared with list_item_command and is looked up
   * by the same name in both bindings.
   */
  @NonNull
  public final ImageView listItemOrderEraseImg;

  @NonNull
  public final TextView listItemOrderProductExtrasV3;

  @NonNull
  public final TextView listItemOrderProductNameV3;

  @NonNull
  public final ImageView listItemOrderRemoveImgV3;

  @NonNull
  public final TextView listItemPriceV3;

  private ListItemCommandV3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomWrapper, @NonNull RelativeLayout commandListItemContainer,
      @NonNull LinearLayout listItemCommandFgLinear, @NonNull ImageView listItemOrderAddImgV3,
      @NonNull TextView listItemOrderAmountV3, @NonNull ImageView listItemOrderEditV3,
      @NonNull ImageView listItemOrderEraseImg, @NonNull TextView listItemOrderProductExtrasV3,
      @NonNull TextView listItemOrderProductNameV3, @NonNull ImageView listItemOrderRemoveImgV3,
      @NonNull TextView listItemPriceV3) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.commandListItemContainer = commandListItemContainer;
    this.listItemCommandFgLinear = listItemCommandFgLinear;
    this.listItemOrderAddImgV3 = listItemOrderAddImgV3;
    this.listItemOrderAmountV3 = listItemOrderAmountV3;
    this.listItemOrderEditV3 = listItemOrderEditV3;
    this.listItemOrderEraseImg = listItemOrderEraseImg;
    this.listItemOrderProductExtrasV3 = listItemOrderProductExtrasV3;
    this.listItemOrderProductNameV3 = listItemOrderProductNameV3;
    this.listItemOrderRemoveImgV3 = listItemOrderRemoveImgV3;
    this.listItemPriceV3 = listItemPriceV3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommandV3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout attributes unapplied; pass the target container
    // to the three-argument overload when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommandV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the row's own root; parent still supplies layout params,
    // and attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.list_item_command_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommandV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a null result breaks out with id naming that
      // view. For example, a row missing only list_item_order_edit_v3 passes the first four
      // lookups and fails on the fifth, skipping the rest.
      id = R.id.bottom_wrapper;
      // The found view is cast to RelativeLayout at this assignment, so a bottom_wrapper of
      // another type throws ClassCastException instead of taking the missing-ID path.
      RelativeLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      // The root itself, taken by cast with no lookup; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout commandListItemContainer = (RelativeLayout) rootView;

      id = R.id.list_item_command_fg_linear;
      LinearLayout listItemCommandFgLinear = ViewBindings.findChildViewById(rootView, id);
      if (listItemCommandFgLinear == null) {
        break missingId;
      }

      id = R.id.list_item_order_add_img_v3;
      ImageView listItemOrderAddImgV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderAddImgV3 == null) {
        break missingId;
      }

      id = R.id.list_item_order_amount_v3;
      TextView listItemOrderAmountV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderAmountV3 == null) {
        break missingId;
      }

      id = R.id.list_item_order_edit_v3;
      ImageView listItemOrderEditV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderEditV3 == null) {
        break missingId;
      }

      id = R.id.list_item_order_erase_img;
      ImageView listItemOrderEraseImg = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderEraseImg == null) {
        break missingId;
      }

      id = R.id.list_item_order_product_extras_v3;
      TextView listItemOrderProductExtrasV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderProductExtrasV3 == null) {
        break missingId;
      }

      id = R.id.list_item_order_product_name_v3;
      TextView listItemOrderProductNameV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderProductNameV3 == null) {
        break missingId;
      }

      id = R.id.list_item_order_remove_img_v3;
      ImageView listItemOrderRemoveImgV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderRemoveImgV3 == null) {
        break missingId;
      }

      id = R.id.list_item_price_v3;
      TextView listItemPriceV3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemPriceV3 == null) {
        break missingId;
      }

      // rootView fills both the root slot and commandListItemContainer, so the two fields refer to
      // one object.
      return new ListItemCommandV3Binding((RelativeLayout) rootView, bottomWrapper,
          commandListItemContainer, listItemCommandFgLinear, listItemOrderAddImgV3,
          listItemOrderAmountV3, listItemOrderEditV3, listItemOrderEraseImg,
          listItemOrderProductExtrasV3, listItemOrderProductNameV3, listItemOrderRemoveImgV3,
          listItemPriceV3);
    }
    // id holds the ID of the failed lookup, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
