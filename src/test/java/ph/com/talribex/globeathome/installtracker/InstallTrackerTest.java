package ph.com.talribex.globeathome.installtracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor;
import ph.com.talribex.globeathome.installtracker.form.InstallTrackerActivity;
import ph.com.talribex.globeathome.installtracker.info.InstallTrackerInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Track my installation or repair (jobs.md §3 job 30): from the enrolment page, "track status"
 * opens InstallTrackerActivity; a work order number is looked up (v2/external/work-order) and an
 * order still under way (status 1 to 6) opens the step list of InstallTrackerInfoActivity; an
 * unknown number is answered under its field.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallTrackerTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @After
    public void useTheCustomerTokenAgain() {
        AuthenticationInterceptor.shouldUseExternalToken = false;
    }

    private static <T> T await(String what, Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            T value = found.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError(what);
    }

    private static Activity lookUp(String workOrder) {
        AndroidKeyStoreProvider.install();
        Activity form = Robolectric.buildActivity(InstallTrackerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.view_clickable_work_order).performClick();
        ((EditText) form.findViewById(R.id.tb_work_order)).setText(workOrder);
        form.findViewById(R.id.btn_send).performClick();
        return form;
    }

    @Test
    public void aWorkOrderUnderWayShowsItsSteps() throws Exception {
        Activity form = lookUp("WO-2026-004512");

        Intent next = await("a tracker page opens", () -> shadowOf(form).getNextStartedActivity());

        assertEquals(InstallTrackerInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("work_order_number", next.getStringExtra(InstallTrackerInfoActivity.Companion.getEXTRA_REQUEST_TYPE()));
        assertTrue(next.getStringExtra(InstallTrackerInfoActivity.Companion.getEXTRA_DATA()).contains("\"status_code\":\"3\""));
        Activity steps = Robolectric.buildActivity(InstallTrackerInfoActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(steps.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Work Order Number: WO-2026-004512"));
        assertTrue(shown.toString(), shown.contains("Technician has been assigned"));
    }

    @Test
    public void anUnknownWorkOrderIsAnsweredUnderItsField() throws Exception {
        Activity form = lookUp("WO-0000-000000");

        TextView error = form.findViewById(R.id.tv_error_work_order);
        await("the error is shown", () -> error.getVisibility() == View.VISIBLE ? error : null);
        assertTrue(error.getText().length() > 0);
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
