/*
 * Base address strings for five modem models; all five hold the same value, each ending in a
 * slash.
 */
package ph.com.talribex.globeathome.constants;

public class ModemIp {

    private ModemIp() {
    }

    public static final String HUAWEI = "modem.example/";
    public static final String SHANGHAI_BOOST = "modem.example/";
    public static final String THEBOX = "modem.example/";
    public static final String FENDI = "modem.example/";
    public static final String NOTION = "modem.example/";
}
