package app.core;

/**
 * What an operation came to, handed to a ResultListener.
 */
public interface Outcome {
}
