package ph.com.talribex.globeathome.custom.view.linearscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.helpandsupport.GladYoureBackOnlineActivity;
import ph.com.talribex.globeathome.helpandsupport.LandlineHasNoDialToneActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;

/**
 * A troubleshooting page as the no-dial-tone flow builds it (BTSNoDialToneScreensFactory's
 * ScreenBuilder replayed into a LinearBuildableScreen), reached from the launcher: the drawer's
 * Help & Support, "Troubleshoot my connection" (its checks find the line up and the modem online),
 * "My landline has no dial tone". The widgets land in the page in the order of the builder's calls,
 * each "has..." call shapes the widget added just before it, and each button keeps its own action.
 */
@RunWith(RobolectricTestRunner.class)
public class LinearScreenBuilderTest {

    private static final String LINE_UP_CUSTOMER = "1030405060";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        ReplacementServerRule.seedAccount(seed, LINE_UP_CUSTOMER).getAsJsonObject("outage").addProperty("line_status", "UP");
    });

    @Test
    public void thePageHoldsTheWidgetsInTheOrderTheyWereBuilt() throws Exception {
        SignedInCustomer.signIn(LINE_UP_CUSTOMER);
        LandlineHasNoDialToneActivity activity = Launcher.until(Launcher.troubleshoot("My landline has no dial tone"),
                LandlineHasNoDialToneActivity.class);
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

    /** The phone turns on the page: the screen is built again and shows the page, as before. */
    @Test
    public void thePageShowsAgainAfterTheScreenTurns() throws Exception {
        SignedInCustomer.signIn(LINE_UP_CUSTOMER);
        LandlineHasNoDialToneActivity activity = Launcher.until(Launcher.troubleshoot("My landline has no dial tone"),
                LandlineHasNoDialToneActivity.class);

        List<Activity> created = Launcher.turn(activity);

        assertEquals(1, created.size());
        assertTrue(Launcher.shows(created.get(0), "Ensure your cables are connected"));
    }

    private static String text(ViewGroup widget) {
        return ((TextView) widget.findViewById(R.id.tv_custom_text)).getText().toString();
    }
}
