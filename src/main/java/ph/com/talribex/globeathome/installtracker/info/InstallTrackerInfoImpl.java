/*
 * Presenter for the info screen: it fills a list of steps and refreshes the screen from fresh work
 * order data. loadList and loadListOnHold build items through InstallTrackerInfoActivity.Companion
 * and pass each one to the adapter on the main thread. sendRequest and sendRepairRequest both
 * fetch a work order, hide the loader, and then either jump to the status screen for codes 7 to 10
 * or update the display and refresh the adapter. They differ only in the API service and argument
 * order they use. Errors in all four methods are only logged.
 */
package ph.com.talribex.globeathome.installtracker.info;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.text.StringsKt;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.TechTrackerApiService;
import ph.com.talribex.globeathome.http.model.installtracker.Results;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;
import ph.com.talribex.globeathome.installtracker.status.InstallTrackerStatusActivity;

public final class InstallTrackerInfoImpl implements HasInstallTrackerInfo.Presenter {
    /**
     * Receives loader, display and navigation calls from the two fetch methods.
     */
    private final HasInstallTrackerInfo.ViewMethod viewMethod;
    /**
     * Receives each built item from the list loaders and the full results on refresh.
     */
    private final HasInstallTrackerInfo.Adapter adapter;

    public InstallTrackerInfoImpl(HasInstallTrackerInfo.ViewMethod viewMethod, HasInstallTrackerInfo.Adapter adapter) {
        this.viewMethod = viewMethod;
        this.adapter = adapter;
    }

    @Override
    public Disposable loadList(Results results, String value, String type) {
        // Observable.just takes ready values, so all five items are built on the calling thread;
        // subscribeOn(io) only moves their emission. Items reach the adapter in argument order,
        // steps 1 to 5.
        return Observable.just(
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "1"),
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "2"),
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "3"),
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "4"),
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "5")
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InstallTrackerInfo>() {
                    @Override
                    public void accept(InstallTrackerInfo it) {
                        // Runs on the main thread once per item, in emission order.
                        adapter.addItem(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) {
                        // Only logs the error; the adapter keeps any items that arrived before it.
                        Log.e("BBAPP", it.getMessage());
                    }
                });
    }

    @Override
    public Disposable loadListOnHold(Results results, String value, String type) {
        // Like loadList, but step "6" is placed before step "5", giving six items in the order 1,
        // 2, 3, 4, 6, 5.
        return Observable.just(
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "1"),
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "2"),
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "3"),
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "4"),
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "6"),
                InstallTrackerInfoActivity.Companion.getInstallTrackerInfo(results, value, type, "5")
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InstallTrackerInfo>() {
                    @Override
                    public void accept(InstallTrackerInfo it) {
                        adapter.addItem(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) {
                        Log.e("BBAPP", it.getMessage());
                    }
                });
    }

    @Override
    public Disposable sendRepairRequest(Context context, final String value, final String type) {
        // Unlike sendRequest, this call passes the context, then value before type, plus the fixed
        // "tech_tracker" argument.
        return TechTrackerApiService.createTechTrackerApiServiceInstance().getTechWorkOrder(context, value, type, "tech_tracker")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<WorkOrderResponse>() {

                @Override
                public void accept(WorkOrderResponse it) {

                    viewMethod.hideLoader();

                    // Without results, the only UI change is the hidden loader; no error is shown.
                    if (it.getResults() != null) {
                        Results results = it.getResults();
                        String statusCode = null;
                        if (results != null) {
                            statusCode = results.getStatusCode();
                        }
                        // statuses 7-10 are shown on the status screen instead
                        if (StringsKt.equals(statusCode, "8", false) || StringsKt.equals(statusCode, "7", false) || StringsKt.equals(statusCode, "10", false) || StringsKt.equals(statusCode, "9", false)) {
                            // The return skips the display update and adapter refresh for these
                            // codes.
                            viewMethod.gotoActivity(InstallTrackerStatusActivity.class, it.getResults(), value, type, true);
                            return;
                        }

                        // The display is updated before the adapter is refreshed with the same
                        // results, value and type.
                        viewMethod.setupDisplay(it.getResults());

                        adapter.refresh(it.getResults(), value, type);

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable it) {
                    // A failure only hides the loader and logs, so the screen keeps its previous
                    // data.
                    viewMethod.hideLoader();
                    Log.e("BBAPP", String.valueOf(it.getMessage()));
                }
            });
    }

    @Override
    public Disposable sendRequest(String value, final String type) {
        // Same account call as the form screen, with type before value. Unlike the form, no
        // analytics are logged and no error is shown here.
        return AccountApiService.createAccountApiServiceInstance().getWorkOrder(type, value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<WorkOrderResponse>() {
                @Override
                public void accept(WorkOrderResponse it) {
                    viewMethod.hideLoader();
                    if (it.getResults() != null) {

                        Results results = it.getResults();
                        String statusCode = null;
                        if (results != null) {
                            statusCode = results.getStatusCode();
                        }

                        // statuses 7-10 are shown on the status screen instead
                        if (StringsKt.equals(statusCode, "8", false) || StringsKt.equals(statusCode, "7", false) || StringsKt.equals(statusCode, "10", false)  || StringsKt.equals(statusCode, "9", false) ) {
                            viewMethod.gotoActivity(InstallTrackerStatusActivity.class, it.getResults(), value, type, true);
                            return;
                        }
                        viewMethod.setupDisplay(it.getResults());

                        adapter.refresh(it.getResults(), value, type);

                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable it) {
                    viewMethod.hideLoader();
                    Log.e("BBAPP", String.valueOf(it.getMessage()));
                }
            });
    }

}
