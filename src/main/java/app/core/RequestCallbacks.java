package app.core;

/**
 * The request callbacks under the name the text requests use; RequestCallbacks.ResponseListener
 * is Callback.ResponseListener.
 */
public class RequestCallbacks extends Callback {
}
