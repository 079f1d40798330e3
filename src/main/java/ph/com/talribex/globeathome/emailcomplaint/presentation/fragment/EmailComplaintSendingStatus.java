/*
 * The three states of the complaint status dialog; getValue returns the constant's own name, which
 * is the string stored in the dialog's arguments.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.fragment;

public enum EmailComplaintSendingStatus {
    NEED_CONFIRMATION("NEED_CONFIRMATION"),
    SUCCESS("SUCCESS"),
    SOMETHING_WENT_WRONG("SOMETHING_WENT_WRONG");
    private final String value;

    EmailComplaintSendingStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
