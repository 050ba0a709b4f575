/*
 * Draws a 270° arc that rotates forever. A linear ValueAnimator runs from 0 to 360 once per second
 * and repeats. Its listener stores the angle in rotation and invalidates, so draw() repaints the
 * arc starting from that angle. The arc's rectangle comes from onBoundsChange. Until bounds are
 * set it is empty and nothing shows.
 */
package net.teltanex.eeatingh.ui.views.loader;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A spinning arc in one color, drawn with the given stroke width inside the bounds.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

    private static final long ROTATION_DURATION = 1000;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint;
    private final float borderWidth;
    private final RectF arcBounds = new RectF();
    private final ValueAnimator rotationAnimator;
    private float rotation;

    public CircularProgressDrawable(int color, float borderWidth) {
        this.borderWidth = borderWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);

        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(ROTATION_DURATION);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Called on every animation frame, so each frame redraws the arc at its new start angle.
        rotationAnimator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // Canvas angles run clockwise from the positive x axis. With useCenter false only the
        // stroke of the arc is drawn, with no wedge to the center.
        canvas.drawArc(arcBounds, rotation, SWEEP_ANGLE, false, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Half the stroke lies outside the arc's path, so the path is inset to keep it visible.
        float inset = borderWidth / 2f + .5f;
        // With a border width of 8 and bounds of 0..100, the inset is 4.5, so the arc's rectangle
        // spans 4.5..95.5.
        arcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
    }

    @Override
    public void start() {
        // Starts only when not already running, so repeated calls leave the current turn as it is.
        if (!isRunning()) {
            rotationAnimator.start();
        }
    }

    @Override
    public void stop() {
        // rotation is not reset, so a stopped arc stays at the angle it last had.
        rotationAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return rotationAnimator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the arc covers only part of the bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
