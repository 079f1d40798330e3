package ph.com.talribex.globeathome.http.model;

/**
 * The "results" object of a device registration. The app reads no key of it.
 */
public class RegisterDeviceData {
}
