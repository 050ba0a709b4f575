/*
 * Binds restaurant_info_bottom_sheet, a LinearLayoutCompat root, to seventeen child views. These
 * are one image, five RelativeLayout rows with an icon or label plus a text, and a RelativeLayout
 * found by info_bottom_sheet_parent. inflate builds the views and hands the root to bind. bind
 * resolves all seventeen in field order and constructs the binding only after the last lookup
 * succeeds. The instance therefore either holds every view or does not exist.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class RestaurantInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The mail row is a container, an icon and a text view. The site and tel rows repeat this same
   * triple of types.
   */
  @NonNull
  public final RelativeLayout dropdownMail;

  @NonNull
  public final ImageView dropdownMailIc;

  @NonNull
  public final TextView dropdownMailText;

  /**
   * The min command row, like the program row, pairs its text with a label TextView instead of an
   * icon.
   */
  @NonNull
  public final RelativeLayout dropdownMinCommand;

  @NonNull
  public final TextView dropdownMinCommandLabel;

  @NonNull
  public final TextView dropdownMinCommandText;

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

  /**
   * Found by a child search like the other views, not taken from the root. So it is a separate
   * view from getRoot().
   */
  @NonNull
  public final RelativeLayout infoBottomSheetParent;

  /**
   * Many adjacent parameters share a type, such as each label and text pair. Swapping arguments in
   * bind's constructor call would still compile, but would bind views to the wrong fields.
   */
  private RestaurantInfoBottomSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout dropdownMail, @NonNull ImageView dropdownMailIc,
      @NonNull TextView dropdownMailText, @NonNull RelativeLayout dropdownMinCommand,
      @NonNull TextView dropdownMinCommandLabel, @NonNull TextView dropdownMinCommandText,
      @NonNull ImageView dropdownRestaurantImage,
      @NonNull RelativeLayout dropdownRestaurantProgram,
      @NonNull TextView dropdownRestaurantProgramLabel,
      @NonNull TextView dropdownRestaurantProgramText, @NonNull RelativeLayout dropdownSite,
      @NonNull ImageView dropdownSiteIc, @NonNull TextView dropdownSiteText,
      @NonNull RelativeLayout dropdownTel, @NonNull ImageView dropdownTelIc,
      @NonNull TextView dropdownTelText, @NonNull RelativeLayout infoBottomSheetParent) {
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
    this.infoBottomSheetParent = infoBottomSheetParent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the layout_ attributes on the root are not turned into layout
   * params until the caller adds the view to a container.
   */
  @NonNull
  public static RestaurantInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent but never told to attach. addView runs only when attachToParent
   * is true, and it needs a non-null parent.
   */
  @NonNull
  public static RestaurantInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantInfoBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields. If, for example, both the tel icon and the tel
    // text were missing, the exception names dropdown_tel_ic, because it is checked first.
    missingId: {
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

      // The standalone image is checked between the min command row and the program row. So a
      // missing image is reported before any problem in the program, site or tel rows.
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

      // This is the last lookup. Only after it passes is the root cast, so a wrong root type shows
      // up as ClassCastException after all seventeen children were found.
      id = R.id.info_bottom_sheet_parent;
      RelativeLayout infoBottomSheetParent = ViewBindings.findChildViewById(rootView, id);
      if (infoBottomSheetParent == null) {
        break missingId;
      }

      return new RestaurantInfoBottomSheetBinding((LinearLayoutCompat) rootView, dropdownMail,
          dropdownMailIc, dropdownMailText, dropdownMinCommand, dropdownMinCommandLabel,
          dropdownMinCommandText, dropdownRestaurantImage, dropdownRestaurantProgram,
          dropdownRestaurantProgramLabel, dropdownRestaurantProgramText, dropdownSite,
          dropdownSiteIc, dropdownSiteText, dropdownTel, dropdownTelIc, dropdownTelText,
          infoBottomSheetParent);
    }
    // The message uses the resource name from getResources() rather than the integer, so the
    // failure identifies which of the seventeen ids the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
