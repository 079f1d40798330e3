/*
 * Declares a single callback, onCallback, that takes no arguments and returns nothing.
 */
package ph.com.talribex.globeathome.landing;

public interface OnCallbackListener {
    void onCallback();
}
