/*
 * View binding for the address screen layout: it inflates the layout, finds each required child
 * view by id and keeps it in a public final field. inflate always ends in bind, and bind either
 * returns a fully populated binding or throws. Because the constructor is private, callers never
 * get a binding with a missing view.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import net.teltanex.eeatingh.R;

/**
 * This maps to the corresponding layout file.
 */
public final class ActivityAddressBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a child of rootView that bind found, set once in the constructor.
   */
  @NonNull
  public final LinearLayoutCompat addressForm;

  @NonNull
  public final TextInputEditText apartmentNumber;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final AppCompatTextView helperTitle;

  @NonNull
  public final LinearLayoutCompat mapLayout;

  @NonNull
  public final TextInputEditText message;

  @NonNull
  public final MaterialButton saveAddress;

  @NonNull
  public final TextInputEditText street;

  @NonNull
  public final TextInputEditText streetNumber;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only way a binding is built.
   */
  private ActivityAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat addressForm, @NonNull TextInputEditText apartmentNumber,
      @NonNull AppBarLayout appBar, @NonNull TextInputEditText city,
      @NonNull Toolbar detailToolbar, @NonNull AppCompatTextView helperTitle,
      @NonNull LinearLayoutCompat mapLayout, @NonNull TextInputEditText message,
      @NonNull MaterialButton saveAddress, @NonNull TextInputEditText street,
      @NonNull TextInputEditText streetNumber, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.apartmentNumber = apartmentNumber;
    this.appBar = appBar;
    this.city = city;
    this.detailToolbar = detailToolbar;
    this.helperTitle = helperTitle;
    this.mapLayout = mapLayout;
    this.message = message;
    this.saveAddress = saveAddress;
    this.street = street;
    this.streetNumber = streetNumber;
    this.title = title;
  }

  /**
   * Returns the ConstraintLayout root, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the resulting root is not attached to any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own root rather than
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order; the first one not found stops the search, and id
   * still holds it for the error message. For example, if address_form is absent, no other id is
   * looked up and the exception names address_form.
   */
  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.address_form;
      // findChildViewById searches the descendants of rootView, not only its direct children.
      LinearLayoutCompat addressForm = ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.apartment_number;
      TextInputEditText apartmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (apartmentNumber == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputEditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.detail_toolbar;
      Toolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.helper_title;
      AppCompatTextView helperTitle = ViewBindings.findChildViewById(rootView, id);
      if (helperTitle == null) {
        break missingId;
      }

      id = R.id.map_layout;
      LinearLayoutCompat mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextInputEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.save_address;
      MaterialButton saveAddress = ViewBindings.findChildViewById(rootView, id);
      if (saveAddress == null) {
        break missingId;
      }

      id = R.id.street;
      TextInputEditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.street_number;
      TextInputEditText streetNumber = ViewBindings.findChildViewById(rootView, id);
      if (streetNumber == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityAddressBinding((ConstraintLayout) rootView, addressForm, apartmentNumber,
          appBar, city, detailToolbar, helperTitle, mapLayout, message, saveAddress, street,
          streetNumber, title);
    }
    // The resource name has the form "package:type/entry", e.g. "net.teltanex.eeatingh:id/street".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, after which id names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
