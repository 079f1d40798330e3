/*
 * Single no-argument callback for a reconnect action.
 */
package ph.com.talribex.globeathome.custom.view.listener;

public interface TemporaryDisconnectListener {

    void onClickReconnect();

}
