/*
 * Callback with no arguments and no result, for reacting to a click in a dialog.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

public interface DialogOnClickListener {
    void onClick();
}
