/*
 * Lowercase status strings that GetTransactionRequestUseCase compares, ignoring case, against a
 * transfer request's status.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

public enum TransferRequestStatus {
   AVAILABLE("available"),
   PENDING("pending");

   private final String value;

   public final String getValue() {
      return this.value;
   }

   private TransferRequestStatus(String value) {
      this.value = value;
   }
}
