package ph.com.talribex.globeathome.repairbooking.takeover;

import n.a.m1;

/**
 * Contract between the take-over screen's view methods and its click events.
 */
public interface HasRepairBookingTakeOver {

    interface ViewMethod {
        m1 setupDisplay(String type);

        m1 gotoActivity(String type);
    }

    interface Event {
        void onBackClick();

        void onGieClick();

        void onDeeplinkClick();

        void onDoneClick();
    }
}
