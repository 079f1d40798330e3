/*
 * Argument-free error that GetTransactionRequestUseCase emits when the status reads available.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

public final class NoPendingTransferRequestException extends Throwable {
   public NoPendingTransferRequestException() {
      super("No Pending Transfer Request!");
   }
}
