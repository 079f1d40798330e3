package app.core;

/**
 * Where an analytics event came from.
 */
public enum EventSource {
    Sdk,
    Form,
    Intercept
}
