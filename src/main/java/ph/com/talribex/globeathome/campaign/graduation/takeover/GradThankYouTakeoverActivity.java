/*
 * Shows the graduation thank-you screen and, on continue, packs the stored survey answers into a
 * request and passes it to the next verification screen. onCreate sets up the toolbar with a back
 * arrow. It then fills the shared takeover layout with a thank-you image, text and a single
 * continue button, and registers itself as the layout's click listener. onClickContinue reads
 * three answers from SurveyPrefs and wraps them in a SurveyRequest tagged with the campaign type.
 * It then opens the prepaid or postpaid screen according to the current user's account type.
 */
package ph.com.talribex.globeathome.campaign.graduation.takeover;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.GradPostpaidVerifSummaryActivity;
import ph.com.talribex.globeathome.campaign.graduation.GradPrepaidActivity;
import ph.com.talribex.globeathome.campaign.graduation.survey.SurveyPrefs;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.GradSurveyDataFakeObject;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayout;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayoutData;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayoutOnClickListener;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class GradThankYouTakeoverActivity extends AppCompatActivity implements GradTakeoverLayoutOnClickListener {

    /**
     * Intent key under which the built SurveyRequest is handed to the prepaid or postpaid screen.
     */
    public static final String EXTRA_SURVEY_DATA = "extra_survey_data";

    @BindView(R.id.tb_grad_survey)
    public Toolbar actionBar;
    @BindView(R.id.view_grad_takeover)
    public GradTakeoverLayout viewGradTakeover;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_grad_takeover);
        ButterKnife.bind(this);

        // The toolbar must be installed before getSupportActionBar can return it; the null check
        // covers the case where no action bar is available.
        setSupportActionBar(actionBar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // An empty title leaves only the custom back arrow visible in the toolbar.
            supportActionBar.setTitle("");
            supportActionBar.setHomeAsUpIndicator(R.drawable.back);
        }

        // Learn-more and dismiss are null, so updateView skips the link and hides the dismiss
        // button, leaving continue as the only action.
        GradTakeoverLayoutData data = new GradTakeoverLayoutData(
                R.drawable.img_grad_thank_you,
                "Thank you!",
                "Before we give you your gift, we want to verify your contact information so we can communicate with you better.",
                null,
                "Continue",
                null
        );
        viewGradTakeover.updateView(data);
        // Registered after updateView; until this call the layout has no listener and drops button
        // taps.
        viewGradTakeover.setGradTakeoverLayoutListener(this);
    }

    @Override
    public void onClickContinue() {
        SurveyPrefs surveyPrefs = new SurveyPrefs(this);
        SurveyRequest.Survey survey = new SurveyRequest.Survey();
        survey.setCampaignType("GRADUATION_2019");

        SurveyRequest.SurveyAnswerData data = new SurveyRequest.SurveyAnswerData();
        // Each answer is looked up by the question id from GradSurveyDataFakeObject, so these ids
        // must match the ones used when the survey saved its answers to SurveyPrefs.
        int id1 = GradSurveyDataFakeObject.getQuestion1(this).getId();
        data.setId(id1);
        // Removing the brackets flattens a collection-style toString: a value printing as [2, 5]
        // is sent as 2, 5.
        data.setAnswer(surveyPrefs.getAnswer(id1).
                toString().replace("[", "").replace("]", ""));

        SurveyRequest.SurveyAnswerData data2 = new SurveyRequest.SurveyAnswerData();
        int id2 = GradSurveyDataFakeObject.getQuestion2(this).getId();
        data2.setId(id2);
        data2.setAnswer(surveyPrefs.getAnswer(id2).
                toString().replace("[", "").replace("]", ""));
        // Questions 2 and 3 also carry a free-text other answer; question 1 sends none.
        data2.setOthers(surveyPrefs.getOtherAnswer(id2));

        SurveyRequest.SurveyAnswerData data3 = new SurveyRequest.SurveyAnswerData();
        int id3 = GradSurveyDataFakeObject.getQuestion3(this).getId();
        data3.setId(id3);
        data3.setAnswer(surveyPrefs.getAnswer(id3).
                toString().replace("[", "").replace("]", ""));
        data3.setOthers(surveyPrefs.getOtherAnswer(id3));

        // The list order is question 1, 2, 3.
        List<SurveyRequest.SurveyAnswerData> dataList = new ArrayList<>();
        dataList.add(data);
        dataList.add(data2);
        dataList.add(data3);

        survey.setData(dataList);

        SurveyRequest mSurveyRequest = new SurveyRequest();
        mSurveyRequest.setSurvey(survey);

        Intent prepaidPostpaidIntent;

        // Only an exact, case-sensitive PREPAID account type goes to the prepaid screen; every
        // other value takes the postpaid summary path.
        if ( AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals( "PREPAID" ) ) {
            prepaidPostpaidIntent = new Intent(this, GradPrepaidActivity.class);
        } else {
            prepaidPostpaidIntent = new Intent(this, GradPostpaidVerifSummaryActivity.class);
        }

        prepaidPostpaidIntent.putExtra(EXTRA_SURVEY_DATA, mSurveyRequest);
        // This screen is not finished here, so it stays on the back stack under the next screen.
        startActivity(prepaidPostpaidIntent);
    }

    /**
     * No dismiss title is passed in onCreate, so the dismiss button is hidden and this callback is
     * not reached from this screen.
     */
    @Override
    public void onClickDismiss() {
        // not used
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {

            // Up finishes the screen. The item is then still passed to the superclass, and its
            // result is returned.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
