/*
 * Error that carries the UpgradePlanResponse which reported a pending request, so a subscriber's
 * error handler can read it back through getResponse.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

import ph.com.talribex.globeathome.http.model.UpgradePlanResponse;

public final class HasPendingRequestException extends Throwable {
   private final UpgradePlanResponse response;

   public final UpgradePlanResponse getResponse() {
      return this.response;
   }

   public HasPendingRequestException(UpgradePlanResponse response) {
      super("Has Pending Transfer Request!");
      this.response = response;
   }
}
