package app.core;

import android.content.res.Configuration;

import java.util.Locale;

/**
 * The screen orientation, "Portrait" or "Landscape", read each time collecting starts.
 */
public class OrientationCollector extends Tracker<String> {

    public OrientationCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.sessionParam;
    }

    @Override
    public void startCollecting() {
        super.startCollecting();
        int orientation = Sdk.getInstance().getContext().getResources().getConfiguration().orientation;
        setValue(orientation == Configuration.ORIENTATION_LANDSCAPE ? "Landscape" : "Portrait");
        Logger.d(String.format(Locale.US, "Collectors > Orientation : %s", getValue()));
    }
}
