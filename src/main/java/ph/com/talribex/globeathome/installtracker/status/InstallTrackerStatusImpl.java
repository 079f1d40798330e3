package ph.com.talribex.globeathome.installtracker.status;

import android.util.Log;

import k.a.n.b.a;
import k.a.o.b;
import k.a.q.d_2;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;
import ph.com.talribex.globeathome.installtracker.status.HasInstallTrackerStatus.ViewMethod;

/**
 * Fetches the work order for a value and type and pushes the outcome to the view.
 */
public final class InstallTrackerStatusImpl implements HasInstallTrackerStatus.Presenter {

    private final ViewMethod viewMethod;

    public InstallTrackerStatusImpl(ViewMethod viewMethod) {
        this.viewMethod = viewMethod;
    }

    @Override
    public b sendRequest(String value, String type) {
        b disposable = AccountApiService.createAccountApiServiceInstance()
                .getWorkOrder(type, value)
                .V(k.a.u.a.b())
                .J(a.a())
                .S(new d_2<WorkOrderResponse>() {
                    @Override
                    public final void accept(WorkOrderResponse it) {
                        viewMethod.hideLoader();
                        // A response without results is treated as a request error, not as an
                        // empty display.
                        if (it.getResults() != null) {
                            viewMethod.setupDisplay(it.getResults());
                        } else {
                            viewMethod.showRequestError();
                        }

                    }
                }, new d_2<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        // Failures only hide the loader and log. No error view is shown, so the
                        // previous display stays.
                        viewMethod.hideLoader();
                        Log.e("BBAPP", it.getMessage());
                    }
                });

        return disposable;
    }
}
