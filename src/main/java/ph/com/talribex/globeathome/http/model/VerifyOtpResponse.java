/*
 * Wraps the reply's results as VerifyOtpData; with no annotation, Gson reads them from a key named
 * results.
 */
package ph.com.talribex.globeathome.http.model;

public class VerifyOtpResponse {
    private VerifyOtpData results;

    public VerifyOtpData getResults() {
        return results;
    }

    public void setResults(VerifyOtpData results) {
        this.results = results;
    }
}
