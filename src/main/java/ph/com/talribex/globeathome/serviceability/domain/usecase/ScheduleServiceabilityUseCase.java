/*
 * Submits a scheduling request for an account through the ToL repository and returns the
 * repository's UpgradePlanResponse stream unchanged. The work runs on the IO scheduler and starts
 * only on subscription, so calling requestScheduleServiceability alone sends nothing. Instances
 * come either from create(Context), which builds a ToLRepositoryImpl via Companion, or from the
 * constructor with any ToLRepository.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.http.model.UpgradePlanResponse;
import ph.com.talribex.globeathome.serviceability.data.repository.ToLRepositoryImpl;
import ph.com.talribex.globeathome.serviceability.domain.abstraction.TolRepositoryContract;
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestData;

public final class ScheduleServiceabilityUseCase {
   /**
    * Single shared factory instance; its private constructor allows no other.
    */
   public static final ScheduleServiceabilityUseCase.Companion Companion = new ScheduleServiceabilityUseCase.Companion();
   private final TolRepositoryContract.ToLRepository tolRepository;

   public static final ScheduleServiceabilityUseCase create(Context context) {
      return Companion.create(context);
   }

   public final Observable<UpgradePlanResponse> requestScheduleServiceability(String accountNumber, MigrationRequestData request) {
      // The account number and MigrationRequestData travel together in one
      // ScheduleServiceabilityUseCaseData item. Each subscription runs the flatMap again, so
      // subscribing twice calls the repository twice.
      Observable observable = Observable.just(new ScheduleServiceabilityUseCaseData(accountNumber, request)).subscribeOn(Schedulers.io()).flatMap(new Function() {
         @Override
         public Object apply(Object o) {
            return apply((ScheduleServiceabilityUseCaseData) o);
         }

         public final Observable apply(ScheduleServiceabilityUseCaseData it) {
            return ScheduleServiceabilityUseCase.this.tolRepository.requestScheduleServiceability(it.getAccountNumber(), it.getRequest());
         }
      });
      return observable;
   }

   public ScheduleServiceabilityUseCase(TolRepositoryContract.ToLRepository tolRepository) {
      super();
      this.tolRepository = tolRepository;
   }

   public static final class Companion {
      public final ScheduleServiceabilityUseCase create(Context context) {
         ToLRepositoryImpl tolRepository = ToLRepositoryImpl.Companion.create(context);
         return new ScheduleServiceabilityUseCase(tolRepository);
      }

      private Companion() {
      }
   }
}
