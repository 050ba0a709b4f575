/*
 * Replaces the close and search icons of an androidx SearchView with white variants, finding the
 * widget's internal image views by their appcompat ids.
 */
package net.teltanex.eeatingh.utils.view;

import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import net.teltanex.eeatingh.R;

public class ViewUtil {

    public static void styleSearchView(SearchView searchView) {
        // findViewById returns null if this SearchView's layout lacks the id, and the
        // setImageResource call would then throw.
        ImageView closeButtonImage = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeButtonImage.setImageResource(R.drawable.ic_clear_white_24dp);

        ImageView searchButton = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        searchButton.setImageResource(R.drawable.ic_search_white_24dp);

    }
}
