/*
 * Every measure pass replaces the parent's height spec with an AT_MOST spec built from
 * maxHeightDp, so the parent's own height constraint is not passed on to the LinearLayout
 * measuring.
 */
package net.teltanex.eeatingh.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.utils.Util;

// LinearLayout whose height is limited to maxHeightDp
public class MaxHeightLinearLayout extends LinearLayout {
    /**
     * Stays 0 unless the two-argument constructor reads it from XML or setMaxHeightDp is called; 0
     * yields an AT_MOST 0 spec.
     */
    private int maxHeightDp;

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
            attrs, R.styleable.MaxHeightLinearLayout, 0, 0);

        try {
            maxHeightDp = styledAttributes.getInteger(R.styleable.MaxHeightLinearLayout_maxHeightDp, 0);
        } finally {
            styledAttributes.recycle();
        }
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, maxHeightDp 200 becomes Util.dpToPx(200) pixels as an AT_MOST bound, so the
        // layout can be shorter but never taller.
        int height = Util.dpToPx(maxHeightDp);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeightDp(int maxHeightDp) {
        this.maxHeightDp = maxHeightDp;
        // The new limit is applied on the next measure pass.
        invalidate();
    }
}
