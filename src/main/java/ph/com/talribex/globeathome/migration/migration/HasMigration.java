/*
 * Contract between MigrationActivity and its view component: back-button state, fragment loading
 * and the back dialog, plus the two back actions.
 */
package ph.com.talribex.globeathome.migration.migration;

import androidx.fragment.app.Fragment;

import kotlinx.coroutines.Job;

public interface HasMigration {
    public interface ViewMethod {
        Job hideBackButton();

        boolean isBackButtonVisible();

        Job loadFragment(Fragment fragment);

        Job showBackDialog();
    }

    public interface Event {
        void onBackClick();

        void onGoBackClick();
    }
}
