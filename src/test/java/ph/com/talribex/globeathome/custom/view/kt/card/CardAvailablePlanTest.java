package ph.com.talribex.globeathome.custom.view.kt.card;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.R;

/**
 * A plan card on the plan choice screen shows its plan, greyed out when the plan is not available
 * at the customer's location.
 */
@RunWith(RobolectricTestRunner.class)
public class CardAvailablePlanTest {

    @Test
    public void anAvailablePlanIsShownInBlackAndAnUnavailableOneInGrey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardAvailablePlan available = new CardAvailablePlan(activity, Robolectric.buildAttributeSet().build());
        available.setCurrentPlanAvailable(true);
        available.setName("Plan 1299");
        available.setSpeed("50");
        available.setUom("Mbps");
        TextView name = available.findViewById(R.id.tv_name);
        assertEquals("Plan 1299", name.getText().toString());
        assertEquals("50", ((TextView) available.findViewById(R.id.tv_speed)).getText().toString());
        assertEquals("Mbps", ((TextView) available.findViewById(R.id.tv_uom)).getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.solid_black), name.getCurrentTextColor());

        CardAvailablePlan unavailable = new CardAvailablePlan(activity, Robolectric.buildAttributeSet().build());
        unavailable.setCurrentPlanAvailable(false);
        unavailable.setName("Plan 2899");
        assertEquals(ContextCompat.getColor(activity, R.color.gray_text_color),
                ((TextView) unavailable.findViewById(R.id.tv_name)).getCurrentTextColor());
    }
}
