/*
 * Middle layer of the survey response. Gson fills its single field from the "survey" key, and the
 * getter returns null when that key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class MedalliaData {

    @SerializedName("survey")
    private MedalliaSurvey medalliaSurvey;

    public MedalliaSurvey getMedalliaSurvey() {
        return medalliaSurvey;
    }

    public void setMedalliaSurvey(MedalliaSurvey medalliaSurvey) {
        this.medalliaSurvey = medalliaSurvey;
    }

}
