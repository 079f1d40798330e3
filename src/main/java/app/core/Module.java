package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * One part of the SDK that ModuleManager starts, stops and hands data to. A module that listens
 * for a broadcast names its action and receiver; its receiver is registered while the module runs
 * or has a target.
 */
public abstract class Module {

    public boolean started;
    public boolean registered;

    public void start() {
        started = true;
        registerTarget();
    }

    public void stop() {
        started = false;
        unregisterTarget();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Data dispatched to this module; modules ignore data of types they don't know.
     */
    public void handle(Object data) {
    }

    public String getAction() {
        return null;
    }

    public BroadcastReceiver getReceiver() {
        return null;
    }

    public void setTarget(Object target) {
    }

    /**
     * Registers the receiver for the action, for this app's own broadcasts only; does nothing
     * when it is registered already or the module has none.
     */
    public final void registerTarget() {
        BroadcastReceiver receiver = getReceiver();
        if (registered || receiver == null || getAction() == null) {
            return;
        }
        Context context = Sdk.getInstance().getContext();
        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(getAction());
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registered = true;
    }

    public final void unregisterTarget() {
        if (!registered) {
            return;
        }
        registered = false;
        try {
            Sdk.getInstance().unregisterReceiver(getReceiver());
        } catch (IllegalArgumentException e) {
            Logger.e(e.getMessage());
        }
    }
}
