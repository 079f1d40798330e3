/*
 * Unchecked exception that carries only a message and adds no state of its own.
 */
package ph.com.talribex.globeathome.maintenance;

public final class FeatureWasShownOnStart extends RuntimeException {
    public FeatureWasShownOnStart(String message) {
        super(message);
    }
}
