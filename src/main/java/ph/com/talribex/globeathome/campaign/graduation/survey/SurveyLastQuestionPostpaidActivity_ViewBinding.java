/*
 * Connects SurveyLastQuestionPostpaidActivity's public view fields to the views in its layout and
 * routes Continue clicks to onClickContinue. The constructor looks up each view by id under a root
 * view, assigns the activity's fields directly, and keeps the Continue button so unbind can detach
 * its listener. unbind clears every field and that listener and can succeed only once; a second
 * call throws.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SurveyLastQuestionPostpaidActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are set; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private SurveyLastQuestionPostpaidActivity target;

    /**
     * Kept on its own because unbind nulls the activity's btnContinue field but still has to
     * remove the listener from that same view.
     */
    private View btnContinueView;

    public SurveyLastQuestionPostpaidActivity_ViewBinding(SurveyLastQuestionPostpaidActivity surveyLastQuestionPostpaidActivity) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(surveyLastQuestionPostpaidActivity, surveyLastQuestionPostpaidActivity.getWindow().getDecorView());
    }

    public SurveyLastQuestionPostpaidActivity_ViewBinding(SurveyLastQuestionPostpaidActivity target, View view) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so a layout missing any of these ids cannot be bound.
        target.actionBar = Utils.findRequiredViewAsType(view, R.id.tb_grad_survey, "field 'actionBar'",
                Toolbar.class);
        target.tvSurveyQuestion = Utils.findRequiredViewAsType(view, R.id.tv_grad_survey_question, "field 'tvSurveyQuestion'",
                TextView.class);
        target.tvSurveyInstruction = Utils.findRequiredViewAsType(view, R.id.tv_grad_survey_instruction, "field 'tvSurveyInstruction'",
                TextView.class);
        target.etSurveyFirstName = Utils.findRequiredViewAsType(view, R.id.et_survey_first_name, "field 'etSurveyFirstName'",
                EditText.class);
        target.etSurveyLastName = Utils.findRequiredViewAsType(view, R.id.et_survey_last_name, "field 'etSurveyLastName'",
                EditText.class);
        target.rcSurveyChoice = Utils.findRequiredViewAsType(view, R.id.rc_grad_survey_choices, "field 'rcSurveyChoice'",
                RecyclerView.class);
        target.llSurveyPersonalDetails = Utils.findRequiredViewAsType(view, R.id.ll_survey_personal_details, "field 'llSurveyPersonalDetails'",
                LinearLayout.class);
        // The button is found once and shared by the field and the click binding; the description
        // names both for the error message.
        View view2 = Utils.findRequiredView(view, R.id.btn_continue, "field 'btnContinue' and method 'onClickContinue'");
        target.btnContinue = Utils.castView(view2, R.id.btn_continue, "field 'btnContinue'",
                Button.class);
        btnContinueView = view2;
        // The debouncing listener drops taps that arrive before it re-arms through a main-thread
        // post, so a fast double tap calls onClickContinue once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickContinue();
            }
        });
    }

    @Override
    public void unbind() {
        SurveyLastQuestionPostpaidActivity surveyLastQuestionPostpaidActivity = target;
        // target is null only after an earlier unbind.
        if (surveyLastQuestionPostpaidActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        surveyLastQuestionPostpaidActivity.actionBar = null;
        surveyLastQuestionPostpaidActivity.tvSurveyQuestion = null;
        surveyLastQuestionPostpaidActivity.tvSurveyInstruction = null;
        surveyLastQuestionPostpaidActivity.etSurveyFirstName = null;
        surveyLastQuestionPostpaidActivity.etSurveyLastName = null;
        surveyLastQuestionPostpaidActivity.rcSurveyChoice = null;
        surveyLastQuestionPostpaidActivity.llSurveyPersonalDetails = null;
        surveyLastQuestionPostpaidActivity.btnContinue = null;

        // Removing the listener drops the button's reference to this binding and, through it, to
        // the activity.
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
