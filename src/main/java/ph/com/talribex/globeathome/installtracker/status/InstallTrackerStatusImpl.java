/*
 * Presenter that fetches a work order by type and value and pushes the outcome to the screen's
 * ViewMethod. The network call runs on the IO scheduler and the callbacks run on the main thread.
 * The returned Disposable lets the caller cancel a pending request.
 */
package ph.com.talribex.globeathome.installtracker.status;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;
import ph.com.talribex.globeathome.installtracker.status.HasInstallTrackerStatus.ViewMethod;

public final class InstallTrackerStatusImpl implements HasInstallTrackerStatus.Presenter {

    private final ViewMethod viewMethod;

    public InstallTrackerStatusImpl(ViewMethod viewMethod) {
        this.viewMethod = viewMethod;
    }

    @Override
    public Disposable sendRequest(String value, String type) {
        // The API takes type first, then value, which is the reverse of this method's parameter
        // order.
        Disposable disposable = AccountApiService.createAccountApiServiceInstance()
                .getWorkOrder(type, value)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkOrderResponse>() {
                    @Override
                    public final void accept(WorkOrderResponse it) {
                        // The loader is hidden first in both callbacks, so a refresh never leaves
                        // it spinning.
                        viewMethod.hideLoader();
                        // A response with null results counts as a request error rather than an
                        // empty display.
                        if (it.getResults() != null) {
                            viewMethod.setupDisplay(it.getResults());
                        } else {
                            viewMethod.showRequestError();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        viewMethod.hideLoader();
                        // A failed call only logs the message under the tag "BBAPP"; the screen
                        // keeps its previous display.
                        Log.e("BBAPP", String.valueOf(it.getMessage()));
                    }
                });

        return disposable;
    }
}
