package ph.com.talribex.globeathome.custom.view.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ph.com.talribex.globeathome.custom.view.SimpleBtn;

/**
 * The shaped dialog with buttons, as the troubleshooting menu and the bill download show it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogCustomShapeV2Test {

    /** The phone turns while the dialog shows: the screen is built again, and the dialog, brought back without its buttons, closes. */
    @Test
    public void theScreenTurnsWhileTheDialogShows() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        SimpleBtn beside = new SimpleBtn(activity, false);
        beside.setBtnText("Already beside the modem");
        new DialogCustomShapeV2.Builder().setTitle("Before we begin").addBtn(beside).build()
                .show(activity.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();

        controller.recreate();
        ShadowLooper.idleMainLooper();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /** A second two-button dialog replaces the one already showing instead of stacking on it. */
    @Test
    public void aSecondDialogReplacesTheFirst() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogCustomShapeV2.show("Yes", "No", "Download the bill?", "It is saved to the phone.", btn -> { },
                activity.getSupportFragmentManager(), activity);
        ShadowLooper.idleMainLooper();
        DialogCustomShapeV2.show("Yes", "No", "Download the bill?", "It is saved to the phone.", btn -> { },
                activity.getSupportFragmentManager(), activity);
        ShadowLooper.idleMainLooper();

        int shown = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if ("DialogCustomShape".equals(fragment.getTag())) shown++;
        }
        assertEquals(1, shown);
    }

    /** Shown from a screen part, into its own manager, a second dialog also replaces the first. */
    @Test
    public void aSecondDialogFromAScreenPartReplacesTheFirst() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment part = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(part, "part").commitNow();
        for (int i = 0; i < 2; i++) {
            DialogCustomShapeV2.show("Yes", "No", "Download the bill?", "It is saved to the phone.", btn -> { },
                    part.getChildFragmentManager(), activity);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, part.getChildFragmentManager().getFragments().size());
    }
}
