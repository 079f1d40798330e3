/*
 * Wraps SecurityQuestionData under the results key; getResults returns null when the response has
 * no results.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class SecurityQuestionResponse {
    @SerializedName("results")
    private SecurityQuestionData results;

    public SecurityQuestionData getResults() {
        return results;
    }

    public void setResults(SecurityQuestionData results) {
        this.results = results;
    }
}
