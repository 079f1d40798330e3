/*
 * Declares the repair booking screen's contract: view methods for swapping fragments, setting the
 * title and handling back navigation, plus two back-click events.
 */
package ph.com.talribex.globeathome.repairbooking.booking;

import androidx.fragment.app.Fragment;

import kotlinx.coroutines.Job;

public interface HasRepairBooking {
    interface ViewMethod {
        Job loadFragment(Fragment fragment);

        Job hideBackButton();

        boolean isBackButtonVisible();

        Job showBackDialog();

        void setTitle(String title);
    }

    interface Event {

        void onBackClick();
        void onGoBackClick();
    }
}
