/*
 * Single callback that receives the completed input as one string.
 */
package ph.com.talribex.globeathome.custom.view.listener;

public interface InputListener {
    void onCompletedInput(String string);
}
