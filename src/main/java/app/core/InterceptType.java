package app.core;

/**
 * How an invitation is shown.
 */
public enum InterceptType {
    banner
}
