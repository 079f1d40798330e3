/*
 * Shows the final survey question for postpaid users: a list of answer choices, plus first-name
 * and last-name fields that appear only when the authorized-representative choice is picked. The
 * Mosby base class builds a GradSurveyPresenter through createPresenter, which loads the question
 * data and moves the step id stored in SurveyPrefs forward. onCreate then fills the screen from
 * the presenter's view data and wires the inputs. Choice taps and name edits all funnel into
 * enableContinue, which gates the Continue button. Continue saves the names and choices through
 * the presenter and opens the next screen, while back rewinds the stored step id and closes the
 * activity.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.CampaignSurveyQuestionData;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.SurveyAnswerChoice;
import ph.com.talribex.globeathome.campaign.model.MothersDaySurveyDataFakeObject;
import ph.com.talribex.globeathome.campaign.mothersday.MothersDaySurveyAnswerDataConstants;
import ph.com.talribex.globeathome.campaign.takeover.CampaignThankYouTakeoverActivity;
import ph.com.talribex.globeathome.login.verify.fragment.DatePickerFragment;

public class SurveyLastQuestionPostpaidActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<GradSurveyView, GradSurveyPresenter> implements GradSurveyListAdapter.OnItemClickListener, GradSurveyView {
    private static final String CALENDAR_FORMAT = "MMMM d, yyyy";

    /**
     * Bound by ButterKnife.bind in onCreate; the binding class assigns these public fields
     * directly and sets them back to null on unbind.
     */
    @BindView(R.id.tb_grad_survey)
    public Toolbar actionBar;
    @BindView(R.id.tv_grad_survey_question)
    public TextView tvSurveyQuestion;
    @BindView(R.id.tv_grad_survey_instruction)
    public TextView tvSurveyInstruction;
    @BindView(R.id.et_survey_first_name)
    public EditText etSurveyFirstName;
    @BindView(R.id.et_survey_last_name)
    public EditText etSurveyLastName;
    @BindView(R.id.rc_grad_survey_choices)
    public RecyclerView rcSurveyChoice;
    /**
     * Holds the name fields; its visibility, switched in onItemClick, decides whether
     * enableContinue requires names.
     */
    @BindView(R.id.ll_survey_personal_details)
    public LinearLayout llSurveyPersonalDetails;
    @BindView(R.id.btn_continue)
    public Button btnContinue;

    /**
     * Built in onCreate from the presenter's unselected choices; its selected answers drive
     * enableContinue and are saved on Continue, so enableContinue needs it to exist first.
     */
    private GradSurveyListAdapter surveyListAdapter;
    /**
     * Handle on the stored survey step and answers; the step id written in createPresenter is read
     * again by Continue and back navigation.
     */
    private SurveyPrefs surveyPrefs;

    @Override
    public GradSurveyPresenter createPresenter() {
        // surveyPrefs is assigned here, and in onCreate when a retained presenter skips this
        // method.
        surveyPrefs = new SurveyPrefs(this);
        // Step id as stored before this screen opened; its next-step entry becomes the new current
        // step below.
        int surveyId = surveyPrefs.getCurrentStepQuestionId();
        // The question data is fetched while the stored current step is still the old one, before
        // it is advanced.
        CampaignSurveyQuestionData questionData = MothersDaySurveyDataFakeObject.getDataForNextStep(this);
        // Example: a current step of 3 whose stored next step is 4 leaves the current step at 4;
        // with no next-step entry stored for 3 it becomes -1.
        surveyPrefs.setCurrentStepQuestionId(surveyPrefs.getNextStep(surveyId));
        return new GradSurveyPresenter(surveyPrefs, questionData);
    }

    @Override
    public void enableContinue(boolean isOthersVisible) {
        boolean hasPersonalDetails;
        // Only length is checked, so a name made of a single space counts as filled.
        if (etSurveyFirstName.getText().length() > 0 && etSurveyLastName.getText().length() > 0) {
            hasPersonalDetails = true;
        } else {
            hasPersonalDetails = false;
        }

        // Example: panel visible, one choice selected, first name filled and last name empty gives
        // false; with the panel gone the same state gives true.
        if(llSurveyPersonalDetails.getVisibility() == View.VISIBLE) {
            btnContinue.setEnabled(!surveyListAdapter.getSelectedAnswers().isEmpty() && hasPersonalDetails);
        } else {
            btnContinue.setEnabled(!surveyListAdapter.getSelectedAnswers().isEmpty());
        }
    }

    @Override
    public void onBackPressed() {
        // System back runs the same step rewind as the toolbar up arrow.
        onBtnBackClickListener();
    }

    @OnClick(R.id.btn_continue)
    public void onClickContinue() {
        // Both names are saved even when the panel is hidden, holding whatever text the fields
        // contain at that moment, possibly empty.
        presenter.saveAnswer(MothersDaySurveyAnswerDataConstants.Id.QUESTION_4_FIRST_NAME.getValue(), etSurveyFirstName.getText().toString());
        presenter.saveAnswer(MothersDaySurveyAnswerDataConstants.Id.QUESTION_5_LAST_NAME.getValue(), etSurveyLastName.getText().toString());
        // The selected choices go under the QUESTION_7 id with an empty string as the other-answer
        // text.
        presenter.saveAnswer(MothersDaySurveyAnswerDataConstants.Id.QUESTION_7.getValue(), surveyListAdapter.getSelectedAnswers(), "");

        // By default this same activity class starts again, showing whatever question its next
        // createPresenter loads.
        Intent intent = new Intent(this, SurveyLastQuestionPostpaidActivity.class);
        // The current step was already advanced in createPresenter, so this tests the advanced id;
        // only a value of 4 leads to the thank-you screen.
        if(surveyPrefs.getCurrentStepQuestionId() == 4) {
            intent = new Intent(this, CampaignThankYouTakeoverActivity.class);
        }
        // This activity is not finished, so it stays on the back stack beneath the new screen.
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (surveyPrefs == null) {
            surveyPrefs = new SurveyPrefs(this);
        }
        // The layout must be set before ButterKnife.bind, which looks the views up under the
        // window's decor view.
        setContentView(R.layout.activity_campaign_mothersday_survey_postpaid);

        ButterKnife.bind(this);
        // Registering the toolbar first makes getSupportActionBar return it; the local variable
        // below shadows the field of the same name.
        setSupportActionBar(actionBar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
            actionBar.setHomeAsUpIndicator(R.drawable.back);
        }

        // The presenter is usable here because super.onCreate has already created or restored it.
        tvSurveyQuestion.setText(presenter.getViewData().getQuestion());
        tvSurveyInstruction.setText(presenter.getViewData().getInstruction());
        btnContinue.setText(R.string.continue_str);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // The adapter is built before the first enableContinue call, which reads its selection.
        surveyListAdapter = new GradSurveyListAdapter(presenter.getUnselectedChoices(), presenter.getViewData().getSelectionType(), this);
        rcSurveyChoice.setLayoutManager(gridLayoutManager);
        rcSurveyChoice.setAdapter(surveyListAdapter);
        // Sets the button state once before any user input.
        enableContinue(presenter.getViewData().isOthersVisible());

        int surveyId = surveyPrefs.getCurrentStepQuestionId();

        // One watcher serves both name fields and re-checks the button on every text change.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // DO NOTHING
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                enableContinue(presenter.getViewData().isOthersVisible());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // DO NOTHING
            }
        };

        etSurveyFirstName.addTextChangedListener(textWatcher);
        etSurveyLastName.addTextChangedListener(textWatcher);
    }

    @Override
    public void onItemClick(SurveyAnswerChoice surveyAnswerChoice) {
        // Exact, case-sensitive match on the choice title; tapping any choice with another title
        // hides the panel again.
        if(surveyAnswerChoice.getTitle().equals("I'm an authorized representative")) {
            llSurveyPersonalDetails.setVisibility(View.VISIBLE);
        } else {
            llSurveyPersonalDetails.setVisibility(View.GONE);
        }
        // Re-checked after the visibility change, because visibility decides whether names are
        // required.
        enableContinue(presenter.getViewData().isOthersVisible());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBtnBackClickListener();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onBtnBackClickListener() {
        // Sets the stored current step to this step's previous-step entry, or -1 when none is
        // stored, then closes the screen.
        int currentSurveyId = surveyPrefs.getCurrentStepQuestionId();
        int prevSurveyId = surveyPrefs.getPreviousStep(currentSurveyId);
        surveyPrefs.setCurrentStepQuestionId(prevSurveyId);
        finish();
    }

    /**
     * Hides the soft keyboard using the focused view's window token, then opens a
     * DatePickerFragment seeded with savedBdate and writes the picked date text into editText.
     */
    private void onShowDatePicker(EditText editText, String savedBdate) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(savedBdate);
        datePickerFragment.setDatePickerListener(new DatePickerFragment.DatePickerListener() {
            @Override
            public void OnDateSetListener(String bdate, int year, int month, int day) {
                // Only the formatted date string is used; year, month and day are ignored.
                editText.setText(bdate);
            }
        });
        // The tag DATE names this fragment in the support fragment manager.
        datePickerFragment.show(getSupportFragmentManager(), "DATE");
    }
}
