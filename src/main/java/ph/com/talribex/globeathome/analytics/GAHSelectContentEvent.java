/*
 * Builds and sends one Firebase select_content event carrying an account number as item_id and
 * "description - status" as content_type, through an injected FirebaseAnalyticsLogEvent.
 */
package ph.com.talribex.globeathome.analytics;

import android.os.Bundle;

public class GAHSelectContentEvent implements FirebaseLogEvent, GAHSelectContentParams {

    private final String accountNumber;
    private final String description;
    private final String status;
    private final String baseUrl;
    private final FirebaseAnalyticsLogEvent firebaseAnalytics;

    public GAHSelectContentEvent(String accountNumber, String description, String status,
                                 String baseUrl, FirebaseAnalyticsLogEvent firebaseAnalytics) {
        this.accountNumber = accountNumber;
        this.description = description;
        this.status = status;
        this.baseUrl = baseUrl;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public String getItemID() {
        return accountNumber;
    }

    @Override
    public String getContentType() {
        // For example description "Boost" and status "SUCCESS" give "Boost - SUCCESS".
        return description + " - " + status;
    }

    public Bundle getParameters() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", getItemID());
        bundle.putString("content_type", getContentType());
        return bundle;
    }

    @Override
    public void logEvent() {
        // Any null among the three values throws; if any is empty, the method returns without
        // logging anything.
        if (accountNumber == null || description == null || status == null) {
            throw new IllegalArgumentException("accountNumber, description and status in GAHSelectContentEvent must not be null!");
        } else if (!accountNumber.isEmpty() && !description.isEmpty() && !status.isEmpty()) {
            // A base URL containing "dev" anywhere in it suppresses the event, so only other
            // environments report.
            if (baseUrl.contains("dev")) {
                return;
            }
            firebaseAnalytics.logEvent("select_content", getParameters());
        }
    }
}
