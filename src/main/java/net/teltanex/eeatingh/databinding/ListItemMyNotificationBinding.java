/*
 * Binds list_item_my_notification, a RelativeLayout row with an ImageView and three TextViews. The
 * inflate overloads create the row and pass it to bind. bind requires bellIcon, dateTimeTextView,
 * messageTextView and orderIdTextView in that order, and either returns a binding that holds all
 * four or throws with the resource name of the first one missing.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ListItemMyNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView orderIdTextView;

  private ListItemMyNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bellIcon, @NonNull TextView dateTimeTextView,
      @NonNull TextView messageTextView, @NonNull TextView orderIdTextView) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.dateTimeTextView = dateTimeTextView;
    this.messageTextView = messageTextView;
    this.orderIdTextView = orderIdTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row's XML layout attributes unapplied and the row unattached;
    // callers adding it to a list usually need the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind sees the row's own root; parent still supplies layout
    // params, and attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.list_item_my_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every search, so a failed lookup leaves it pointing at that view. For
      // example, if only orderIdTextView is absent, the first three lookups succeed and the
      // message names orderIdTextView.
      id = R.id.bellIcon;
      // The result is cast to the assigned type here, so a view with this ID of the wrong type
      // throws ClassCastException and never reaches the missing-ID message.
      ImageView bellIcon = ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.dateTimeTextView;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.orderIdTextView;
      TextView orderIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTextView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // ahead of a root that is not a RelativeLayout.
      return new ListItemMyNotificationBinding((RelativeLayout) rootView, bellIcon, dateTimeTextView,
          messageTextView, orderIdTextView);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
