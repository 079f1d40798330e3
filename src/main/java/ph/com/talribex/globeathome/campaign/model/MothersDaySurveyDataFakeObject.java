/*
 * Supplies the fixed questions of a four-step Mother's Day survey, moves through the steps using
 * SurveyPrefs, and keeps a respondent's first name, last name and birthdate. initSteps must run
 * first: it writes the step links from 0 to 4 into the prefs, sets the current step to 0 and
 * clears the cached questions. getDataForNextStep then reads the current step, follows its next
 * link, and builds or returns the cached question for that step. All state is static, so every
 * caller in the process shares the same questions and profile values.
 */
package ph.com.talribex.globeathome.campaign.model;

import android.content.Context;

import java.util.ArrayList;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.survey.GradSurveyListAdapter;
import ph.com.talribex.globeathome.campaign.graduation.survey.SurveyPrefs;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.CampaignSurveyQuestionData;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.SurveyAnswerChoice;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.SurveyAnswerChoiceRectangle;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class MothersDaySurveyDataFakeObject {

    /**
     * Campaign tag for this survey.
     */
    public static final String CAMPAIGN_TYPE = "MOTHERS_DAY";
    /**
     * Matches the id of the final question, and initSteps writes no next link after step 4.
     */
    public static final int LAST_STEP = 4;

    private MothersDaySurveyDataFakeObject() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Each question is built once and cached until clearQuestions runs. question4 is a single slot
     * shared by the postpaid and prepaid variants.
     */
    private static CampaignSurveyQuestionData question1;
    private static CampaignSurveyQuestionData question2;
    private static CampaignSurveyQuestionData question3;
    private static CampaignSurveyQuestionData question4;

    /**
     * Profile values set from outside through the setters. Nothing in this class clears them,
     * initSteps included.
     */
    private static String firstName;
    private static String lastName;
    private static String birthdate;


    /**
     * Only initSteps calls this, so a restarted survey rebuilds every question, including question
     * 4 for the current account type.
     */
    private static void clearQuestions() {
        question1 = null;
        question2 = null;
        question3 = null;
        question4 = null;
    }

    public static String getBirthdate() {
        return birthdate;
    }

    /**
     * Worked path: after initSteps the current step is 0 and its next link is 1, so this returns
     * question 1. With the current step at 3, the next step is 4 and the account type picks the
     * variant. Any next step outside 1 to 4 falls out of the switch and returns null.
     */
    public static CampaignSurveyQuestionData getDataForNextStep(Context context) {
        SurveyPrefs prefs = new SurveyPrefs(context);
        int currentStep = prefs.getCurrentStepQuestionId();
        int nextStep = prefs.getNextStep(currentStep);
        switch (nextStep) {
            case 1:
                return MothersDaySurveyDataFakeObject.getQuestion1(context);

            case 2:
                return MothersDaySurveyDataFakeObject.getQuestion2(context);

            case 3:
                return MothersDaySurveyDataFakeObject.getQuestion3(context);

            case 4:
                // The last question depends on whether the current account is postpaid or prepaid
                if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID")) {
                    return MothersDaySurveyDataFakeObject.getQuestion4Postpaid(context);
                } else {
                    return MothersDaySurveyDataFakeObject.getQuestion4Prepaid(context);
                }
        }
        return null;
    }

    public static String getFirstName() {
        return firstName;
    }

    public static String getLastName() {
        return lastName;
    }

    /**
     * Built on the first call and reused afterwards. The context only supplies the instruction
     * string, so later calls ignore a different context.
     */
    public static CampaignSurveyQuestionData getQuestion1(Context context) {
        if (question1 == null) {
            String supportingInstruction1 = context.getString(R.string.grad_survey_instruction_single_selection);

            ArrayList<SurveyAnswerChoice> answerChoices1 = new ArrayList<>();
            SurveyAnswerChoice answerChoice1_1 = new SurveyAnswerChoice("Just me", R.drawable.img_campaign_mothersday_survey01a);
            SurveyAnswerChoice answerChoice1_2 = new SurveyAnswerChoice("2 - 3 people", R.drawable.img_campaign_mothersday_survey01b);
            SurveyAnswerChoice answerChoice1_3 = new SurveyAnswerChoice("4 - 6 people", R.drawable.img_campaign_mothersday_survey01c);
            SurveyAnswerChoice answerChoice1_4 = new SurveyAnswerChoice("More than 6 people", R.drawable.img_campaign_mothersday_survey01d);

            answerChoices1.add(answerChoice1_1);
            answerChoices1.add(answerChoice1_2);
            answerChoices1.add(answerChoice1_3);
            answerChoices1.add(answerChoice1_4);

            // Question id 1 has four single-selection choices, each pairing a label with a
            // drawable.
            question1 = new CampaignSurveyQuestionData(1, "How many people connect to your Acme Broadband internet?", supportingInstruction1, answerChoices1, GradSurveyListAdapter.SelectionType.SINGLE, false);
        }
        return question1;
    }

    public static CampaignSurveyQuestionData getQuestion2(Context context) {
        if (question2 == null) {
            String supportingInstruction2 = context.getString(R.string.grad_survey_instruction_multiple_selection);

            ArrayList<SurveyAnswerChoice> answerChoices2 = new ArrayList<>();
            SurveyAnswerChoice answerChoice2_1 = new SurveyAnswerChoice("Mobile Phone", R.drawable.img_campaign_mothersday_survey02a);
            SurveyAnswerChoice answerChoice2_2 = new SurveyAnswerChoice("Tablet", R.drawable.img_campaign_mothersday_survey02b);
            SurveyAnswerChoice answerChoice2_3 = new SurveyAnswerChoice("Laptop", R.drawable.img_campaign_mothersday_survey02c);
            SurveyAnswerChoice answerChoice2_4 = new SurveyAnswerChoice("Desktop PC", R.drawable.img_campaign_mothersday_survey02d);
            SurveyAnswerChoice answerChoice2_5 = new SurveyAnswerChoice("Game Console", R.drawable.img_campaign_mothersday_survey02e);
            SurveyAnswerChoice answerChoice2_6 = new SurveyAnswerChoice("Smart TV", R.drawable.img_campaign_mothersday_survey02f);

            answerChoices2.add(answerChoice2_1);
            answerChoices2.add(answerChoice2_2);
            answerChoices2.add(answerChoice2_3);
            answerChoices2.add(answerChoice2_4);
            answerChoices2.add(answerChoice2_5);
            answerChoices2.add(answerChoice2_6);

            // Question 2 allows several choices at once and passes true where questions 1 and 4
            // pass false.
            question2 = new CampaignSurveyQuestionData(2, "What devices do you use at home that connects to the internet?", supportingInstruction2, answerChoices2, GradSurveyListAdapter.SelectionType.MULTIPLE, true);
        }
        return question2;
    }

    public static CampaignSurveyQuestionData getQuestion3(Context context) {
        if (question3 == null) {
            String supportingInstruction3 = context.getString(R.string.grad_survey_instruction_multiple_selection);

            ArrayList<SurveyAnswerChoice> answerChoices3 = new ArrayList<>();
            SurveyAnswerChoice answerChoice3_1 = new SurveyAnswerChoice("Visit a spa", R.drawable.img_campaign_mothersday_survey03a);
            SurveyAnswerChoice answerChoice3_2 = new SurveyAnswerChoice("Travelling", R.drawable.img_campaign_mothersday_survey03b);
            SurveyAnswerChoice answerChoice3_3 = new SurveyAnswerChoice("Staycation", R.drawable.img_campaign_mothersday_survey03c);
            SurveyAnswerChoice answerChoice3_4 = new SurveyAnswerChoice("Binge watching", R.drawable.img_campaign_mothersday_survey03d);
            SurveyAnswerChoice answerChoice3_5 = new SurveyAnswerChoice("Exercising", R.drawable.img_campaign_mothersday_survey03e);
            SurveyAnswerChoice answerChoice3_6 = new SurveyAnswerChoice("Going shopping", R.drawable.img_campaign_mothersday_survey03f);

            answerChoices3.add(answerChoice3_1);
            answerChoices3.add(answerChoice3_2);
            answerChoices3.add(answerChoice3_3);
            answerChoices3.add(answerChoice3_4);
            answerChoices3.add(answerChoice3_5);
            answerChoices3.add(answerChoice3_6);

            // Same shape as question 2, with six choices and multiple selection.
            question3 = new CampaignSurveyQuestionData(3, "How do you treat yourself?", supportingInstruction3, answerChoices3, GradSurveyListAdapter.SelectionType.MULTIPLE, true);
        }
        return question3;
    }

    /**
     * Because question4 is shared with getQuestion4Prepaid, whichever variant is built first is
     * returned by both getters until clearQuestions runs.
     */
    public static CampaignSurveyQuestionData getQuestion4Postpaid(Context context) {
        if (question4 == null) {
            String supportingInstruction4 = context.getString(R.string.grad_survey_instruction_single_selection);

            ArrayList<SurveyAnswerChoice> answerChoices4 = new ArrayList<>();
            // Rectangle choices take a third text. The postpaid ones pass an empty string, and the
            // prepaid ones pass a short sentence.
            SurveyAnswerChoiceRectangle answerChoice4_1 = new SurveyAnswerChoiceRectangle("I'm the account holder", R.drawable.img_campaign_mothersday_survey04a, "");
            SurveyAnswerChoiceRectangle answerChoice4_2 = new SurveyAnswerChoiceRectangle("I'm an authorized representative", R.drawable.img_campaign_mothersday_survey04b, "");

            answerChoices4.add(answerChoice4_1);
            answerChoices4.add(answerChoice4_2);

            question4 = new CampaignSurveyQuestionData(4, "Are you the account holder or an authorized representative?", supportingInstruction4, answerChoices4, GradSurveyListAdapter.SelectionType.SINGLE, false);
        }
        return question4;
    }

    public static CampaignSurveyQuestionData getQuestion4Prepaid(Context context) {
        if (question4 == null) {
            // This instruction is fixed English text, while the other questions read theirs from
            // string resources.
            String supportingInstruction4 = "Please enter your details";

            ArrayList<SurveyAnswerChoice> answerChoices4 = new ArrayList<>();
            SurveyAnswerChoiceRectangle answerChoice4_1 = new SurveyAnswerChoiceRectangle("I'm the Prepaid WiFi owner", R.drawable.img_campaign_mothersday_survey04a, "I purchased the device");
            SurveyAnswerChoiceRectangle answerChoice4_2 = new SurveyAnswerChoiceRectangle("I don't own the Home Prepaid WiFi", R.drawable.img_campaign_mothersday_survey04c, "I only connect to the device");

            answerChoices4.add(answerChoice4_1);
            answerChoices4.add(answerChoice4_2);

            // Uses SINGLE selection, like the postpaid variant of question 4.
            question4 = new CampaignSurveyQuestionData(4, "Let's get to know you!", supportingInstruction4, answerChoices4, GradSurveyListAdapter.SelectionType.SINGLE, false);
        }
        return question4;
    }
    /**
     * Writes the forward links 0 to 1 to 2 to 3 to 4 and the matching backward links 4 to 3 to 2
     * to 1 to 0 into SurveyPrefs. It then resets the current step to 0 and drops the cached
     * questions for a fresh pass. Step 0 has no question, so the first next step gives question 1.
     */
    public static void initSteps(Context context) {
        SurveyPrefs prefs = new SurveyPrefs(context);

        prefs.setCurrentStepQuestionId(0);

        prefs.setNextStep(0, 1);
        prefs.setNextStep(1, 2);
        prefs.setNextStep(2, 3);
        prefs.setNextStep(3, 4);

        prefs.setPreviousStep(4, 3);
        prefs.setPreviousStep(3, 2);
        prefs.setPreviousStep(2, 1);
        prefs.setPreviousStep(1, 0);
        clearQuestions();
    }

    /**
     * Static setters whose values last for the life of the process until they are set again.
     */
    public static void setBirthdate(String birthdate) {
        MothersDaySurveyDataFakeObject.birthdate = birthdate;
    }

    public static void setFirstName(String firstName) {
        MothersDaySurveyDataFakeObject.firstName = firstName;
    }

    public static void setLastName(String lastName) {
        MothersDaySurveyDataFakeObject.lastName = lastName;
    }
}
