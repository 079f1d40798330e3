/*
 * Common contract for campaign helpers, each triggered through a single show call.
 */
package ph.com.talribex.globeathome.helper;

public interface CampaignHelper {

    void show();

}
