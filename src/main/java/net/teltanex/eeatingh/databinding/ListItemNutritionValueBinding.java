/*
 * Binds the single title TextView of the list_item_nutrition_value layout. inflate creates the
 * layout and passes the root to bind. bind looks up that one child and builds the binding, or
 * throws a NullPointerException naming the id when it is missing.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class ListItemNutritionValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nutritionTitle;

  private ListItemNutritionValueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nutritionTitle) {
    this.rootView = rootView;
    this.nutritionTitle = nutritionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNutritionValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNutritionValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root even when a parent is given, because attaching is done separately. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_nutrition_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNutritionValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, id can only ever hold R.id.nutrition_title when the block is left early.
    missingId: {
      id = R.id.nutrition_title;
      TextView nutritionTitle = ViewBindings.findChildViewById(rootView, id);
      if (nutritionTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ListItemNutritionValueBinding((RelativeLayout) rootView, nutritionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
