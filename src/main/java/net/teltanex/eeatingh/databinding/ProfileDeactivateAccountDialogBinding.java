/*
 * Binds profile_deactivate_account_dialog: a LinearLayout root that contains a Material
 * TextInputLayout, a TextInputEditText found by other_reason, and a LinearLayout found by
 * reasons_layout. inflate builds the views and passes the root to bind. bind checks the three ids
 * in a fixed order, fails on the first absent one, and otherwise stores each view in a final
 * field. getRoot returns the LinearLayout for the caller to show or attach.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.teltanex.eeatingh.R;

public final class ProfileDeactivateAccountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout editProfileLastNameParent;

  @NonNull
  public final TextInputEditText otherReason;

  @NonNull
  public final LinearLayout reasonsLayout;

  private ProfileDeactivateAccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout editProfileLastNameParent,
      @NonNull TextInputEditText otherReason, @NonNull LinearLayout reasonsLayout) {
    this.rootView = rootView;
    this.editProfileLastNameParent = editProfileLastNameParent;
    this.otherReason = otherReason;
    this.reasonsLayout = reasonsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDeactivateAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting the inflater attach, then calls addView only when asked, so the
   * binding exists before the caller uses it. A true attachToParent with a null parent throws at
   * addView.
   */
  @NonNull
  public static ProfileDeactivateAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_deactivate_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDeactivateAccountDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is edit_profile_last_name_parent, then other_reason, then reasons_layout.
    // For example, a layout missing both other_reason and reasons_layout reports only
    // other_reason.
    missingId: {
      id = R.id.edit_profile_last_name_parent;
      TextInputLayout editProfileLastNameParent = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLastNameParent == null) {
        break missingId;
      }

      id = R.id.other_reason;
      TextInputEditText otherReason = ViewBindings.findChildViewById(rootView, id);
      if (otherReason == null) {
        break missingId;
      }

      id = R.id.reasons_layout;
      LinearLayout reasonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonsLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A different root type
      // surfaces here as ClassCastException.
      return new ProfileDeactivateAccountDialogBinding((LinearLayout) rootView,
          editProfileLastNameParent, otherReason, reasonsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
