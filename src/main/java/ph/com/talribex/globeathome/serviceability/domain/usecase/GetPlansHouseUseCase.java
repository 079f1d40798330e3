/*
 * Fetches available plans for a house request on the IO scheduler by forwarding the account number
 * and request to the ToL repository's requestPlansHouse. create(Context) builds a
 * ToLRepositoryImpl through Companion, and the constructor takes any ToLRepository. The returned
 * Observable is cold: no repository call happens until subscription, and each subscription makes a
 * fresh call whose result or error is passed on untouched.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.serviceability.data.repository.ToLRepositoryImpl;
import ph.com.talribex.globeathome.serviceability.domain.abstraction.TolRepositoryContract;
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlansResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.PlansHouseRequest;

public final class GetPlansHouseUseCase {
   public static final GetPlansHouseUseCase.Companion Companion = new GetPlansHouseUseCase.Companion();
   private final TolRepositoryContract.ToLRepository tolRepository;

   public static final GetPlansHouseUseCase create(Context context) {
      return Companion.create(context);
   }

   public final Observable<AvailablePlansResponse> getPlans(String accountNumber, PlansHouseRequest request) {
      // The account number and request travel together as one GetPlansHouseUseCaseData item.
      // Because of subscribeOn, the flatMap below runs on an IO thread rather than on the caller's
      // thread.
      Observable observable = Observable.just(new GetPlansHouseUseCaseData(accountNumber, request)).subscribeOn(Schedulers.io()).flatMap(new Function() {
         @Override
         public Object apply(Object o) {
            return apply((GetPlansHouseUseCaseData) o);
         }

         public final Observable apply(GetPlansHouseUseCaseData it) {
            return GetPlansHouseUseCase.this.tolRepository.requestPlansHouse(it.getAccountNumber(), it.getRequest());
         }
      });
      return observable;
   }

   public GetPlansHouseUseCase(TolRepositoryContract.ToLRepository tolRepository) {
      super();
      this.tolRepository = tolRepository;
   }

   public static final class Companion {
      public final GetPlansHouseUseCase create(Context context) {
         ToLRepositoryImpl tolRepository = ToLRepositoryImpl.Companion.create(context);
         return new GetPlansHouseUseCase(tolRepository);
      }

      private Companion() {
      }
   }
}
