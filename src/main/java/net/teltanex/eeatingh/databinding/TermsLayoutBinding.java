/*
 * Binds a screen made of an app bar, a toolbar and a WebView under a LinearLayoutCompat root that
 * is also exposed as coordinatorLayout. Each inflate ends in bind. bind checks appbar, toolbar and
 * web_view in that order, casting the root between the first two lookups, and builds the binding
 * only when all three exist.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.teltanex.eeatingh.R;

public final class TermsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The root view itself, despite the name; bind casts the root instead of searching, so this is
   * the same object getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private TermsLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayoutCompat coordinatorLayout, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the screen is inflated standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.terms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Taken between the appbar and toolbar lookups, so a root of another class throws
      // ClassCastException before toolbar is checked.
      LinearLayoutCompat coordinatorLayout = (LinearLayoutCompat) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Looked up last, so web_view is named only when appbar and toolbar both exist.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new TermsLayoutBinding((LinearLayoutCompat) rootView, appbar, coordinatorLayout,
          toolbar, webView);
    }
    // Reported in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
