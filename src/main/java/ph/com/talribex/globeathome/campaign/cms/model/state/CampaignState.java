/*
 * Holds one campaign's saved progress for the current user: a campaign code, a state string, the
 * survey answers given and a KYC flag. The string constants name state values, but nothing in the
 * class checks that state holds one of them. Instances are gathered in the list inside
 * CampaignStateData, which CampaignStateSharedPref turns into JSON with Gson. Since no field has a
 * serialized-name annotation, the Java field names below are the keys in the stored JSON, and
 * renaming one would stop older saved data from loading into it.
 */
package ph.com.talribex.globeathome.campaign.cms.model.state;

import java.util.List;

import ph.com.talribex.globeathome.http.model.SurveyRequest;

public class CampaignState {

  public static final String STARTED = "STARTED";
  public static final String DISMISS = "DISMISS";
  public static final String DISMISS_CAROUSEL = "DISMISS_CAROUSEL";
  public static final String COMPLETED = "COMPLETED";
  public static final String SURVEY_COMPLETED = "SURVEY_COMPLETED";
  public static final String COMPLETED_SURVEY = "COMPLETED_SURVEY";
  public static final String KEY_STATE_NOT_JOINED = "KEY_STATE_NOT_JOINED";
  public static final String KEY_STATE_JOINED = "KEY_STATE_JOINED";
  public static final String KEY_STATE_SURVEY_COMPLETED = "KEY_STATE_SURVEY_COMPLETED";
  public static final String KEY_STATE_DISMISSED = "KEY_STATE_DISMISSED";
  public static final String KEY_STATE_DISMISSED_TAKEOVER = "KEY_STATE_DISMISSED_TAKEOVER";
  public static final String KEY_STATE_FIRST_LOAD_COMPLETE = "KEY_STATE_FIRST_LOAD_COMPLETE";
  private String code;
  private String state;

  public boolean isKYCDone() {
    return isKYCDone;
  }

  public void setKYCDone(boolean KYCDone) {
    isKYCDone = KYCDone;
  }

  /**
   * Starts false, so the no-argument and three-argument constructors leave KYC unset; only the
   * four-argument constructor or setKYCDone change it.
   */
  private boolean isKYCDone = false;

  public CampaignState() {
  }

  public CampaignState(String code, String state, List<SurveyRequest.SurveyAnswerData> data) {
    this.code = code;
    this.state = state;
    this.data = data;
  }

  public CampaignState(String code, String state, List<SurveyRequest.SurveyAnswerData> data, boolean isKYCDone) {
    this.code = code;
    this.state = state;
    this.data = data;
    this.isKYCDone = isKYCDone;
  }

  private List<SurveyRequest.SurveyAnswerData> data;

  public String getCode() {
    return code;
  }

  public List<SurveyRequest.SurveyAnswerData> getData() {
    return data;
  }

  public String getState() {
    return state;
  }

  /**
   * The setters for code, data and state return this so calls can be chained, as in new
   * CampaignState().setCode(c).setState(STARTED); setKYCDone returns nothing and cannot be
   * chained.
   */
  public CampaignState setCode(String code) {
    this.code = code;
    return this;
  }

  public CampaignState setData(List<SurveyRequest.SurveyAnswerData> data) {
    this.data = data;
    return this;
  }

  public CampaignState setState(String state) {
    this.state = state;
    return this;
  }

  /**
   * The data list is printed through each answer's own toString, so the output grows with the
   * number of answers.
   */
  @Override
  public String toString() {
    return "CampaignState{" +
        "code='" + code + '\'' +
        ", state='" + state + '\'' +
        ", isKYCDone=" + isKYCDone +
        ", data=" + data +
        '}';
  }
}
