/*
 * Checks whether modem addresses answer a ping and reports the result to a ModemView; it also
 * reads MAC addresses, the connected access point's OUI and connectivity state. Pings run as
 * Singles on the io scheduler and report on the main thread. Both checkIfCanPing overloads share
 * one static CompositeDisposable, so starting either cancels pings still running from the previous
 * call. The multi-address overload records completion in addressMapper and reports the first
 * reachable address at once, or reports unreachable once every address has finished.
 */
package ph.com.talribex.globeathome.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.login.verify.ModemView;

public final class NetworkUtils {
    /**
     * Shared by both checkIfCanPing overloads. A multi-address success disposes it, so later calls
     * must replace it rather than add to it.
     */
    private static CompositeDisposable compositeDisposable;
    /**
     * Maps each address to whether its ping has finished, not whether it answered. It is null
     * until the first multi-address check and is emptied after a success.
     */
    private static HashMap<String, Boolean> addressMapper = null;

    public static final String OUI_HUAWEI = "b0:55:08";
    public static final String OUI_DEFAULT = "02:00:00";
    public static final String OUI_SHANGHAI = "e4:7d:eb";
    public static final String OUI_THEBOX = "d4:cf:f9";

    private NetworkUtils() {
    }

    /**
     * Reuses the existing container when it is still usable. An error from the ping is reported
     * as unreachable.
     */
    public static void checkIfCanPing(final String address, final ModemView modemView) {
        // clear() cancels the earlier pings but keeps the container usable. A disposed container
        // would dispose anything added to it at once, so it is replaced.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        } else {
            compositeDisposable = new CompositeDisposable();
        }

        // The ping blocks for up to about a second, so it runs on the io scheduler, while the
        // ModemView is called on the main thread.
        compositeDisposable.add(isPingableSingle(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                       @Override
                       public void accept(Boolean aBoolean) throws Exception {
                           modemView.isReachable(address, aBoolean);
                       }
                   }, new Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable throwable) throws Exception {
                           modemView.isReachable(address, false);
                       }
                   }
                )
        );
    }

    public static void checkIfCanPing(String[] addresses, final ModemView modemView) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

        compositeDisposable = new CompositeDisposable();

        // The old container was cleared and dropped and the map starts over, so this round tracks
        // only the given addresses. An empty array starts no ping and never calls the ModemView,
        // and duplicate addresses share one map entry.
        addressMapper = new HashMap<>();

        // Example with A and B: if A fails first, A is marked finished and nothing is reported; if
        // B then fails, all have finished and isReachable(B, false) is sent. Had B answered
        // instead, the container would be disposed, cancelling A, and isReachable(B, true) sent.
        for (final String address : addresses) {
            addressMapper.put(address, false);
            compositeDisposable.add(isPingableSingle(address)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                           @Override
                           public void accept(Boolean aBoolean) throws Exception {
                               onCheckIfPingComplete(address, aBoolean, modemView);
                           }
                       }, new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                               onCheckIfPingComplete(address, false, modemView);
                           }
                       }
                    )
            );
        }
    }

    public static String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // A null name takes the first interface listed; otherwise names are compared
                // ignoring case.
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                // An interface with no hardware address ends the search with an empty string
                // instead of trying the next interface.
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac)
                    buf.append(String.format("%02X:", aMac));
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ignored) {
        } // exceptions are ignored
        return "";
    }

    public static String getOUI(Context context) {
        WifiManager manager = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
        String macAddress = "";
        try {
            // getBSSID is null without a Wi-Fi connection; the NullPointerException is caught and
            // "" is returned. A BSSID of "d4:cf:f9:12:34:56" gives "d4:cf:f9", the same form as
            // the OUI constants.
            macAddress = manager.getConnectionInfo().getBSSID().substring(0, 8);
        } catch (NullPointerException e) {
            Log.e("Error", e.getMessage());
        }
        return macAddress;
    }

    private static boolean isAllPingFinished() {
        // Logical AND over all entries, so an empty map counts as finished.
        Boolean allFinished = true;

        for (Map.Entry<String, Boolean> stringBooleanEntry : addressMapper.entrySet()) {
            allFinished = allFinished & stringBooleanEntry.getValue();
        }

        return allFinished;
    }

    public static boolean isNetworkConnected(Context applicationContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ?
                connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isNetworkConnectedOrConnecting(Context applicationContext) {
        // Get Connectivity Manager
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager == null ?
                null : connectivityManager.getActiveNetworkInfo();
        // Unlike isNetworkConnected, this also returns true while a connection is still being set
        // up.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private static Single<Boolean> isPingableSingle(final String address) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Process process = null;
                try {
                    // -c 1 sends one packet and -w 1 stops ping after one second. Exit status 0
                    // means a reply came back. Any exception, including an interrupt while
                    // waiting, counts as unreachable.
                    process = Runtime.getRuntime().exec(String.format("ping -c 1 -w 1 %s", address));
                    return process.waitFor() == 0;
                } catch (Exception e) {
                    return false;
                } finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        });
    }

    private static void onCheckIfPingComplete(String address, boolean isReachable, ModemView modemView) {
        addressMapper.put(address, true);

        if (isReachable) {
            // Disposing stops pending pings and their callbacks, so only the first answering
            // address is reported.
            compositeDisposable.dispose();

            addressMapper.clear();

            modemView.isReachable(address, true);
        } else {
            if (isAllPingFinished()) {
                // The address passed is the one that finished last.
                modemView.isReachable(address, false);
            }
        }
    }

    /**
     * Logs one line per interface with its display name and MAC, or a placeholder when it has
     * none; interfaces with an empty address are skipped, and nothing is returned.
     */
    public static void testMacAddresses() {
        try {
            String macAddress;
            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaceList) {
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    macAddress = "No mac address";
                } else {
                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac)
                        buf.append(String.format("%02X:", aMac));
                    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                    if (buf.length() <= 0)
                        continue;
                    macAddress = "Mac Address: " + intf.getDisplayName() + " -> " + buf.toString();
                }
                Log.i("BBAPP", macAddress);
            }
        } catch (Exception ignored) {
            Log.i("BBAPP", "Error while getting mac addresses");
        }
    }
}
