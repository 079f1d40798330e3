/*
 * Enumerates analytics action kinds, each mapped to the lowercase string that getAction returns
 * for logging.
 */
package ph.com.talribex.globeathome.analytics.enums;

public enum ActionEvent {
    BTN_CLICK("btn_click"),
    VIEW_LOAD("view_load"),
    SESSION_STARTED("session_started"),
    /**
     * The constant name and its string differ here: SESSION_END maps to "session_ended".
     */
    SESSION_END("session_ended"),
    STATUS_SUCCESS("status_success"),
    STATUS_PENDING("status_pending"),
    /**
     * The three SYLVESTER_ strings carry no prefix; only the constant name shows that they belong
     * together.
     */
    SYLVESTER_SHOW("show"),
    SYLVESTER_OPT_IN("opt_in"),
    SYLVESTER_OPT_OUT("opt_out"),
    STATUS_FAILED("status_failed"),
    STATUS("status"),
    GENERIC_LOG("generic_log"),
    VIEW_LOAD_ERROR("view_load_error");

    private String action;

    ActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }

}
