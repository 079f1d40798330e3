package ph.com.talribex.globeathome.analytics;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.http.model.Meta;

/**
 * Envelope of the analytics calls: "meta" carries the server's date, "results" the answer. Both
 * stay null when the payload omits them.
 */
public class PostAnalyticsResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private Results results;

    public Meta getMeta() {
        return meta;
    }

    public Results getResults() {
        return results;
    }

    /**
     * For the availment check, date is the time the availment was recorded; null while it is not.
     */
    public static class Results {

        @SerializedName("date")
        private String date;

        public String getDate() {
            return date;
        }

        @Override
        public String toString() {
            return "Results{date=" + date + "}";
        }
    }
}
