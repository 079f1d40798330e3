/*
 * Wraps the results array of a notification response; getResults returns null, not an empty array,
 * when the JSON has no results key.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ReceiveNotificationResponse {
    @SerializedName("results")
    private ReceiveNotificationData[] results;

    public ReceiveNotificationData[] getResults() {
        return results;
    }

    public void setResults(ReceiveNotificationData[] results) {
        this.results = results;
    }
}
