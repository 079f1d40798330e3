/*
 * Supplies the drawable resource ID for an upgrade-plan banner image.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

public interface BannerImageResource {

    int getResourceID();
}
