/*
 * Hosts the date-selection screen: onInject builds the picker component with this fragment as its
 * event handler and wraps it in the view-method implementation, and afterInject then resets the
 * view to its default state, relying on that view method already being set. Choosing Next stores
 * the chosen dates, publishes them on the migration event bus and moves to the form fragment. A
 * back-stack listener puts the stored dates back whenever the stack changes, such as on returning
 * to this screen.
 */
package ph.com.talribex.globeathome.migration.dateselection;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIFragment;
import ph.com.talribex.globeathome.migration.DateTimePickerView;
import ph.com.talribex.globeathome.migration.MigrationEventBus;
import ph.com.talribex.globeathome.migration.MigrationLearnMoreActivity;
import ph.com.talribex.globeathome.migration.form.MigrationFormFragment;
import ph.com.talribex.globeathome.migration.migration.MigrationActivity;

public final class MigrationDateSelectionFragment
        extends AbstractDIFragment<HasMigrationDateSelection.ViewMethod, AbstractDIActivity.NoPresenter>
        implements HasMigrationDateSelection.Event {

    /**
     * Last list passed to onNextClick; null until Next is first pressed, so the back-stack
     * listener does nothing before then.
     */
    private DateTimePickerView.SelectedDataList data;

    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    public void onInject(View rootView) {
        MigrationDateSelectionComponent comp = new MigrationDateSelectionComponent(rootView, this);

        setViewMethod(new MigrationDateSelectionComponentImpl(this, comp));

        FragmentManager mFragmentManager = getFragmentManager();
        if (mFragmentManager != null) {
            // Restore the previously chosen dates when returning to this screen
            if (backStackListener != null) {
                // Drops a listener left from an earlier onInject so re-injection does not register
                // a second one that would restore the state twice.
                mFragmentManager.removeOnBackStackChangedListener(backStackListener);
            }
            backStackListener = new FragmentManager.OnBackStackChangedListener() {
                public final void onBackStackChanged() {
                    if (data != null) {
                        // Indexes 0 and 1 exist because the component builds this list from
                        // exactly two pickers.
                        getViewMethod().setState(data.getDataList().get(0), data.getDataList().get(1));
                    }
                }
            };
            mFragmentManager.addOnBackStackChangedListener(backStackListener);
        }

        MigrationActivity.Companion.setShouldShowDialog(false);
    }

    @Override
    public void afterInject() {
        getViewMethod().setDefaultState();
    }

    @Override
    public void onDestroy() {
        FragmentManager mFragmentManager = getFragmentManager();
        // Unregisters the listener so the fragment manager stops calling into this fragment once
        // it is destroyed.
        if (mFragmentManager != null && backStackListener != null) {
            mFragmentManager.removeOnBackStackChangedListener(backStackListener);
        }
        super.onDestroy();
    }

    @Override
    public void onNextClick(DateTimePickerView.SelectedDataList data) {
        this.data = data;
        MigrationEventBus.INSTANCE.sendEvent(data);
        getViewMethod().gotoFragment(new MigrationFormFragment());
    }

    @Override
    public void onLearnMoreClick() {
        getViewMethod().goToActivity(MigrationLearnMoreActivity.class);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onProvideRootView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates with a null parent, hence the suppressed lint warning, and uses the fragment's
        // own inflater rather than the one passed in.
        return getLayoutInflater().inflate(R.layout.fragment_migration_date_selection, null);
    }
}
