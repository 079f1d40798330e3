/*
 * Sends an email request for an account through the ToL repository on the IO scheduler and screens
 * the reply for a pending request. The first flatMap makes the send call with sendEmailRequest.
 * The second passes the SendEmailResponse on only when its results have no pending request;
 * otherwise it emits ToLHasPendingSendEmailException holding that response. Like the other use
 * cases, it is cold and is built through create(Context) or its constructor.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.serviceability.data.repository.ToLRepositoryImpl;
import ph.com.talribex.globeathome.serviceability.domain.abstraction.TolRepositoryContract;
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailRequest;
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailScheduleRequest;

public final class ScheduleToLUseCase {
   public static final ScheduleToLUseCase.Companion Companion = new ScheduleToLUseCase.Companion();
   private final TolRepositoryContract.ToLRepository tolRepository;

   public static final ScheduleToLUseCase create(Context context) {
      return Companion.create(context);
   }

   public final Observable<SendEmailResponse> scheduleToL(String accountNumber, ToLMailScheduleRequest toLMailScheduleRequest, SendEmailRequest sendEmailRequest) {
      Observable observable = Observable.just(accountNumber).subscribeOn(Schedulers.io()).flatMap(new Function() {
         @Override
         public Object apply(Object o) {
            return apply((String) o);
         }

         public final Observable apply(String it) {
            // The captured accountNumber and sendEmailRequest are used directly; the emitted it is
            // the same account number.
            return ScheduleToLUseCase.this.tolRepository.sendEmailRequest(accountNumber, sendEmailRequest);
         }
      }).flatMap(new Function() {
         @Override
         public Object apply(Object o) {
            return apply((SendEmailResponse) o);
         }

         // A pending request in the response is reported as an error.
         public final Observable<SendEmailResponse> apply(SendEmailResponse it) {
            // Only whether getPendingRequest is present is tested, not its content. The response
            // is wrapped in the exception so the error path can still read it.
            return it.getResults().getPendingRequest() != null ? Observable.error(new ToLHasPendingSendEmailException(it)) : Observable.just(it);
         }
      });
      return observable;
   }

   public ScheduleToLUseCase(TolRepositoryContract.ToLRepository tolRepository) {
      super();
      this.tolRepository = tolRepository;
   }

   public static final class Companion {
      public final ScheduleToLUseCase create(Context context) {
         ToLRepositoryImpl tolRepository = ToLRepositoryImpl.Companion.create(context);
         return new ScheduleToLUseCase(tolRepository);
      }

      private Companion() {
      }
   }
}
