/*
 * Supplies feature flags from in-code constants, with email complaint and transfer of location
 * both turned on.
 */
package ph.com.talribex.globeathome.utils.kt.manager;

public final class BBAppFeatureLocalSource implements BBAppFeatureStrategy {

    @Override
    public boolean isEmailComplaintOn() {
        return FeatureSwitch.ON.getValue();
    }

    @Override
    public boolean isTransferOfLocationOn() {
        return FeatureSwitch.ON.getValue();
    }
}
