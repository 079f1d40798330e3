/*
 * Holds one public string constant that identifies the AURORA_HOMESURF campaign.
 */
package ph.com.talribex.globeathome.analytics.enums;

public final class TakeoverDictionaryKt {
    public static final String CAMPAIGN_AURORA = "AURORA_HOMESURF";
}
