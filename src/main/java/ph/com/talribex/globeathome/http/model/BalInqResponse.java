/*
 * Gson envelope that reads "results" into BalInqData; getBalInqData returns null when that key is
 * absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class BalInqResponse {
    @SerializedName("results")
    private BalInqData balInqData;

    public BalInqData getBalInqData() {
        return balInqData;
    }

    public void setBalInqData(BalInqData balInqData) {
        this.balInqData = balInqData;
    }
}
