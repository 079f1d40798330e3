package app.core;

import java.nio.charset.StandardCharsets;

/**
 * Callbacks of the SDK's requests.
 */
public class Callback {

    /**
     * Receives a finished exchange: a 2xx status goes to onSuccess, any other to onError as an
     * HTTP_ERROR carrying the status and the server's error text.
     */
    public abstract static class ResponseListener {

        public abstract void onSuccess(Result result);

        public abstract void onError(NetworkError networkError);

        public void onResponse(Result result) {
            if (result.getCode() >= 200 && result.getCode() < 300) {
                onSuccess(result);
            } else {
                onError(NetworkError.fromResponse(result.getCode(), result.getMessage()));
            }
        }

        public void onResult(Result result) {
            if (result.getCode() >= 200 && result.getCode() < 300) {
                onSuccess(result);
            } else {
                byte[] bytes = result.getBytes();
                onError(NetworkError.fromResponse(result.getCode(), bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null));
            }
        }
    }
}
