/*
 * Singleton front for feature flags that sends each query to one strategy. The static initializer
 * fixes that strategy to the local source, so both flags report true.
 */
package ph.com.talribex.globeathome.utils.kt.manager;

public final class BBAppFeatureManager implements BBAppFeatureStrategy {
    public static final BBAppFeatureManager INSTANCE = new BBAppFeatureManager();
    private static final BBAppFeatureStrategy bbAppFeatureStrategy;

    @Override
    public boolean isEmailComplaintOn() {
        return bbAppFeatureStrategy.isEmailComplaintOn();
    }

    @Override
    public boolean isTransferOfLocationOn() {
        return bbAppFeatureStrategy.isTransferOfLocationOn();
    }

    private BBAppFeatureManager() {
    }

    static {
        bbAppFeatureStrategy = new BBAppFeatureLocalSource();
    }
}
