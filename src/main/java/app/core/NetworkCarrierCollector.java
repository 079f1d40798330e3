package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class NetworkCarrierCollector extends StringCollector<String> {

    public NetworkCarrierCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.networkCarrierParam;
    }

    /**
     * The SIM's carrier name from TelephonyManager; null on a device without telephony.
     */
    @Override
    public String collectValue() {
        Context context = collectorContext.getContext();
        TelephonyManager telephonyManager = context != null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
        if (telephonyManager == null) {
            Logger.e("TelephonyManager is null");
            return null;
        }
        String name = telephonyManager.getSimOperatorName();
        Logger.d(String.format(Locale.US, "Collectors > Network carrier : %s", name));
        return name;
    }
}
