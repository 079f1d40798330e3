package ph.com.talribex.globeathome.push.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A utility class for providing common methods for showing view elements.
 *
 */
public final class ViewHelper {
    /**
     * Empty private constructor to prevent unintentional construction of {@link ViewHelper}
     */
    private ViewHelper() {
    }

    /**
     * Show a basic dialog with an 'OK' button and no callback
     *
     * @param activity    The activity to display the dialog on
     * @param title       The title of the dialog
     * @param description The notification text of the dialog
     */
    public static void showDialog(Activity activity, String title, String description) {
        // With a null activity nothing is shown, and the caller gets no sign that the dialog was
        // skipped.
        if (activity == null) {
            return;
        }

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(description);
        // A null listener is allowed, because tapping the button still dismisses the dialog.
        alertDialog.setNeutralButton(android.R.string.ok, null);
        // Must be called from the UI thread, like any dialog attached to the activity's window.
        alertDialog.show();
    }

    /**
     * Show a basic dialog with the specified buttons and callbacks.
     *
     * @param activity    The activity to display the dialog on
     * @param title       The title of the dialog
     * @param description The notification text of the dialog
     * @param okText      The button text for OK
     * @param okClick     The OnClickListener for the OK button
     * @param cancelText  The button text for Cancel
     * @param cancelClick The OnClickListener for the Cancel button
     */
    public static void showDialog(Activity activity, String title, String description,
                                  String okText, DialogInterface.OnClickListener okClick,
                                  String cancelText, DialogInterface.OnClickListener cancelClick) {
        // The same null rule applies: a null activity shows nothing.
        if (activity == null) {
            return;
        }

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(description);
        // Either listener may be null, and that button then only dismisses the dialog.
        alertDialog.setPositiveButton(okText, okClick);
        alertDialog.setNegativeButton(cancelText, cancelClick);
        alertDialog.show();
    }
}
