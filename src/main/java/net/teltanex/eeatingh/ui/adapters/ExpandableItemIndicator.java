package net.teltanex.eeatingh.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Expand/collapse arrow of a group row. The drawing is left to an Impl: the animated one where
 * animated vector drawables are supported, the static one before that.
 */
public class ExpandableItemIndicator extends FrameLayout {

    abstract static class Impl {
        public abstract void onInit(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator thiz);

        public abstract void setExpandedState(boolean isExpanded, boolean animate);
    }

    private Impl mImpl;

    public ExpandableItemIndicator(Context context) {
        this(context, null);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImpl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new ExpandableItemIndicatorImplAnim()
                : new ExpandableItemIndicatorImplNoAnim();
        mImpl.onInit(context, attrs, defStyleAttr, this);
    }

    public void setExpandedState(boolean isExpanded, boolean animate) {
        mImpl.setExpandedState(isExpanded, animate);
    }
}
