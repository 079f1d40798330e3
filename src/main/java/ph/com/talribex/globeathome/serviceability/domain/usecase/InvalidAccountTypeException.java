/*
 * Argument-free error whose fixed message limits Transfer of Location to postpaid users.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

public final class InvalidAccountTypeException extends Throwable {
   public InvalidAccountTypeException() {
      super("Transfer of Location is for Postpaid Users only!");
   }
}
