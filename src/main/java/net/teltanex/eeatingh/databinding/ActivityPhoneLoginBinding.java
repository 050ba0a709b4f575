/*
 * Holds typed references to the views of the phone-login screen, so callers use fields instead of
 * repeated lookups. An instance comes from one of the two inflate methods or from bind on a view
 * that is already inflated. Both inflate paths end in bind, which looks up each of the fifteen
 * required children by id and calls the private constructor only when every lookup succeeds. If a
 * child is absent, bind throws a NullPointerException naming the first id not found, so a finished
 * instance never holds a null field.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import net.teltanex.eeatingh.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to RelativeLayout, and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView codeSentLabel;

  @NonNull
  public final CountryCodePicker countryPickerField;

  @NonNull
  public final ImageView eeatinghLogo;

  @NonNull
  public final TextView gotoLogin;

  @NonNull
  public final TextInputEditText inputCodeField;

  @NonNull
  public final TextInputLayout inputCodeFieldParent;

  @NonNull
  public final ScrollView mainContent;

  @NonNull
  public final TextView newPhone;

  @NonNull
  public final TextInputEditText phoneLoginName;

  @NonNull
  public final TextInputLayout phoneLoginNameParent;

  @NonNull
  public final AppCompatEditText phoneNumberField;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton verifyButton;

  private ActivityPhoneLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView codeSentLabel, @NonNull CountryCodePicker countryPickerField,
      @NonNull ImageView eeatinghLogo, @NonNull TextView gotoLogin,
      @NonNull TextInputEditText inputCodeField, @NonNull TextInputLayout inputCodeFieldParent,
      @NonNull ScrollView mainContent, @NonNull TextView newPhone,
      @NonNull TextInputEditText phoneLoginName, @NonNull TextInputLayout phoneLoginNameParent,
      @NonNull AppCompatEditText phoneNumberField, @NonNull TextView resendCode,
      @NonNull MaterialButton submitButton, @NonNull Toolbar toolbar,
      @NonNull MaterialButton verifyButton) {
    this.rootView = rootView;
    this.codeSentLabel = codeSentLabel;
    this.countryPickerField = countryPickerField;
    this.eeatinghLogo = eeatinghLogo;
    this.gotoLogin = gotoLogin;
    this.inputCodeField = inputCodeField;
    this.inputCodeFieldParent = inputCodeFieldParent;
    this.mainContent = mainContent;
    this.newPhone = newPhone;
    this.phoneLoginName = phoneLoginName;
    this.phoneLoginNameParent = phoneLoginNameParent;
    this.phoneNumberField = phoneNumberField;
    this.resendCode = resendCode;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is attached
   * nowhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, because with true LayoutInflater.inflate returns the
    // parent instead of the inflated layout, and bind needs the layout's own root. Passing parent
    // still lets the inflater build layout params that match that container.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the break
    // leaves the block, id still names the missing view. The checks run in the order listed, so
    // only the first missing view is reported. For example, if code_sent_label is found but
    // country_picker_field is not, id holds country_picker_field's id at the break.
    missingId: {
      id = R.id.code_sent_label;
      // findChildViewById returns null when no child has the id. The result type is inferred from
      // the assignment, so a view of a different class under this id fails with ClassCastException
      // rather than returning null.
      AppCompatTextView codeSentLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeSentLabel == null) {
        break missingId;
      }

      id = R.id.country_picker_field;
      CountryCodePicker countryPickerField = ViewBindings.findChildViewById(rootView, id);
      if (countryPickerField == null) {
        break missingId;
      }

      id = R.id.eeatingh_logo;
      ImageView eeatinghLogo = ViewBindings.findChildViewById(rootView, id);
      if (eeatinghLogo == null) {
        break missingId;
      }

      id = R.id.goto_login;
      TextView gotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (gotoLogin == null) {
        break missingId;
      }

      id = R.id.input_code_field;
      TextInputEditText inputCodeField = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeField == null) {
        break missingId;
      }

      id = R.id.input_code_field_parent;
      TextInputLayout inputCodeFieldParent = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeFieldParent == null) {
        break missingId;
      }

      id = R.id.main_content;
      ScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.new_phone;
      TextView newPhone = ViewBindings.findChildViewById(rootView, id);
      if (newPhone == null) {
        break missingId;
      }

      id = R.id.phone_login_name;
      TextInputEditText phoneLoginName = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginName == null) {
        break missingId;
      }

      id = R.id.phone_login_name_parent;
      TextInputLayout phoneLoginNameParent = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginNameParent == null) {
        break missingId;
      }

      id = R.id.phone_number_field;
      AppCompatEditText phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.resend_code;
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify_button;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all fifteen child lookups have passed.
      return new ActivityPhoneLoginBinding((RelativeLayout) rootView, codeSentLabel,
          countryPickerField, eeatinghLogo, gotoLogin, inputCodeField, inputCodeFieldParent,
          mainContent, newPhone, phoneLoginName, phoneLoginNameParent, phoneNumberField, resendCode,
          submitButton, toolbar, verifyButton);
    }
    // Turns the numeric ID into its resource name for the message, e.g.
    // "net.teltanex.eeatingh:id/code_sent_label".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message always names a real child id that was not found
    // instead of leaving a bare null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
