package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class NetworkProviderCollector extends StringCollector<String> {

    public NetworkProviderCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.networkProviderParam;
    }

    /**
     * The name of the network the device is registered on from TelephonyManager; null on a device without telephony.
     */
    @Override
    public String collectValue() {
        Context context = collectorContext.getContext();
        TelephonyManager telephonyManager = context != null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
        if (telephonyManager == null) {
            Logger.e("TelephonyManager is null");
            return null;
        }
        String name = telephonyManager.getNetworkOperatorName();
        Logger.d(String.format(Locale.US, "Collectors > Network provider : %s", name));
        return name;
    }
}
