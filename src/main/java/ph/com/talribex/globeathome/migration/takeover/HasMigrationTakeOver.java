/*
 * Contracts for the migration takeover screen: a view side that launches activities, and the event
 * side for its two buttons.
 */
package ph.com.talribex.globeathome.migration.takeover;

public interface HasMigrationTakeOver {
    interface ViewMethod {
        void startActivity(Class<?> activityClass, boolean isLearnMore);
    }

    interface Event {
        void onContinueClick();
        void onLearnMoreClick();
    }
}
