/*
 * Specialises DatePickerFragment for installation dates. Its factory packs the date format,
 * minimum date, output format and preferred-time flag into the fragment's arguments bundle.
 */
package ph.com.talribex.globeathome.custom.view.kt.picker;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ph.com.talribex.globeathome.login.verify.fragment.DatePickerFragment;

public final class ToLDatePickerFragment extends DatePickerFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point that forwards to the Companion factory.
     */
    public static final ToLDatePickerFragment newInstance(String dateFormat, long minimumDate, String outputFormat, boolean needsPrefferedTime) {
        return Companion.newInstance(dateFormat, minimumDate, outputFormat, needsPrefferedTime);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ToLDatePickerFragment newInstance(String dateFormat, long minimumDate, String outputFormat, boolean needsPrefferedTime) {
            ToLDatePickerFragment toLDatePickerFragment = new ToLDatePickerFragment();
            Bundle bundle = new Bundle();
            // A null input format falls back to "yyyy-MM-dd". The output format is stored as
            // given, even when it is null.
            bundle.putString("date_format", dateFormat == null ? "yyyy-MM-dd" : dateFormat);
            bundle.putLong("minimum_date", minimumDate);
            bundle.putString("date_output_format", outputFormat);
            // The flag is stored under the bundle key "needs_preffered_time", spelled as shown.
            bundle.putBoolean("needs_preffered_time", needsPrefferedTime);
            toLDatePickerFragment.setArguments(bundle);
            return toLDatePickerFragment;
        }
    }

    @Override
    public void onDestroyView() {
        // Only delegates to DatePickerFragment and adds no behaviour.
        super.onDestroyView();
    }
}
