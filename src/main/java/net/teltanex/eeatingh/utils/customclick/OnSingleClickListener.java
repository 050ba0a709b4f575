/*
 * Drops clicks that arrive within 600 ms of the previous click and passes the rest to
 * onSingleClick; onClick is final, so subclasses cannot skip the check.
 */
package net.teltanex.eeatingh.utils.customclick;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 600;

    private long mLastClickTime;

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // The time is stored even for dropped clicks, so tapping every 500 ms keeps every tap
        // after the first ignored; a gap of exactly 600 ms is also dropped.
        mLastClickTime = currentClickTime;

        // If click happens faster that 600ms, then we ignore that event
        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return;
        }

        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
