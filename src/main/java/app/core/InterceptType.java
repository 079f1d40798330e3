package app.core;

/**
 * How an invitation is shown.
 */
public enum t_2 {
    banner
}
