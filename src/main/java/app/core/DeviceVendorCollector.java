package app.core;

import android.os.Build;

import java.util.Locale;

public class DeviceVendorCollector extends StringCollector<String> {

    public DeviceVendorCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.deviceVendorParam;
    }

    @Override
    public String collectValue() {
        String vendor = Build.MANUFACTURER;
        Logger.d(String.format(Locale.US, "Collectors > Device vendor : %s", vendor));
        return vendor;
    }
}
