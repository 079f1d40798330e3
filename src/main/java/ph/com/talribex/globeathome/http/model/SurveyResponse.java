/*
 * Wraps a list of SurveyData under "results" together with a meta block holding a date string.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SurveyResponse {

    /**
     * Inside SurveyResponse, this nested Meta hides any same-named class of the package, so the
     * meta field here has only a date.
     */
    public static class Meta {
        @SerializedName("date")
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private List<SurveyData> result;

    public Meta getMeta() {
        return meta;
    }

    public List<SurveyData> getResult() {
        // Both the getter and the setter turn null into an empty list, so callers can iterate
        // without a null check.
        return result == null ? new ArrayList<>() : result;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResult(List<SurveyData> result) {
        this.result = result == null ? new ArrayList<>() : result;
    }
}
