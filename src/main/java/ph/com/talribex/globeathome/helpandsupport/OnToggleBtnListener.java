/*
 * Callback interface that reports a button's new on or off state.
 */
package ph.com.talribex.globeathome.helpandsupport;

public interface OnToggleBtnListener {

    void onToggleBtn(boolean buttonOn);
}
