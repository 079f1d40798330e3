/*
 * Picker ids used by GroupPickerToLDate. Each one equals the view id of its date picker, so view
 * ids can serve directly as map keys.
 */
package ph.com.talribex.globeathome.custom.view.kt.picker;

import ph.com.talribex.globeathome.R;

public final class GroupPickerToLDateKt {
    public static final int PICKER_FIRST_DATE = R.id.dd_installation_date;
    public static final int PICKER_SECOND_DATE = R.id.dd_installation_date2;
    public static final int PICKER_THIRD_DATE = R.id.dd_installation_date3;
}
