package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import net.teltanex.eeatingh.R;

public final class DrawerBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final TextView footerItemCopyright;

  /**
   * The same object as the root view; bind casts the root rather than looking up a child.
   */
  @NonNull
  public final NavigationView navView;

  private DrawerBinding(@NonNull NavigationView rootView, @NonNull TextView footerItemCopyright,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.footerItemCopyright = footerItemCopyright;
    this.navView = navView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then attaches by addView only when asked; attachToParent true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    int id = R.id.footer_item_copyright;
    TextView footerItemCopyright = ViewBindings.findChildViewById(rootView, id);
    // The single required child: if the footer is absent, the exception names
    // footer_item_copyright.
    if (footerItemCopyright == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a NavigationView throws ClassCastException here, after the footer lookup
    // has passed.
    NavigationView navView = (NavigationView) rootView;

    return new DrawerBinding((NavigationView) rootView, footerItemCopyright, navView);
  }
}
