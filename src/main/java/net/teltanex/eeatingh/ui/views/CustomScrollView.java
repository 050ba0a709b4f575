/*
 * A ScrollView that never intercepts touches, so its children always receive them, yet it passes
 * each down and cancel event to its own scroll handling so it still sees gestures start and end;
 * every event that reaches its own onTouchEvent is reported as consumed.
 */
package net.teltanex.eeatingh.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet set) {
        super(context, set);
    }

    public CustomScrollView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning true whatever the base result was keeps the rest of the gesture coming to this
        // view.
        return true;
    }
}
