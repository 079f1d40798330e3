/*
 * Holds one OnUpdateAccountDetailsStrategy1 and forwards onUpdate to it. Callers can then start
 * whichever update flow was injected without knowing which implementation it is.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

public final class OnUpdateAccountDetails1 {
    private final OnUpdateAccountDetailsStrategy1 onUpdateAccountDetailsStrategy;

    public OnUpdateAccountDetails1(OnUpdateAccountDetailsStrategy1 onUpdateAccountDetailsStrategy) {
        this.onUpdateAccountDetailsStrategy = onUpdateAccountDetailsStrategy;
    }

    public final void onUpdate() {
        this.onUpdateAccountDetailsStrategy.onUpdateAccountDetails();
    }
}
