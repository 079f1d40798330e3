/*
 * Gson envelope that reads "results" into AuthRefreshData; getAuthRefreshData returns null when
 * the reply has no "results" object.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AuthRefreshReponse {

    @SerializedName("results")
    private AuthRefreshData authRefreshData;

    public AuthRefreshData getAuthRefreshData() {
        return authRefreshData;
    }

    public void setAuthRefreshData(AuthRefreshData authRefreshData) {
        this.authRefreshData = authRefreshData;
    }
}
