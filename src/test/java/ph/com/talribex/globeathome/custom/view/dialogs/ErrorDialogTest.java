package ph.com.talribex.globeathome.custom.view.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ph.com.talribex.globeathome.R;

/**
 * The error popup that failed requests show: a title (a default when the server gave none), the
 * error codes, and only the buttons that were given a text.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private Dialog shown(ErrorDialog errorDialog) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = errorDialog.getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aRequestErrorWithoutTitleShowsTheDefaultAndItsCodes() {
        ErrorDialog errorDialog = ErrorDialog.newInstance(activity.getSupportFragmentManager());
        errorDialog.showRequestDialog("", "ERR-500");
        Dialog dialog = shown(errorDialog);

        assertEquals("Oh no, something went wrong!", text(dialog, R.id.tv_error_title));
        assertEquals("ERR-500", text(dialog, R.id.tv_error_codes));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_positive).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_negative).getVisibility());
    }

    @Test
    public void withoutCodesTheCodeLineIsRemoved() {
        ErrorDialog errorDialog = ErrorDialog.newInstance(activity.getSupportFragmentManager());
        errorDialog.showRequestDialog("Payment failed", null);
        Dialog dialog = shown(errorDialog);
        assertEquals("Payment failed", text(dialog, R.id.tv_error_title));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_error_codes).getVisibility());
    }

    @Test
    public void theRetryButtonRunsItsListenerAndCloses() {
        final int[] retries = {0};
        ErrorDialog errorDialog = ErrorDialog.newInstance(activity.getSupportFragmentManager());
        errorDialog.showRequestDialog("Oops", "E1", "RETRY", () -> retries[0]++, null, null);
        Dialog dialog = shown(errorDialog);
        TextView retry = dialog.findViewById(R.id.btn_positive);
        assertEquals("RETRY", retry.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_negative).getVisibility());

        retry.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, retries[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNetworkErrorKeepsTheLayoutsTitleWhenNoneIsGiven() {
        ErrorDialog errorDialog = ErrorDialog.newInstance(activity.getSupportFragmentManager());
        errorDialog.showNetworkDialog("", "NET-1");
        Dialog dialog = shown(errorDialog);
        assertEquals(activity.getString(R.string.network_error_default), text(dialog, R.id.tv_error_title));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_subtitle).getVisibility());
    }

    @Test
    public void aNetworkErrorWithoutButtonsGivenClosesOnDismiss() {
        ErrorDialog errorDialog = ErrorDialog.newInstance(activity.getSupportFragmentManager());
        errorDialog.showNetworkDialog("", "NET-1");
        Dialog dialog = shown(errorDialog);
        TextView dismiss = dialog.findViewById(R.id.btn_negative);
        assertEquals(View.VISIBLE, dismiss.getVisibility());
        assertEquals("DISMISS", dismiss.getText().toString());

        dismiss.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
