package app.core;

import org.json.JSONObject;

/**
 * Why an exchange with the server failed.
 */
public class NetworkError extends CodedError {

    public enum Type {
        NO_CONNECTION,
        TIMEOUT,
        UNREADABLE_RESPONSE,
        HTTP_ERROR
    }

    public Type type;

    public NetworkError(Type type, int code, String message) {
        super(code, message);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * An answer with a failing status; the message is the body's "error" field when the body is
     * JSON with one, else the body itself.
     */
    public static NetworkError fromResponse(int status, String body) {
        String message = body;
        try {
            JSONObject json = new JSONObject(body);
            if (json.has("error")) {
                message = json.getString("error");
            }
        } catch (Exception ignored) {
            // not JSON: the body is the message
        }
        return new NetworkError(Type.HTTP_ERROR, status, message);
    }
}
