/*
 * Contract for the repair booking takeover screen: view methods that render or navigate by a type
 * string, plus the user click events.
 */
package ph.com.talribex.globeathome.repairbooking.takeover;

import kotlinx.coroutines.Job;

public interface HasRepairBookingTakeOver {

    interface ViewMethod {
        Job setupDisplay(String type);

        Job gotoActivity(String type);
    }

    interface Event {
        void onBackClick();

        void onGieClick();

        void onDeeplinkClick();

        void onDoneClick();
    }
}
