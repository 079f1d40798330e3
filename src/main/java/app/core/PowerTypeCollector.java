package app.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Locale;

/**
 * What powers the device: "AC", "USB" or "Wireless" while plugged in, else "Battery". Read from
 * the sticky battery broadcast each time collecting starts.
 */
public class PowerTypeCollector extends Tracker<String> {

    public PowerTypeCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.powerTypeParam;
    }

    @Override
    public void startCollecting() {
        super.startCollecting();
        Intent battery = Sdk.getInstance().getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) : 0;
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
            setValue("AC");
        } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
            setValue("USB");
        } else if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            setValue("Wireless");
        } else {
            setValue("Battery");
        }
        Logger.d(String.format(Locale.US, "Collectors > Power type : %s", getValue()));
    }
}
