package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An error answer: the HTTP status and the body the app's BaseResponse reads,
 * {"error": {"code", "title", "message", "display_message", "note", "custom_code",
 * "lockout_duration", "suppress"}, "meta": {"date"}}. A few endpoints read their own error
 * shape (string codes, a bare message): those pass the error object themselves.
 */
final class ApiError extends RuntimeException {

    final int status;
    private final Map<String, Object> error;

    ApiError(int status, int code, String title, String message) {
        super(message);
        this.status = status;
        this.error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("title", title);
        error.put("message", message);
        error.put("display_message", message);
        error.put("suppress", false);
    }

    ApiError(int status, Map<String, Object> error) {
        super(String.valueOf(error.get("message")));
        this.status = status;
        this.error = error;
    }

    ApiError with(String key, Object value) {
        error.put(key, value);
        return this;
    }

    Map<String, Object> body(State state) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("meta", Json.obj("date", state.nowText()));
        return body;
    }

    static ApiError unauthorized(String message) {
        return new ApiError(401, 401, "Unauthorized", message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, 404, "Not found", message);
    }

    static ApiError badRequest(String message) {
        return new ApiError(400, 400, "Bad request", message);
    }
}
