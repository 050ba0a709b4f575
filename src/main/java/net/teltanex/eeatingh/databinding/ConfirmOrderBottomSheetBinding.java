/*
 * Holds typed references to the views of the confirm-order bottom sheet layout: the cancel, close
 * and send controls and the two delivery text fields. Callers either inflate the layout through an
 * inflate method, which always ends in bind, or pass an already inflated root straight to bind.
 * bind looks up each child by id in a fixed order and returns a binding only when every one is
 * found; otherwise it throws and names the first missing id. All fields are final and set once by
 * the private constructor, so an instance never holds a partial set of views.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.teltanex.eeatingh.R;

public final class ConfirmOrderBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object as confirmOrderParent.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton cancelOrder;

  @NonNull
  public final ImageView closeOrder;

  /**
   * Not a separate child: bind fills this with the root view itself, cast rather than looked up.
   */
  @NonNull
  public final LinearLayoutCompat confirmOrderParent;

  @NonNull
  public final TextView deliveryAddress;

  @NonNull
  public final TextView deliveryContact;

  @NonNull
  public final MaterialButton sendOrder;

  private ConfirmOrderBottomSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton cancelOrder, @NonNull ImageView closeOrder,
      @NonNull LinearLayoutCompat confirmOrderParent, @NonNull TextView deliveryAddress,
      @NonNull TextView deliveryContact, @NonNull MaterialButton sendOrder) {
    this.rootView = rootView;
    this.cancelOrder = cancelOrder;
    this.closeOrder = closeOrder;
    this.confirmOrderParent = confirmOrderParent;
    this.deliveryAddress = deliveryAddress;
    this.deliveryContact = deliveryContact;
    this.sendOrder = sendOrder;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; parent only supplies layout params, and the explicit
    // addView below does any attaching. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.confirm_order_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.cancel_order;
      // The lookup's result type is inferred from the variable, so a view of another class under
      // this id fails with a ClassCastException here instead of breaking out.
      MaterialButton cancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrder == null) {
        break missingId;
      }

      id = R.id.close_order;
      ImageView closeOrder = ViewBindings.findChildViewById(rootView, id);
      if (closeOrder == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException at this cast, after the
      // first two lookups have already passed.
      LinearLayoutCompat confirmOrderParent = (LinearLayoutCompat) rootView;

      id = R.id.delivery_address;
      TextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      id = R.id.delivery_contact;
      TextView deliveryContact = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContact == null) {
        break missingId;
      }

      id = R.id.send_order;
      MaterialButton sendOrder = ViewBindings.findChildViewById(rootView, id);
      if (sendOrder == null) {
        break missingId;
      }

      return new ConfirmOrderBottomSheetBinding((LinearLayoutCompat) rootView, cancelOrder,
          closeOrder, confirmOrderParent, deliveryAddress, deliveryContact, sendOrder);
    }
    // Reached only through a break, so id still holds the failed lookup: if cancel_order is found
    // but close_order is not, the message names close_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
