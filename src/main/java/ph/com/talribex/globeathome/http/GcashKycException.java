/*
 * A checked exception that carries a title alongside the message; getMessage() returns the body.
 */
package ph.com.talribex.globeathome.http;

public class GcashKycException extends Exception {
  private final String title;

  public GcashKycException(String title, String body) {
    super(body);
    this.title = title;
  }

  public String getTitle() {
    return title;
  }
}
