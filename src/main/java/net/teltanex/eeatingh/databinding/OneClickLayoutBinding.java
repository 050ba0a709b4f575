/*
 * Binds the one_click_layout layout, a ConstraintLayout root with a check box and two text views.
 * inflate creates the tree and passes it to bind. bind looks up checkBox, then textView, then
 * textView3, and throws NullPointerException naming the first one missing. containerOneClickAll is
 * not looked up: it is the root itself, so it and getRoot() return the same object.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class OneClickLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout containerOneClickAll;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView3;

    private OneClickLayoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CheckBox checkBox,
        @NonNull ConstraintLayout containerOneClickAll,
        @NonNull TextView textView,
        @NonNull TextView textView3
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.containerOneClickAll = containerOneClickAll;
        this.textView = textView;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneClickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneClickLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent is only used for layout parameters. Attaching happens below on request, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.one_click_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneClickLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding that view's ID. If checkBox is missing, the
        // message names checkBox and the later views are not checked.
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // The root is cast here, after the checkBox lookup and before the text view lookups. A
            // root that is not a ConstraintLayout fails with ClassCastException before textView
            // and textView3 are checked.
            ConstraintLayout containerOneClickAll = (ConstraintLayout) rootView;

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, the same object already held in
            // containerOneClickAll.
            return new OneClickLayoutBinding((ConstraintLayout) rootView, checkBox, containerOneClickAll,
                    textView, textView3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
