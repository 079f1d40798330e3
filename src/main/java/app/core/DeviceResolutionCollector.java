package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;

public class DeviceResolutionCollector extends StringCollector<String> {

    public DeviceResolutionCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.deviceResolutionParam;
    }

    /**
     * Width by height in pixels, e.g. "1080x1920", or null without a Context.
     */
    @Override
    public String collectValue() {
        Context context = collectorContext.getContext();
        if (context == null) {
            Logger.e("Context is null");
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String resolution = metrics.widthPixels + "x" + metrics.heightPixels;
        Logger.d(String.format(Locale.US, "Collectors > Device resolution : %s", resolution));
        return resolution;
    }
}
