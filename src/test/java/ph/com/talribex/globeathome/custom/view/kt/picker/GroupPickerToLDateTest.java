package ph.com.talribex.globeathome.custom.view.kt.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.R;

/**
 * Preferred installation dates: three pickers, each shown with its placeholders; only the first
 * can be used until the one before it has a date and a time.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPickerToLDateTest {
    private Activity activity;
    private GroupPickerToLDate group;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        group = new GroupPickerToLDate(activity, Robolectric.buildAttributeSet().build());
    }

    private PickerScheduleInstallationDate picker(int id) {
        return group.findViewById(id);
    }

    @Test
    public void thePickersShowTheirPlaceholdersAndOnlyTheFirstIsEnabled() {
        PickerScheduleInstallationDate first = picker(R.id.dd_installation_date);
        assertEquals(GroupPickerToLDateKt.PICKER_FIRST_DATE, first.getId());
        assertEquals(GroupPickerToLDateKt.PICKER_SECOND_DATE, R.id.dd_installation_date2);
        assertEquals(GroupPickerToLDateKt.PICKER_THIRD_DATE, R.id.dd_installation_date3);
        assertEquals(activity.getString(R.string.picker_preferred_date_month),
                ((TextView) first.findViewById(R.id.tv_date_string)).getText().toString());
        assertEquals(activity.getString(R.string.picker_preferred_date_time),
                ((TextView) first.findViewById(R.id.tv_date_schedule)).getText().toString());

        assertTrue(first.findViewById(R.id.view_date_container).isEnabled());
        assertFalse(picker(R.id.dd_installation_date2).findViewById(R.id.view_date_container).isEnabled());
        assertFalse(picker(R.id.dd_installation_date3).findViewById(R.id.view_date_container).isEnabled());
        assertNull(group.getFirstScheduleDate());
    }

    @Test
    public void askingForOneDateHidesTheOtherTwo() {
        group.setTotalDate(1);
        assertEquals(View.GONE, picker(R.id.dd_installation_date2).getVisibility());
        assertEquals(View.GONE, picker(R.id.dd_installation_date3).getVisibility());

        GroupPickerToLDate two = new GroupPickerToLDate(activity, Robolectric.buildAttributeSet().build());
        two.setTotalDate(2);
        assertEquals(View.VISIBLE, ((View) two.findViewById(R.id.dd_installation_date2)).getVisibility());
        assertEquals(View.GONE, ((View) two.findViewById(R.id.dd_installation_date3)).getVisibility());
    }

    @Test
    public void anErrorShowsUnderThePickerAndResetBringsBackThePlaceholders() {
        PickerScheduleInstallationDate first = picker(R.id.dd_installation_date);
        first.showError();
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_err_message).getVisibility());
        first.hideError();
        assertEquals(View.GONE, first.findViewById(R.id.tv_err_message).getVisibility());

        first.reset();
        assertEquals(activity.getString(R.string.picker_preferred_date_day),
                ((TextView) first.findViewById(R.id.tv_date_day)).getText().toString());
    }
}
