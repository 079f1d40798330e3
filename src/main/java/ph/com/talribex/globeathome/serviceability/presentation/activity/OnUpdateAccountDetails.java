/*
 * Holds one OnUpdateAccountDetailsStrategy and forwards onUpdate to it. Callers can then start
 * whichever update flow was injected without knowing which implementation it is.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

public final class OnUpdateAccountDetails {
    private final OnUpdateAccountDetailsStrategy onUpdateAccountDetailsStrategy;

    public OnUpdateAccountDetails(OnUpdateAccountDetailsStrategy onUpdateAccountDetailsStrategy) {
        this.onUpdateAccountDetailsStrategy = onUpdateAccountDetailsStrategy;
    }

    public final void onUpdate() {
        this.onUpdateAccountDetailsStrategy.onUpdateAccountDetails();
    }
}
