/*
 * Binds the nav_header_main layout, a RelativeLayout root holding an image view and an
 * AppCompatSpinner. inflate builds the tree and passes it to bind. bind looks up the image view,
 * then the spinner, and throws NullPointerException with the resource name of the first one
 * absent. The returned object holds those references.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class NavHeaderMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatSpinner languageSelector;

    private NavHeaderMainBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView imageView,
        @NonNull AppCompatSpinner languageSelector
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.languageSelector = languageSelector;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater only uses parent for layout parameters and does not attach. When
        // attachToParent is true, the view is added below, so parent must be non-null.
        View root = inflater.inflate(R.layout.nav_header_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If the imageView ID is missing, the break skips the
        // spinner lookup and the message names imageView. If only language_selector is missing,
        // the message names that ID.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.language_selector;
            AppCompatSpinner languageSelector = ViewBindings.findChildViewById(rootView, id);
            if (languageSelector == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a root that is not a
            // RelativeLayout fails with ClassCastException.
            return new NavHeaderMainBinding((RelativeLayout) rootView, imageView, languageSelector);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
