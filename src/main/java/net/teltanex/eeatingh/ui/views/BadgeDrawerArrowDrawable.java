package net.teltanex.eeatingh.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * Drawer icon with a round badge at its top right corner holding a short text, such as the number
 * of unread notifications. The badge shows only while enabled and its text is not empty.
 */
public class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {

    // The badge's diameter as a fraction of the icon's width.
    private static final float SIZE_FACTOR = .5f;

    private final Paint backgroundPaint;
    private final Paint textPaint;
    private final Rect textBounds = new Rect();
    private String text;
    private boolean enabled = true;

    public BadgeDrawerArrowDrawable(Context context) {
        super(context);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.RED);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!enabled || text == null || text.isEmpty()) {
            return;
        }

        final Rect bounds = getBounds();
        final float radius = bounds.width() * SIZE_FACTOR / 2;
        final float x = bounds.right - radius;
        final float y = bounds.top + radius;
        canvas.drawCircle(x, y, radius, backgroundPaint);

        textPaint.setTextSize(radius * 1.4f);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, x, y + textBounds.height() / 2f, textPaint);
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            invalidateSelf();
        }
    }

    public void setText(String text) {
        this.text = text;
        invalidateSelf();
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidateSelf();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
    }
}
