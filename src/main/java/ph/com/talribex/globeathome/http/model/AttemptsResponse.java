/*
 * Gson envelope that reads "results" into AttemptsResponseData; its setter is setReponseData and
 * its getter is getResponseData.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AttemptsResponse {

    @SerializedName("results")
    private AttemptsResponseData responseData;

    public AttemptsResponseData getResponseData() {
        return responseData;
    }

    public void setReponseData(AttemptsResponseData responseData) {
        this.responseData = responseData;
    }
}
