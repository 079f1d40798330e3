/*
 * Fetches available plans for a building request by passing the account number and request to the
 * ToL repository on the IO scheduler. The static create(Context) goes through Companion to build a
 * ToLRepositoryImpl, while the public constructor accepts any ToLRepository implementation.
 * getPlans returns a cold Observable, so nothing reaches the repository until someone subscribes,
 * and the repository's items and errors pass through unchanged.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.serviceability.data.repository.ToLRepositoryImpl;
import ph.com.talribex.globeathome.serviceability.domain.abstraction.TolRepositoryContract;
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlansResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.PlansBuildingRequest;

public final class GetPlansBuildingUseCase {
    public static final Companion Companion = new Companion();
    private final TolRepositoryContract.ToLRepository tolRepository;

    public static final GetPlansBuildingUseCase create(Context context) {
        return Companion.create(context);
    }

    public final Observable<AvailablePlansResponse> getPlans(String accountNumber, PlansBuildingRequest request) {
        // Both arguments are wrapped in one GetPlansBuildingUseCaseData so that a single item can
        // flow into flatMap. subscribeOn moves the subscription, and with it the repository call,
        // onto an IO thread.
        Observable observable = Observable.just(new GetPlansBuildingUseCaseData(accountNumber, request)).subscribeOn(Schedulers.io()).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                return apply((GetPlansBuildingUseCaseData) o);
            }

            public final Observable apply(GetPlansBuildingUseCaseData it) {
                return tolRepository.requestPlansBuilding(it.getAccountNumber(), it.getRequest());
            }
        });
        return observable;
    }

    public GetPlansBuildingUseCase(TolRepositoryContract.ToLRepository tolRepository) {
        super();
        this.tolRepository = tolRepository;
    }

    public static final class Companion {
        public final GetPlansBuildingUseCase create(Context context) {
            ToLRepositoryImpl tolRepository = ToLRepositoryImpl.Companion.create(context);
            return new GetPlansBuildingUseCase(tolRepository);
        }

        private Companion() {
        }
    }
}
