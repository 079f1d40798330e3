/*
 * Hosts the migration flow. onInject sets the content view and builds the component that wires the
 * back button and the confirmation dialog, and afterInject loads the date-selection fragment. The
 * on-screen back button and the system back key share one rule driven by the static
 * shouldShowDialog flag that the form fragment toggles. When the flag is set they show the dialog,
 * when it is clear they go back normally, and while the back button is hidden they do nothing.
 */
package ph.com.talribex.globeathome.migration.migration;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.migration.dateselection.MigrationDateSelectionFragment;

public final class MigrationActivity extends AbstractDIActivity<HasMigration.ViewMethod, AbstractDIActivity.NoPresenter>
        implements HasMigration.Event {
    /**
     * Static, so the form fragment can set it through Companion without a reference to this
     * activity; the value also outlives any single activity instance.
     */
    private static boolean shouldShowDialog;
    public static final Companion Companion = new Companion();

    @Override
    public void afterInject() {
        HasMigration.ViewMethod viewMethod = this.getViewMethod();
        Fragment fragment = new MigrationDateSelectionFragment();
        viewMethod.loadFragment(fragment);
    }

    @Override
    public void onBackClick() {
        // For example, with the flag false and the back button visible, the second branch performs
        // a normal back. With the back button hidden, neither branch runs and the press is
        // ignored.
        if (shouldShowDialog && this.getViewMethod().isBackButtonVisible()) {
            this.getViewMethod().showBackDialog();
        } else if (!shouldShowDialog && this.getViewMethod().isBackButtonVisible()) {
            super.onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        if (shouldShowDialog && this.getViewMethod().isBackButtonVisible()) {
            this.getViewMethod().showBackDialog();
        } else if (!shouldShowDialog && this.getViewMethod().isBackButtonVisible()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onInject(View rootView) {
        this.setContentView(rootView);
        MigrationComponent component = new MigrationComponent(rootView, this, this);
        this.setViewMethod(new MigrationComponentImpl(this, component));
    }

    @Override
    public void onGoBackClick() {
        // Calls super.onBackPressed directly, bypassing the flag check in this class's
        // onBackPressed, so confirming in the dialog does not reopen it.
        if (this.getViewMethod().isBackButtonVisible()) {
            super.onBackPressed();
        }

    }

    @Override
    public View onProvideRootView() {
        @SuppressLint("InflateParams") View view = this.getLayoutInflater().inflate(R.layout.activity_migration, null);
        return view;
    }

    public static final class Companion {
        public final boolean getShouldShowDialog() {
            return MigrationActivity.shouldShowDialog;
        }

        public final void setShouldShowDialog(boolean shouldShow) {
            MigrationActivity.shouldShowDialog = shouldShow;
        }

        private Companion() {
        }
    }
}
