/*
 * Builds a typed holder of views for the activity_profile layout, whose top view is a
 * LinearLayout. Inflation and binding follow one path: either inflate call creates the view tree,
 * then bind looks up twenty-one required children by ID in a fixed order and hands them to the
 * private constructor. The toolbar child is wrapped in its own ToolbarBinding on the way. If any
 * lookup returns null, the remaining lookups are skipped and a NullPointerException names the
 * missing resource, so a returned instance never carries a null field.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import net.teltanex.eeatingh.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clickToVerifyEmail;

  @NonNull
  public final TextView clickToVerifyPhone;

  /**
   * A CountryCodePicker from the hbb20 library, found by ID like every other child; the field's
   * declared type must match the class used in the layout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CountryCodePicker countryPickerField;

  @NonNull
  public final LinearLayoutCompat customerCards;

  @NonNull
  public final TextView deleteAccountButton;

  /**
   * Declared as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchMaterial oneClickPaymentSwitch;

  @NonNull
  public final ImageView phoneVerifiedIcon;

  @NonNull
  public final LinearLayoutCompat profileAddAddressContainer;

  @NonNull
  public final MaterialButton profileAddAddressTextview;

  @NonNull
  public final TextInputEditText profileCity;

  /**
   * The TextInputLayout and the TextInputEditText for the city are looked up separately, each by
   * its own ID, and each must be present.
   */
  @NonNull
  public final TextInputLayout profileCityParent;

  @NonNull
  public final TextInputEditText profileEmail;

  @NonNull
  public final TextInputEditText profileName;

  @NonNull
  public final AppCompatEditText profilePhone;

  @NonNull
  public final SwitchMaterial pushMarketingSwitch;

  @NonNull
  public final SwitchMaterial pushNewsSwitch;

  @NonNull
  public final SwitchMaterial pushOrdersSwitch;

  @NonNull
  public final SwitchMaterial pushReviewSwitch;

  /**
   * Nested binding for the included toolbar layout; its children are reached through this object,
   * not through fields here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialButton updateProfileButton;

  /**
   * Only bind calls this constructor, and it trusts that every argument has already been checked
   * for null.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clickToVerifyEmail, @NonNull TextView clickToVerifyPhone,
      @NonNull CountryCodePicker countryPickerField, @NonNull LinearLayoutCompat customerCards,
      @NonNull TextView deleteAccountButton, @NonNull View divider,
      @NonNull SwitchMaterial oneClickPaymentSwitch, @NonNull ImageView phoneVerifiedIcon,
      @NonNull LinearLayoutCompat profileAddAddressContainer,
      @NonNull MaterialButton profileAddAddressTextview, @NonNull TextInputEditText profileCity,
      @NonNull TextInputLayout profileCityParent, @NonNull TextInputEditText profileEmail,
      @NonNull TextInputEditText profileName, @NonNull AppCompatEditText profilePhone,
      @NonNull SwitchMaterial pushMarketingSwitch, @NonNull SwitchMaterial pushNewsSwitch,
      @NonNull SwitchMaterial pushOrdersSwitch, @NonNull SwitchMaterial pushReviewSwitch,
      @NonNull ToolbarBinding toolbar, @NonNull MaterialButton updateProfileButton) {
    this.rootView = rootView;
    this.clickToVerifyEmail = clickToVerifyEmail;
    this.clickToVerifyPhone = clickToVerifyPhone;
    this.countryPickerField = countryPickerField;
    this.customerCards = customerCards;
    this.deleteAccountButton = deleteAccountButton;
    this.divider = divider;
    this.oneClickPaymentSwitch = oneClickPaymentSwitch;
    this.phoneVerifiedIcon = phoneVerifiedIcon;
    this.profileAddAddressContainer = profileAddAddressContainer;
    this.profileAddAddressTextview = profileAddAddressTextview;
    this.profileCity = profileCity;
    this.profileCityParent = profileCityParent;
    this.profileEmail = profileEmail;
    this.profileName = profileName;
    this.profilePhone = profilePhone;
    this.pushMarketingSwitch = pushMarketingSwitch;
    this.pushNewsSwitch = pushNewsSwitch;
    this.pushOrdersSwitch = pushOrdersSwitch;
    this.pushReviewSwitch = pushReviewSwitch;
    this.toolbar = toolbar;
    this.updateProfileButton = updateProfileButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root receives no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root rather than the parent;
    // any parent given is used only to build layout parameters.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Passing true together with a null parent throws NullPointerException at addView, before
      // bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each step sets id before its lookup; a break out of this labeled block therefore leaves id
    // naming the view that failed, and the lookups after it never run.
    missingId: {
      id = R.id.click_to_verify_email;
      TextView clickToVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (clickToVerifyEmail == null) {
        break missingId;
      }

      id = R.id.click_to_verify_phone;
      TextView clickToVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (clickToVerifyPhone == null) {
        break missingId;
      }

      id = R.id.country_picker_field;
      CountryCodePicker countryPickerField = ViewBindings.findChildViewById(rootView, id);
      if (countryPickerField == null) {
        break missingId;
      }

      id = R.id.customer_cards;
      LinearLayoutCompat customerCards = ViewBindings.findChildViewById(rootView, id);
      if (customerCards == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      TextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the local is typed View, no narrowing happens on this result, unlike the typed
      // lookups around it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.one_click_payment_switch;
      SwitchMaterial oneClickPaymentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (oneClickPaymentSwitch == null) {
        break missingId;
      }

      id = R.id.phone_verified_icon;
      ImageView phoneVerifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifiedIcon == null) {
        break missingId;
      }

      id = R.id.profile_add_address_container;
      LinearLayoutCompat profileAddAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileAddAddressContainer == null) {
        break missingId;
      }

      id = R.id.profile_add_address_textview;
      MaterialButton profileAddAddressTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileAddAddressTextview == null) {
        break missingId;
      }

      id = R.id.profile_city;
      TextInputEditText profileCity = ViewBindings.findChildViewById(rootView, id);
      if (profileCity == null) {
        break missingId;
      }

      id = R.id.profile_city_parent;
      TextInputLayout profileCityParent = ViewBindings.findChildViewById(rootView, id);
      if (profileCityParent == null) {
        break missingId;
      }

      id = R.id.profile_email;
      TextInputEditText profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextInputEditText profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_phone;
      AppCompatEditText profilePhone = ViewBindings.findChildViewById(rootView, id);
      if (profilePhone == null) {
        break missingId;
      }

      id = R.id.push_marketing_switch;
      SwitchMaterial pushMarketingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushMarketingSwitch == null) {
        break missingId;
      }

      id = R.id.push_news_switch;
      SwitchMaterial pushNewsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNewsSwitch == null) {
        break missingId;
      }

      id = R.id.push_orders_switch;
      SwitchMaterial pushOrdersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushOrdersSwitch == null) {
        break missingId;
      }

      id = R.id.push_review_switch;
      SwitchMaterial pushReviewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushReviewSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind is reached only once the toolbar view is confirmed non-null, so it
      // always gets a real view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.update_profile_button;
      MaterialButton updateProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileButton == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the layout's top view is one; a bind call on any
      // other root type throws ClassCastException here, after all lookups succeed.
      return new ActivityProfileBinding((LinearLayout) rootView, clickToVerifyEmail,
          clickToVerifyPhone, countryPickerField, customerCards, deleteAccountButton, divider,
          oneClickPaymentSwitch, phoneVerifiedIcon, profileAddAddressContainer,
          profileAddAddressTextview, profileCity, profileCityParent, profileEmail, profileName,
          profilePhone, pushMarketingSwitch, pushNewsSwitch, pushOrdersSwitch, pushReviewSwitch,
          binding_toolbar, updateProfileButton);
    }
    // getResourceName turns the failed integer ID into a readable name, so a missing
    // update_profile_button, for example, yields a message ending in id/update_profile_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
