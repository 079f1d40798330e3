package ph.com.talribex.globeathome.migration.dateselection;

import androidx.fragment.app.Fragment;

import n.a.m1;

import ph.com.talribex.globeathome.migration.DateTimePickerView;

/**
 * Contract for the date selection screen: the view side takes state and navigation calls, the
 * event side takes user clicks.
 */
public interface HasMigrationDateSelection {
    interface ViewMethod {
        m1 setState(DateTimePickerView.SelectedData data, DateTimePickerView.SelectedData data2);

        m1 setDefaultState();

        m1 gotoFragment(Fragment fragment);

        m1 goToActivity(Class<?> destinationActivity);
    }

    interface Event {
        void onNextClick(DateTimePickerView.SelectedDataList data);

        void onLearnMoreClick();
    }
}
