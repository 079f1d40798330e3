package ph.com.talribex.globeathome.custom.view.kt.picker;

/**
 * These ids are compared with the pickerId given to GroupPickerToLDate.onPickPreferred. The three
 * values must differ.
 */
public final class GroupPickerToLDateKt {
    public static final int PICKER_FIRST_DATE = 2131296754;
    public static final int PICKER_SECOND_DATE = 2131296755;
    public static final int PICKER_THIRD_DATE = 2131296756;
}
