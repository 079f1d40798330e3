/*
 * Wraps SubmittedBookAnAppointmentData under the results key; the field is public, so it can be
 * read or set directly as well as through the accessors.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class SubmittedBookAnAppointmentResponse {
    @SerializedName("results")
    public SubmittedBookAnAppointmentData results;


    public SubmittedBookAnAppointmentData getResults() {
        return results;
    }

    public void setResults(SubmittedBookAnAppointmentData results) {
        this.results = results;
    }
}
