/*
 * Wraps the list found under the results key of a complaint listing, with each element mapped as
 * an EmailComplaintDetailsResponse.
 */
package ph.com.talribex.globeathome.http.model.kt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmailComplaintResult {
    @SerializedName("results")
    private List<? extends EmailComplaintDetailsResponse> results;

    public EmailComplaintResult(List<? extends EmailComplaintDetailsResponse> results) {
        this.results = results;
    }

    /**
     * The cast only changes the static element type; the same list object held in the field is
     * returned.
     */
    public final List<EmailComplaintDetailsResponse> getResults() {
        return (List<EmailComplaintDetailsResponse>) results;
    }

    public final void setResults(List<? extends EmailComplaintDetailsResponse> results) {
        this.results = results;
    }
}
