package ph.com.talribex.globeathome.campaign;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.campaign.graduation.CampaignVerifyEmailMobileActivity;
import ph.com.talribex.globeathome.campaign.graduation.GradPrepaidActivity;
import ph.com.talribex.globeathome.campaign.graduation.survey.GradSurveyListAdapter;
import ph.com.talribex.globeathome.campaign.graduation.survey.SurveyLastQuestionPrepaidActivity;
import ph.com.talribex.globeathome.campaign.takeover.CampaignThankYouTakeoverActivity;
import ph.com.talribex.globeathome.campaign.takeover.CampaignWelcomeTakeoverActivity;
import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.CampaignData;
import ph.com.talribex.globeathome.http.model.SurveyData;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "Take a campaign survey" (Mother's Day): while the campaign runs (v2/cms/spiels/promotions),
 * the home of a prepaid customer who has not joined opens its takeover; the customer answers the
 * three questions and the last one with name and birthdate, and the thank-you page sends the
 * answers (v2/promotion/survey): the server has the survey completed, and the contact check opens.
 * A mobile number too short for the contact check gets its error note.
 */
@RunWith(RobolectricTestRunner.class)
public class MothersDaySurveyTest {

    private static final String NOT_JOINED = "09270009999";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theHomesTakeoverLeadsThroughTheSurveyAndTheServerHasItCompleted() throws Exception {
        contactCheck();
        SurveyData survey = CampaignData.Util.findSurveyData(PromotionsApiService.createAccountApiServiceInstance()
                .getSurvey(RuntimeEnvironment.getApplication(), NOT_JOINED).blockingFirst().getResult());
        assertTrue(survey.isJoined());
        assertEquals("SURVEY_COMPLETED", survey.getProgressStatus());
    }

    @Test
    public void theContactCheckTakesAShortNumberWithItsErrorNote() throws Exception {
        GradPrepaidActivity check = contactCheck();
        ((EditText) check.findViewById(R.id.et_mobile)).setText("0927123");
        Launcher.tap(check.findViewById(R.id.cb_tnc));
        Launcher.tap(check, R.id.btn_submit);
        assertTrue(Launcher.shows(check, check.getString(R.string.please_enter_a_valid_mobile_number)));
        assertFalse(check.isFinishing());
    }

    @Test
    public void aLapsedCodeKeepsItsResendLinkWhenTheCustomerTypes() throws Exception {
        GradPrepaidActivity check = contactCheck();
        ((EditText) check.findViewById(R.id.et_mobile)).setText(NOT_JOINED);
        Launcher.tap(check.findViewById(R.id.cb_tnc));
        Launcher.tap(check, R.id.btn_submit);
        CampaignVerifyEmailMobileActivity otp = Launcher.startedBy(check, CampaignVerifyEmailMobileActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301)); // the code's 5 minutes pass
        LoginSteps.type(otp, "1");
        assertEquals(View.VISIBLE, otp.findViewById(R.id.tv_otp_resend).getVisibility());
    }

    @Test
    public void theLastQuestionKeepsOneOfItsTwoChoices() throws Exception {
        SurveyLastQuestionPrepaidActivity last = Launcher.until(Launcher.next(threeQuestionsAnswered()), SurveyLastQuestionPrepaidActivity.class);
        Launcher.tapText(last, "I'm the Prepaid WiFi owner");
        Launcher.tapText(last, "I don't own the Home Prepaid WiFi");
        RecyclerView choices = last.findViewById(R.id.rc_grad_survey_choices);
        assertEquals(1, ((GradSurveyListAdapter) choices.getAdapter()).getSelectedAnswers().size());
    }

    @Test
    public void theLastQuestionStillOpensWhenTheScreenTurns() throws Exception {
        Intent opened = HomeState.nextStarted(threeQuestionsAnswered());
        ActivityController<SurveyLastQuestionPrepaidActivity> last = Robolectric.buildActivity(SurveyLastQuestionPrepaidActivity.class, opened).setup();
        try {
            // A turn of the device builds the screen again around its kept presenter.
            last.recreate();
            assertTrue(Launcher.shows(last.get(), "Let's get to know you!"));
        } finally {
            last.close();
        }
    }

    /** The first three questions answered from the home's takeover; returns the third, whose Continue was tapped. */
    private static Activity threeQuestionsAnswered() throws Exception {
        SignedInCustomer.signIn(NOT_JOINED);
        Activity takeover = Launcher.startedBy(Launcher.startUntil(LandingActivity.class), CampaignWelcomeTakeoverActivity.class);
        Launcher.tap(takeover, R.id.btn_continue);

        Activity step = takeover;
        for (String answer : new String[] {"2 - 3 people", "Laptop", "Staycation"}) {
            step = Launcher.next(step);
            Launcher.tapText(step, answer);
            Launcher.tap(step, R.id.btn_continue);
        }
        return step;
    }

    /** The survey answered from the home's takeover, up to the contact check that its thank-you page opens. */
    private static GradPrepaidActivity contactCheck() throws Exception {
        SurveyLastQuestionPrepaidActivity last = Launcher.until(Launcher.next(threeQuestionsAnswered()), SurveyLastQuestionPrepaidActivity.class);
        ((EditText) last.findViewById(R.id.et_survey_first_name)).setText("Lea");
        ((EditText) last.findViewById(R.id.et_survey_last_name)).setText("Cruz");
        ((EditText) last.findViewById(R.id.et_survey_birthdate)).setText("05/12/1990");
        Launcher.tap(((RecyclerView) last.findViewById(R.id.rc_grad_survey_choices)).getChildAt(0));
        Launcher.tap(last, R.id.btn_continue);
        Activity thanks = Launcher.startedBy(last, CampaignThankYouTakeoverActivity.class);
        Launcher.tap(thanks, R.id.btn_continue);

        return Launcher.startedBy(thanks, GradPrepaidActivity.class);
    }
}
