package net.teltanex.eeatingh.ui.adapters.dividers;

import android.content.Context;

/**
 * The theme's list divider (android:listDivider) between the rows of a list; the drawing is
 * RecyclerView's own DividerItemDecoration.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    /**
     * orientation is LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0).
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
