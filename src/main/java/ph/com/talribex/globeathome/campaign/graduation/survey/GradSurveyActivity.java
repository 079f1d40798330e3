/*
 * Shows one graduation survey question per activity instance. The presenter's question data fills
 * the header, a two-column grid of choices and an optional free-text "others" field, and Continue
 * is enabled only when some answer exists. The current question id lives in SurveyPrefs and is
 * shared across instances: createPresenter moves it forward when a screen opens, back navigation
 * moves it back, and Continue reads it to save the answer and pick the next screen. Each Continue
 * starts a new activity rather than reusing this one.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.CampaignSurveyQuestionData;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.SurveyAnswerChoice;
import ph.com.talribex.globeathome.campaign.graduation.takeover.GradThankYouTakeoverActivity;
import ph.com.talribex.globeathome.campaign.model.MothersDaySurveyDataFakeObject;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class GradSurveyActivity extends MvpActivity<GradSurveyView, GradSurveyPresenter>
        implements GradSurveyListAdapter.OnItemClickListener, GradSurveyView {

    @BindView(R.id.tb_grad_survey)
    public Toolbar actionBar;
    @BindView(R.id.tv_grad_survey_question)
    public TextView tvSurveyQuestion;
    @BindView(R.id.tv_grad_survey_instruction)
    public TextView tvSurveyInstruction;
    @BindView(R.id.rc_grad_survey_choices)
    public RecyclerView rcSurveyChoice;
    @BindView(R.id.et_survey_others)
    public EditText etSurveyOthers;
    @BindView(R.id.btn_continue)
    public Button btnContinue;
    private GradSurveyListAdapter surveyListAdapter;
    /**
     * Created in createPresenter, which can run before the body of onCreate; onCreate creates it
     * only if it is still missing.
     */
    private SurveyPrefs surveyPrefs;

    @Override
    public GradSurveyPresenter createPresenter() {
        surveyPrefs = new SurveyPrefs(this);
        // The question data is fetched before the stored step advances, and from then on this
        // instance works with step getNextStep(current) when saving on Continue.
        int currentQuestion = surveyPrefs.getCurrentStepQuestionId();
        CampaignSurveyQuestionData campaignSurveyQuestionData = MothersDaySurveyDataFakeObject.getDataForNextStep(this);
        int nextStep = surveyPrefs.getNextStep(currentQuestion);
        surveyPrefs.setCurrentStepQuestionId(nextStep);
        return new GradSurveyPresenter(surveyPrefs, campaignSurveyQuestionData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (surveyPrefs == null) {
            surveyPrefs = new SurveyPrefs(this);
        }
        setContentView(R.layout.activity_campaign_grad_survey);
        ButterKnife.bind(this);

        setSupportActionBar(actionBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
            actionBar.setHomeAsUpIndicator(R.drawable.back);
        }

        tvSurveyQuestion.setText(presenter.getViewData().getQuestion());
        tvSurveyInstruction.setText(presenter.getViewData().getInstruction());
        etSurveyOthers.setVisibility(presenter.getViewData().isOthersVisible() ? View.VISIBLE : View.GONE);
        btnContinue.setText(R.string.continue_str);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        // The adapter receives the presenter's choice list after every flag in it is cleared, so
        // the grid opens with nothing selected, while the saved "other" text is restored below.
        surveyListAdapter = new GradSurveyListAdapter(presenter.getUnselectedChoices(), presenter.getViewData().getSelectionType(), this);

        rcSurveyChoice.setLayoutManager(gridLayoutManager);
        rcSurveyChoice.setAdapter(surveyListAdapter);

        // Checked before the saved text is restored; with nothing selected and the field still
        // empty this disables Continue.
        enableContinue(presenter.getViewData().isOthersVisible());

        int currentQuestion = surveyPrefs.getCurrentStepQuestionId();
        // Restores the free-text answer stored for the current question id.
        String otherAnswer = surveyPrefs.getOtherAnswer(currentQuestion);
        etSurveyOthers.setText(otherAnswer);
        // Checked again so that a restored non-blank "other" answer, on a question that shows the
        // field, enables Continue right away.
        enableContinue(presenter.getViewData().isOthersVisible());

        etSurveyOthers.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-evaluated on every keystroke, so clearing the field disables Continue again
                // when no choice is selected.
                enableContinue(presenter.getViewData().isOthersVisible());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void enableContinue(boolean othersVisible) {
        // Example: with others visible, a text of three spaces and no choice selected, the trimmed
        // length is 0 and Continue stays disabled; typing "x" enables it. Text in a hidden field
        // never counts.
        boolean filledOthers = etSurveyOthers.getText().toString().trim().length() > 0;
        boolean filledAnswers = !surveyListAdapter.getSelectedAnswers().isEmpty() || (filledOthers && othersVisible);
        btnContinue.setEnabled(filledAnswers);
    }

    @Override
    public void onItemClick(SurveyAnswerChoice surveyAnswerItem) {
        enableContinue(presenter.getViewData().isOthersVisible());
    }

    private void onBtnBackClickListener() {
        // Rewinding the shared step before finishing keeps it in line with the screen that becomes
        // visible, because that screen's Continue reads the id from prefs, not from its own
        // question data.
        int question = surveyPrefs.getCurrentStepQuestionId();
        int previous = surveyPrefs.getPreviousStep(question);
        surveyPrefs.setCurrentStepQuestionId(previous);
        finish();
    }

    @Override
    public void onBackPressed(){
        onBtnBackClickListener();
    }

    @OnClick(R.id.btn_continue)
    public void onClickContinue() {
        // Saves the selected choice titles and the raw "other" text under the current step id
        // before navigating.
        presenter.saveAnswer(surveyPrefs.getCurrentStepQuestionId(), surveyListAdapter.getSelectedAnswers(), etSurveyOthers.getText().toString());
        Intent intent = new Intent(this, GradSurveyActivity.class);
        // Step ids 3 and 4 lead to fixed screens; any other id opens another survey question,
        // whose createPresenter advances the step again.
        if(surveyPrefs.getCurrentStepQuestionId() == 3) {
            intent = new Intent(this, SurveyLastQuestionPrepaidActivity.class);
            // Only an account type equal to exactly "POSTPAID" gets the postpaid last question;
            // every other value keeps the prepaid one.
            String accType = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType();
            if(accType.equals("POSTPAID")){
                intent = new Intent(this, SurveyLastQuestionPostpaidActivity.class);
            }
        }
        else if(surveyPrefs.getCurrentStepQuestionId() == 4){
            intent = new Intent(this, GradThankYouTakeoverActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow rewinds the step the same way system back does; other items go
        // to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBtnBackClickListener();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
