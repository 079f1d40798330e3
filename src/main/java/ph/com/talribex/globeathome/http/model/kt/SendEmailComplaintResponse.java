/*
 * Wraps the outcome of sending a complaint in a single results object. With no SerializedName,
 * Gson's default naming uses the field name results as the key.
 */
package ph.com.talribex.globeathome.http.model.kt;

public class SendEmailComplaintResponse {
    private SendEmailComplaintResultData results;

    public SendEmailComplaintResponse(SendEmailComplaintResultData results) {
        this.results = results;
    }

    public final SendEmailComplaintResultData getResults() {
        return results;
    }

    public final void setResults(SendEmailComplaintResultData results) {
        this.results = results;
    }
}
