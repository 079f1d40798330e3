/*
 * Contract for a source of feature flags, one boolean per feature.
 */
package ph.com.talribex.globeathome.utils.kt.manager;

public interface BBAppFeatureStrategy {
    boolean isTransferOfLocationOn();
    boolean isEmailComplaintOn();
}
