/*
 * Error that keeps the ToLMailRequestResponse which showed a pending request, exposed through
 * getResponse, and reports the fixed message about a pending transfer request.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailRequestResponse;

public final class ToLHasPendingRequestException extends Throwable {
   private final ToLMailRequestResponse response;

   public final ToLMailRequestResponse getResponse() {
      return this.response;
   }

   public ToLHasPendingRequestException(ToLMailRequestResponse response) {
      super("Has Pending Transfer Request!");
      this.response = response;
   }
}
