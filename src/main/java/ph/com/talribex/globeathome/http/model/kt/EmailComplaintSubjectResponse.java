/*
 * Wraps the list found under the results key of a subject listing, with each element mapped as an
 * EmailComplaintSubjectData.
 */
package ph.com.talribex.globeathome.http.model.kt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmailComplaintSubjectResponse{
    @SerializedName("results")
    private List<? extends EmailComplaintSubjectData> results;

    public EmailComplaintSubjectResponse(List<? extends EmailComplaintSubjectData> results) {
        this.results = results;
    }

    /**
     * The cast only changes the static element type; the list stored in the field is returned as
     * the same object.
     */
    public final List<EmailComplaintSubjectData> getResults() {
        return (List<EmailComplaintSubjectData>) results;
    }

    public final void setResults(List<? extends EmailComplaintSubjectData> results) {
        this.results = results;
    }
}
