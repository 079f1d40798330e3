package ph.com.talribex.globeathome.serviceability.presentation.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData;

/**
 * The pending transfer request card shows the new location, the plan (wording its allowance and
 * fee) and the three preferred schedules.
 */
@RunWith(RobolectricTestRunner.class)
public class ToLTransferRequestCustomViewTest {

    private ToLTransferRequestCustomView view;

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ToLTransferRequestCustomView(activity, Robolectric.buildAttributeSet().build());
    }

    @Test
    public void showsTheRequestItIsGiven() {
        view.setNewAddress("12 Mabini St., Pasig City");
        view.setNewPlan(new ToLPlanData("Fiber 1999", "300 Mbps", "1999", "MP-1999"));
        view.setSchedules(Arrays.asList(new ToLScheduleData("June 3", "AM"),
                new ToLScheduleData("June 4", "PM"), new ToLScheduleData("June 5", "AM")));

        assertEquals("12 Mabini St., Pasig City", text(R.id.tv_new_location));
        assertEquals("Fiber 1999", text(R.id.tv_plan_name));
        assertEquals("Up to 300 Mbps Monthly Internet allowance", text(R.id.tv_plan_desc));
        assertEquals("Monthly Recurring Fee: PhP 1999", text(R.id.tv_price_desc));
        assertEquals("June 3", text(R.id.tv_date0));
        assertEquals("PM", text(R.id.tv_time1));
        assertEquals("June 5", text(R.id.tv_date2));
    }

    @Test
    public void alreadyWordedAllowanceAndFeeAreShownAsTheyAre() {
        view.setNewPlan(new ToLPlanData("Plan 1299", "Unlimited monthly internet allowance",
                "Monthly Recurring Fee: PhP 1299", ""));

        assertEquals("Unlimited monthly internet allowance", text(R.id.tv_plan_desc));
        assertEquals("Monthly Recurring Fee: PhP 1299", text(R.id.tv_price_desc));
    }

    @Test
    public void noPlanOrNoSchedulesLeaveTheCardAsItWas() {
        view.setNewPlan(new ToLPlanData("Fiber 1999", "300 Mbps", "1999", ""));
        view.setNewPlan(null);
        view.setSchedules(Collections.emptyList());

        assertEquals("Fiber 1999", text(R.id.tv_plan_name));
        assertEquals("", text(R.id.tv_date0));
    }
}
