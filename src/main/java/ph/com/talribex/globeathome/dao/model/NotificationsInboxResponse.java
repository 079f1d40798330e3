/*
 * Wraps the results array of a notifications inbox response read by Gson.
 */
package ph.com.talribex.globeathome.dao.model;

import com.google.gson.annotations.SerializedName;

public class NotificationsInboxResponse {

    @SerializedName("results")
    private NotificationsInboxResult[] results;

    public NotificationsInboxResult[] getResults() {
        // A null array is replaced by a stored empty one, so later calls return that same array
        // and loops need no null check.
        if (null == results)
            results = new NotificationsInboxResult[0];

        return results;
    }

    public void setResults(NotificationsInboxResult[] results) {
        this.results = results;
    }
}
