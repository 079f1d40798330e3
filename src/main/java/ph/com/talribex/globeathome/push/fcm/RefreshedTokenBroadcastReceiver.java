/*
 * Declares a broadcast receiver whose onReceive is empty, so it ignores every broadcast it
 * receives.
 */
package ph.com.talribex.globeathome.push.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshedTokenBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
