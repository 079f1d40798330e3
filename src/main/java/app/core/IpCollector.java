package app.core;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class IpCollector extends StringCollector<String> {

    public IpCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.ipParam;
    }

    /**
     * The first IPv4 address of an interface that is not the loopback, or null.
     */
    @Override
    public String collectValue() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        String ip = address.getHostAddress();
                        Logger.d(String.format(Locale.US, "Collectors > IP : %s", ip));
                        return ip;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return null;
    }
}
