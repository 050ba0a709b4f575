/*
 * Wraps the bottom_sheet_picker layout, a LinearLayout root with three AppCompatButtons, as typed
 * final fields. inflate hands the new root to bind, which checks the button ids in a fixed order
 * and throws a NullPointerException naming the first one it can't find. Callers reach the buttons
 * only through a binding that bind has fully validated.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class BottomSheetPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind fills it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final AppCompatButton captureImage;

  @NonNull
  public final AppCompatButton optionDocument;

  @NonNull
  public final AppCompatButton optionImage;

  private BottomSheetPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull AppCompatButton captureImage,
      @NonNull AppCompatButton optionDocument, @NonNull AppCompatButton optionImage) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.captureImage = captureImage;
    this.optionDocument = optionDocument;
    this.optionImage = optionImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only supplies layout parameters; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every button is present.
      LinearLayout bottomSheetLayout = (LinearLayout) rootView;

      // Checked in the order capture_image, option_document, option_image, so a layout missing the
      // last two reports only option_document.
      id = R.id.capture_image;
      AppCompatButton captureImage = ViewBindings.findChildViewById(rootView, id);
      if (captureImage == null) {
        break missingId;
      }

      id = R.id.option_document;
      AppCompatButton optionDocument = ViewBindings.findChildViewById(rootView, id);
      if (optionDocument == null) {
        break missingId;
      }

      id = R.id.option_image;
      AppCompatButton optionImage = ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
        break missingId;
      }

      return new BottomSheetPickerBinding((LinearLayout) rootView, bottomSheetLayout, captureImage,
          optionDocument, optionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
