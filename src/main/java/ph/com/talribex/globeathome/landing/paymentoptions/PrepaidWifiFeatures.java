/*
 * Maps each prepaid WiFi feature to the string code it is identified by.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

public enum PrepaidWifiFeatures {
    NONE("NONE"), VIU("FEAT_VIU"), LOAD_ACTIVATION("FEAT_LOAD_ACTIVATION");

    private final String feature;

    PrepaidWifiFeatures(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }
}
