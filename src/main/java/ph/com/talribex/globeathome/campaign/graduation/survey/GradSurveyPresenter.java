/*
 * Holds one survey question's data and writes answers, either to SurveyPrefs keyed by the
 * question's own id or to the CampaignSurveyAnswerDataManager singleton keyed by a code the caller
 * supplies. attachView stores the view, and both detach methods and destroy do nothing, so the
 * presenter keeps that reference for as long as it exists.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import ph.com.talribex.globeathome.campaign.graduation.survey.model.CampaignSurveyQuestionData;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.SurveyAnswerChoice;
import ph.com.talribex.globeathome.campaign.model.CampaignSurveyAnswerDataManager;

public class GradSurveyPresenter implements MvpPresenter<GradSurveyView> {

    public GradSurveyView gradSurveyView;
    public SurveyPrefs prefs;

    private CampaignSurveyQuestionData viewData;

    public GradSurveyPresenter(SurveyPrefs prefs, CampaignSurveyQuestionData campaignSurveyQuestionData) {
        this.prefs = prefs;
        this.viewData = campaignSurveyQuestionData;
    }

    @Override
    public void attachView(GradSurveyView view) {
        this.gradSurveyView = view;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void destroy() {

    }

    public void detachView(boolean retainInstance) {

    }

    public CampaignSurveyQuestionData getViewData() {
        return viewData;
    }

    /**
     * Stores both parts in SurveyPrefs under this question's own id; a null others is saved as an
     * empty string.
     */
    public void saveAnswer(List<SurveyAnswerChoice> choices, String others) {
        prefs.setQuestionAnswer(getViewData().getId(), choices);
        prefs.setOtherAnswer(getViewData().getId(), (others == null ? "" : others));
    }

    /**
     * Joins the selected titles with ", " in list order: titles A and B give "A, B", a single
     * title is stored alone, and an empty list gives an empty string. A null others becomes empty.
     */
    public void saveAnswer(int questionCode, List<SurveyAnswerChoice> choices, String others) {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < choices.size(); i++) {
            answer.append(choices.get(i).getTitle());
            if (i != choices.size() - 1) {
                answer.append(", ");
            }
        }
        CampaignSurveyAnswerDataManager.getInstance().setAnswer(questionCode, answer.toString(), others == null ? "" : others);
    }

    public void saveAnswer(int questionCode, String answer) {
        CampaignSurveyAnswerDataManager.getInstance().setAnswer(questionCode, answer, "");
    }

    /**
     * Clears the flags in place on the list that getChoices returns and hands back that same list
     * rather than a copy.
     */
    public List<SurveyAnswerChoice> getUnselectedChoices() {
        List<SurveyAnswerChoice> answerChoices = getViewData().getChoices();
        for (SurveyAnswerChoice item : answerChoices) {
            item.setSelected(false);
        }
        return answerChoices;
    }

}
