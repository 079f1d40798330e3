/*
 * Looks up an account's transfer request through the ToL repository on the IO scheduler and turns
 * its status into either a passed-on response or an error. The first flatMap makes the repository
 * call, and the second inspects results.status. Subscribers therefore see the response only when a
 * request is pending; otherwise they receive NoPendingTransferRequestException or a generic parse
 * error. create(Context) builds the repository through Companion.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.text.StringsKt;

import ph.com.talribex.globeathome.serviceability.data.repository.ToLRepositoryImpl;
import ph.com.talribex.globeathome.serviceability.domain.abstraction.TolRepositoryContract;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestResponse;

public final class GetTransactionRequestUseCase {
   public static final GetTransactionRequestUseCase.Companion Companion = new GetTransactionRequestUseCase.Companion();
   private final TolRepositoryContract.ToLRepository tolRepository;

   public static final GetTransactionRequestUseCase create(Context context) {
      return Companion.create(context);
   }

   public final Observable<ToLGetTransferRequestResponse> getTransactionRequest(String accountNumber) {
      Observable observable = Observable.just(accountNumber).subscribeOn(Schedulers.io()).flatMap(new Function() {
         @Override
         public Object apply(Object o) {
            return apply((String) o);
         }

         public final Observable apply(String it) {
            // Uses the captured accountNumber rather than it; both are the same string, since just
            // emitted exactly that value.
            return GetTransactionRequestUseCase.this.tolRepository.getTransferRequest(accountNumber);
         }
      }).flatMap(new Function() {
         @Override
         public Object apply(Object o) {
            return apply((ToLGetTransferRequestResponse) o);
         }

         // "available" means nothing is pending; only a "pending" status is passed on.
         public final Observable<ToLGetTransferRequestResponse> apply(ToLGetTransferRequestResponse response) {
            // Status is matched ignoring case, so "Pending" or "PENDING" passes. A null results
            // object, a null status, or any other text such as "cancelled" fails both checks and
            // ends in the generic parsing Throwable.
            return response.getResults() != null && StringsKt.equals(response.getResults().getStatus(), TransferRequestStatus.AVAILABLE.getValue(), true) ? Observable.error(new NoPendingTransferRequestException()) : (response.getResults() != null && StringsKt.equals(response.getResults().getStatus(), TransferRequestStatus.PENDING.getValue(), true) ? Observable.just(response) : Observable.error(new Throwable("Error Parsing ToLGetTransferRequestResponse!")));
         }
      });
      return observable;
   }

   public GetTransactionRequestUseCase(TolRepositoryContract.ToLRepository tolRepository) {
      super();
      this.tolRepository = tolRepository;
   }

   public static final class Companion {
      public final GetTransactionRequestUseCase create(Context context) {
         return new GetTransactionRequestUseCase(ToLRepositoryImpl.Companion.create(context));
      }

      private Companion() {
      }
   }
}
