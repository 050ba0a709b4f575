/*
 * Binds list_item_command, a RelativeLayout row whose children include a SwipeLayout, two
 * LinearLayouts, four ImageViews and three TextViews. The inflate overloads create the row and
 * hand it to bind. bind checks ten child IDs one after another and builds the binding only when
 * all of them are found; otherwise it throws with the resource name of the first one missing. The
 * root is held twice, as rootView and as commandListItemContainer.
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

import com.daimajia.swipe.SwipeLayout;

import net.teltanex.eeatingh.R;

public final class ListItemCommandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final RelativeLayout commandListItemContainer;

  @NonNull
  public final LinearLayout listItemCommandFgLinear;

  /**
   * Typed as the library's SwipeLayout, so the view under list_item_command_swipe must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final SwipeLayout listItemCommandSwipe;

  @NonNull
  public final ImageView listItemOrderAddImg;

  @NonNull
  public final ImageView listItemOrderDotMenuIV;

  @NonNull
  public final ImageView listItemOrderEraseImg;

  @NonNull
  public final TextView listItemOrderPriceTv;

  @NonNull
  public final TextView listItemOrderProductNameTv;

  /**
   * Declared as TextView, so bind accepts any TextView subclass placed under
   * list_item_order_product_qunatity_et.
   */
  @NonNull
  public final TextView listItemOrderProductQunatityEt;

  @NonNull
  public final ImageView listItemOrderRemoveImg;

  private ListItemCommandBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull RelativeLayout commandListItemContainer,
      @NonNull LinearLayout listItemCommandFgLinear, @NonNull SwipeLayout listItemCommandSwipe,
      @NonNull ImageView listItemOrderAddImg, @NonNull ImageView listItemOrderDotMenuIV,
      @NonNull ImageView listItemOrderEraseImg, @NonNull TextView listItemOrderPriceTv,
      @NonNull TextView listItemOrderProductNameTv,
      @NonNull TextView listItemOrderProductQunatityEt,
      @NonNull ImageView listItemOrderRemoveImg) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.commandListItemContainer = commandListItemContainer;
    this.listItemCommandFgLinear = listItemCommandFgLinear;
    this.listItemCommandSwipe = listItemCommandSwipe;
    this.listItemOrderAddImg = listItemOrderAddImg;
    this.listItemOrderDotMenuIV = listItemOrderDotMenuIV;
    this.listItemOrderEraseImg = listItemOrderEraseImg;
    this.listItemOrderPriceTv = listItemOrderPriceTv;
    this.listItemOrderProductNameTv = listItemOrderProductNameTv;
    this.listItemOrderProductQunatityEt = listItemOrderProductQunatityEt;
    this.listItemOrderRemoveImg = listItemOrderRemoveImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row's XML layout attributes are not applied as layout params, so a
    // list container that needs them should use the three-argument overload with itself as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind gets the row's root and not the parent; parent still
    // supplies layout params, and attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.list_item_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, and id is updated before each one. For
      // example, if list_item_order_add_img were absent, the first three lookups would succeed and
      // the exception would name list_item_order_add_img, leaving the later IDs unchecked.
      id = R.id.bottom_wrapper;
      // findChildViewById returns the found view cast to the assigned type, so a view with this ID
      // that is not a LinearLayout throws ClassCastException here instead of taking the missing-ID
      // path.
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      // The root itself, by cast and with no lookup, so it never sets id; a root of another type
      // throws ClassCastException.
      RelativeLayout commandListItemContainer = (RelativeLayout) rootView;

      id = R.id.list_item_command_fg_linear;
      LinearLayout listItemCommandFgLinear = ViewBindings.findChildViewById(rootView, id);
      if (listItemCommandFgLinear == null) {
        break missingId;
      }

      id = R.id.list_item_command_swipe;
      SwipeLayout listItemCommandSwipe = ViewBindings.findChildViewById(rootView, id);
      if (listItemCommandSwipe == null) {
        break missingId;
      }

      id = R.id.list_item_order_add_img;
      ImageView listItemOrderAddImg = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderAddImg == null) {
        break missingId;
      }

      id = R.id.list_item_order_dot_menu_IV;
      ImageView listItemOrderDotMenuIV = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderDotMenuIV == null) {
        break missingId;
      }

      id = R.id.list_item_order_erase_img;
      ImageView listItemOrderEraseImg = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderEraseImg == null) {
        break missingId;
      }

      id = R.id.list_item_order_price_tv;
      TextView listItemOrderPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderPriceTv == null) {
        break missingId;
      }

      id = R.id.list_item_order_product_name_tv;
      TextView listItemOrderProductNameTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderProductNameTv == null) {
        break missingId;
      }

      id = R.id.list_item_order_product_qunatity_et;
      TextView listItemOrderProductQunatityEt = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderProductQunatityEt == null) {
        break missingId;
      }

      id = R.id.list_item_order_remove_img;
      ImageView listItemOrderRemoveImg = ViewBindings.findChildViewById(rootView, id);
      if (listItemOrderRemoveImg == null) {
        break missingId;
      }

      // rootView is passed twice, once as the object returned by getRoot() and once as
      // commandListItemContainer.
      return new ListItemCommandBinding((RelativeLayout) rootView, bottomWrapper,
          commandListItemContainer, listItemCommandFgLinear, listItemCommandSwipe,
          listItemOrderAddImg, listItemOrderDotMenuIV, listItemOrderEraseImg, listItemOrderPriceTv,
          listItemOrderProductNameTv, listItemOrderProductQunatityEt, listItemOrderRemoveImg);
    }
    // Reached only by a break, so id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
