/*
 * Passes clicks on to onThrottleClick only when more than intervalInMillis has passed since the
 * last click it passed on, timed with SystemClock.uptimeMillis. Clicks inside that window are
 * dropped, not deferred.
 */
package ph.com.talribex.globeathome.custom.view.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class OnThrottleClickListener implements View.OnClickListener {

    private long prevTimestamp = 0L;
    private final long intervalInMillis;

    public abstract void onThrottleClick(View clickedView);

    public OnThrottleClickListener(final long intervalInMillis) {
        this.intervalInMillis = intervalInMillis;
    }

    @Override
    public void onClick(final View clickedView) {
        long currentTimestamp = SystemClock.uptimeMillis();
        long prevTimestamp = this.prevTimestamp;

        // With an interval of 500: a first click at 10000 passes because prev is 0, a click at
        // 10400 is dropped, and a click at 10501 passes. Dropped clicks do not restart the window.
        if (prevTimestamp == 0L || Math.abs(currentTimestamp - prevTimestamp) > intervalInMillis) {
            this.prevTimestamp = currentTimestamp;
            onThrottleClick(clickedView);
        }
    }
}
