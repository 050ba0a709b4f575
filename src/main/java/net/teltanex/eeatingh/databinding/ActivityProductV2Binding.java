/*
 * Gives typed access to the views of the activity_product_v2 layout, whose root is a
 * ConstraintLayout. Inflation passes the root to bind, which looks up eleven required views by id.
 * Two of those ids come from the expandable text view library's R class rather than the app's. The
 * binding is built only once all eleven are found, and the first missing id ends binding with a
 * NullPointerException naming it.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import net.teltanex.eeatingh.R;

@SuppressWarnings("all")
public final class ActivityProductV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton expandCollapse;

  /**
   * The library view class; the two library ids for expandCollapse and expandableText are looked
   * up under the same root as this view.
   */
  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView listProductType;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvComandaMinHolder;

  @NonNull
  public final TextView tvComandaMinimaValue;

  @NonNull
  public final TextView tvOrarLivrariHolder;

  @NonNull
  public final TextView tvOrarLivrariValue;

  /**
   * Private; bind calls it only after all eleven lookups returned non-null, so every field is
   * non-null.
   */
  private ActivityProductV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton expandCollapse, @NonNull ExpandableTextView expandTextView,
      @NonNull TextView expandableText, @NonNull ImageView imageView,
      @NonNull RecyclerView listProductType, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView, @NonNull TextView tvComandaMinHolder,
      @NonNull TextView tvComandaMinimaValue, @NonNull TextView tvOrarLivrariHolder,
      @NonNull TextView tvOrarLivrariValue) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.imageView = imageView;
    this.listProductType = listProductType;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.tvComandaMinHolder = tvComandaMinHolder;
    this.tvComandaMinimaValue = tvComandaMinimaValue;
    this.tvOrarLivrariHolder = tvOrarLivrariHolder;
    this.tvOrarLivrariValue = tvOrarLivrariValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the ConstraintLayout for bind's cast; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, which only the cast in the final step checks; all eleven
   * ids must be found beneath it.
   */
  @NonNull
  public static ActivityProductV2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Uses the library's R id, not the app's R; the view in the layout must carry that library
      // id, or binding stops here with expand_collapse named in the message.
      id = com.ms.square.android.expandabletextview.R.id.expand_collapse;
      ImageButton expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      ExpandableTextView expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      // Also a library id, checked after expand_text_view; if expand_collapse, expand_text_view
      // and expandable_text are all absent, the message names expand_collapse, the first in order.
      id = com.ms.square.android.expandabletextview.R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.list_product_type;
      RecyclerView listProductType = ViewBindings.findChildViewById(rootView, id);
      if (listProductType == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_comanda_min_holder;
      TextView tvComandaMinHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvComandaMinHolder == null) {
        break missingId;
      }

      id = R.id.tv_comanda_minima_value;
      TextView tvComandaMinimaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvComandaMinimaValue == null) {
        break missingId;
      }

      id = R.id.tv_orar_livrari_holder;
      TextView tvOrarLivrariHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrarLivrariHolder == null) {
        break missingId;
      }

      id = R.id.tv_orar_livrari_value;
      TextView tvOrarLivrariValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrarLivrariValue == null) {
        break missingId;
      }

      // Reached only when no break fired; the cast throws ClassCastException for a root of any
      // other type, even when all eleven views were found.
      return new ActivityProductV2Binding((ConstraintLayout) rootView, expandCollapse, expandTextView,
          expandableText, imageView, listProductType, relativeLayout, textView, tvComandaMinHolder,
          tvComandaMinimaValue, tvOrarLivrariHolder, tvOrarLivrariValue);
    }
    // id holds the resource id of the lookup that broke out of the block, so the message always
    // names the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
