/*
 * Builds a typed holder of views for the activity_register layout, whose top view is a
 * RelativeLayout. Either inflate call creates the view tree and passes the root to bind, which
 * looks up eleven required children by ID in a fixed order and hands them to the private
 * constructor. The first missing child stops the lookups and raises a NullPointerException
 * carrying its resource name, so a returned instance never holds a null field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import net.teltanex.eeatingh.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eeatinghLogo;

  @NonNull
  public final TextView gotoLogin;

  @NonNull
  public final ScrollView mainContent;

  @NonNull
  public final MaterialButton registerButtonTextview;

  @NonNull
  public final TextInputEditText registerConfirmPasswordEt;

  @NonNull
  public final TextInputEditText registerEmailEt;

  @NonNull
  public final TextInputEditText registerNameEt;

  @NonNull
  public final TextInputEditText registerPasswordEt;

  @NonNull
  public final AppCompatCheckBox termsAndConditionCheckbox;

  @NonNull
  public final AppCompatTextView termsAndConditionText;

  /**
   * Unlike the other activity holders, the toolbar here is a plain Toolbar view, not a nested
   * binding, so its children are not exposed through this class.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only through bind, which has already rejected every null before calling it.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView eeatinghLogo,
      @NonNull TextView gotoLogin, @NonNull ScrollView mainContent,
      @NonNull MaterialButton registerButtonTextview,
      @NonNull TextInputEditText registerConfirmPasswordEt,
      @NonNull TextInputEditText registerEmailEt, @NonNull TextInputEditText registerNameEt,
      @NonNull TextInputEditText registerPasswordEt,
      @NonNull AppCompatCheckBox termsAndConditionCheckbox,
      @NonNull AppCompatTextView termsAndConditionText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.eeatinghLogo = eeatinghLogo;
    this.gotoLogin = gotoLogin;
    this.mainContent = mainContent;
    this.registerButtonTextview = registerButtonTextview;
    this.registerConfirmPasswordEt = registerConfirmPasswordEt;
    this.registerEmailEt = registerEmailEt;
    this.registerNameEt = registerNameEt;
    this.registerPasswordEt = registerPasswordEt;
    this.termsAndConditionCheckbox = termsAndConditionCheckbox;
    this.termsAndConditionText = termsAndConditionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout's top view, not the parent; parent
    // only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id is updated before every lookup, so after a break it identifies the first view that was
    // not found.
    missingId: {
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

      id = R.id.main_content;
      ScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.register_button_textview;
      MaterialButton registerButtonTextview = ViewBindings.findChildViewById(rootView, id);
      if (registerButtonTextview == null) {
        break missingId;
      }

      id = R.id.register_confirm_password_et;
      TextInputEditText registerConfirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.register_email_et;
      TextInputEditText registerEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailEt == null) {
        break missingId;
      }

      id = R.id.register_name_et;
      TextInputEditText registerNameEt = ViewBindings.findChildViewById(rootView, id);
      if (registerNameEt == null) {
        break missingId;
      }

      id = R.id.register_password_et;
      TextInputEditText registerPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordEt == null) {
        break missingId;
      }

      id = R.id.terms_and_condition_checkbox;
      AppCompatCheckBox termsAndConditionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_and_condition_text;
      AppCompatTextView termsAndConditionText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up and checked like any other child; a view of another class under this ID would
      // fail the typed assignment with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's top view is one; another root type fails
      // here with ClassCastException.
      return new ActivityRegisterBinding((RelativeLayout) rootView, eeatinghLogo, gotoLogin,
          mainContent, registerButtonTextview, registerConfirmPasswordEt, registerEmailEt,
          registerNameEt, registerPasswordEt, termsAndConditionCheckbox, termsAndConditionText,
          toolbar);
    }
    // The integer ID becomes a full resource name, so a missing goto_login, for example, yields a
    // message ending in id/goto_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
