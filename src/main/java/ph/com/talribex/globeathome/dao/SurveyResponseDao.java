/*
 * Persists one survey response per username under "survey_response_" plus the username, using the
 * shared instance from the lazy factory and the inherited save, read and clear calls.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.http.model.SurveyResponse;

public class SurveyResponseDao extends AbstractDao<SurveyResponse> {

  private static final String KEY_SURVEY_RESPONSE = "survey_response";
  private static SurveyResponseDao surveyResponseDao;

  public static SurveyResponseDao createSurveyResponseDaoInstance() {
    if(surveyResponseDao == null) {
      surveyResponseDao = new SurveyResponseDao();
    }
    return surveyResponseDao;
  }

  public void saveSurveyResponse(String username, SurveyResponse surveyResponse) {
    save(surveyResponse, new TypeToken<SurveyResponse>() {}.getType(), KEY_SURVEY_RESPONSE + "_" + username);
  }

  /**
   * Returns only what saveSurveyResponse stored for the same username; unlike SubscriptionsDao, no
   * exception from the inherited read is caught here, so failures reach the caller.
   */
  public SurveyResponse getSurveyResponse(String username) {
    return getPrefDataByKey(KEY_SURVEY_RESPONSE + "_" + username, new TypeToken<SurveyResponse>() {}.getType());
  }

  public void clear(String username) {
    clearData(KEY_SURVEY_RESPONSE + "_" + username);
  }
}
