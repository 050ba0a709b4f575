/*
 * Binds preorder_layout, whose LinearLayoutCompat root contains two LinearLayoutCompat containers
 * found by days_parent and hours_parent. Only the root and these two containers are exposed;
 * nothing inside the containers is referenced here. inflate builds the tree and delegates to bind,
 * which requires both containers to be present before it returns a binding.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class PreorderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat daysParent;

  @NonNull
  public final LinearLayoutCompat hoursParent;

  private PreorderLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat daysParent, @NonNull LinearLayoutCompat hoursParent) {
    this.rootView = rootView;
    this.daysParent = daysParent;
    this.hoursParent = hoursParent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload comes here with a null parent and false. A caller that passes
   * true must also pass a parent, because addView is called on it.
   */
  @NonNull
  public static PreorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preorder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The containers are searched in order, days_parent first. The first one that is not found
    // becomes the id named in the exception.
    missingId: {
      id = R.id.days_parent;
      LinearLayoutCompat daysParent = ViewBindings.findChildViewById(rootView, id);
      if (daysParent == null) {
        break missingId;
      }

      id = R.id.hours_parent;
      LinearLayoutCompat hoursParent = ViewBindings.findChildViewById(rootView, id);
      if (hoursParent == null) {
        break missingId;
      }

      // The root is cast only after both containers are found. A root that is not a
      // LinearLayoutCompat therefore fails with ClassCastException, not with the missing-view
      // message.
      return new PreorderLayoutBinding((LinearLayoutCompat) rootView, daysParent, hoursParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
