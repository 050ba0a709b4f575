/*
 * Binds the activity_command_discount_item layout. inflate builds the tree, and bind pulls out the
 * two TextViews by id, throwing a NullPointerException that names the first one it cannot find.
 * discountParent is the RelativeLayout root itself, so the binding exposes that root both through
 * getRoot and through the public field.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

/**
 *
 * This class is used as binding object for activity_command_discount_item layout.
 */
public final class ActivityCommandDiscountItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView discountLabel;

    /**
     * The same object as rootView. bind fills it by casting the root, never by an id lookup.
     */
    @NonNull
    public final RelativeLayout discountParent;

    @NonNull
    public final TextView discountValue;

    private ActivityCommandDiscountItemBinding(@NonNull RelativeLayout rootView,
                                               @NonNull TextView discountLabel,
                                               @NonNull RelativeLayout discountParent,
                                               @NonNull TextView discountValue) {
        this.rootView = rootView;
        this.discountLabel = discountLabel;
        this.discountParent = discountParent;
        this.discountValue = discountValue;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommandDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommandDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflated unattached so that the layout root, not parent, comes back for bind to cast to
        // RelativeLayout. If parent is given, it only shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_command_discount_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommandDiscountItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.discount_label;
            TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
            if (discountLabel == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, but only after
            // discount_label has been found.
            RelativeLayout discountParent = (RelativeLayout) rootView;

            id = R.id.discount_value;
            TextView discountValue = ViewBindings.findChildViewById(rootView, id);
            if (discountValue == null) {
                break missingId;
            }

            return new ActivityCommandDiscountItemBinding((RelativeLayout) rootView, discountLabel,
                    discountParent, discountValue);
        }
        // Reached only through a break. id still holds discount_label or discount_value, whichever
        // was missing, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
