/*
 * Single no-argument callback for the activate-free-10Gb action.
 */
package ph.com.talribex.globeathome.custom.view.listener;

public interface Free10GbActivationListener {
    void onClickActivateFree10Gb();
}
