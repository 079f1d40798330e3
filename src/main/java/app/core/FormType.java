package app.core;

/**
 * The kind of engagement a form listener is told about.
 */
public enum FormType {
    form
}
