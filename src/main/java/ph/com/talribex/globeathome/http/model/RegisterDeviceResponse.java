/*
 * Wraps the RegisterDeviceData object under the results key of a device registration response;
 * absent results give null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceResponse {
    @SerializedName("results")
    private RegisterDeviceData results;

    public RegisterDeviceData getResults() {
        return results;
    }

    public void setResults(RegisterDeviceData results) {
        this.results = results;
    }
}
