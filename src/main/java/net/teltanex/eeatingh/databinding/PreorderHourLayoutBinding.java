/*
 * Gives typed access to the two TextViews of preorder_hour_layout, found by hour_label and
 * minute_label under a LinearLayout root. A binding comes either from inflate, which builds the
 * views from the layout first, or from bind on an existing tree. Both paths end in the same
 * lookups and the same failure handling.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class PreorderHourLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hourLabel;

  @NonNull
  public final TextView minuteLabel;

  private PreorderHourLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView hourLabel,
      @NonNull TextView minuteLabel) {
    this.rootView = rootView;
    this.hourLabel = hourLabel;
    this.minuteLabel = minuteLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderHourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but not attached by the inflater. It is added with addView
   * only when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static PreorderHourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preorder_hour_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderHourLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a missing view, bind throws instead of returning null. Callers therefore never need to
    // null-check the result or its two fields.
    missingId: {
      id = R.id.hour_label;
      TextView hourLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourLabel == null) {
        break missingId;
      }

      id = R.id.minute_label;
      TextView minuteLabel = ViewBindings.findChildViewById(rootView, id);
      if (minuteLabel == null) {
        break missingId;
      }

      return new PreorderHourLayoutBinding((LinearLayout) rootView, hourLabel, minuteLabel);
    }
    // getResourceName turns the numeric id back into its resource name, so the message identifies
    // the view by name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
