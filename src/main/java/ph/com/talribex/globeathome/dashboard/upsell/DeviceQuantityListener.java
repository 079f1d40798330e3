/*
 * Callback that reports a new quantity for the device with a given code.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

public interface DeviceQuantityListener {

    void onUpdateQuantity(String deviceCode, int quantity);

}
