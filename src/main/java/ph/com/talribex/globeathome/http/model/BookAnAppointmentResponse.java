package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class BookAnAppointmentResponse {

    /**
     * Exposed both as a public field and through accessors. It is null when "results" is missing.
     */
    @SerializedName("results")
    public BookAnAppointmentData results;

    public BookAnAppointmentData getResults() {
        return results;
    }

    public void setResults(BookAnAppointmentData results) {
        this.results = results;
    }
}
