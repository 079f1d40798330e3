/*
 * Holds the survey answers in one process-wide list, reached through getInstance. init must run
 * with the list before any setAnswer call, because setAnswer looks the question up by id and
 * writes into the entry it finds.
 */
package ph.com.talribex.globeathome.campaign.model;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.http.model.SurveyRequest;

public class CampaignSurveyAnswerDataManager {

    private static final CampaignSurveyAnswerDataManager ourInstance = new CampaignSurveyAnswerDataManager();

    public static CampaignSurveyAnswerDataManager getInstance() {
        return ourInstance;
    }

    private List<SurveyRequest.SurveyAnswerData> surveyAnswers = new ArrayList<>();

    private CampaignSurveyAnswerDataManager() {
    }


    /**
     * Linear search in which the first entry with a matching id wins, and null is returned when
     * none matches.
     */
    public SurveyRequest.SurveyAnswerData getSurveyAnswerData(int questionId) {
        for(SurveyRequest.SurveyAnswerData data : surveyAnswers) {
            if(data.getId() == questionId) {
                return data;
            }
        }
        return null;
    }

    /**
     * Returns the stored list itself, so edits through it change the manager's state.
     */
    public List<SurveyRequest.SurveyAnswerData> getSurveyAnswers() {
        return surveyAnswers;
    }

    /**
     * Stores the given list itself, so later changes through either reference are seen by both.
     */
    public void init(List<SurveyRequest.SurveyAnswerData> surveyAnswers) {
        this.surveyAnswers = surveyAnswers;
    }

    public void setAnswer(int questionId, String answer, String otherSurveyAnswer) {
        SurveyRequest.SurveyAnswerData data = getSurveyAnswerData(questionId);
        // A null answer leaves the entry as it was. Otherwise the question id must already be in
        // the list.
        if(answer == null) {
            return;
        }
        data.setAnswer(answer);
        data.setOthers(otherSurveyAnswer);
    }

    public void setAnswer(int questionId, String answer, String otherSurveyAnswer, String question, String surveyQuestionFieldName) {
        SurveyRequest.SurveyAnswerData data = getSurveyAnswerData(questionId);
        if(answer == null) {
            return;
        }
        data.setAnswer(answer);
        data.setOthers(otherSurveyAnswer);
        data.setQuestion(question);
        data.setFieldName(surveyQuestionFieldName);
    }
}
