/*
 * Binds product_extra_category_header: a LinearLayout root with one TextView, found by
 * product_extra_category_title, so callers can set the title without searching for it each time.
 * inflate produces the views, and bind checks for the single child and builds the object.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ProductExtraCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productExtraCategoryTitle;

  private ProductExtraCategoryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productExtraCategoryTitle) {
    this.rootView = rootView;
    this.productExtraCategoryTitle = productExtraCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductExtraCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent only as a source of layout params. Attachment happens
   * through addView, and only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ProductExtraCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_extra_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductExtraCategoryHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, there are two outcomes. Either the title is found and the binding is
    // returned, or it is missing and the message names product_extra_category_title.
    missingId: {
      id = R.id.product_extra_category_title;
      TextView productExtraCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (productExtraCategoryTitle == null) {
        break missingId;
      }

      return new ProductExtraCategoryHeaderBinding((LinearLayout) rootView,
          productExtraCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
