/*
 * Checked exception that carries a title alongside the message, which is passed to the superclass.
 */
package ph.com.talribex.globeathome.helpandsupport;

public class BookingAnAppointmentException extends Exception {

  private final String title;

  public BookingAnAppointmentException(String title, String message) {
    super(message);
    this.title = title;
  }

  public String getTitle() {
    return title;
  }
}
