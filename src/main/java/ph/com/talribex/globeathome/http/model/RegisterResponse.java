/*
 * Wraps registration results as RegisterData; getResults may be null, though that object's own
 * getters replace nulls with empty strings.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
    @SerializedName("results")
    private RegisterData results;

    public RegisterData getResults() {
        return results;
    }

    public void setResults(RegisterData results) {
        this.results = results;
    }
}
