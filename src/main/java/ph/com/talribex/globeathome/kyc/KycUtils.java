/*
 * Fills a RegisterDeviceRequest from the device's build info, the stored device token and the
 * caller's account number and modem type. The private constructor leaves INSTANCE as the only
 * instance.
 */
package ph.com.talribex.globeathome.kyc;

import android.content.Context;
import android.os.Build;

import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.utils.AppUtils;

public final class KycUtils {

    public static final KycUtils INSTANCE = new KycUtils();

    private KycUtils() { }

    public final RegisterDeviceRequest getRegisterDevieDetails(Context context, String accountNumber, String modemType) {
        RegisterDeviceRequest request = new RegisterDeviceRequest();
        // For example, a RELEASE of 11 gives Android 11.
        request.setOsVersion("Android " + Build.VERSION.RELEASE);
        request.setDeviceId(AppUtils.getDeviceID(context));
        request.setDeviceName(AppUtils.getDeviceName());
        request.setDeviceModel(Build.MODEL);
        request.setDeviceToken(SettingsPrefs.getDeviceToken());
        request.setAccountNumber(accountNumber);
        request.setEmail("");
        request.setCustomerType("PREPAID");
        // A null or empty modem type leaves the request's modem type unset.
        if (modemType != null && modemType.length() != 0) {
            request.setModemType(modemType);
        }

        return request;
    }
}
