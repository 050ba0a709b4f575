/*
 * Builds a typed holder of views for the activity_product_v2_ok layout, whose top view is a
 * ConstraintLayout. Either inflate call creates the view tree and hands its root to bind. bind
 * looks up each required child by ID in a fixed order, wraps the included toolbar in its own
 * ToolbarBinding, and passes everything to the private constructor. The first child that cannot be
 * found stops the lookup and becomes a NullPointerException naming that resource. An instance
 * therefore exists only when all seventeen child references are non-null, and callers reach them
 * through the public final fields and getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import net.teltanex.eeatingh.R;

public final class ActivityProductV2OkBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it with its ConstraintLayout type, so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dottedLineIv;

  @NonNull
  public final TextView emptyProductTypeView;

  /**
   * expandCollapse and expandableText are matched against IDs declared by the expandable text view
   * library, not by this app's resources, so the layout must use those library IDs for the lookups
   * to succeed.
   */
  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final RecyclerView listProductType;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ShapeableImageView restaurantImageLogo;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final AppCompatTextView storeInfoMessage;

  /**
   * Holds a nested binding for the included toolbar rather than a single view, so the toolbar's
   * own children are reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvComandaMinHolder;

  @NonNull
  public final TextView tvComandaMinimaValue;

  @NonNull
  public final TextView tvInfoRestaurant;

  @NonNull
  public final TextView tvNutritionalLink;

  @NonNull
  public final TextView tvOrarLivrariHolder;

  @NonNull
  public final AppCompatTextView tvOrarLivrariValue;

  /**
   * Private, so bind is the only way to build an instance; it only stores each reference once and
   * does no checks of its own, relying on bind to have rejected every null first.
   */
  private ActivityProductV2OkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dottedLineIv, @NonNull TextView emptyProductTypeView,
      @NonNull ImageButton expandCollapse, @NonNull ExpandableTextView expandTextView,
      @NonNull TextView expandableText, @NonNull RecyclerView listProductType,
      @NonNull RelativeLayout relativeLayout, @NonNull ShapeableImageView restaurantImageLogo,
      @NonNull RecyclerView searchResult, @NonNull AppCompatTextView storeInfoMessage,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvComandaMinHolder,
      @NonNull TextView tvComandaMinimaValue, @NonNull TextView tvInfoRestaurant,
      @NonNull TextView tvNutritionalLink, @NonNull TextView tvOrarLivrariHolder,
      @NonNull AppCompatTextView tvOrarLivrariValue) {
    this.rootView = rootView;
    this.dottedLineIv = dottedLineIv;
    this.emptyProductTypeView = emptyProductTypeView;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.listProductType = listProductType;
    this.relativeLayout = relativeLayout;
    this.restaurantImageLogo = restaurantImageLogo;
    this.searchResult = searchResult;
    this.storeInfoMessage = storeInfoMessage;
    this.toolbar = toolbar;
    this.tvComandaMinHolder = tvComandaMinHolder;
    this.tvComandaMinimaValue = tvComandaMinimaValue;
    this.tvInfoRestaurant = tvInfoRestaurant;
    this.tvNutritionalLink = tvNutritionalLink;
    this.tvOrarLivrariHolder = tvOrarLivrariHolder;
    this.tvOrarLivrariValue = tvOrarLivrariValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductV2OkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductV2OkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while attach is
    // always false so the call returns the layout's own top view instead of the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_product_v2_ok, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException before any
      // child lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductV2OkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id is reassigned right before each lookup, so when a break leaves this block it still holds
    // the ID of the view that was not found, which the code after the block turns into the error
    // message.
    missingId: {
      id = R.id.dotted_line_iv;
      ImageView dottedLineIv = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineIv == null) {
        break missingId;
      }

      id = R.id.empty_product_type_view;
      TextView emptyProductTypeView = ViewBindings.findChildViewById(rootView, id);
      if (emptyProductTypeView == null) {
        break missingId;
      }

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

      id = com.ms.square.android.expandabletextview.R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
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

      id = R.id.restaurant_image_logo;
      ShapeableImageView restaurantImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantImageLogo == null) {
        break missingId;
      }

      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.store_info_message;
      AppCompatTextView storeInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View first; ToolbarBinding.bind runs only after this view is known to be
      // present.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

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

      id = R.id.tv_info_restaurant;
      TextView tvInfoRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_nutritional_link;
      TextView tvNutritionalLink = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionalLink == null) {
        break missingId;
      }

      id = R.id.tv_orar_livrari_holder;
      TextView tvOrarLivrariHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrarLivrariHolder == null) {
        break missingId;
      }

      id = R.id.tv_orar_livrari_value;
      AppCompatTextView tvOrarLivrariValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrarLivrariValue == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails here with ClassCastException, after every lookup has already passed.
      return new ActivityProductV2OkBinding((ConstraintLayout) rootView, dottedLineIv,
          emptyProductTypeView, expandCollapse, expandTextView, expandableText, listProductType,
          relativeLayout, restaurantImageLogo, searchResult, storeInfoMessage, binding_toolbar,
          tvComandaMinHolder, tvComandaMinimaValue, tvInfoRestaurant, tvNutritionalLink,
          tvOrarLivrariHolder, tvOrarLivrariValue);
    }
    // Converts the numeric ID into its full resource name, so a missing search_result, for
    // example, yields a message ending in id/search_result rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
