/*
 * Shows the thank-you takeover after the survey and, on Continue, reports SURVEY_COMPLETED with
 * the answers held by CampaignSurveyAnswerDataManager. The presenter registers this activity as
 * CampaignServiceManager's listener on attach. onPrePostSurvey then shows a progress dialog;
 * success hides it and opens the prepaid or postpaid follow-up screen, and failure shows a network
 * or request error dialog. The toolbar's home button closes the screen.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.ActionBar;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.GradPostpaidVerifSummaryActivity;
import ph.com.talribex.globeathome.campaign.graduation.GradPrepaidActivity;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayout;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayoutData;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayoutOnClickListener;
import ph.com.talribex.globeathome.campaign.model.CampaignSurveyAnswerDataManager;
import ph.com.talribex.globeathome.campaign.service.CampaignServiceManager;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CampaignThankYouTakeoverActivity extends MvpActivity<CampaignServiceManager.CampaignServiceViewListener, CampaignThankYouTakeoverPresenter> implements
        GradTakeoverLayoutOnClickListener, CampaignServiceManager.CampaignServiceViewListener {

    /**
     * Intent extra key under which the follow-up screen receives mSurveyRequest.
     */
    public static final String EXTRA_SURVEY_DATA = "extra_survey_data";

    @BindView(R.id.tb_grad_survey)
    public Toolbar actionBar;
    @BindView(R.id.view_grad_takeover)
    public GradTakeoverLayout viewGradTakeover;

    private ProgressDialogHelper progressDialogHelper;
    private SurveyRequest mSurveyRequest;

    @Override
    public CampaignThankYouTakeoverPresenter createPresenter() {
        return new CampaignThankYouTakeoverPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_grad_takeover);
        ButterKnife.bind(this);
        // The bound toolbar becomes the action bar, with an empty title and the back drawable as
        // its home indicator.
        setSupportActionBar(actionBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("");
            ab.setHomeAsUpIndicator(R.drawable.back);
        }
        // Created here and released in onDestroy; the survey callbacks show and hide it.
        progressDialogHelper = new ProgressDialogHelper(this);

        // The argument positions that the welcome screen fills with its learn-more and dismiss
        // texts are null here, and onClickDismiss does nothing.
        GradTakeoverLayoutData data = new GradTakeoverLayoutData(
                R.drawable.img_campaign_mothersday_takeover_thankyou02,
                "Thank you!",
                "Before we give you your free vouchers, we want to verify your contact information so we can communicate with you better.",
                null, "Continue", null);
        viewGradTakeover.updateView(data);
        viewGradTakeover.setGradTakeoverLayoutListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialogHelper != null) progressDialogHelper.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow finishes the activity; the item is still passed on to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the progress dialog, then shows the network-error dialog when ResponseUtil classifies
     * the throwable as a network error, or the request-error dialog otherwise.
     */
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
        CampaignThankYouTakeoverPresenter presenter = getPresenter();
        CampaignServiceManager.ProgressStatus progressStatus = CampaignServiceManager.ProgressStatus.SURVEY_COMPLETED;
        // Answers gathered by the survey screens are read from the shared singleton when the
        // button is clicked.
        List<SurveyRequest.SurveyAnswerData> data = CampaignSurveyAnswerDataManager.getInstance().getSurveyAnswers();
        presenter.postSurvey(progressStatus, data);
    }

    @Override
    public void onClickDismiss() {

    }

    @Override
    public void onPrePostSurvey() {
        progressDialogHelper.show();
    }

    @Override
    public void onSuccessPostSurvey() {
        progressDialogHelper.hide();

        Intent intent;
        // Routes by the stored account type: exactly "PREPAID" opens GradPrepaidActivity, and any
        // other value, including other casing, opens GradPostpaidVerifSummaryActivity.
        if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")) {
            intent = new Intent(this, GradPrepaidActivity.class);
        } else {
            intent = new Intent(this, GradPostpaidVerifSummaryActivity.class);
        }
        intent.putExtra(CampaignThankYouTakeoverActivity.EXTRA_SURVEY_DATA, mSurveyRequest);
        startActivity(intent);
    }

    @Override
    public void onFailedPostSurvey(Throwable throwable) {
        displayGenericError(throwable);
    }
}
