package ph.com.talribex.globeathome.custom.view.dialogs;

import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The prepaid HomeSURF promo popup, as DialogUtils.showElyxiumPromoDialog adds it once it may show.
 */
@RunWith(RobolectricTestRunner.class)
public class ElyxionPromoDialogTest {

    /** The phone turns while the promo shows: the popup, brought back without its subscribe listener, closes. */
    @Test
    public void theScreenTurnsWhileThePromoShows() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ElyxionPromoDialog.newInstance("PREPAID", () -> { })
                .show(controller.get().getSupportFragmentManager(), "promo");
        ShadowLooper.idleMainLooper();

        controller.recreate();
        ShadowLooper.idleMainLooper();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("promo"));
    }
}
