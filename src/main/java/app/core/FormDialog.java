package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * A form shown over an activity: its title, one input per question (tagged with the question id),
 * a status line, and Submit and Close buttons (tagged "submit" and "close"). Submit sends the
 * answers through the feedback module; once the server accepts them the form listener hears
 * onFormSubmitted, the feedback listener onFeedbackSubmitted, and the form closes. Closing without
 * a submit is onFormDismissed. Every close ends with onFormClosed.
 */
public class FormDialog extends Dialog {

    public final FormData form;
    /**
     * One id for this showing of the form, so submitting again replaces the stored copy.
     */
    public final String feedbackId = UUID.randomUUID().toString();
    public final LinearLayout questionsLayout;
    public final TextView statusView;
    public final Button submitButton;
    public boolean submitted;

    public FormDialog(Activity activity, FormData form) {
        super(activity);
        this.form = form;
        LocalizationModule localization = Sdk.getInstance().getLocalization();

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(activity);
        titleView.setText(form.title);
        content.addView(titleView);

        questionsLayout = new LinearLayout(activity);
        questionsLayout.setOrientation(LinearLayout.VERTICAL);
        for (FormData.Question question : form.questions) {
            TextView label = new TextView(activity);
            label.setText(question.text);
            questionsLayout.addView(label);
            View input;
            if ("nps".equals(question.type)) {
                SeekBar seekBar = new SeekBar(activity);
                seekBar.setMax(10);
                input = seekBar;
            } else {
                input = new EditText(activity);
            }
            input.setTag(question.id);
            questionsLayout.addView(input);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(questionsLayout);
        content.addView(scrollView);

        statusView = new TextView(activity);
        content.addView(statusView);

        submitButton = new Button(activity);
        submitButton.setText(localization != null ? localization.getText("submit") : "Submit");
        submitButton.setTag("submit");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        content.addView(submitButton);

        Button closeButton = new Button(activity);
        closeButton.setText(localization != null ? localization.getText("close") : "Close");
        closeButton.setTag("close");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        content.addView(closeButton);

        setContentView(content);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FormListener formListener = Sdk.getInstance().formListener;
                if (formListener == null) {
                    return;
                }
                if (!submitted) {
                    formListener.onFormDismissed(FormDialog.this.form.engagementId, FormDialog.this.form.formName, FormDialog.this.form.formType);
                }
                formListener.onFormClosed(FormDialog.this.form.engagementId, FormDialog.this.form.formName, FormDialog.this.form.formType);
            }
        });
    }

    /**
     * The answers by question id: an NPS question's score, a text question's text (empty ones are
     * left out).
     */
    public JSONObject collectAnswers() {
        JSONObject answers = new JSONObject();
        for (FormData.Question question : form.questions) {
            View input = questionsLayout.findViewWithTag(question.id);
            try {
                if (input instanceof SeekBar) {
                    answers.put(question.id, ((SeekBar) input).getProgress());
                } else if (input instanceof EditText && !TextUtils.isEmpty(((EditText) input).getText())) {
                    answers.put(question.id, ((EditText) input).getText().toString());
                }
            } catch (JSONException e) {
                Logger.e(e.getMessage());
            }
        }
        return answers;
    }

    public void submit() {
        final Feedback feedback = new Feedback(feedbackId, form.formId, form.engagementId, form.formName, collectAnswers(),
                Sdk.getInstance().getCustomParametersJson(), Sdk.getInstance().getDeviceData(), System.currentTimeMillis());
        submitButton.setEnabled(false);
        LocalizationModule localization = Sdk.getInstance().getLocalization();
        statusView.setText(localization != null ? localization.getText("sending") : "Sending...");
        Sdk.getInstance().dispatch(ModuleManager.ModuleType.Feedback, new FeedbackModule.Submission(feedback, new Listener<Void>() {
            @Override
            public void onEvent(final ListenerEvent event) {
                ThreadManager.getInstance().runOnMain(new SafeRunnable() {
                    @Override
                    public void runSafely() {
                        statusView.setText(event.describe());
                        submitButton.setEnabled(true);
                    }
                });
            }

            @Override
            public void onValue(Void value) {
                ThreadManager.getInstance().runOnMain(new SafeRunnable() {
                    @Override
                    public void runSafely() {
                        submitted = true;
                        FormListener formListener = Sdk.getInstance().formListener;
                        if (formListener != null) {
                            formListener.onFormSubmitted(form.engagementId, form.formName, form.formType);
                        }
                        FeedbackListener feedbackListener = Sdk.getInstance().feedbackListener;
                        if (feedbackListener != null) {
                            feedbackListener.onFeedbackSubmitted(form.formName, form.engagementId, feedback.toJson());
                        }
                        dismiss();
                    }
                });
            }
        }));
    }
}
