/*
 * Binds the menu_item_cart layout, a RelativeLayout root holding an image view and a counter text
 * view. inflate builds the tree and passes it to bind. bind finds the two children by ID, in field
 * order, and throws NullPointerException naming the first one missing. The returned object keeps
 * those references.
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

public final class MenuItemCartBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView actionBarCartBtn;

    @NonNull
    public final TextView menuItemCartCounterTv;

    private MenuItemCartBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView actionBarCartBtn,
        @NonNull TextView menuItemCartCounterTv
    ) {
        this.rootView = rootView;
        this.actionBarCartBtn = actionBarCartBtn;
        this.menuItemCartCounterTv = menuItemCartCounterTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemCartBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches the view. parent only shapes the layout parameters, and
        // attaching is done below when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.menu_item_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemCartBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching. When action_bar_cart_btn is missing, the break
        // leaves id on that ID and the counter view is not searched. When only the counter is
        // missing, id names menu_item_cart_counter_tv.
        missingId: {
            id = R.id.action_bar_cart_btn;
            ImageView actionBarCartBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBarCartBtn == null) {
                break missingId;
            }

            id = R.id.menu_item_cart_counter_tv;
            TextView menuItemCartCounterTv = ViewBindings.findChildViewById(rootView, id);
            if (menuItemCartCounterTv == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after both lookups pass, so a wrong root type
            // gives ClassCastException, not the missing-view message.
            return new MenuItemCartBinding((RelativeLayout) rootView, actionBarCartBtn,
                    menuItemCartCounterTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
