/*
 * Looks up a work order for a contact number or email and sends the user to the matching screen.
 * sendRequest runs the account API call on the io scheduler and delivers results on the main
 * thread. A response with results logs a type_success analytics event, then opens the info screen
 * or the status screen by status code. A response without results logs type_failed and shows its
 * error. A thrown failure also logs type_failed, then shows a network error, the error parsed from
 * the HTTP error body, or the error from ResponseUtil's base response, in that order of
 * preference.
 */
package ph.com.talribex.globeathome.installtracker.form;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import ph.com.talribex.globeathome.analytics.PostAnalyticsGuestManager;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.installtracker.Results;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.installtracker.info.InstallTrackerInfoActivity;
import ph.com.talribex.globeathome.installtracker.status.InstallTrackerStatusActivity;

import retrofit2.HttpException;

public final class InstallTrackerImpl implements HasInstallTracker.Presenter {
    /**
     * Used for the loader, navigation, error display and the send button ID passed to analytics.
     */
    private final HasInstallTracker.ViewMethod viewMethod;
    /**
     * The owning activity, passed to analytics as the context.
     */
    private final InstallTrackerActivity context;

    public InstallTrackerImpl(HasInstallTracker.ViewMethod viewMethod, InstallTrackerActivity context) {
        this.viewMethod = viewMethod;
        this.context = context;
    }

    @Override
    public Disposable sendRequest(String value, final String type) {
        // Each call builds a new service instance and subscription. The value logged to analytics
        // is the one received, so contact numbers carry the "63" prefix added by the activity.
        return AccountApiService.createAccountApiServiceInstance().getWorkOrder(type, value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<WorkOrderResponse>() {
                @Override
                public void accept(WorkOrderResponse it) {
                    // The loader is hidden before any branching, so it also goes away when no
                    // status case matches.
                    viewMethod.hideLoader();
                    if (it.getResults() != null) {

                        PostAnalyticsGuestManager.INSTANCE.logEventInstallTracker(viewMethod.getSendButtonID(), context, type + "_success", value);

                        Results results = it.getResults();
                        String statusCode = results.getStatusCode();
                        // A null status code leads to no navigation; only the success event has
                        // been logged.
                        if (statusCode != null) {
                            // statuses 1-6 show the info screen, 7-10 the status screen, others are ignored
                            switch (statusCode) {
                                case "1":
                                case "2":
                                case "3":
                                case "4":
                                case "5":
                                case "6":
                                    // For example, status "3" lands here, and the results, value
                                    // and type are passed on to the info screen.
                                    viewMethod.gotoActivity(new InstallTrackerInfoActivity(), it.getResults(), value, type);
                                    break;
                                case "7":
                                case "8":
                                case "9":
                                case "10":
                                    viewMethod.gotoActivity(new InstallTrackerStatusActivity(), it.getResults(), value, type);
                                    break;
                                // For example, "0" or "11" ends here: the loader is hidden,
                                // success is logged, and the form stays on screen.
                                default:
                                    break;
                            }
                        }

                    } else {

                        PostAnalyticsGuestManager.INSTANCE.logEventInstallTracker(viewMethod.getSendButtonID(), context, type + "_failed", value);

                        // A response lacking results counts as a failure, and its error object is
                        // passed to the view unchanged.
                        viewMethod.showErrorMessage(it.getError());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable it) {
                    // Every thrown failure hides the loader and logs type_failed before choosing
                    // which error to show.
                    viewMethod.hideLoader();
                    // String.valueOf turns a null message into the text "null".
                    Log.e("BBAPP", String.valueOf(it.getMessage()));

                    PostAnalyticsGuestManager.INSTANCE.logEventInstallTracker(viewMethod.getSendButtonID(), context, type + "_failed", value);

                    // ResponseUtil decides what counts as a network error. Only other failures go
                    // on to body parsing.
                    if (ResponseUtil.isNetworkError(it)) {
                        viewMethod.showNetworkError();
                    } else {
                        // a missing error body or error falls back to the base response in the catch block
                        try{

                            // A throwable that is not an HttpException fails this cast and goes to
                            // the catch block below.
                            ResponseBody errorBody = ((HttpException) it).response().errorBody();
                            // string() consumes the body, so it is read only this once.
                            String error = errorBody.string();

                            // Gson returns null for an empty body, and the next call then throws
                            // into the same catch block.
                            WorkOrderResponse orderResponse = new Gson().fromJson(error, WorkOrderResponse.class);

                            ph.com.talribex.globeathome.http.model.installtracker.Error installtrackerError = orderResponse.getError();
                            if (installtrackerError != null) {
                                viewMethod.showErrorMessage(installtrackerError);
                            }else{
                                // throw null raises a NullPointerException, which sends a response
                                // with no error to the same fallback as a parse failure.
                                throw null;
                            }

                        }catch(Exception e){
                            Log.e("BBAPP", "UNABLE TO PROCESS DUE TO SERVER ERROR");

                            // When no base response can be derived, nothing is shown beyond hiding
                            // the loader.
                            BaseResponse base = ResponseUtil.getBaseResponseFromThrowable(it);
                            if (base != null) {
                                viewMethod.showErrorMessage(base.getError());
                            }

                        }
                    }
                }
            });
    }
}
