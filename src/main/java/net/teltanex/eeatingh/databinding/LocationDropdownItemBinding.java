/*
 * Binds the location_dropdown_item layout, a LinearLayoutCompat root holding two image views and a
 * title. inflate creates the tree and passes it to bind. bind looks up the divider, the icon and
 * the title in that order, and stops at the first one missing. The parent field needs no lookup
 * because it is the root view itself, so parent and getRoot() return the same object.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

public final class LocationDropdownItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView divider;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final LinearLayoutCompat parent;

    @NonNull
    public final TextView title;

    private LocationDropdownItemBinding(
        @NonNull LinearLayoutCompat rootView,
        @NonNull ImageView divider,
        @NonNull ImageView locationIcon,
        @NonNull LinearLayoutCompat parent,
        @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.locationIcon = locationIcon;
        this.parent = parent;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationDropdownItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToParent is false here, so the inflater only uses parent for layout parameters. If
        // the caller asks to attach, the view is added below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.location_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationDropdownItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the ID that was not
        // found. The code below turns that ID into its resource name for the exception message.
        missingId: {
            id = R.id.divider;
            ImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.location_icon;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            // This cast runs between the icon and title lookups. A root of another type therefore
            // fails with ClassCastException before the title is checked, even when the title is
            // present.
            LinearLayoutCompat parent = (LinearLayoutCompat) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, which is the same object already
            // stored in parent.
            return new LocationDropdownItemBinding((LinearLayoutCompat) rootView, divider, locationIcon,
                    parent, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
