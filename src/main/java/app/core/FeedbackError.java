package app.core;

/**
 * Why feedback could not be sent.
 */
public abstract class FeedbackError extends CodedError implements ListenerEvent {

    public enum Type {
        ACCESS_TOKEN_EMPTY(1, "The API token is empty"),
        SUBMIT_FEEDBACK_EMPTY_ENDPOINT(2, "There is no endpoint to submit feedback to"),
        EMPTY_FEEDBACK(3, "The feedback is empty"),
        AUTH_NETWORK_ERROR(4, "No network connection"),
        FEEDBACK_TIMEOUT(5, "Submitting the feedback timed out"),
        SUBMIT_FEEDBACK_ERROR(6, "The server did not accept the feedback");

        public final int code;
        public final String message;

        Type(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public Type type;

    public FeedbackError(Type type) {
        super(type.code, type.message);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
