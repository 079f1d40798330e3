/*
 * Chooses a banner image resource from an eligibility type string.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

public interface BannerImageResourceFactory {

    BannerImageResource getImageResourceID(String eligibilityType);
}
