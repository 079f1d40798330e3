/*
 * Top-level survey response. Gson maps its "results" key into MedalliaData, which in turn holds
 * the MedalliaSurvey fields.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class MedalliaResponse {

    @SerializedName("results")
    private MedalliaData medalliaData;

    public MedalliaData getMedalliaData() {
        return medalliaData;
    }

    public void setMedalliaData(MedalliaData medalliaData) {
        this.medalliaData = medalliaData;
    }

}
