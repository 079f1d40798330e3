/*
 * Error emitted by ScheduleToLUseCase when a SendEmailResponse lists a pending request; the full
 * response stays readable through getResponse.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailResponse;

public final class ToLHasPendingSendEmailException extends Throwable {
   private final SendEmailResponse response;

   public final SendEmailResponse getResponse() {
      return this.response;
   }

   public ToLHasPendingSendEmailException(SendEmailResponse response) {
      super("Has Pending Transfer Request!");
      this.response = response;
   }
}
