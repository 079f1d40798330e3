/*
 * Abstract base that pairs a numeric code with a message; describe() renders them as "(code)
 * message" for logging.
 */
package app.core;

public abstract class CodedError {
    public int code;
    public String message;

    public CodedError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String describe() {
        return "(" + code + ") " + message;
    }
}
