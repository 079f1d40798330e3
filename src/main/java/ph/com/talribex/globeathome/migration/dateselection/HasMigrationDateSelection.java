/*
 * Contracts for the migration date-selection screen: the view side returns coroutine Jobs for
 * state changes and navigation, and Event receives the Next and learn-more clicks from the picker
 * component.
 */
package ph.com.talribex.globeathome.migration.dateselection;

import androidx.fragment.app.Fragment;

import kotlinx.coroutines.Job;

import ph.com.talribex.globeathome.migration.DateTimePickerView;

public interface HasMigrationDateSelection {
    interface ViewMethod {
        /**
         * Receives the first and second preferred selections in that order; the fragment restores
         * them from entries 0 and 1 of its saved list.
         */
        Job setState(DateTimePickerView.SelectedData data, DateTimePickerView.SelectedData data2);

        Job setDefaultState();

        Job gotoFragment(Fragment fragment);

        Job goToActivity(Class<?> destinationActivity);
    }

    interface Event {
        void onNextClick(DateTimePickerView.SelectedDataList data);

        void onLearnMoreClick();
    }
}
