/*
 * Single no-argument callback for the get-add-ons action.
 */
package ph.com.talribex.globeathome.custom.view.listener;

public interface GetAddOnsListener {
    void onClickGetAddOns();
}
