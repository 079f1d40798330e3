package app.core;

import android.os.SystemClock;

/**
 * Milliseconds the app has spent in the background, summed over each resume-to-stop stretch.
 */
public class TimeInBackgroundCollector extends Tracker<Long> {

    public TimeInBackgroundCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.timeInBackgroundParam;
    }

    public long since;

    /**
     * Starts timing while enabled; the time until stop is added to the value.
     */
    @Override
    public void resume() {
        if (isEnabled() && !collecting) {
            collecting = true;
            since = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void startCollecting() {
        super.startCollecting();
        since = SystemClock.elapsedRealtime();
    }

    @Override
    public void stopCollecting() {
        super.stopCollecting();
        long total = getValue() != null ? getValue() : 0L;
        setValue(total + (SystemClock.elapsedRealtime() - since));
    }
}
