package ph.com.talribex.globeathome.migration.migration;

import androidx.fragment.app.Fragment;

import n.a.m1;

/**
 * Contract between MigrationActivity and its view component: view operations and user events.
 */
public interface HasMigration {
    public interface ViewMethod {
        m1 hideBackButton();

        boolean isBackButtonVisible();

        m1 loadFragment(Fragment fragment);

        m1 showBackDialog();
    }

    public interface Event {
        void onBackClick();

        void onGoBackClick();
    }
}
