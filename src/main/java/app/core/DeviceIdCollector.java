package app.core;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

public class DeviceIdCollector extends StringCollector<String> {

    public DeviceIdCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.deviceIdParam;
    }

    /**
     * The device's ANDROID_ID, or null without a Context.
     */
    @Override
    public String collectValue() {
        Context context = collectorContext.getContext();
        if (context == null) {
            Logger.e("Context is null");
            return null;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Logger.d(String.format(Locale.US, "Collectors > Device id : %s", deviceId));
        return deviceId;
    }
}
