/*
 * Shows the graduation welcome takeover, which the user can only leave through its buttons because
 * back is disabled. onCreate fills the shared takeover layout with the welcome image, texts, a
 * take-survey button and a dismiss button. It also clears any other-answers left in SurveyPrefs.
 * Both buttons record in LoginStatePrefs that the current user has handled the takeover. Continue
 * then prepares the survey steps and opens the survey, while dismiss closes this screen.
 */
package ph.com.talribex.globeathome.campaign.graduation.takeover;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.survey.GradSurveyActivity;
import ph.com.talribex.globeathome.campaign.graduation.survey.SurveyPrefs;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.GradSurveyDataFakeObject;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayout;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayoutData;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayoutOnClickListener;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class GradWelcomeTakeoverActivity extends AppCompatActivity implements GradTakeoverLayoutOnClickListener {

    @BindView(R.id.view_grad_takeover)
    public GradTakeoverLayout viewGradTakeover;

    /**
     * The empty override swallows back presses, keeping the takeover up until a button is tapped.
     */
    @Override
    public void onBackPressed() {
        // disabled
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_grad_takeover);
        ButterKnife.bind(this);

        GradTakeoverLayoutData data = new GradTakeoverLayoutData(
                R.drawable.img_grad,
                getString(R.string.grad_welcome_title),
                getString(R.string.grad_welcome_desc),
                null,
                getString(R.string.grad_take_survey),
                getString(R.string.dismiss)
        );
        viewGradTakeover.updateView(data);
        viewGradTakeover.setGradTakeoverLayoutListener(this);

        SurveyPrefs surveyPrefs = new SurveyPrefs(this);
        // Stored other answers are cleared each time this screen is created, so a new survey run
        // starts without free-text answers from an earlier one.
        surveyPrefs.clearOthersAnswer( this );
    }

    @Override
    public void onClickContinue() {
        String userId = LoginStatePrefs.getCurrentUserId();

        // The flag is written only when not yet set; the end state matches dismiss, so the
        // takeover counts as handled either way.
        if (!LoginStatePrefs.isGraduationTakeoverDismissed(userId)) {
            LoginStatePrefs.setGraduationTakeoverDismissed(userId, true);
        }

        Intent surveyIntent = new Intent(this, GradSurveyActivity.class);
        // Survey steps are initialised before the survey screen is started.
        GradSurveyDataFakeObject.initSteps(this);
        // This screen is not finished, so it stays below the survey on the back stack.
        startActivity(surveyIntent);
    }

    @Override
    public void onClickDismiss() {
        LoginStatePrefs.setGraduationTakeoverDismissed(LoginStatePrefs.getCurrentUserId(), true);
        finish();
    }
}
