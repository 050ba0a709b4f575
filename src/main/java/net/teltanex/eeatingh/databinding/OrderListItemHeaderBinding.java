/*
 * Binds the order_list_item_header layout, whose root is a single TextView. inflate builds the
 * view and passes it to bind. bind casts that root and stores it twice, so headerTextView and
 * getRoot() return the same object. No child lookups are needed, so the missing-view path used by
 * the other bindings is absent.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.teltanex.eeatingh.R;

public final class OrderListItemHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView headerTextView;

    private OrderListItemHeaderBinding(
        @NonNull TextView rootView,
        @NonNull TextView headerTextView
    ) {
        this.rootView = rootView;
        this.headerTextView = headerTextView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderListItemHeaderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent is only used for layout parameters. Attaching is done below when attachToParent
        // is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.order_list_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListItemHeaderBinding bind(@NonNull View rootView) {
        // There is no ID lookup that could fail, so this explicit check is the only guard against
        // a null view. It throws with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here, before any binding is
        // created.
        TextView headerTextView = (TextView) rootView;

        return new OrderListItemHeaderBinding((TextView) rootView, headerTextView);
    }
}
