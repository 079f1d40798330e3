/*
 * Common set of tracking calls, so a caller can report the same user actions through any analytics
 * backend; each implementation decides which calls send anything.
 */
package ph.com.talribex.globeathome.analytics;

public interface AnalyticsStrategy {

    void trackHomeSurfPurchaseAndActivation(String accountNumber, String description, String status);

    void trackPlanUpgradeRequest(String accountNumber, String description, String status);

    void trackPrepaidUsersFree10GBActivations(String userId, String status);

    void trackRedirectionToPaybill(String lastEnrolledModemSerialNo);

    void trackVolumeBoostPurchase(String accountNumber, String description, String status);
}
