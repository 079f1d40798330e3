package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * The kind of network the device is on: "WIFI", "MOBILE" (or another type name), or "NONE"
 * without a connection. Read each time collecting starts.
 */
public class NetworkTypeCollector extends Tracker<String> {

    public NetworkTypeCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.networkTypeParam;
    }

    @Override
    public void startCollecting() {
        super.startCollecting();
        Context context = Sdk.getInstance().getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        setValue(networkInfo != null && networkInfo.isConnected() ? networkInfo.getTypeName() : "NONE");
        Logger.d(String.format(Locale.US, "Collectors > Network type : %s", getValue()));
    }
}
