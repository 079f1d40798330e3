package ph.com.talribex.globeathome;

/**
 * App-wide keys of the PIN flows: where a flow was started from (BbappOrigin), which PIN screen
 * state it is in (BbappState), and the kind of PIN change sent to the server (PinType). The
 * origin and state strings travel in intent extras and are compared back with getOrigin() and
 * getState().
 */
public final class Constants {

    private Constants() {
    }

    public enum BbappOrigin {
        LOGIN("login"),
        LOGIN_FORGOT_PIN("login_forgot_pin"),
        FORGOT_PIN("forgot_pin"),
        CHANGE_PIN("change_pin"),
        REGISTRATION("registration"),
        MIGRATION("migration");

        private final String origin;

        BbappOrigin(String origin) {
            this.origin = origin;
        }

        public String getOrigin() {
            return origin;
        }
    }

    public enum BbappState {
        PIN_SETUP("pin_setup"),
        PIN_CONFIRM("pin_confirm"),
        PIN_LOGIN("pin_login"),
        PIN_EXISTING("pin_existing"),
        PIN_CHANGE("pin_change"),
        PIN_FORGOT("pin_forgot");

        private final String state;

        BbappState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    public enum PinType {
        CHANGE("change"),
        RESET("reset");

        private final String type;

        PinType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
