/*
 * Gson envelope whose "results" object is read into AttempsResponseData; getResponseData returns
 * null if that key is missing.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AttempsResponse {

    @SerializedName("results")
    private AttempsResponseData responseData;

    public AttempsResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(AttempsResponseData responseData) {
        this.responseData = responseData;
    }
}
