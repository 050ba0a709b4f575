/*
 * Binds the report screen layout to typed references for its views, so callers reach each widget
 * without repeated lookups. A caller uses either inflate overload, which inflates the layout and
 * hands the resulting root to bind, or calls bind directly on a view tree it already holds. bind
 * resolves every required child by id in a fixed order. It then either returns a fully populated
 * instance or throws, naming the first id it could not find. Once constructed, the instance holds
 * only final references, so it keeps no other state and needs no further calls.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import net.teltanex.eeatingh.R;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to LinearLayout, so a root of any other
   * type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView attachLabel;

  @NonNull
  public final LinearLayoutCompat attachments;

  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final AppCompatTextView explainLabel;

  @NonNull
  public final TextInputEditText feedbackEmail;

  @NonNull
  public final TextInputEditText feedbackName;

  @NonNull
  public final MaterialButton feedbackSendBtn;

  @NonNull
  public final LinearLayoutCompat mainContent;

  @NonNull
  public final AppCompatTextView nameEmailLabel;

  @NonNull
  public final TextInputEditText reportExtraMessage;

  @NonNull
  public final TextInputEditText reportMessage;

  /**
   * Declared as an AppCompatCheckBox, so its checked state is read through the CompoundButton API
   * even though the name says switch.
   */
  @NonNull
  public final AppCompatCheckBox termsAcceptSwitch;

  @NonNull
  public final AppCompatTextView termsAcceptSwitchLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatImageView uploadFileBtn;

  @NonNull
  public final AppCompatTextView uploadFileBtnLabel;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, which is
   * what lets every field be marked non-null.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView attachLabel, @NonNull LinearLayoutCompat attachments,
      @NonNull AppCompatTextView descriptionLabel, @NonNull AppCompatTextView explainLabel,
      @NonNull TextInputEditText feedbackEmail, @NonNull TextInputEditText feedbackName,
      @NonNull MaterialButton feedbackSendBtn, @NonNull LinearLayoutCompat mainContent,
      @NonNull AppCompatTextView nameEmailLabel, @NonNull TextInputEditText reportExtraMessage,
      @NonNull TextInputEditText reportMessage, @NonNull AppCompatCheckBox termsAcceptSwitch,
      @NonNull AppCompatTextView termsAcceptSwitchLabel, @NonNull AppCompatTextView titleLabel,
      @NonNull AppCompatImageView uploadFileBtn, @NonNull AppCompatTextView uploadFileBtnLabel) {
    this.rootView = rootView;
    this.attachLabel = attachLabel;
    this.attachments = attachments;
    this.descriptionLabel = descriptionLabel;
    this.explainLabel = explainLabel;
    this.feedbackEmail = feedbackEmail;
    this.feedbackName = feedbackName;
    this.feedbackSendBtn = feedbackSendBtn;
    this.mainContent = mainContent;
    this.nameEmailLabel = nameEmailLabel;
    this.reportExtraMessage = reportExtraMessage;
    this.reportMessage = reportMessage;
    this.termsAcceptSwitch = termsAcceptSwitch;
    this.termsAcceptSwitchLabel = termsAcceptSwitchLabel;
    this.titleLabel = titleLabel;
    this.uploadFileBtn = uploadFileBtn;
    this.uploadFileBtnLabel = uploadFileBtnLabel;
  }

  /**
   * Returns the same view that bind received, so whatever hosts the screen should be given this
   * object rather than any child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout parameters are not resolved against
    // any container and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it; attachment is
    // always false here and done by addView below when requested, so bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after it; control
    // leaves the block only by break, because its last statement returns.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the missing view's
      // id; with attach_label present but attachments absent, the exception names attachments.
      id = R.id.attach_label;
      AppCompatTextView attachLabel = ViewBindings.findChildViewById(rootView, id);
      if (attachLabel == null) {
        break missingId;
      }

      id = R.id.attachments;
      LinearLayoutCompat attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.description_label;
      AppCompatTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.explain_label;
      AppCompatTextView explainLabel = ViewBindings.findChildViewById(rootView, id);
      if (explainLabel == null) {
        break missingId;
      }

      id = R.id.feedback_email;
      TextInputEditText feedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmail == null) {
        break missingId;
      }

      id = R.id.feedback_name;
      TextInputEditText feedbackName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackName == null) {
        break missingId;
      }

      id = R.id.feedback_send_btn;
      MaterialButton feedbackSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSendBtn == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayoutCompat mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.name_email_label;
      AppCompatTextView nameEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameEmailLabel == null) {
        break missingId;
      }

      id = R.id.report_extra_message;
      TextInputEditText reportExtraMessage = ViewBindings.findChildViewById(rootView, id);
      if (reportExtraMessage == null) {
        break missingId;
      }

      id = R.id.report_message;
      TextInputEditText reportMessage = ViewBindings.findChildViewById(rootView, id);
      if (reportMessage == null) {
        break missingId;
      }

      id = R.id.terms_accept_switch;
      AppCompatCheckBox termsAcceptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (termsAcceptSwitch == null) {
        break missingId;
      }

      id = R.id.terms_accept_switch_label;
      AppCompatTextView termsAcceptSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsAcceptSwitchLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.upload_file_btn;
      AppCompatImageView uploadFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileBtn == null) {
        break missingId;
      }

      id = R.id.upload_file_btn_label;
      AppCompatTextView uploadFileBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileBtnLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; the cast also requires the
      // root itself to be a LinearLayout.
      return new ActivityReportBinding((LinearLayout) rootView, attachLabel, attachments,
          descriptionLabel, explainLabel, feedbackEmail, feedbackName, feedbackSendBtn, mainContent,
          nameEmailLabel, reportExtraMessage, reportMessage, termsAcceptSwitch,
          termsAcceptSwitchLabel, titleLabel, uploadFileBtn, uploadFileBtnLabel);
    }
    // Turns the numeric id into a readable name for the message, for example
    // "net.teltanex.eeatingh:id/attach_label".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, so the
    // failure appears at bind time instead of on the first later use of an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
