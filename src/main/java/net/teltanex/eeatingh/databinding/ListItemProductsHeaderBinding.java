/*
 * Turns the list_item_products_header layout into typed references for its views, so callers use
 * fields instead of repeated ID lookups. Either inflate overload builds the view tree and passes
 * its root to bind, or a caller with an already inflated root calls bind directly. bind looks up
 * each child under the root and fails with a NullPointerException naming the first ID it cannot
 * find. The object holds nothing beyond these final references, and getRoot returns the same root
 * that bind received.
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
import net.teltanex.eeatingh.ui.adapters.ExpandableItemIndicator;

public final class ListItemProductsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableItemIndicator indicator;

  @NonNull
  public final ShapeableImageView listItemProductImg;

  @NonNull
  public final TextView listItemProductIngredientTv;

  @NonNull
  public final TextView listItemProductTitleTv;

  @NonNull
  public final TextView listItemProductType;

  @NonNull
  public final RelativeLayout listTextContainer;

  @NonNull
  public final RelativeLayout productHeader;

  @NonNull
  public final RelativeLayout productsLayout;

  /**
   * Private, so instances come only from bind, which passes a value only after its lookup
   * succeeded; the public fields therefore never hold null.
   */
  private ListItemProductsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableItemIndicator indicator, @NonNull ShapeableImageView listItemProductImg,
      @NonNull TextView listItemProductIngredientTv, @NonNull TextView listItemProductTitleTv,
      @NonNull TextView listItemProductType, @NonNull RelativeLayout listTextContainer,
      @NonNull RelativeLayout productHeader, @NonNull RelativeLayout productsLayout) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.listItemProductImg = listItemProductImg;
    this.listItemProductIngredientTv = listItemProductIngredientTv;
    this.listItemProductTitleTv = listItemProductTitleTv;
    this.listItemProductType = listItemProductType;
    this.listTextContainer = listTextContainer;
    this.productHeader = productHeader;
    this.productsLayout = productsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false makes
    // inflate return the layout's own root rather than parent, which is the view bind must
    // receive; attaching is then done separately.
    View root = inflater.inflate(R.layout.list_item_products_header, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductsHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // Each step sets id before its lookup, and break leaves the block at the first null, so later
    // IDs are never tried; reaching the return means all eight views were found.
    missingId: {
      id = R.id.indicator;
      ExpandableItemIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.list_item_product_img;
      ShapeableImageView listItemProductImg = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductImg == null) {
        break missingId;
      }

      id = R.id.list_item_product_ingredient_tv;
      TextView listItemProductIngredientTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductIngredientTv == null) {
        break missingId;
      }

      id = R.id.list_item_product_title_tv;
      TextView listItemProductTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductTitleTv == null) {
        break missingId;
      }

      id = R.id.list_item_product_type;
      TextView listItemProductType = ViewBindings.findChildViewById(rootView, id);
      if (listItemProductType == null) {
        break missingId;
      }

      id = R.id.list_text_container;
      RelativeLayout listTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (listTextContainer == null) {
        break missingId;
      }

      id = R.id.product_header;
      RelativeLayout productHeader = ViewBindings.findChildViewById(rootView, id);
      if (productHeader == null) {
        break missingId;
      }

      id = R.id.products_layout;
      RelativeLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new ListItemProductsHeaderBinding((RelativeLayout) rootView, indicator,
          listItemProductImg, listItemProductIngredientTv, listItemProductTitleTv,
          listItemProductType, listTextContainer, productHeader, productsLayout);
    }
    // Example: if indicator is found but list_item_product_img is not, id still holds
    // R.id.list_item_product_img, and the message ends with its resource name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
