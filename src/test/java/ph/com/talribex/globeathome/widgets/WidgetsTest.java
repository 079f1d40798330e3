package ph.com.talribex.globeathome.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.R;

/**
 * The small widgets of the account verification screens inflate their own layouts and show what
 * they are given.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aStatusViewLabelsAnAccountVerifiedOrNot() {
        StatusView status = new StatusView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.statusTitle, "Mobile number").build());
        assertEquals("Mobile number", ((TextView) status.findViewById(R.id.txtHeader)).getText().toString());

        status.setStatus(true);
        assertEquals("VERIFIED", status.statusView().getText().toString());
        status.setStatus(false);
        assertEquals("UNVERIFIED", status.statusView().getText().toString());
    }

    @Test
    public void aVerificationItemShowsItsAttributesAndHidesEmptyParts() {
        VerificationItemView item = new VerificationItemView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.verificationTitle, "Email address")
                .addAttribute(R.attr.verificationTitleMenu, "Edit")
                .build());
        assertEquals("Email address", ((TextView) item.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Edit", ((TextView) item.findViewById(R.id.tvTitleMenu)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.tvTitleMenu).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.tvDescription).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.imgLeftIcon).getVisibility());

        item.setDescription("Not yet verified");
        assertEquals(View.VISIBLE, item.findViewById(R.id.tvDescription).getVisibility());
        assertEquals("Not yet verified", ((TextView) item.findViewById(R.id.tvDescription)).getText().toString());
        item.setTitleMenu("");
        assertEquals(View.GONE, item.findViewById(R.id.tvTitleMenu).getVisibility());
    }

    @Test
    public void theGamifiedActionBarCallsTheListenerSetAfterItWasBuilt() {
        GamifiedActionBar actionBar = new GamifiedActionBar(activity);
        final boolean[] back = {false};
        actionBar.setBackListener(() -> {
            back[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        actionBar.findViewById(R.id.ivBack).performClick();
        assertTrue(back[0]);

        actionBar.toggleSpeaker(false);
        assertEquals(View.INVISIBLE, actionBar.findViewById(R.id.ivSpeaker).getVisibility());
        actionBar.toggleFAQ(true);
        assertEquals(View.VISIBLE, actionBar.findViewById(R.id.ivHelp).getVisibility());
    }
}
