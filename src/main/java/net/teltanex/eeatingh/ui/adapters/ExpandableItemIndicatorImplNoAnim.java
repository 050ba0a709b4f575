/*
 * Shows the expand or collapse arrow for an expandable row as a plain icon swap. onInit inflates
 * the shared indicator layout into the indicator view and keeps its image view, so it must run
 * before setExpandedState.
 */
package net.teltanex.eeatingh.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import net.teltanex.eeatingh.R;

class ExpandableItemIndicatorImplNoAnim extends ExpandableItemIndicator.Impl {
    private AppCompatImageView mImageView;

    @Override
    public void onInit(Context context, AttributeSet attrs, int defStyleAttr,
                       ExpandableItemIndicator indicator) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.widget_expandable_item_indicator, indicator, true);
        mImageView = view.findViewById(R.id.image_view);
    }

    @Override
    public void setExpandedState(boolean isExpanded, boolean animate) {
        // The animate flag is ignored, so the icon always changes at once: expand-less when
        // expanded, expand-more when collapsed.
        final @DrawableRes int id = (isExpanded)
                    ? R.drawable.ic_expand_less
                    : R.drawable.ic_expand_more;
            mImageView.setImageResource(id);

    }
}
