/*
 * Gives typed access to the list, logo, content container and toolbar of the activity_countries
 * layout, whose root must be a RelativeLayout. inflate creates the tree unattached, adds it to a
 * parent only when asked, and then passes it to bind. bind does the lookups and builds the binding
 * through the private constructor. The constructor receives only views that bind has already
 * checked, so callers can use the public fields without null checks.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

/**
 *
 * This class is used as binding object for activity_countries layout.
 */
public final class ActivityCountriesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView countryRecyclerView;

    @NonNull
    public final ImageView eeatinghLogo;

    @NonNull
    public final LinearLayoutCompat mainContent;

    /**
     * This is the androidx Toolbar, not android.widget.Toolbar. A layout that uses the platform
     * class under this id fails the cast during the lookup in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    private ActivityCountriesBinding(@NonNull RelativeLayout rootView,
                                     @NonNull RecyclerView countryRecyclerView,
                                     @NonNull ImageView eeatinghLogo,
                                     @NonNull LinearLayoutCompat mainContent,
                                     @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.countryRecyclerView = countryRecyclerView;
        this.eeatinghLogo = eeatinghLogo;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from a container and is returned
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than parent. The root is
        // added by hand only when attachToParent is true, and parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.activity_countries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All four views are required and are searched in this order. The first one missing stops the
     * search and throws NullPointerException with its full resource name, e.g.
     * "net.teltanex.eeatingh:id/toolbar".
     */
    @NonNull
    public static ActivityCountriesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.country_recycler_view;
            RecyclerView countryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (countryRecyclerView == null) {
                break missingId;
            }

            id = R.id.eeatingh_logo;
            ImageView eeatinghLogo = ViewBindings.findChildViewById(rootView, id);
            if (eeatinghLogo == null) {
                break missingId;
            }

            id = R.id.main_content;
            LinearLayoutCompat mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This cast is the only type check made on rootView itself. A root that is not a
            // RelativeLayout can pass all four lookups and then throw ClassCastException here.
            return new ActivityCountriesBinding((RelativeLayout) rootView, countryRecyclerView,
                    eeatinghLogo, mainContent, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
