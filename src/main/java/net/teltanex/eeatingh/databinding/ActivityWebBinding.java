/*
 * Wraps the activity_web layout, a DrawerLayout root holding a toolbar, two text views, a progress
 * bar and a WebView, so callers get each as a typed final field. Either inflate overload inflates
 * the layout and passes the root to bind. bind checks each required id in order and throws a
 * NullPointerException naming the first one it can't find.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

/**
 * Built only by bind through the private constructor, so a returned instance has every field set,
 * and drawerLayout is the same object as rootView.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView webErrorMessage;

  @NonNull
  public final TextView webOrderDetailsButton;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ToolbarBinding toolbar, @NonNull TextView webErrorMessage,
      @NonNull TextView webOrderDetailsButton, @NonNull ProgressBar webProgressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
    this.webErrorMessage = webErrorMessage;
    this.webOrderDetailsButton = webOrderDetailsButton;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout parameters while keeping
    // the layout's own root as the result; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The root cast comes before any lookup here, so a root of the wrong type fails with
      // ClassCastException even when every id is present.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding right after its null check, so any failure
      // inside that bind surfaces before the web view lookups run.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.web_error_message;
      TextView webErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (webErrorMessage == null) {
        break missingId;
      }

      id = R.id.web_order_details_button;
      TextView webOrderDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (webOrderDetailsButton == null) {
        break missingId;
      }

      id = R.id.web_progress_bar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((DrawerLayout) rootView, drawerLayout, binding_toolbar,
          webErrorMessage, webOrderDetailsButton, webProgressBar, webView);
    }
    // Because the checks run in order, a layout missing both web_progress_bar and web_view reports
    // only web_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
