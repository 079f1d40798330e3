/*
 * Lists the prepaid Wi-Fi feature keys; each constant holds the string code that getFeature
 * returns, for example FEAT_VIU for VIU.
 */
package ph.com.talribex.globeathome.landing;

public enum PrepaidWifiFeatures {

    NONE("NONE"),
    VIU("FEAT_VIU"),
    LOAD_ACTIVATION("FEAT_LOAD_ACTIVATION");

    private final String feature;

    PrepaidWifiFeatures(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }
}
