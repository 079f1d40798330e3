/*
 * Builds the answer list sent with a survey request: one SurveyAnswerData for each Id constant,
 * carrying only that constant's number.
 */
package ph.com.talribex.globeathome.campaign.mothersday;

import java.util.ArrayList;

import ph.com.talribex.globeathome.http.model.SurveyRequest;

/**
 * Constants is used for Surveys.
 */
public final class MothersDaySurveyAnswerDataConstants {
    private MothersDaySurveyAnswerDataConstants() {

    }

    public static ArrayList<SurveyRequest.SurveyAnswerData> getSurveyData() {
        ArrayList<SurveyRequest.SurveyAnswerData> surveyAnswers = new ArrayList<>();
        // values() returns constants in declaration order, so the list runs 1 through 7, and
        // adding a constant adds an entry with no other change.
        for (Id answer : Id.values()) {
            surveyAnswers.add(new SurveyRequest.SurveyAnswerData(answer.getValue()));
        }
        return surveyAnswers;
    }

    public enum Id {
        QUESTION_1(1),
        QUESTION_2(2),
        QUESTION_3(3),
        QUESTION_4_FIRST_NAME(4),
        QUESTION_5_LAST_NAME(5),
        QUESTION_6_BIRTHDATE(6),
        QUESTION_7(7);

        private final int value;

        Id(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
