/*
 * Wires three chained date-time pickers, a Next button and a learn-more link. Each picker's state
 * listener disables the following picker until the one before it holds a value, so dates are
 * filled in order, and changes in the second or third picker enable Next. The pickers query
 * errorCondition to compare their date strings against each other. On Next, the data of the first
 * two pickers is packed into a list and handed to the event handler.
 */
package ph.com.talribex.globeathome.migration.dateselection;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.migration.DateTimePickerView;

/**
 * Binds the date selection views and forwards their clicks to the given event handler.
 */
public final class MigrationDateSelectionComponent {

    private final Button btnNext;
    private final DateTimePickerView dtp1;
    private final DateTimePickerView dtp2;
    private final DateTimePickerView dtp3;
    private final TextView tvLearnMore;

    public MigrationDateSelectionComponent(final View view, final HasMigrationDateSelection.Event event) {
        tvLearnMore = view.findViewById(R.id.tv_learnmore);
        tvLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.onLearnMoreClick();
            }
        });

        btnNext = view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the pickers at click time, so the picker fields assigned later in this
                // constructor are already set; only the first two pickers' data goes into the
                // list, in order, which the fragment relies on when restoring.
                DateTimePickerView.SelectedDataList selectedDataList = new DateTimePickerView.SelectedDataList();
                selectedDataList.getDataList().add(getDtp1().getData());
                selectedDataList.getDataList().add(getDtp2().getData());

                event.onNextClick(selectedDataList);
            }
        });

        dtp1 = view.findViewById(R.id.dtp_1);
        dtp1.setSpiel("Select 1st preferred date");
        dtp1.setListener(new DateTimePickerView.Listener() {
            @Override
            public boolean onErrorConditionChanged() {
                return errorCondition(1);
            }

            @Override
            public void onStateChanged(boolean hasValue) {
                // Ignores the hasValue argument and reads the first picker directly, so clearing
                // the first date disables the second picker again.
                dtp2.setDisabled(!dtp1.getHasValue());
            }
        });

        dtp2 = view.findViewById(R.id.dtp_2);
        dtp2.setSpiel("Select 2nd preferred date");
        dtp2.setListener(new DateTimePickerView.Listener() {
            @Override
            public boolean onErrorConditionChanged() {
                return errorCondition(2);
            }

            @Override
            public void onStateChanged(boolean hasValue) {
                // Same chaining for the third picker; the button is then enabled whichever way the
                // state changed, since allowButton never disables it.
                dtp3.setDisabled(!dtp2.getHasValue());
                allowButton();
            }
        });

        dtp3 = view.findViewById(R.id.dtp_3);
        dtp3.setSpiel("Select 3rd preferred date");
        dtp3.setListener(new DateTimePickerView.Listener() {
            @Override
            public boolean onErrorConditionChanged() {
                // Uses the spotIndex 2 branch, comparing from the second picker's side just as the
                // second picker's listener does.
                return errorCondition(2);
            }

            @Override
            public void onStateChanged(boolean hasValue) {
                allowButton();
            }
        });
    }

    /**
     * Only ever sets the button enabled; nothing in this class turns it back off.
     */
    void allowButton() {
        getBtnNext().setEnabled(true);
    }

    /**
     * Returns true when Intrinsics.areEqual reports the two date strings as not matching, or when a
     * compared string is null. A spotIndex of 1 checks from the first picker's side, and any other
     * value checks from the second's.
     */
    boolean errorCondition(int spotIndex) {
        // For example, if both pickers hold the same non-null date string this branch returns
        // false, while a null on either side returns true even when both are null.
        if (spotIndex == 1) {
            return !Intrinsics.areEqual(getDtp1().getDateString(), getDtp2().getData().getDateString()) ||
                    getDtp1().getDateString() == null || getDtp2().getData().getDateString() == null;
        }
        return !Intrinsics.areEqual(getDtp2().getDateString(), getDtp1().getData().getDateString()) ||
                getDtp1().getDateString() == null || getDtp1().getData().getDateString() == null;
    }

    public Button getBtnNext() {
        return btnNext;
    }

    public DateTimePickerView getDtp1() {
        return dtp1;
    }

    public DateTimePickerView getDtp2() {
        return dtp2;
    }

    public DateTimePickerView getDtp3() {
        return dtp3;
    }

    public TextView getTvLearnMore() {
        return tvLearnMore;
    }
}
