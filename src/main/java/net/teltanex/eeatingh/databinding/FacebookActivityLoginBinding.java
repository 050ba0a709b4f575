/*
 * Gives typed access to the facebook_activity_login layout: its RelativeLayout root and the one
 * Button with ID login_with_facebook_btn. Both inflate overloads build the view tree and pass it
 * to bind. bind can also take a tree inflated elsewhere, so every instance has passed the same
 * check that the button exists.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class FacebookActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loginWithFacebookBtn;

  private FacebookActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Button loginWithFacebookBtn) {
    this.rootView = rootView;
    this.loginWithFacebookBtn = loginWithFacebookBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes from XML are not turned into layout params,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so bind receives the layout's own root rather than
    // parent, while a non-null parent still supplies the root's layout params. If attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.facebook_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_with_facebook_btn;
      Button loginWithFacebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginWithFacebookBtn == null) {
        break missingId;
      }

      return new FacebookActivityLoginBinding((RelativeLayout) rootView, loginWithFacebookBtn);
    }
    // Reached only through the break, with id still holding the button's ID, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
