/*
 * Shows the expand or collapse arrow for an expandable row and can play an animated change between
 * the two. onInit has to run first: it inflates the shared indicator layout into the indicator
 * view and keeps its image view, which setExpandedState then changes on every call.
 */
package net.teltanex.eeatingh.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import net.teltanex.eeatingh.R;

class ExpandableItemIndicatorImplAnim extends ExpandableItemIndicator.Impl {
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
        if (animate) {
            // The cast below only works if these transition drawables are Animatable; start()
            // plays the change once from the current state to the new one.
            final @DrawableRes int id = (isExpanded)
                    ? R.drawable.ic_expand_more_to_expand_less
                    : R.drawable.ic_expand_less_to_expand_more;
            mImageView.setImageResource(id);
            ((Animatable) mImageView.getDrawable()).start();
        } else {
            // Without animation the final icon is set directly: an expanded row shows the
            // expand-less arrow and a collapsed row shows expand-more.
            final @DrawableRes int id = (isExpanded)
                    ? R.drawable.ic_expand_less
                    : R.drawable.ic_expand_more;
            mImageView.setImageResource(id);
        }
    }
}
