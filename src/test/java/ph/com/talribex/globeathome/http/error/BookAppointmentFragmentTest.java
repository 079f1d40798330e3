package ph.com.talribex.globeathome.http.error;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.helpandsupport.BookAppointmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The appointment calendar (BookAppointmentFragment in BookAppointmentActivity, which nothing
 * starts today) shows the days it was given, and shows them again after the phone turns.
 */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentFragmentTest {

    private static final String DAYS = "["
            + "{\"day_of_month\":\"3\",\"day_of_week\":\"Mon\",\"month\":\"August\",\"year\":\"2026\",\"is_full\":false},"
            + "{\"day_of_month\":\"4\",\"day_of_week\":\"Tue\",\"month\":\"August\",\"year\":\"2026\",\"is_full\":false}]";

    @Test
    public void theCalendarShowsItsDaysAgainAfterThePhoneTurns() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookAppointmentActivity.class)
                .putExtra("available_dates", DAYS);
        BookAppointmentActivity screen = Robolectric.buildActivity(BookAppointmentActivity.class, intent).setup().get();
        assertTrue(Launcher.shows(screen, "August"));

        List<Activity> created = Launcher.turn(screen);

        assertEquals(1, created.size());
        assertTrue(Launcher.shows(created.get(0), "August"));
        assertTrue(Launcher.shows(created.get(0), "Tue"));
    }
}
