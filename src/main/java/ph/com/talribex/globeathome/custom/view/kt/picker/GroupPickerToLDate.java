/*
 * Groups three installation-date pickers into one view and keeps their picks apart from each
 * other. Every pick goes through onPickPreferred. A date that no other picker holds is stored with
 * its time in two maps keyed by picker id. A date that another picker already holds is rejected
 * and the picker is reverted or reset. The external listener then hears about the pick, and
 * validateOtherPickerDates enables the second picker only once the first has a stored date and
 * time, and the third only once the second has one. Callers read results through the three
 * schedule getters, pass a reference date with setStartDate and hide unused pickers with
 * setTotalDate.
 */
package ph.com.talribex.globeathome.custom.view.kt.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData;

public final class GroupPickerToLDate extends ConstraintLayout {
    /**
     * Keyed by picker id, which is the same as the picker's view id. Only accepted picks are
     * written here, so a rejected pick leaves any earlier value in place.
     */
    private final Map<Integer, String> prefferedDate;
    private final Map<Integer, String> prefferedTime;
    /**
     * Gets the picker id, date and time of every pick, including picks that were rejected as
     * duplicates.
     */
    private Function3<? super Integer, ? super String, ? super String, Unit> onPickPreferredListener;
    private String startDate;

    public GroupPickerToLDate(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.prefferedDate = new LinkedHashMap();
        this.prefferedTime = new LinkedHashMap();
        LayoutInflater.from(context).inflate(R.layout.group_view_tol_date, this);
        // All three pickers send their picks to onPickPreferred with their own id. That shared
        // handler is what allows duplicates to be checked across the pickers.
        int firstPickerId = R.id.dd_installation_date;
        ((PickerScheduleInstallationDate) findViewById(firstPickerId)).setOnPickPreferredDateListener((pickerId, date, time) -> {
            onPickPreferred(pickerId, date, time);
            return Unit.INSTANCE;
        });
        int secondPickerId = R.id.dd_installation_date2;
        ((PickerScheduleInstallationDate) findViewById(secondPickerId)).setOnPickPreferredDateListener((pickerId, date, time) -> {
            onPickPreferred(pickerId, date, time);
            return Unit.INSTANCE;
        });
        int thirdPickerId = R.id.dd_installation_date3;
        ((PickerScheduleInstallationDate) findViewById(thirdPickerId)).setOnPickPreferredDateListener((pickerId, date, time) -> {
            onPickPreferred(pickerId, date, time);
            return Unit.INSTANCE;
        });
        // Skipped in the layout editor preview. At runtime only the first picker starts enabled,
        // and the others are unlocked by validateOtherPickerDates.
        if (!isInEditMode()) {
            ((PickerScheduleInstallationDate) findViewById(firstPickerId)).setEnabled(true);
            ((PickerScheduleInstallationDate) findViewById(secondPickerId)).setEnabled(false);
            ((PickerScheduleInstallationDate) findViewById(thirdPickerId)).setEnabled(false);
        }
    }

    /**
     * Unknown ids return without touching any view. For the three known ids the mapping gives back
     * the same view id.
     */
    private final void hideDropDownDateError(int pickerId) {
        int viewId;
        if (pickerId == GroupPickerToLDateKt.PICKER_FIRST_DATE) {
            viewId = R.id.dd_installation_date;
        } else if (pickerId == GroupPickerToLDateKt.PICKER_SECOND_DATE) {
            viewId = R.id.dd_installation_date2;
        } else if (pickerId != GroupPickerToLDateKt.PICKER_THIRD_DATE) {
            return;
        } else {
            viewId = R.id.dd_installation_date3;
        }
        ((PickerScheduleInstallationDate) findViewById(viewId)).hideError();
    }

    private final void onPickPreferred(int pickerId, String date, String time) {
        // Rejects the pick when another picker already holds this date. Re-picking the date this
        // picker already stores is not a conflict and goes to the store branch.
        if (this.prefferedDate.containsValue(date) && !Intrinsics.areEqual(this.prefferedDate.get(Integer.valueOf(pickerId)), date)) {
            // In this branch the date is known to be held already, so the test comes down to
            // whether this picker has stored nothing yet. Example: picker 1 holds D. If picker 2
            // picks D before storing anything, it shows an error and resets. If picker 2 already
            // stored E, it only reverts.
            if (!this.prefferedDate.containsValue(date) || this.prefferedDate.get(Integer.valueOf(pickerId)) == null) {
                if (pickerId == GroupPickerToLDateKt.PICKER_FIRST_DATE) {
                    selectDifferentDate1();
                } else if (pickerId == GroupPickerToLDateKt.PICKER_SECOND_DATE) {
                    selectDifferentDate2();
                } else if (pickerId == GroupPickerToLDateKt.PICKER_THIRD_DATE) {
                    selectDifferentDate3();
                }
            } else if (pickerId == GroupPickerToLDateKt.PICKER_FIRST_DATE) {
                ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date)).revert();
            } else if (pickerId == GroupPickerToLDateKt.PICKER_SECOND_DATE) {
                ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date2)).revert();
            } else if (pickerId == GroupPickerToLDateKt.PICKER_THIRD_DATE) {
                ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date3)).revert();
            }
        } else {
            // The date and time are stored together, and any error shown on this picker is
            // cleared.
            this.prefferedDate.put(Integer.valueOf(pickerId), date);
            this.prefferedTime.put(Integer.valueOf(pickerId), time);
            hideDropDownDateError(pickerId);
        }
        // The listener runs after the accept or reject handling, so the maps already reflect this
        // pick when it is called.
        Function3<? super Integer, ? super String, ? super String, Unit> listener = this.onPickPreferredListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(pickerId), date, time);
        }
        // Runs after every pick, so enabling always follows what the maps currently hold.
        validateOtherPickerDates();
    }

    /**
     * On the first picker the error is shown and the picker is reverted. The second and third
     * pickers reset instead.
     */
    private final void selectDifferentDate1() {
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date)).showError();
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date)).revert();
    }

    private final void selectDifferentDate2() {
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date2)).showError();
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date2)).reset();
    }

    private final void selectDifferentDate3() {
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date3)).showError();
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date3)).reset();
    }

    /**
     * Returns null unless both a date and a time are stored for the first picker. This includes a
     * pick that reported a null time.
     */
    public final ToLScheduleData getFirstScheduleDate() {
        String date = this.prefferedDate.get(Integer.valueOf(GroupPickerToLDateKt.PICKER_FIRST_DATE));
        String time = this.prefferedTime.get(Integer.valueOf(GroupPickerToLDateKt.PICKER_FIRST_DATE));
        if (date == null || time == null) {
            return null;
        }
        return new ToLScheduleData(date, time);
    }

    public final ToLScheduleData getSecondScheduleDate() {
        String date = this.prefferedDate.get(Integer.valueOf(GroupPickerToLDateKt.PICKER_SECOND_DATE));
        String time = this.prefferedTime.get(Integer.valueOf(GroupPickerToLDateKt.PICKER_SECOND_DATE));
        if (date == null || time == null) {
            return null;
        }
        return new ToLScheduleData(date, time);
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final ToLScheduleData getThirdScheduleDate() {
        String date = this.prefferedDate.get(Integer.valueOf(GroupPickerToLDateKt.PICKER_THIRD_DATE));
        String time = this.prefferedTime.get(Integer.valueOf(GroupPickerToLDateKt.PICKER_THIRD_DATE));
        if (date == null || time == null) {
            return null;
        }
        return new ToLScheduleData(date, time);
    }

    public final void setOnPickPreferredListener(Function3<? super Integer, ? super String, ? super String, Unit> listener) {
        this.onPickPreferredListener = listener;
    }

    /**
     * Kept for getStartDate and passed to each picker as its reference date.
     */
    public final void setStartDate(String startDate) {
        this.startDate = startDate;
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date)).setReferenceDateStr(startDate);
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date2)).setReferenceDateStr(startDate);
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date3)).setReferenceDateStr(startDate);
    }

    /**
     * The value 1 hides the second and third pickers, because the else branch falls through to the
     * third picker's code. The value 2 hides only the third picker, and any other value changes
     * nothing. Each hidden picker also has its error cleared and is reset.
     */
    public final void setTotalDate(int totalDate) {
        if (totalDate != 1) {
            if (totalDate != 2) {
                return;
            }
        } else {
            ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date2)).setVisibility(View.GONE);
            ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date2)).hideError();
            ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date2)).reset();
        }
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date3)).setVisibility(View.GONE);
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date3)).hideError();
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date3)).reset();
    }

    /**
     * Public so that a host can call it outside the pick flow. Each picker is enabled only when
     * the one before it has both a date and a time stored.
     */
    public final void validateOtherPickerDates() {
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date2)).setEnabled(getFirstScheduleDate() != null);
        ((PickerScheduleInstallationDate) findViewById(R.id.dd_installation_date3)).setEnabled(getSecondScheduleDate() != null);
    }
}
