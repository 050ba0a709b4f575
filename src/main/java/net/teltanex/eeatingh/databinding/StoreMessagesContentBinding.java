/*
 * Binds a store message panel: a RelativeLayout root under which bind finds a TextView for the
 * message and an AppCompatImageButton held in storeMessageCloseTextview. Each inflate parses the
 * layout and passes the root to bind. bind checks the button first, then the text, and builds the
 * binding only when both exist.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class StoreMessagesContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatImageButton even though the name ends in Textview; the view with this id
   * must be an image button, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton storeMessageCloseTextview;

  @NonNull
  public final TextView storeMessageTextview;

  /**
   * Private so instances only come from bind after both views are found.
   */
  private StoreMessagesContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton storeMessageCloseTextview,
      @NonNull TextView storeMessageTextview) {
    this.rootView = rootView;
    this.storeMessageCloseTextview = storeMessageCloseTextview;
    this.storeMessageTextview = storeMessageTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreMessagesContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the panel is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreMessagesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params, and the root is added by hand
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.store_messages_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreMessagesContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id holds the id of the lookup in progress, so a break carries the missing one to the message
    // below.
    missingId: {
      // Checked first, so if both views are absent the exception names
      // store_message_close_textview.
      id = R.id.store_message_close_textview;
      AppCompatImageButton storeMessageCloseTextview = ViewBindings.findChildViewById(rootView, id);
      if (storeMessageCloseTextview == null) {
        break missingId;
      }

      id = R.id.store_message_textview;
      TextView storeMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (storeMessageTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new StoreMessagesContentBinding((RelativeLayout) rootView, storeMessageCloseTextview,
          storeMessageTextview);
    }
    // Reported in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
