/*
 * Holds typed references to a quantity selector made of a minus button, a plus button and a text
 * view between them. The inflate methods build the layout and call bind, which looks up the three
 * children in a fixed order and throws for the first one missing. No click handling or count is
 * kept here; callers attach listeners to the buttons and write the value into quantity themselves.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ExtraQuantitySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton minusButton;

  @NonNull
  public final AppCompatImageButton plusButton;

  /**
   * Only a display: this class keeps no numeric count, so the shown value is whatever text the
   * caller last set.
   */
  @NonNull
  public final AppCompatTextView quantity;

  private ExtraQuantitySelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton minusButton, @NonNull AppCompatImageButton plusButton,
      @NonNull AppCompatTextView quantity) {
    this.rootView = rootView;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraQuantitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraQuantitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the explicit addView; attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.extra_quantity_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraQuantitySelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Order of checks is minus_button, plus_button, quantity. If both buttons are missing, only
      // minus_button is reported.
      id = R.id.minus_button;
      AppCompatImageButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plus_button;
      AppCompatImageButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.quantity;
      AppCompatTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The root cast runs after all three lookups succeed; a root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      return new ExtraQuantitySelectorBinding((LinearLayoutCompat) rootView, minusButton,
          plusButton, quantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
