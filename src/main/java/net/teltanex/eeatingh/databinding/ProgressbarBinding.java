/*
 * Wraps the progressbar layout, whose RelativeLayout root is also the only view it exposes.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.teltanex.eeatingh.R;

public final class ProgressbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressBar;

  private ProgressbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, this one searches for no children. rootView is checked for null and
   * then cast, and the same object goes into both rootView and progressBar, so getRoot() and
   * progressBar are identical. A root that is not a RelativeLayout fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static ProgressbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout progressBar = (RelativeLayout) rootView;

    return new ProgressbarBinding((RelativeLayout) rootView, progressBar);
  }
}
