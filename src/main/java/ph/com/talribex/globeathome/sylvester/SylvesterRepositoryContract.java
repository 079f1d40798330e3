/*
 * Declares the contracts for the Sylvester feature: a local store for per-customer opt-in flags,
 * the has-updated flag and the last remaining percentage; a repository with one spiel operation;
 * and a remote source that returns an Observable of the spiel response for a customer and account
 * type.
 */
package ph.com.talribex.globeathome.sylvester;

import android.content.Context;

import java.math.BigDecimal;

import io.reactivex.Observable;

public interface SylvesterRepositoryContract {

    public interface LocalDataSource {
        BigDecimal getLastTotalRemainingPercentage(String customerId);

        boolean hasAlertSwichedUpdated(String customerId);

        boolean isOptInToDataUsageAlert50(String customerId);

        boolean isOptInToDataUsageAlert80(String customerId);

        void setHasAlertSwitchedUpdated(String customerId, boolean hasUpdated);

        void setIsOptInToDataUsageAlert50(String customerId, boolean isOptIn);

        void setIsOptInToDataUsageAlert80(String customerId, boolean isOptIn);

        void setLastTotalRemainingPercentage(String customerId, BigDecimal totalRemainingPercentage);
    }

    public interface Repository {
        void spielsDataUsage();
    }

    public interface RemoteDataSource {
        Observable<SylvesterSpielDataUsageResponse> spielsDataUsage(Context context, String customerId, String accountType);
    }
}
