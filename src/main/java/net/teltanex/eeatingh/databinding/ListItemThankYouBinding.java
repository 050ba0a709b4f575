/*
 * Wraps the list_item_thank_you layout so callers can reach its two text views through typed
 * fields. Either inflate method builds the view tree and hands it to bind. bind can also be called
 * on a view inflated elsewhere; it finds each required child by ID and throws if one is absent.
 * The object only holds the references it was built with.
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

public final class ListItemThankYouBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView listItemThankYouNameTv;

    @NonNull
    public final TextView listItemThankYouPriceTv;

    private ListItemThankYouBinding(
        @NonNull RelativeLayout rootView,
        @NonNull TextView listItemThankYouNameTv,
        @NonNull TextView listItemThankYouPriceTv
    ) {
        this.rootView = rootView;
        this.listItemThankYouNameTv = listItemThankYouNameTv;
        this.listItemThankYouPriceTv = listItemThankYouPriceTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemThankYouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemThankYouBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is given to the inflater only so the root gets layout parameters that fit it.
        // Attaching happens in the next step, so when attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.list_item_thank_you, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemThankYouBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding the ID just tried, so the exception
        // names the first missing view. For example, a layout without the price view gives a
        // message ending in list_item_thank_you_price_tv.
        missingId: {
            id = R.id.list_item_thank_you_name_tv;
            TextView listItemThankYouNameTv = ViewBindings.findChildViewById(rootView, id);
            if (listItemThankYouNameTv == null) {
                break missingId;
            }

            id = R.id.list_item_thank_you_price_tv;
            TextView listItemThankYouPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (listItemThankYouPriceTv == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a root that is not a
            // RelativeLayout raises ClassCastException instead of the missing-view message.
            return new ListItemThankYouBinding((RelativeLayout) rootView, listItemThankYouNameTv,
                    listItemThankYouPriceTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
