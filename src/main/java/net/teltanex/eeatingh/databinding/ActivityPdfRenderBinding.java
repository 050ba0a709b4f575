/*
 * Gives typed access to the views of the PDF page viewer layout. inflate loads
 * R.layout.activity_pdf_render, and bind looks up the app bar, two floating buttons, the PhotoView
 * and the toolbar among the root's children. The coordinatorLayout field is not looked up but is
 * the root itself, so it and getRoot return one object. Lookups stop at the first missing id, and
 * bind then throws a NullPointerException naming it.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.teltanex.eeatingh.R;

public final class ActivityPdfRenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton buttonNextDoc;

  @NonNull
  public final FloatingActionButton buttonPreDoc;

  /**
   * Refers to the same LinearLayoutCompat as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayoutCompat coordinatorLayout;

  @NonNull
  public final PhotoView pdfImage;

  /**
   * A plain androidx Toolbar view, found and cast like the other children, not a nested binding.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityPdfRenderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appbar, @NonNull FloatingActionButton buttonNextDoc,
      @NonNull FloatingActionButton buttonPreDoc, @NonNull LinearLayoutCompat coordinatorLayout,
      @NonNull PhotoView pdfImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonNextDoc = buttonNextDoc;
    this.buttonPreDoc = buttonPreDoc;
    this.coordinatorLayout = coordinatorLayout;
    this.pdfImage = pdfImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfRenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfRenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating with false, so bind always gets the layout root. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_render, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfRenderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_next_doc;
      FloatingActionButton buttonNextDoc = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextDoc == null) {
        break missingId;
      }

      id = R.id.button_pre_doc;
      FloatingActionButton buttonPreDoc = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreDoc == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so this entry can never be the missing id. If the root
      // is not a LinearLayoutCompat, the cast throws ClassCastException here, before pdf_image and
      // toolbar are looked up.
      LinearLayoutCompat coordinatorLayout = (LinearLayoutCompat) rootView;

      id = R.id.pdf_image;
      PhotoView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time to fill rootView; this cast cannot fail, because the same
      // cast already passed above.
      return new ActivityPdfRenderBinding((LinearLayoutCompat) rootView, appbar, buttonNextDoc,
          buttonPreDoc, coordinatorLayout, pdfImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
