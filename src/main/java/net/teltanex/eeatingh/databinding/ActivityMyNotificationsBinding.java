/*
 * Binds the activity_my_notifications layout, whose LinearLayout root holds a TextView and a
 * RecyclerView. Each is resolved once by bind and stored in a final field. The inflate overloads
 * inflate the layout and hand the root to bind. bind builds the binding only when both views are
 * found; otherwise it throws with the missing id's name.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ActivityMyNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyMyNotificationsTv;

  @NonNull
  public final RecyclerView listMyNotifications;

  /**
   * Called only from bind, once both lookups have succeeded, so neither field is ever null.
   */
  private ActivityMyNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyMyNotificationsTv, @NonNull RecyclerView listMyNotifications) {
    this.rootView = rootView;
    this.emptyMyNotificationsTv = emptyMyNotificationsTv;
    this.listMyNotifications = listMyNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent;
    // when attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Resource ids are case-sensitive, so the layout must use this id exactly as written,
      // capital T included.
      id = R.id.empty_my_notifications_Tv;
      TextView emptyMyNotificationsTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyNotificationsTv == null) {
        break missingId;
      }

      // Checked second, so it is reported only when empty_my_notifications_Tv was found.
      id = R.id.list_my_notifications;
      RecyclerView listMyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (listMyNotifications == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMyNotificationsBinding((LinearLayout) rootView, emptyMyNotificationsTv,
          listMyNotifications);
    }
    // The message carries the qualified name, e.g. "net.teltanex.eeatingh:id/list_my_notifications".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a mismatched layout fails here at bind time rather than later
    // through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
