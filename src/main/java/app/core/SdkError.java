package app.core;

/**
 * An error the SDK reports to the app; b gives its text.
 */
public class u {

    public final String message;

    public u(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
