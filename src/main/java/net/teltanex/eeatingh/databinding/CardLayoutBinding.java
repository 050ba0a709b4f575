/*
 * Wraps the card_layout layout, a ConstraintLayout holding three text views, an image button and a
 * radio button, so callers get each as a typed final field. inflate hands the new root to bind,
 * which checks the five ids in a fixed order. It builds the binding only when all five are found;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every public
 * field is therefore non-null.
 */
public final class CardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final ImageButton cardRemoveButton;

  @NonNull
  public final RadioButton cardSelectorRadio;

  @NonNull
  public final TextView cardStatus;

  private CardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardDate,
      @NonNull TextView cardLabel, @NonNull ImageButton cardRemoveButton,
      @NonNull RadioButton cardSelectorRadio, @NonNull TextView cardStatus) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardLabel = cardLabel;
    this.cardRemoveButton = cardRemoveButton;
    this.cardSelectorRadio = cardSelectorRadio;
    this.cardStatus = cardStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; the later addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null: with card_date present and both card_label and card_status
      // absent, id holds card_label's value at the break, so only card_label is named.
      id = R.id.card_date;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.card_label;
      TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.card_remove_button;
      ImageButton cardRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (cardRemoveButton == null) {
        break missingId;
      }

      id = R.id.card_selector_radio;
      RadioButton cardSelectorRadio = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectorRadio == null) {
        break missingId;
      }

      id = R.id.card_status;
      TextView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CardLayoutBinding((ConstraintLayout) rootView, cardDate, cardLabel,
          cardRemoveButton, cardSelectorRadio, cardStatus);
    }
    // For example, an absent card_status yields "Missing required view with ID:
    // net.teltanex.eeatingh:id/card_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
