package ph.com.talribex.globeathome.custom.view.linearscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helpandsupport.GladYoureBackOnlineActivity;
import ph.com.talribex.globeathome.helpandsupport.LandlineHasNoDialToneActivity;

/**
 * A troubleshooting page as the no-dial-tone flow builds it (BTSNoDialToneScreensFactory's
 * ScreenBuilder replayed into a LinearBuildableScreen): the widgets land in the page in the order
 * of the builder's calls, each "has..." call shapes the widget added just before it, and each
 * button keeps its own action.
 */
@RunWith(RobolectricTestRunner.class)
public class LinearScreenBuilderTest {

    @Test
    public void thePageHoldsTheWidgetsInTheOrderTheyWereBuilt() {
        LandlineHasNoDialToneActivity activity = Robolectric.buildActivity(LandlineHasNoDialToneActivity.class,
                new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearBuildableScreen page = (LinearBuildableScreen) activity.getSupportFragmentManager()
                .findFragmentById(R.id.flcontent);

        // Header, then text, in the scrolling part; the two buttons, in order, in the fixed part.
        List<ViewGroup> components = page.getComponents();
        assertEquals(4, components.size());
        assertEquals(2, page.scrollableContainer.getChildCount());
        assertSame(components.get(0), page.scrollableContainer.getChildAt(0));
        assertSame(components.get(1), page.scrollableContainer.getChildAt(1));
        assertEquals("Ensure your cables are connected", text(components.get(0)));
        assertEquals("Check that the cables of your landline and modem are plugged in.", text(components.get(1)));
        assertEquals(2, page.fixedContainer.getChildCount());
        SolidCorneredButtonV2 first = (SolidCorneredButtonV2) page.fixedContainer.getChildAt(0);
        TransparentBgCorneredButtonV2 second = (TransparentBgCorneredButtonV2) page.fixedContainer.getChildAt(1);
        assertSame(components.get(2), first);
        assertSame(components.get(3), second);
        assertEquals("I have a dial tone now", first.btn.getText().toString());
        assertEquals("Still no dial tone", second.btn.getText().toString());

        // The last text stretches (weight 1, height 0); the header before it keeps its own size.
        LinearLayout.LayoutParams header = (LinearLayout.LayoutParams) components.get(0).getLayoutParams();
        LinearLayout.LayoutParams message = (LinearLayout.LayoutParams) components.get(1).getLayoutParams();
        assertEquals(1f, message.weight, 0f);
        assertEquals(0, message.height);
        assertEquals(0f, header.weight, 0f);

        // The first button carries the first action: back online, without a report.
        first.btn.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GladYoureBackOnlineActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isSendReport", true));
        assertTrue(activity.isFinishing());
    }

    private static String text(ViewGroup widget) {
        return ((TextView) widget.findViewById(R.id.tv_custom_text)).getText().toString();
    }
}
