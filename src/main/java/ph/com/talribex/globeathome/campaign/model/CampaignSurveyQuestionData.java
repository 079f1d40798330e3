/*
 * Gives SurveyRequest.SurveyAnswerData a campaign question type, with an empty constructor and one
 * that reads from a Parcel.
 */
package ph.com.talribex.globeathome.campaign.model;

import android.os.Parcel;

import ph.com.talribex.globeathome.http.model.SurveyRequest;

public class CampaignSurveyQuestionData extends SurveyRequest.SurveyAnswerData {
    public CampaignSurveyQuestionData() {
    }

    public CampaignSurveyQuestionData(Parcel in) {
        super(in);
    }
}
