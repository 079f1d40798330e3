/*
 * Response wrapper whose results field Gson fills from the JSON key "results".
 */
package ph.com.talribex.globeathome.http;

public class GcashKycResponse {
    private GcashKycData results;

    public GcashKycData getResults(){
        return results;
    }

    public void setResults(GcashKycData results) {
        this.results = results;
    }
}
