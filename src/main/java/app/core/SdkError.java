package app.core;

/**
 * An error the SDK reports to the app; getMessage gives its text.
 */
public class SdkError {

    public final String message;

    public SdkError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
