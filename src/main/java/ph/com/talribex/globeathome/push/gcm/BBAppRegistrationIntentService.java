/*
 * Requests a GCM instance ID token on the IntentService worker thread when started; any exception
 * from the request is caught and logged under tag BBAPP instead of propagating.
 */
package ph.com.talribex.globeathome.push.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

public class BBAppRegistrationIntentService extends IntentService {

    public BBAppRegistrationIntentService() {
        // The name passed to super names the worker thread.
        super("BBAppRegistrationIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            // GCM Sender ID
            instanceID.getToken("YOUR_GCM_SENDER_ID",
                    "GCM", null);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }
}
