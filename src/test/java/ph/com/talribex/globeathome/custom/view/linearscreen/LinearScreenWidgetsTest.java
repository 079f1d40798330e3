package ph.com.talribex.globeathome.custom.view.linearscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The buttons a linear (troubleshooting) screen is made of, each inflating its own layout from a
 * plain Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LinearScreenWidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theYesNoPairShowsItsNamesAndSendsEachTapToItsListener() {
        CustomYesNoGroupBtns pair = new CustomYesNoGroupBtns(activity);
        StringBuilder taps = new StringBuilder();
        pair.setBtnYesName("It's on");
        pair.setBtnNoName("Still off");
        pair.setOnPositiveClickListener(v -> taps.append("yes "));
        pair.setOnNegativeClickListener(v -> taps.append("no"));

        assertEquals("It's on", pair.btnYes.getText().toString());
        assertEquals("Still off", pair.btnNO.getText().toString());
        pair.btnYes.performClick();
        pair.btnNO.performClick();
        assertEquals("yes no", taps.toString());
    }

    @Test
    public void aNullListenerKeepsTheOneAlreadySetAndADisabledNoTurnsWhite() {
        CustomYesNoGroupBtns pair = new CustomYesNoGroupBtns(activity);
        int[] taps = {0};
        pair.setOnPositiveClickListener(v -> taps[0]++);
        pair.setOnPositiveClickListener(null);
        pair.btnYes.performClick();
        assertEquals(1, taps[0]);

        pair.setBtnNoEnabled(false);
        assertFalse(pair.btnNO.isEnabled());
        assertEquals(Color.WHITE, pair.btnNO.getCurrentTextColor());
        pair.setBtnNoEnabled(true);
        assertTrue(pair.btnNO.isEnabled());
    }

    @Test
    public void corneredButtonsPassTextAndClicksToTheirInnerButton() {
        SolidCorneredButton solid = new SolidCorneredButton(activity);
        TransparentBgCorneredButtonV2 outlined = new TransparentBgCorneredButtonV2(activity);
        StringBuilder taps = new StringBuilder();
        solid.setText("Book a repair");
        solid.setOnBtnClickListener(v -> taps.append("solid "));
        outlined.setText("Cancel");
        outlined.setOnBtnClickListener(v -> taps.append("outlined"));

        assertEquals("Book a repair", solid.btn.getText().toString());
        assertEquals("Cancel", outlined.btn.getText().toString());
        solid.btn.performClick();
        outlined.btn.performClick();
        assertEquals("solid outlined", taps.toString());
    }
}
