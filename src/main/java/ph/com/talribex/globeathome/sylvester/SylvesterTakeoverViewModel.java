package ph.com.talribex.globeathome.sylvester;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

import ph.com.talribex.globeathome.http.model.DataUsageData;

/**
 * State of the takeover page: the spiel for the account's data usage band and the visibility of
 * the get-more-data button and of the "don't show again" group. The bands are those of the page:
 * "50" for (20, 50] remaining, "80" for (0, 20], "100" otherwise.
 */
public final class SylvesterTakeoverViewModel extends ViewModel {
    private static final String TAG = "SylvesterTakeover";

    private final Context context;
    private final CompositeDisposable compositeDisposable;
    private final String accountType;
    private final DataUsageData dataUsageData;
    private final SylvesterRepositoryContract.RemoteDataSource remoteDataSource;

    private final MutableLiveData<String> spiels = new MutableLiveData<>();
    private final MutableLiveData<Integer> btnGetMoreDataVisibility = new MutableLiveData<>();
    private final MutableLiveData<Integer> dontShowMessageVisibility = new MutableLiveData<>();

    public SylvesterTakeoverViewModel(Context context, CompositeDisposable compositeDisposable, String accountType, DataUsageData dataUsageData) {
        this.context = context;
        this.compositeDisposable = compositeDisposable;
        this.accountType = accountType;
        this.dataUsageData = dataUsageData;
        this.remoteDataSource = SylvesterRemoteDataSourceImpl.Companion.create();
    }

    public MutableLiveData<String> getSpiels() {
        return spiels;
    }

    public MutableLiveData<Integer> getBtnGetMoreDataVisibility() {
        return btnGetMoreDataVisibility;
    }

    public MutableLiveData<Integer> getDontShowMessageVisibility() {
        return dontShowMessageVisibility;
    }

    private BigDecimal getTotalRemainingPercentage() {
        return dataUsageData.getTotalRemainingPercentageBigDecimal();
    }

    /**
     * The data usage band of the remaining percentage, as the spiel request names it.
     */
    public String getDataAllocationBand() {
        BigDecimal remaining = getTotalRemainingPercentage();
        if (remaining.compareTo(new BigDecimal("50.0")) <= 0 && remaining.compareTo(new BigDecimal("20.0")) > 0) {
            return "50";
        }
        if (remaining.compareTo(new BigDecimal("20.0")) <= 0 && remaining.compareTo(new BigDecimal("0.0")) > 0) {
            return "80";
        }
        return "100";
    }

    /**
     * Asks for the spiel of this band and account type; its content becomes the page's message. A
     * failed request leaves the message as the layout has it.
     */
    public void fetchSpiels() {
        compositeDisposable.add(remoteDataSource.spielsDataUsage(context, getDataAllocationBand(), accountType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> spiels.setValue(response.getResults().getContent()),
                        error -> Log.e(TAG, String.valueOf(error.getMessage()))));
    }

    /**
     * The page keeps its dismiss button; the one it lets this model show or hide is get-more-data,
     * which stays visible so that the user can top up from the takeover.
     */
    public void hideBtnDismiss() {
        btnGetMoreDataVisibility.setValue(View.VISIBLE);
    }

    /**
     * With no data left there is no alert to opt out of (the page writes no opt-in then), so the
     * "don't show again" group is hidden at exactly 0 remaining.
     */
    public void hideDontShowMessage() {
        dontShowMessageVisibility.setValue(getTotalRemainingPercentage().compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
    }

    public void trackShow() {
        SylvesterDataUsageExtensionKt.trackShowSylvester(dataUsageData, context, accountType);
    }

    public void trackOptOut() {
        SylvesterDataUsageExtensionKt.trackSylvesterOptOut(dataUsageData, context, accountType);
    }
}
