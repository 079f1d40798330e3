/*
 * Shows the opening campaign takeover with continue and dismiss buttons and records the user's
 * choice both in login prefs and as a survey progress report. Continue marks the takeover
 * dismissed, prepares the survey steps, reports STARTED and opens the survey screen. Dismiss marks
 * the takeover dismissed, reports DISMISS and closes the screen. Back is ignored, so one of the
 * two buttons must be used, and only failed reports reach the user, as an error dialog.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.survey.GradSurveyActivity;
import ph.com.talribex.globeathome.campaign.graduation.survey.SurveyPrefs;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayout;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayoutData;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayoutOnClickListener;
import ph.com.talribex.globeathome.campaign.model.MothersDaySurveyDataFakeObject;
import ph.com.talribex.globeathome.campaign.service.CampaignServiceManager;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CampaignWelcomeTakeoverActivity extends MvpActivity<CampaignServiceManager.CampaignServiceViewListener, CampaignThankYouTakeoverPresenter> implements GradTakeoverLayoutOnClickListener, CampaignServiceManager.CampaignServiceViewListener {


    @BindView(R.id.view_grad_takeover)
    public GradTakeoverLayout viewGradTakeover;

    private ProgressDialogHelper progressDialogHelper;

    @Override
    public CampaignThankYouTakeoverPresenter createPresenter() {
        return new CampaignThankYouTakeoverPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_grad_takeover);
        ButterKnife.bind(this);
        progressDialogHelper = new ProgressDialogHelper(this);

        // The image and all texts come from resources; unlike on the thank-you screen, every
        // argument is filled.
        GradTakeoverLayoutData data = new GradTakeoverLayoutData(
                R.drawable.img_campaign_mothersday_takeover_01,
                getString(R.string.campaign_welcome_title),
                getString(R.string.campaign_welcome_description),
                getString(R.string.campaign_welcome_learn_more),
                getString(R.string.campaign_welcome_btn_primary_title),
                getString(R.string.campaign_welcome_btn_dismiss_title));
        viewGradTakeover.updateView(data);
        viewGradTakeover.setGradTakeoverLayoutListener(this);
        // Clears any earlier "others" answer kept in SurveyPrefs so a new survey starts without
        // it.
        new SurveyPrefs(this).clearOthersAnswer(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty and with no super call, so the back key does not finish this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void displayGenericError(Throwable throwable) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onClickContinue() {
        String currentUserId = LoginStatePrefs.getCurrentUserId();
        // Sets the per-user flag once; CampaignStrategy.showCampaignTakeover reads it and stops
        // showing this takeover.
        if (!LoginStatePrefs.isGraduationTakeoverDismissed(currentUserId)) {
            LoginStatePrefs.setGraduationTakeoverDismissed(currentUserId, true);
        }

        Intent intent = new Intent(this, GradSurveyActivity.class);
        // Survey steps are set up before the survey screen is started.
        MothersDaySurveyDataFakeObject.initSteps(this);
        // Re-registers this screen as the singleton's only listener, since another screen's
        // presenter may have replaced it after this one attached.
        CampaignServiceManager.getInstance().setListener(this);
        // The survey screen opens right away without waiting for the STARTED report; if the report
        // fails, onFailedPostSurvey shows an error dialog from this activity.
        getPresenter().postSurvey(CampaignServiceManager.ProgressStatus.STARTED);
        startActivity(intent);
    }

    @Override
    public void onClickDismiss() {

        LoginStatePrefs.setGraduationTakeoverDismissed(LoginStatePrefs.getCurrentUserId(), true);

        CampaignServiceManager.getInstance().setListener(this);
        // Reported before finish; the request is held in the presenter's CompositeDisposable.
        getPresenter().postSurvey(CampaignServiceManager.ProgressStatus.DISMISS);

        finish();
    }

    /**
     * Left empty, so no progress dialog appears while these reports are sent.
     */
    @Override
    public void onPrePostSurvey() {
    }

    @Override
    public void onSuccessPostSurvey() {
    }

    @Override
    public void onFailedPostSurvey(Throwable error) {
        displayGenericError(error);
    }
}
