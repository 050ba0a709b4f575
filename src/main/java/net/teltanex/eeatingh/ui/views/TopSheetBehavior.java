/*
 * Places a sheet that hangs from the top of a CoordinatorLayout by vertical translation.
 * onLayoutChild lets the parent lay the sheet out, keeps a weak reference to it and sets its
 * offset for the current state. setState records the new state and animates to that offset, but
 * only once a laid-out view is known. A state set before the first layout is applied then, without
 * animation. from() looks up the behavior through the view's layout params.
 */
package net.teltanex.eeatingh.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/**
 * Behavior of a sheet that hangs from the top of a CoordinatorLayout: expanded it shows in full,
 * collapsed it is moved up out of sight. Set it on the sheet with app:layout_behavior.
 */
public class TopSheetBehavior extends CoordinatorLayout.Behavior<View> {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private static final long ANIMATION_DURATION = 200;

    /**
     * Starts collapsed, so the sheet stays out of sight from its first layout until
     * setState(STATE_EXPANDED) is called.
     */
    private int state = STATE_COLLAPSED;
    private WeakReference<View> viewRef;

    public TopSheetBehavior() {
    }

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        // Weak, so the behavior does not keep a removed view alive.
        viewRef = new WeakReference<>(child);
        // Set on every layout because the offset needs the measured height. A collapsed sheet 300
        // px tall gets -300.
        child.setTranslationY(offsetFor(state, child));
        return true;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        View child = viewRef != null ? viewRef.get() : null;
        if (child != null) {
            // Any state other than STATE_EXPANDED is treated as collapsed.
            child.animate().translationY(offsetFor(state, child)).setDuration(ANIMATION_DURATION);
        }
    }

    private static float offsetFor(int state, View child) {
        return state == STATE_EXPANDED ? 0 : -child.getHeight();
    }

    public static TopSheetBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof TopSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with TopSheetBehavior");
        }
        return (TopSheetBehavior) behavior;
    }
}
