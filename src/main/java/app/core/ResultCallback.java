package app.core;

/**
 * The result of an SDK call (starting it, showing a form): onSuccess, or onError with the reason.
 */
public interface ResultCallback {

    void onSuccess();

    void onError(SdkError error);
}
