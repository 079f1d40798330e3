/*
 * Supplies the three fixed questions of the graduation survey and picks which one to show next,
 * using step links kept in SurveyPrefs. initSteps stores the chain 0 to 1 to 2 to 3 with matching
 * back links, resets the current step to 0 and drops any cached questions. getDataForNextStep then
 * reads the current step, follows its next-step link and returns the matching question. Each
 * question is built once from string resources and cached in a static field, so its answer record
 * and choice selections are shared by every caller until the next initSteps.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.survey.GradSurveyListAdapter;
import ph.com.talribex.globeathome.campaign.graduation.survey.SurveyPrefs;

public final class GradSurveyDataFakeObject {

    /**
     * The highest step number; it equals the id of the third question.
     */
    public static final int LAST_STEP = 3;

    public final static String CAMPAIGN_TYPE = "GRADUATION_2019";

    /**
     * Static cache with one field per question; null means not built yet. Being static, cached
     * questions outlive any single screen and keep the strings read from the Context when they
     * were first built.
     */
    private static CampaignSurveyQuestionData question1;
    private static CampaignSurveyQuestionData question2;
    private static CampaignSurveyQuestionData question3;

    /**
     * Throws so the class is never instantiated, even by reflection; every member is static.
     */
    private GradSurveyDataFakeObject() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Forces the next getQuestion call to rebuild each question, with a fresh answer record and
     * new, unselected choices.
     */
    private static void clearQuestions() {
        question1 = question2 = question3 = null;
    }

    /**
     * Only reads the current step and never moves it. With the links from initSteps, a current
     * step of 0 gives next step 1, so question 1 is returned. Any next step other than 1, 2 or 3
     * yields null, which callers must handle.
     */
    public static CampaignSurveyQuestionData getDataForNextStep(Context context) {
        SurveyPrefs prefs = new SurveyPrefs(context);
        int currentStep = prefs.getCurrentStepQuestionId();
        int nextStep = prefs.getNextStep(currentStep);
        switch (nextStep) {
            case 1:
                return getQuestion1(context);
            case 2:
                return getQuestion2(context);
            case 3:
                return getQuestion3(context);
        }
        return null;
    }

    /**
     * Builds question 1 on first call: six choices, each with a drawable, single selection and
     * othersVisible off. Its id 1 matches step 1 in getDataForNextStep.
     */
    public static CampaignSurveyQuestionData getQuestion1(Context context) {
        if (question1 == null) {
            List<SurveyAnswerChoice> question1Items = new ArrayList<>();

            SurveyAnswerChoice q1a1 = new SurveyAnswerChoice("Son or daughter", R.drawable.img_survey_son_daughter);
            SurveyAnswerChoice q1a2 = new SurveyAnswerChoice("Parent", R.drawable.img_survey_parent);
            SurveyAnswerChoice q1a3 = new SurveyAnswerChoice("Partner", R.drawable.img_survey_partner);
            SurveyAnswerChoice q1a4 = new SurveyAnswerChoice("Grandparent", R.drawable.img_survey_grandparents);
            SurveyAnswerChoice q1a5= new SurveyAnswerChoice("Extended family", R.drawable.img_survey_extended_family);
            SurveyAnswerChoice q1a6 = new SurveyAnswerChoice("I live alone", R.drawable.img_survey_single);

            question1Items.add(q1a1);
            question1Items.add(q1a2);
            question1Items.add(q1a3);
            question1Items.add(q1a4);
            question1Items.add(q1a5);
            question1Items.add(q1a6);

            question1 = new CampaignSurveyQuestionData(1,
                    context.getString(R.string.grad_survey_question_household_role),
                    context.getString(R.string.grad_survey_instruction_single_selection),
                    question1Items,
                    GradSurveyListAdapter.SelectionType.SINGLE,
                    false);
        }
        return question1;
    }

    /**
     * Same lazy pattern as question 1, but its six choices allow multiple selection and
     * othersVisible is on; id 2 matches step 2.
     */
    public static CampaignSurveyQuestionData getQuestion2(Context context) {
        if (question2 == null) {
            List<SurveyAnswerChoice> question2Items = new ArrayList<>();

            SurveyAnswerChoice q2a1= new SurveyAnswerChoice("Facebook", R.drawable.img_survey_facebook);
            SurveyAnswerChoice q2a2 = new SurveyAnswerChoice("Instagram", R.drawable.img_survey_instagram);
            SurveyAnswerChoice q2a3= new SurveyAnswerChoice("Twitter", R.drawable.img_survey_twitter);
            SurveyAnswerChoice q2a4= new SurveyAnswerChoice("Viber", R.drawable.img_survey_viber);
            SurveyAnswerChoice q2a5 = new SurveyAnswerChoice("Youtube", R.drawable.img_survey_youtube);
            SurveyAnswerChoice q2a6 = new SurveyAnswerChoice("Gaming apps", R.drawable.img_survey_games);

            question2Items.add(q2a1);
            question2Items.add(q2a2);
            question2Items.add(q2a3);
            question2Items.add(q2a4);
            question2Items.add(q2a5);
            question2Items.add(q2a6);

            question2 = new CampaignSurveyQuestionData(2,
                    context.getString(R.string.grad_survey_question_fave_app),
                    context.getString(R.string.grad_survey_instruction_multiple_selection),
                    question2Items,
                    GradSurveyListAdapter.SelectionType.MULTIPLE,
                    true);
        }
        return question2;
    }

    /**
     * Follows the pattern of question 2, with id 3 for the final step.
     */
    public static CampaignSurveyQuestionData getQuestion3(Context context) {
        if (question3 == null) {
            List<SurveyAnswerChoice> question3Items = new ArrayList<>();

            SurveyAnswerChoice q3a1= new SurveyAnswerChoice("Social media", R.drawable.img_survey_social_media);
            SurveyAnswerChoice q3a2 = new SurveyAnswerChoice("Streaming music and videos", R.drawable.img_survey_streaming);
            SurveyAnswerChoice q3a3= new SurveyAnswerChoice("Shopping online", R.drawable.img_survey_shopping);
            SurveyAnswerChoice q3a4= new SurveyAnswerChoice("Online gaming", R.drawable.img_survey_online_gaming);
            SurveyAnswerChoice q3a5 = new SurveyAnswerChoice("Sports", R.drawable.img_survey_sports);
            SurveyAnswerChoice q3a6 = new SurveyAnswerChoice("Travel", R.drawable.img_survey_travel);

            question3Items.add(q3a1);
            question3Items.add(q3a2);
            question3Items.add(q3a3);
            question3Items.add(q3a4);
            question3Items.add(q3a5);
            question3Items.add(q3a6);

            question3 = new CampaignSurveyQuestionData(3,
                    context.getString(R.string.grad_survey_question_hobby),
                    context.getString(R.string.grad_survey_instruction_multiple_selection),
                    question3Items,
                    GradSurveyListAdapter.SelectionType.MULTIPLE,
                    true);
        }
        return question3;
    }

    /**
     * Resets the survey to its start. The forward links let getDataForNextStep walk 1, 2, 3, and
     * the backward links store the reverse path 3, 2, 1, 0. Step 3 gets no forward link here.
     * Clearing the cache means questions rebuilt afterward start with empty answers.
     */
    public static void initSteps(Context context) {
        SurveyPrefs prefs = new SurveyPrefs(context);
        prefs.setCurrentStepQuestionId(0);
        prefs.setNextStep(0, 1);
        prefs.setNextStep(1, 2);
        prefs.setNextStep(2, 3);

        prefs.setPreviousStep(3, 2);
        prefs.setPreviousStep(2, 1);
        prefs.setPreviousStep(1, 0);

        clearQuestions();

    }

}
