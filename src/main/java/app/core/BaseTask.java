package app.core;

import java.util.HashMap;

/**
 * One unit of SDK work against the server. Its result goes to the listener: a value through
 * onValue, an error through onEvent.
 */
public abstract class BaseTask<T> {

    /**
     * The caller's request callbacks; may be null.
     */
    public Callback callback;
    public RequestType requestType;
    public Listener<T> listener;

    public BaseTask(Callback callback, RequestType requestType, Listener<T> listener) {
        this.callback = callback;
        this.requestType = requestType;
        this.listener = listener;
    }

    public abstract void execute();

    /**
     * Turns a failed exchange into the error the listener is given.
     */
    public abstract ListenerEvent handleError(NetworkError networkError);

    public void reportError(NetworkError networkError) {
        ListenerEvent error = handleError(networkError);
        if (listener != null) {
            listener.onEvent(error);
        }
    }

    /**
     * The header carrying the SDK's API token, e.g. {"Authorization": "Bearer <token>"}.
     */
    public final HashMap<String, String> getAuthHeader(AuthConfig.AuthKeys key) {
        return AuthManager.getInstance().getAuthHeader(key);
    }
}
