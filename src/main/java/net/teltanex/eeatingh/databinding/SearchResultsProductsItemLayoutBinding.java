/*
 * Holds typed references to the views of one product row in search results: title, description,
 * price, product image, store name and store logo. Both inflate methods parse the row layout and
 * end in bind, and bind can also be called directly on a view inflated elsewhere. bind finds each
 * child under the root and stops at the first absent one. If all are present, it passes them to
 * the private constructor, and productContainer ends up as the same object getRoot returns.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.teltanex.eeatingh.R;

public final class SearchResultsProductsItemLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayoutCompat, so a layout whose top view is another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not a separate child: bind stores the root itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayoutCompat productContainer;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final ShapeableImageView productStoreLogo;

  @NonNull
  public final TextView productStoreName;

  @NonNull
  public final TextView productTitle;

  /**
   * Private so instances come only from bind, which has already rejected any null child.
   */
  private SearchResultsProductsItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat productContainer, @NonNull TextView productDescription,
      @NonNull ShapeableImageView productImage, @NonNull TextView productPrice,
      @NonNull ShapeableImageView productStoreLogo, @NonNull TextView productStoreName,
      @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.productContainer = productContainer;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productPrice = productPrice;
    this.productStoreLogo = productStoreLogo;
    this.productStoreName = productStoreName;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsProductsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsProductsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies the root's layout params, and the view is
    // added by hand below only when asked. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.search_results_products_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsProductsItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so a break leaves it naming the absent view for the
    // message after the block.
    missingId: {
      // findChildViewById searches only below the root and never matches the root itself, so the
      // container is taken by cast instead of lookup.
      LinearLayoutCompat productContainer = (LinearLayoutCompat) rootView;

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image;
      ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_store_logo;
      ShapeableImageView productStoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (productStoreLogo == null) {
        break missingId;
      }

      id = R.id.product_store_name;
      TextView productStoreName = ViewBindings.findChildViewById(rootView, id);
      if (productStoreName == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      return new SearchResultsProductsItemLayoutBinding((LinearLayoutCompat) rootView,
          productContainer, productDescription, productImage, productPrice, productStoreLogo,
          productStoreName, productTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing product_price is
    // reported with the package and id type in front of its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
