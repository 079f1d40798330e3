package ph.com.talribex.globeathome.push.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import h.f.a.b.k.a;

/**
 * Handles one intent at a time on a worker thread. The intent's contents are not read.
 */
public class BBAppRegistrationIntentService extends IntentService {

    public BBAppRegistrationIntentService() {
        super("BBAppRegistrationIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        a instanceID = a.b(this);
        try {
            // GCM Sender ID
            instanceID.e("YOUR_GCM_SENDER_ID",
                    "GCM", null);
        } catch (Exception e) {
            // Failures are only logged. The service returns normally and does not retry.
            Log.e("BBAPP", e.toString());
        }
    }
}
