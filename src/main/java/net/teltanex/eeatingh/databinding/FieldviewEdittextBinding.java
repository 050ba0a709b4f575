/*
 * Binds the fieldview_edittext layout, a RelativeLayout holding two ImageViews and a TextView,
 * each found by ID. The inflate overloads create the tree and hand it to bind. bind resolves the
 * children in a fixed order and either returns a binding that holds all of them or throws, naming
 * the first one that is absent.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class FieldviewEdittextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final RelativeLayout entityListField;

  @NonNull
  public final TextView fieldText;

  private FieldviewEdittextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteButton, @NonNull ImageView editButton,
      @NonNull RelativeLayout entityListField, @NonNull TextView fieldText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.entityListField = entityListField;
    this.fieldText = fieldText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldviewEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldviewEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so bind always gets the layout's root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fieldview_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldviewEdittextBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so breaking out of this labeled block leaves
    // id at the missing view. For example, if delete_button is found but edit_button is not, the
    // message names edit_button and field_text is never looked up.
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // entityListField is the root itself, taken by cast rather than by lookup, so getRoot()
      // returns the same object and this step can never reach the missing-ID path. A root of any
      // other type throws ClassCastException.
      RelativeLayout entityListField = (RelativeLayout) rootView;

      id = R.id.field_text;
      TextView fieldText = ViewBindings.findChildViewById(rootView, id);
      if (fieldText == null) {
        break missingId;
      }

      return new FieldviewEdittextBinding((RelativeLayout) rootView, deleteButton, editButton,
          entityListField, fieldText);
    }
    // getResourceName turns the failing ID into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
