package ph.com.talribex.globeathome.custom.view.kt.dropdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.repairbooking.caretomigrate.ConfirmLocationActivity;
import ph.com.talribex.globeathome.repairbooking.kqi.RepairFeedbackActivity;
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingMappingData;

import static org.robolectric.Shadows.shadowOf;

/**
 * The drop-downs of the complaint and location forms: a field that shows a hint until something is
 * chosen, and a full-screen list (SubjectsListActivity) that hands the pick back, as the repair
 * concern form, reached from the launcher, opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DropDownViewsTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DropDownSubjects subjects() {
        return new DropDownSubjects(activity, Robolectric.buildAttributeSet().build());
    }

    private DropDownWithOthers withOthers() {
        return new DropDownWithOthers(activity, Robolectric.buildAttributeSet().build());
    }

    private int color(int res) {
        return ContextCompat.getColor(activity, res);
    }

    @Test
    public void aSubjectDropDownShowsItsHintThenTheChosenSubject() {
        DropDownSubjects dropDown = subjects();
        TextView option = dropDown.findViewById(R.id.tv_option);
        assertEquals(activity.getString(R.string.select_a_subject), option.getText().toString());

        dropDown.setHintText("Choose a concern");
        assertEquals("Choose a concern", option.getText().toString());
        assertEquals(color(R.color.gray_text_color), option.getCurrentTextColor());

        dropDown.setChosenSubject("Slow internet");
        assertEquals("Slow internet", option.getText().toString());
        assertEquals(color(R.color.solid_black), option.getCurrentTextColor());

        dropDown.setChosenSubject("");
        assertEquals("Choose a concern", option.getText().toString());
        assertEquals(color(R.color.gray_text_color), option.getCurrentTextColor());
    }

    @Test
    public void anEmptySubjectListShowsABoldDash() {
        DropDownSubjects dropDown = subjects();
        dropDown.setSubjectsList(new ArrayList<>());
        TextView option = dropDown.findViewById(R.id.tv_option);
        assertEquals("--", option.getText().toString());
        assertEquals(Typeface.BOLD, option.getTypeface().getStyle());
    }

    @Test
    public void tappingTheDropDownOpensTheListWithTheSubjectsAndThePreviousChoice() {
        DropDownSubjects dropDown = subjects();
        dropDown.setSubjectsList(new ArrayList<>(Arrays.asList("Billing", "Repair")));
        dropDown.setChosenSubject("Repair");
        dropDown.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SubjectsListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(SubjectsListActivity.REQUEST_CODE, started.requestCode);
        assertEquals(Arrays.asList("Billing", "Repair"), started.intent.getStringArrayListExtra(DropDownSubjects.EXTRA_SUBJECTS));
        assertEquals("Repair", started.intent.getStringExtra(SubjectsListActivity.EXTRA_PREV_SUBJECT));
    }

    @Test
    public void aRegisteredListenerTakesTheTapInsteadOfOpeningTheList() {
        DropDownSubjects dropDown = subjects();
        final int[] calls = {0};
        dropDown.setShowOptionsListener(() -> {
            calls[0]++;
            return kotlin.Unit.INSTANCE;
        });
        dropDown.performClick();
        assertEquals(1, calls[0]);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void choosingOthersTurnsTheFieldIntoFreeText() {
        DropDownWithOthers dropDown = withOthers();
        dropDown.addOthersInSelection(true);
        dropDown.setHintText("Select a building");
        dropDown.setHintTextForEditText("Type the building name");
        EditText field = dropDown.findViewById(R.id.et_option);
        View container = dropDown.findViewById(R.id.container);

        dropDown.setChosenSubject("Tower 1");
        assertEquals("Tower 1", field.getText().toString());
        assertEquals(View.VISIBLE, container.getVisibility());

        dropDown.setChosenSubject("others");
        assertEquals("", field.getText().toString());
        assertEquals("Type the building name", field.getHint().toString());
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(field.isFocusableInTouchMode());
    }

    @Test
    public void withoutOthersTheHintIsWrittenAsText() {
        DropDownWithOthers dropDown = withOthers();
        dropDown.setHintText("Select a city");
        assertEquals("Select a city", ((EditText) dropDown.findViewById(R.id.et_option)).getText().toString());
        dropDown.setSubjectsList(new ArrayList<>());
        assertEquals("--", ((EditText) dropDown.findViewById(R.id.et_option)).getText().toString());
    }

    @Test
    public void aBuildingDropDownShowsTheChosenBuildingAndOpensItsListWithOthers() {
        DropDownBuildingWithOthers dropDown = new DropDownBuildingWithOthers(activity, Robolectric.buildAttributeSet().build());
        dropDown.addOthersInSelection(true);
        dropDown.setHintText("Select building");
        EditText field = dropDown.findViewById(R.id.et_option);
        assertEquals("Select building", field.getHint().toString());

        BuildingMappingData tower = new BuildingMappingData("Tower 1", "12");
        dropDown.setChosenSubject(tower);
        assertEquals("Tower 1", field.getText().toString());
        assertEquals(color(R.color.solid_black), field.getCurrentTextColor());

        dropDown.setSubjectsList(new ArrayList<>(Arrays.asList(tower, new BuildingMappingData("Tower 2", "8"))));
        dropDown.findViewById(R.id.container).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BuildingListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(BuildingListActivity.REQUEST_CODE, started.requestCode);
        assertEquals(2, started.intent.getParcelableArrayListExtra(BuildingListActivity.EXTRA_SUBJECT).size());
        assertEquals(tower, started.intent.getParcelableExtra(BuildingListActivity.EXTRA_PREV_SUBJECT));
        assertTrue(started.intent.getBooleanExtra(BuildingListActivity.EXTRA_SHOULD_ADD_OTHERS, false));

        dropDown.setChosenSubject(new BuildingMappingData("OTHERS", "ALL"));
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, dropDown.findViewById(R.id.container).getVisibility());
    }

    /**
     * From the launcher, Help & Support's "Troubleshoot my connection" for a degraded line, the
     * address confirmed: the repair concern form, whose subject drop-down opens the list.
     */
    private static Activity concernForm() throws Exception {
        SignedInCustomer.signIn("1030405060");
        LandingActivity landing = Launcher.helpAndSupport();
        Launcher.tapText(landing, "Troubleshoot my connection");
        Activity location = Launcher.until(Launcher.next(landing), ConfirmLocationActivity.class);
        Launcher.tap(location, R.id.btnNext);
        return Launcher.until(Launcher.next(location), RepairFeedbackActivity.class);
    }

    private static SubjectsListActivity openList(Activity form) throws Exception {
        Launcher.tap(form, R.id.dd_subjects);
        return Launcher.until(Launcher.next(form), SubjectsListActivity.class);
    }

    @Test
    public void theListMarksThePreviousChoiceAndReturnsThePickedRow() throws Exception {
        Activity form = concernForm();
        Launcher.choose(form, R.id.dd_subjects, "2 days");
        SubjectsListActivity list = openList(form);
        RecyclerView rows = list.findViewById(R.id.rv_items);

        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_indicator).getVisibility());
        assertEquals(View.GONE, rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.iv_indicator).getVisibility());

        Launcher.tapText(list, "3 to 5 days");
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("3 to 5 days", result.getStringExtra(SubjectsListActivity.EXTRA_SUBJECT));
        assertEquals("2 days", result.getStringExtra(SubjectsListActivity.EXTRA_PREV_SUBJECT));
        assertEquals(2, result.getIntExtra(SubjectsListActivity.EXTRA_INDEX, -1));
        Launcher.returnResult(form, list);
        assertEquals("3 to 5 days", ((DropDownSubjects) form.findViewById(R.id.dd_subjects)).getChosenSubject());
    }

    @Test
    public void leavingTheListReturnsTheExitCode() throws Exception {
        Activity form = concernForm();
        SubjectsListActivity list = openList(form);

        Launcher.tap(list, R.id.btn_exit);

        assertEquals(SubjectsListActivity.RESULT_CODE_EXIT, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
        Launcher.returnResult(form, list);
        assertFalse("no subject, no next step", form.findViewById(R.id.btnNext).isEnabled());
    }
}
