/*
 * Persists survey navigation and answers in one private SharedPreferences file shared by every
 * instance. A single current-step id is stored for the whole survey, while next step, previous
 * step, chosen answers and free-text other answers are kept per question id by appending the id to
 * a key prefix. Reads return -1, an empty set or an empty string when nothing is stored, and every
 * write uses apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ph.com.talribex.globeathome.campaign.graduation.survey.model.GradSurveyDataFakeObject;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.SurveyAnswerChoice;

public class SurveyPrefs {
    /**
     * Public, so the file can be read or edited outside these accessors.
     */
    public final SharedPreferences sharedPrefs;
    private static final String PREFERENCE_NAME = "com.campaign.grad.survey";
    private static final String KEY_GRAD_SURVEY_CURRENT_STEP_QUESTION_ID = "prefs_grad_survey_current_step_question_id";
    private static final String KEY_GRAD_SURVEY_NEXT_STEP_QUESTION_ID = "prefs_grad_survey_next_step_question_id";
    private static final String KEY_GRAD_SURVEY_PREV_STEP_QUESTION_ID = "prefs_grad_survey_prev_step_question_id";
    private static final String KEY_QUESTION_ANSWERS = "pref_question_answers";
    private static final String KEY_QUESTION_OTHER_ANSWER = "pref_question_other_answer";

    public SurveyPrefs(Context context) {
        sharedPrefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public int getCurrentStepQuestionId() {
        // -1 means no current step has been stored yet.
        return sharedPrefs.getInt(KEY_GRAD_SURVEY_CURRENT_STEP_QUESTION_ID, -1);
    }

    public void setCurrentStepQuestionId(int value) {
        sharedPrefs.edit().putInt(KEY_GRAD_SURVEY_CURRENT_STEP_QUESTION_ID, value).apply();
    }

    public int getNextStep(int id) {
        // Per-question key: id 3 reads prefs_grad_survey_next_step_question_id3; -1 when that
        // question has no next step stored.
        return sharedPrefs.getInt(KEY_GRAD_SURVEY_NEXT_STEP_QUESTION_ID + id, -1);
    }

    public void setNextStep(int id, int nextStep) {
        sharedPrefs.edit().putInt(KEY_GRAD_SURVEY_NEXT_STEP_QUESTION_ID + id, nextStep).apply();
    }

    public int getPreviousStep(int id) {
        // Same per-id key scheme as getNextStep, with -1 when no previous step is stored.
        return sharedPrefs.getInt(KEY_GRAD_SURVEY_PREV_STEP_QUESTION_ID + id, -1);
    }

    public void setPreviousStep(int id, int prevStep) {
        sharedPrefs.edit().putInt(KEY_GRAD_SURVEY_PREV_STEP_QUESTION_ID + id, prevStep).apply();
    }

    public Set<String> getAnswer(int id) {
        // A fresh empty set is the default when the question has no saved answers.
        return sharedPrefs.getStringSet(KEY_QUESTION_ANSWERS + id, new HashSet<>());
    }

    public void setQuestionAnswer(int id, List<SurveyAnswerChoice> surveyAnswerChoices) {
        // Only titles are kept, in a set, so duplicate titles collapse into one and order is lost.
        Set<String> answers = new HashSet<>();
        for(SurveyAnswerChoice choice : surveyAnswerChoices) {
            answers.add(choice.getTitle());
        }
        // Replaces any earlier answers for this id; an empty list stores an empty set rather than
        // removing the key.
        sharedPrefs.edit().putStringSet(KEY_QUESTION_ANSWERS + id, answers).apply();
    }

    public String getOtherAnswer (int id) {
        return sharedPrefs.getString(KEY_QUESTION_OTHER_ANSWER + id, "");
    }

    public void setOtherAnswer(int id, String input) {
        sharedPrefs.edit().putString(KEY_QUESTION_OTHER_ANSWER + id, input).apply();
    }

    /**
     * Resets the other-answer text to empty for the ids GradSurveyDataFakeObject reports for its
     * second and third questions; other ids keep theirs.
     */
    public void clearOthersAnswer(Context context) {
        int grad2Id = GradSurveyDataFakeObject.getQuestion2(context).getId();
        int grad3Id = GradSurveyDataFakeObject.getQuestion3(context).getId();
        setOtherAnswer(grad2Id, "");
        setOtherAnswer(grad3Id, "");
    }
}
