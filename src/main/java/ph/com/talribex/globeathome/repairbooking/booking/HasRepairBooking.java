package ph.com.talribex.globeathome.repairbooking.booking;

import androidx.fragment.app.Fragment;

import n.a.m1;

public interface HasRepairBooking {
    interface ViewMethod {
        m1 loadFragment(Fragment fragment);

        m1 hideBackButton();

        /**
         * onGoBackClick leaves the screen only while this returns true; otherwise the click does
         * nothing.
         */
        boolean isBackButtonVisible();

        m1 showBackDialog();

        void setTitle(String title);
    }

    interface Event {

        void onBackClick();
        void onGoBackClick();
    }
}
