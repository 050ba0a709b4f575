/*
 * Wraps the activity_facebook layout and binds no child views by id, so the binding holds only its
 * RelativeLayout root. bind checks for null and casts, and inflate creates the tree unattached and
 * optionally adds it to parent before binding.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.teltanex.eeatingh.R;

/**
 *
 * This class is used as binding object for activity_facebook layout.
 */
public final class ActivityFacebookBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivityFacebookBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFacebookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFacebookBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_facebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFacebookBinding bind(@NonNull View rootView) {
        // With no id lookups to fail, this check is what rejects a null root. Casting null would
        // succeed and leave the binding with a null root, because the @NonNull annotation is not
        // enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityFacebookBinding((RelativeLayout) rootView);
    }
}
