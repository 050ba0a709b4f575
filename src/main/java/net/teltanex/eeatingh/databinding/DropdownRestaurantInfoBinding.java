/*
 * Holds typed references to the restaurant info dropdown layout: four RelativeLayout rows for
 * mail, minimum order, opening program and site, a phone row, and a restaurant image. Each row is
 * bound together with its own icon or label and text view. The inflate methods create the layout
 * and pass its root to bind, which looks up all sixteen children by id against the root. bind
 * stops at the first id it cannot find and throws a NullPointerException naming it, so a returned
 * binding never has a null field. All fields are final and set only by the private constructor.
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

public final class DropdownRestaurantInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The row containers are bound as well as their icon and text views, so callers can change a
   * whole row, not only its text.
   */
  @NonNull
  public final RelativeLayout dropdownMail;

  @NonNull
  public final ImageView dropdownMailIc;

  @NonNull
  public final TextView dropdownMailText;

  @NonNull
  public final RelativeLayout dropdownMinCommand;

  @NonNull
  public final TextView dropdownMinCommandLabel;

  @NonNull
  public final TextView dropdownMinCommandText;

  /**
   * The only view bound here that is not part of a row's container, icon, label or text group.
   */
  @NonNull
  public final ImageView dropdownRestaurantImage;

  @NonNull
  public final RelativeLayout dropdownRestaurantProgram;

  @NonNull
  public final TextView dropdownRestaurantProgramLabel;

  @NonNull
  public final TextView dropdownRestaurantProgramText;

  @NonNull
  public final RelativeLayout dropdownSite;

  @NonNull
  public final ImageView dropdownSiteIc;

  @NonNull
  public final TextView dropdownSiteText;

  @NonNull
  public final RelativeLayout dropdownTel;

  @NonNull
  public final ImageView dropdownTelIc;

  @NonNull
  public final TextView dropdownTelText;

  private DropdownRestaurantInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dropdownMail, @NonNull ImageView dropdownMailIc,
      @NonNull TextView dropdownMailText, @NonNull RelativeLayout dropdownMinCommand,
      @NonNull TextView dropdownMinCommandLabel, @NonNull TextView dropdownMinCommandText,
      @NonNull ImageView dropdownRestaurantImage,
      @NonNull RelativeLayout dropdownRestaurantProgram,
      @NonNull TextView dropdownRestaurantProgramLabel,
      @NonNull TextView dropdownRestaurantProgramText, @NonNull RelativeLayout dropdownSite,
      @NonNull ImageView dropdownSiteIc, @NonNull TextView dropdownSiteText,
      @NonNull RelativeLayout dropdownTel, @NonNull ImageView dropdownTelIc,
      @NonNull TextView dropdownTelText) {
    this.rootView = rootView;
    this.dropdownMail = dropdownMail;
    this.dropdownMailIc = dropdownMailIc;
    this.dropdownMailText = dropdownMailText;
    this.dropdownMinCommand = dropdownMinCommand;
    this.dropdownMinCommandLabel = dropdownMinCommandLabel;
    this.dropdownMinCommandText = dropdownMinCommandText;
    this.dropdownRestaurantImage = dropdownRestaurantImage;
    this.dropdownRestaurantProgram = dropdownRestaurantProgram;
    this.dropdownRestaurantProgramLabel = dropdownRestaurantProgramLabel;
    this.dropdownRestaurantProgramText = dropdownRestaurantProgramText;
    this.dropdownSite = dropdownSite;
    this.dropdownSiteIc = dropdownSiteIc;
    this.dropdownSiteText = dropdownSiteText;
    this.dropdownTel = dropdownTel;
    this.dropdownTelIc = dropdownTelIc;
    this.dropdownTelText = dropdownTelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only shapes layout params. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dropdown_restaurant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownRestaurantInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Every lookup searches from rootView, not from the row container it belongs to. Lookups run
      // in field order, from dropdown_mail to dropdown_tel_text.
      id = R.id.dropdown_mail;
      RelativeLayout dropdownMail = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMail == null) {
        break missingId;
      }

      id = R.id.dropdown_mail_ic;
      ImageView dropdownMailIc = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMailIc == null) {
        break missingId;
      }

      id = R.id.dropdown_mail_text;
      TextView dropdownMailText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMailText == null) {
        break missingId;
      }

      id = R.id.dropdown_min_command;
      // The lookup result is cast to the declared type; a view under this id that is not a
      // RelativeLayout throws ClassCastException rather than being reported as missing.
      RelativeLayout dropdownMinCommand = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMinCommand == null) {
        break missingId;
      }

      id = R.id.dropdown_min_command_label;
      TextView dropdownMinCommandLabel = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMinCommandLabel == null) {
        break missingId;
      }

      id = R.id.dropdown_min_command_text;
      TextView dropdownMinCommandText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMinCommandText == null) {
        break missingId;
      }

      id = R.id.dropdown_restaurant_image;
      ImageView dropdownRestaurantImage = ViewBindings.findChildViewById(rootView, id);
      if (dropdownRestaurantImage == null) {
        break missingId;
      }

      id = R.id.dropdown_restaurant_program;
      RelativeLayout dropdownRestaurantProgram = ViewBindings.findChildViewById(rootView, id);
      if (dropdownRestaurantProgram == null) {
        break missingId;
      }

      id = R.id.dropdown_restaurant_program_label;
      TextView dropdownRestaurantProgramLabel = ViewBindings.findChildViewById(rootView, id);
      if (dropdownRestaurantProgramLabel == null) {
        break missingId;
      }

      id = R.id.dropdown_restaurant_program_text;
      TextView dropdownRestaurantProgramText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownRestaurantProgramText == null) {
        break missingId;
      }

      // Worked case: if dropdown_site is present but dropdown_site_ic is not, the first eleven
      // lookups pass, the twelfth breaks out, and the message names dropdown_site_ic.
      id = R.id.dropdown_site;
      RelativeLayout dropdownSite = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSite == null) {
        break missingId;
      }

      id = R.id.dropdown_site_ic;
      ImageView dropdownSiteIc = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSiteIc == null) {
        break missingId;
      }

      id = R.id.dropdown_site_text;
      TextView dropdownSiteText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSiteText == null) {
        break missingId;
      }

      id = R.id.dropdown_tel;
      RelativeLayout dropdownTel = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTel == null) {
        break missingId;
      }

      id = R.id.dropdown_tel_ic;
      ImageView dropdownTelIc = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTelIc == null) {
        break missingId;
      }

      id = R.id.dropdown_tel_text;
      TextView dropdownTelText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTelText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all sixteen lookups succeed; another root
      // type throws ClassCastException here.
      return new DropdownRestaurantInfoBinding((RelativeLayout) rootView, dropdownMail,
          dropdownMailIc, dropdownMailText, dropdownMinCommand, dropdownMinCommandLabel,
          dropdownMinCommandText, dropdownRestaurantImage, dropdownRestaurantProgram,
          dropdownRestaurantProgramLabel, dropdownRestaurantProgramText, dropdownSite,
          dropdownSiteIc, dropdownSiteText, dropdownTel, dropdownTelIc, dropdownTelText);
    }
    // id holds the id of the lookup that broke out, which getResourceName turns into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
