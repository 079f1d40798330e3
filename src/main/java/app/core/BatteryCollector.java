/*
 * Tracks the battery percentage while collecting. It registers a receiver for battery change
 * broadcasts and stores each reported level as the collector's value. startCollecting must run
 * before any value arrives, and stopCollecting removes the registration.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Locale;

public class BatteryCollector extends NumberCollector<Integer> {

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents that carry the level extra update the value, so the 0 fallback is never
            // stored.
            if (intent != null && intent.hasExtra(BatteryManager.EXTRA_LEVEL)) {
                setValue(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
                Logger.d(String.format(Locale.US, "Collectors > Battery percentage : %d", getValue()));
            }
        }
    };

    public BatteryCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.sessionParam;
    }

    @Override
    public void startCollecting() {
        super.startCollecting();
        final Context context = Sdk.getInstance().getContext();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest level
        // right away.
        context.registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public void stopCollecting() {
        super.stopCollecting();
        try {
            Sdk.getInstance().getContext().unregisterReceiver(batteryReceiver);
        }catch (IllegalArgumentException e){
            Logger.e(e.getMessage());
        }
    }

    @Override
    public Integer getLevel() {
        return getValue();
    }
}
