/*
 * Gson target whose "results" object becomes a RaffleResponseData; its setter is named
 * setReponseData, and callers must use that spelling.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RaffleResponse {

    @SerializedName("results")
    private RaffleResponseData responseData;

    public RaffleResponseData getResponseData() {
        return responseData;
    }

    public void setReponseData(RaffleResponseData responseData) {
        this.responseData = responseData;
    }
}
