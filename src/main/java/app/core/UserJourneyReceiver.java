/*
 * Connects a sync broadcast to a listener. The receiver, exposed through getReceiver, hands each
 * broadcast to the shared executor, which calls the listener's onTrigger when the action matches.
 * setTarget stores the listener and asks the base module to register.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserJourneyReceiver extends Module  {


    public UserJourneyListener callback;
    /***
     * {@link BroadcastReceiver} of user journey sync broadcasts
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent receivedIntent) {

            // The check and the callback run on the executor, so onReceive returns at once and the
            // listener is called off the broadcast thread.
            ThreadManager.getInstance().getExecutor().execute(new SafeRunnable() {
                @Override
                public void runSafely() {
                    // Validate that the callback isn't null
                    if (receivedIntent != null && "com.medallia.digital.mobilesdk.sync_userjourney_action".equals(receivedIntent.getAction()) && callback != null) {
                        callback.onTrigger();
                    }
                }
            });
        }
    };

    @Override
    public String getAction() {
        return "com.medallia.digital.mobilesdk.sync_userjourney_action";
    }

    @Override
    public void setTarget(Object target) {
        // A null target unregisters only when a listener was already set. A target that is not a
        // listener keeps the previous callback, and registerTarget is called in every case.
        if (callback != null && target == null) {
            unregisterTarget();
        }
        if (target instanceof UserJourneyListener) {
            callback = (UserJourneyListener) target;
        }
        registerTarget();
    }

    @Override
    public BroadcastReceiver getReceiver() {
        return receiver;
    }
}
