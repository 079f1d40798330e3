/*
 * Maps each prepaid wifi feature to the string key returned by getFeature; NONE maps to the key
 * NONE.
 */
package ph.com.talribex.globeathome.landing.prepaidwifi;

public enum PrepaidWifiFeatures {
  NONE("NONE"),
  VIU("FEAT_VIU"),
  LOAD_ACTIVATION("FEAT_LOAD_ACTIVATION"),
  GCASH_ACTIVATION("FEAT_GCASH_LOAD_ACTIVATION");

  private final String feature;

  PrepaidWifiFeatures(String feature) {
    this.feature = feature;
  }

  public String getFeature() {
    return feature;
  }
}
