/*
 * Wires GradSurveyActivity's view fields to views found under the given root and routes Continue
 * clicks to onClickContinue. The lookups use required-view helpers that throw if an id is absent
 * or the view has the wrong type, so a layout change fails at bind time rather than later. unbind
 * nulls every field and the listener and may run once: a second call throws IllegalStateException
 * because the target has already been cleared.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GradSurveyActivity_ViewBinding implements Unbinder {
    private GradSurveyActivity target;

    private View btnContinueView;

    public GradSurveyActivity_ViewBinding(GradSurveyActivity target) {
        // Binds against the window's decor view, so any view in the set content is found; the
        // content must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GradSurveyActivity_ViewBinding(final GradSurveyActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.tb_grad_survey, "field 'actionBar'", Toolbar.class);
        target.tvSurveyQuestion = Utils.findRequiredViewAsType(source, R.id.tv_grad_survey_question, "field 'tvSurveyQuestion'", TextView.class);
        target.tvSurveyInstruction = Utils.findRequiredViewAsType(source, R.id.tv_grad_survey_instruction, "field 'tvSurveyInstruction'", TextView.class);
        target.rcSurveyChoice = Utils.findRequiredViewAsType(source, R.id.rc_grad_survey_choices, "field 'rcSurveyChoice'", RecyclerView.class);
        target.etSurveyOthers = Utils.findRequiredViewAsType(source, R.id.et_survey_others, "field 'etSurveyOthers'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClickContinue'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        // Kept so that unbind can still remove the click listener after the field itself is
        // cleared.
        btnContinueView = view;
        // The debouncing listener suppresses rapid repeat taps, each of which would otherwise
        // start another next-question screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickContinue();
            }
        });
    }

    @Override
    public void unbind() {
        GradSurveyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvSurveyQuestion = null;
        target.tvSurveyInstruction = null;
        target.rcSurveyChoice = null;
        target.etSurveyOthers = null;
        target.btnContinue = null;

        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
