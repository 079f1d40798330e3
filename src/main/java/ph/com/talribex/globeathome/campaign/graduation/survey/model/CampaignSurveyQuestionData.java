/*
 * Holds one survey question: its text, instruction, answer choices, selection type and
 * othersVisible flag. It also owns the answer record for that question. That record is created
 * once from the question id, so the answer always carries the same id as the question it belongs
 * to.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey.model;

import java.util.List;

import ph.com.talribex.globeathome.campaign.graduation.survey.GradSurveyListAdapter;
import ph.com.talribex.globeathome.http.model.SurveyRequest;

public class CampaignSurveyQuestionData {

    private int id;
    private String question, instruction;
    private List<SurveyAnswerChoice> choices;
    private GradSurveyListAdapter.SelectionType selectionType;
    private boolean othersVisible;

    private SurveyRequest.SurveyAnswerData answerData;

    public CampaignSurveyQuestionData(int id,
                                      String question,
                                      String instruction,
                                      List<SurveyAnswerChoice> choices,
                                      GradSurveyListAdapter.SelectionType selectionType,
                                      boolean isOthersVisible) {
        this.id = id;
        this.question = question;
        this.instruction = instruction;
        // The list is stored as given, not copied, so changes to its choices, such as their
        // selected flags, show through every holder of this question.
        this.choices = choices;
        this.selectionType = selectionType;
        this.othersVisible = isOthersVisible;

        // Created here rather than passed in, so the answer's id is tied to this question's id;
        // setAnswerData changes only its answer value.
        answerData = new SurveyRequest.SurveyAnswerData(id);
    }

    public SurveyRequest.SurveyAnswerData getAnswerData() {
        return answerData;
    }

    public List<SurveyAnswerChoice> getChoices() {
        return choices;
    }

    public int getId() {
        return id;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getQuestion() {
        return question;
    }

    public GradSurveyListAdapter.SelectionType getSelectionType() {
        return selectionType;
    }

    /**
     * Uses the first choice's view type for the whole question, so the choices list must be
     * non-empty or get(0) throws.
     */
    public int getViewType() {
        return choices.get(0).getViewType();
    }

    public boolean isOthersVisible() {
        return othersVisible;
    }

    public void setAnswerData(String data) {
        answerData.setAnswer(data);
    }

}
