package app.core;

/**
 * Status code of a response together with its text or raw body
 */
public class Result {
  /**
   * Each constructor sets either message or bytes, never both. The other stays null.
   */
  public Result(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public Result(int code, byte[] response) {
    this.code = code;
    this.bytes = response;
  }

  public byte[] getBytes() {
    return bytes;
  }

  public String getMessage() {
    return message;
  }

  public int getCode() {
    return code;
  }

  public String message;
  public byte[] bytes;
  public int code;
}
