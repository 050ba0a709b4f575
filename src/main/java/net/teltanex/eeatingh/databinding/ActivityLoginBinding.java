/*
 * Gives typed, final access to the views of the activity_login layout so callers can reach them
 * without lookups of their own. Both inflate overloads end in bind. bind resolves each required
 * child id once, in a fixed order, and then either builds the binding or throws with the name of
 * the first id it could not find. An instance keeps no other state, and getRoot returns the
 * RelativeLayout that was passed to bind.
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

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import net.teltanex.eeatingh.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once, so a binding never switches to a different view later.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept as a RelativeLayout because bind casts the passed view to that type; getRoot returns this
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eeatinghLogo;

  @NonNull
  public final ImageView fragmentCommandGoogleAutImv;

  @NonNull
  public final ImageView fragmentCommandPhoneAutImv;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final MaterialButton loginButtonTextview;

  @NonNull
  public final TextInputEditText loginEmailEt;

  @NonNull
  public final AppCompatCheckBox loginFieldSwitch;

  @NonNull
  public final TextView loginForgotPasswordTv;

  @NonNull
  public final TextInputEditText loginPasswordEt;

  @NonNull
  public final ScrollView mainContent;

  @NonNull
  public final TextView otherLoginMethods;

  @NonNull
  public final TextView registerButtonTextview;

  @NonNull
  public final AppCompatTextView termsAndConditionText;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView eeatinghLogo,
      @NonNull ImageView fragmentCommandGoogleAutImv,
      @NonNull ImageView fragmentCommandPhoneAutImv, @NonNull LoginButton loginButton,
      @NonNull MaterialButton loginButtonTextview, @NonNull TextInputEditText loginEmailEt,
      @NonNull AppCompatCheckBox loginFieldSwitch, @NonNull TextView loginForgotPasswordTv,
      @NonNull TextInputEditText loginPasswordEt, @NonNull ScrollView mainContent,
      @NonNull TextView otherLoginMethods, @NonNull TextView registerButtonTextview,
      @NonNull AppCompatTextView termsAndConditionText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.eeatinghLogo = eeatinghLogo;
    this.fragmentCommandGoogleAutImv = fragmentCommandGoogleAutImv;
    this.fragmentCommandPhoneAutImv = fragmentCommandPhoneAutImv;
    this.loginButton = loginButton;
    this.loginButtonTextview = loginButtonTextview;
    this.loginEmailEt = loginEmailEt;
    this.loginFieldSwitch = loginFieldSwitch;
    this.loginForgotPasswordTv = loginForgotPasswordTv;
    this.loginPasswordEt = loginPasswordEt;
    this.mainContent = mainContent;
    this.otherLoginMethods = otherLoginMethods;
    this.registerButtonTextview = registerButtonTextview;
    this.termsAndConditionText = termsAndConditionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is attached nowhere and gets no layout params from a parent;
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false and the root is added by addView
   * afterwards, so inflate returns the layout's own root rather than parent, and bind can cast it.
   * Passing parent still lets the inflater build layout params for the root. With attachToParent
   * true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only one from inflate; the root
   * itself must be a RelativeLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order of the fields. If both login_email_et and toolbar are absent, id
    // still holds login_email_et when the block is left, so that is the name reported.
    missingId: {
      id = R.id.eeatingh_logo;
      // findChildViewById searches only the descendants of rootView, so an id set on the root
      // itself is not matched here.
      ImageView eeatinghLogo = ViewBindings.findChildViewById(rootView, id);
      if (eeatinghLogo == null) {
        break missingId;
      }

      id = R.id.fragment_command_google_aut_imv;
      ImageView fragmentCommandGoogleAutImv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandGoogleAutImv == null) {
        break missingId;
      }

      id = R.id.fragment_command_phone_aut_imv;
      ImageView fragmentCommandPhoneAutImv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommandPhoneAutImv == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_textview;
      MaterialButton loginButtonTextview = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonTextview == null) {
        break missingId;
      }

      id = R.id.login_email_et;
      TextInputEditText loginEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEt == null) {
        break missingId;
      }

      id = R.id.login_field_switch;
      AppCompatCheckBox loginFieldSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loginFieldSwitch == null) {
        break missingId;
      }

      id = R.id.login_forgot_password_tv;
      TextView loginForgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.login_password_et;
      TextInputEditText loginPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEt == null) {
        break missingId;
      }

      id = R.id.main_content;
      ScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.other_login_methods;
      TextView otherLoginMethods = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginMethods == null) {
        break missingId;
      }

      id = R.id.register_button_textview;
      TextView registerButtonTextview = ViewBindings.findChildViewById(rootView, id);
      if (registerButtonTextview == null) {
        break missingId;
      }

      id = R.id.terms_and_condition_text;
      AppCompatTextView termsAndConditionText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so no field of the binding is null.
      return new ActivityLoginBinding((RelativeLayout) rootView, eeatinghLogo,
          fragmentCommandGoogleAutImv, fragmentCommandPhoneAutImv, loginButton,
          loginButtonTextview, loginEmailEt, loginFieldSwitch, loginForgotPasswordTv,
          loginPasswordEt, mainContent, otherLoginMethods, registerButtonTextview,
          termsAndConditionText, toolbar);
    }
    // getResourceName yields the package-qualified name, e.g. "net.teltanex.eeatingh:id/toolbar", so
    // the message names the layout id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout lacking one of these ids fails at bind time instead
    // of leaving a null field for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
