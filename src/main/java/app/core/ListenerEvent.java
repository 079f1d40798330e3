package app.core;

/**
 * Something a Listener is told that is not a value, such as an error; describe gives its text.
 */
public interface ListenerEvent {
    String describe();
}
