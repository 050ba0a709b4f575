/*
 * Gives typed access to the rating bar, review field, submit button and title text inside the
 * order_rating_bottomsheet layout, whose root must be a ScrollView. Both inflate overloads end in
 * bind, so a tree built from the layout and a tree the caller already holds go through the same
 * checks. bind finds the four children one after another and builds the object only once all of
 * them are present, so no public field of a returned binding is null.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class OrderRatingBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final EditText reviewEditText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view passed in here.
   */
  private OrderRatingBottomsheetBinding(@NonNull ScrollView rootView,
      @NonNull RatingBar ratingBar, @NonNull EditText reviewEditText,
      @NonNull Button submitButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.reviewEditText = reviewEditText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRatingBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, and the root is added by hand afterwards.
   * Passing parent still lets the inflater build layout params for the root from it, while the
   * binding controls when the view joins the parent. When attachToParent is true, parent must not
   * be null, because addView is called on it.
   */
  @NonNull
  public static OrderRatingBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_rating_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRatingBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when the block is left early it holds the missing
    // one. For example, if only submitButton were absent, ratingBar and reviewEditText pass, and
    // the exception names R.id.submitButton.
    missingId: {
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewEditText;
      EditText reviewEditText = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a ScrollView
      // fails here with ClassCastException instead of the missing-view message.
      return new OrderRatingBottomsheetBinding((ScrollView) rootView, ratingBar, reviewEditText,
          submitButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
