/*
 * Draws a CircularProgressDrawable across the whole view and runs its animation only while the
 * view is visible. The drawable is built when the field initializes, sized to the view in
 * onSizeChanged and painted after the view's own content in draw. It is also registered with the
 * view as its callback, so the invalidations it raises are accepted through verifyDrawable.
 */
package net.teltanex.eeatingh.ui.views.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import net.teltanex.eeatingh.R;

public class CustomProgressView extends View {
    private CircularProgressDrawable mDrawable = new CircularProgressDrawable(getResources().getColor(R.color.top_actionbar_red), 5f);

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering the view as the drawable's callback lets the drawable request redraws of
        // this view; verifyDrawable must accept it or View ignores those requests.
        mDrawable.setCallback(this);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // mDrawable is assigned only after the super constructor returns, so a visibility callback
        // made from inside that constructor would still see null here.
        if (mDrawable != null) {
            if (visibility == VISIBLE) {
                mDrawable.start();
            } else {
                mDrawable.stop();
            }
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Bounds track the full view size, so the drawable fills the view without padding.
        mDrawable.setBounds(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        mDrawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mDrawable || super.verifyDrawable(who);
    }

}
