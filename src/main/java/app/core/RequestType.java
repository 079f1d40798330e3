package app.core;

/**
 * What a task's request is for.
 */
public enum RequestType {
    SubmitFeedback
}
