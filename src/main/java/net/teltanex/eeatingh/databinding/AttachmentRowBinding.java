/*
 * Wraps the attachment_row layout, a RelativeLayout holding a name text view and a remove image
 * view, so callers get both as typed final fields. inflate passes the new root to bind, which
 * finds the two ids in order and throws a NullPointerException naming the first one missing.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class AttachmentRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView attachmentName;

  @NonNull
  public final AppCompatImageView removeAttachmentBtn;

  private AttachmentRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView attachmentName, @NonNull AppCompatImageView removeAttachmentBtn) {
    this.rootView = rootView;
    this.attachmentName = attachmentName;
    this.removeAttachmentBtn = removeAttachmentBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; it is attached by hand only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.attachment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.attachment_name;
      AppCompatTextView attachmentName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentName == null) {
        break missingId;
      }

      id = R.id.remove_attachment_btn;
      AppCompatImageView removeAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new AttachmentRowBinding((RelativeLayout) rootView, attachmentName,
          removeAttachmentBtn);
    }
    // For example, a row lacking remove_attachment_btn breaks after attachmentName was found, so
    // id holds that button's id and the message names remove_attachment_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
