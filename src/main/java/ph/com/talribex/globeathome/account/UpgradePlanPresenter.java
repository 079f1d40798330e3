/*
 * Sends plan-upgrade, migration and ToL scheduling requests on behalf of an UpgradePlanView and
 * turns each outcome into a success, pending or failure callback. Each public request method
 * builds or takes a request body and calls AccountApiService or ScheduleToLUseCase off the main
 * thread. Results are delivered on the Android main thread. For HTTP failures the error body is
 * parsed with Gson, so a pending status or error code 508 still reaches the view as a pending
 * state rather than a failure. All subscriptions share one CompositeDisposable, which detachView
 * clears, and attachView must run before any request so the view field is set when results arrive.
 */
package ph.com.talribex.globeathome.account;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.UpgradePlanData;
import ph.com.talribex.globeathome.http.model.UpgradePlanRequest;
import ph.com.talribex.globeathome.http.model.UpgradePlanResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataBuilding;
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataHouse;
import ph.com.talribex.globeathome.serviceability.domain.entity.PlanUpgradeRequestData;
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailRequest;
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailRequestResponseData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailScheduleRequest;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData;
import ph.com.talribex.globeathome.serviceability.domain.usecase.ScheduleToLUseCase;
import ph.com.talribex.globeathome.serviceability.domain.usecase.ToLHasPendingRequestException;
import ph.com.talribex.globeathome.serviceability.domain.usecase.ToLHasPendingSendEmailException;
import ph.com.talribex.globeathome.serviceability.presentation.model.ToLAccountDetailsData;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import retrofit2.HttpException;

public class UpgradePlanPresenter implements MvpPresenter<UpgradePlanView> {

    /**
     * Holds every request subscription so detaching can dispose them together; clear() disposes
     * them but, unlike dispose(), keeps the container usable for later requests.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Context context;
    /**
     * Set by attachView and read by every result callback; detaching does not reset it.
     */
    private UpgradePlanView view;
    /**
     * Built once per presenter from the context and used only by scheduleTOL.
     */
    private ScheduleToLUseCase scheduleToLUseCase;
    /**
     * Reassigned with a fresh Gson before each use in the migration error handlers and in
     * scheduleTOL.
     */
    private Gson gson;

    public UpgradePlanPresenter(Context context) {
        this.context = context;
        scheduleToLUseCase = ScheduleToLUseCase.create(context);
    }

    @Override
    public void attachView(UpgradePlanView view) {
        this.view = view;
    }

    /**
     * Performs the same cleanup as detachView(); the flag does not change behaviour, so in-flight
     * requests are cancelled whether or not the activity is finishing.
     */
    public void detachView(boolean isActivityFinished) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {
    }

    /**
     * Classifies a throwable as a connectivity failure: a timeout, a failed TLS handshake or an
     * unresolvable host gives true, while null, an HttpException or anything else gives false.
     */
    public boolean isNetworkError(Throwable t) {
        return t != null &&
                (t instanceof SocketTimeoutException
                        || t instanceof SSLHandshakeException
                        || t instanceof UnknownHostException);
    }

    /**
     * Submits a plan upgrade for the given identifiers; the flag passed to onPendingUpgrade is
     * true when code 508 arrives in a successful response and false when it arrives in an HTTP
     * error body.
     */
    public void upgradePlan(String customerIdentifier, String mpid, String emailAddress,
                            final String lpid) {
        UpgradePlanRequest upgradePlanRequest = createUpgradePlanRequest(customerIdentifier, mpid, emailAddress,
                lpid);
        // The call runs on the computation scheduler and is observed on the main thread, so every
        // view callback happens on the UI thread.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().upgradePlan(context, upgradePlanRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<UpgradePlanResponse>() {
                    @Override
                    public void accept(UpgradePlanResponse upgradePlanResponse) throws Exception {
                        // Results take priority: a response carrying results counts as a success
                        // even if it also carries an error; error code 508 is checked only when
                        // results are missing, and anything else is a failure with no throwable.
                        if (upgradePlanResponse.getResults() != null) {
                            view.onSuccessUpgradePlan(upgradePlanResponse);
                        } else if (upgradePlanResponse.getError() != null &&
                                upgradePlanResponse.getError().getCode() == 508) {
                            view.onPendingUpgrade(true);
                        } else {
                            view.onFailUpgradePlan(null);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure here is swallowed and ends in onFailUpgradePlan with the
                        // original throwable. That covers a throwable that is not an HttpException,
                        // a body that does not parse, and a body with no error.
                        try {
                            String errorResponse = ((HttpException) throwable).response().errorBody().string();
                            BaseResponse baseResponse = new Gson().fromJson(errorResponse, BaseResponse.class);
                            // Example: an error body whose error code is 508 ends here with
                            // onPendingUpgrade(false); any other code falls through to
                            // onFailUpgradePlan.
                            if (baseResponse.getError().getCode() == 508) {
                                view.onPendingUpgrade(false);
                                return;
                            }
                        } catch (Exception ignore) {
                        }

                        view.onFailUpgradePlan(throwable);
                    }
                }));
    }

    /**
     * Copies the four arguments unchanged into a fresh request object; nothing is validated or
     * trimmed here.
     */
    private UpgradePlanRequest createUpgradePlanRequest(String customerIdentifier, String mpid, String emailAddress,
                                                        String lpid) {
        UpgradePlanRequest upgradePlanRequest = new UpgradePlanRequest();
        upgradePlanRequest.setCustomerIdentifier(customerIdentifier);
        upgradePlanRequest.setMpid(mpid);
        upgradePlanRequest.setEmailAddress(emailAddress);
        upgradePlanRequest.setLpid(lpid);
        return upgradePlanRequest;
    }

    /**
     * Sends a building migration request; a normal response and a parsed HTTP error body both go
     * through success, so the view sees the same outcome rules either way.
     */
    public void requestMigrationBuilding(MigrationRequestDataBuilding data) {
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance()
                        .requestMigrationBuilding(context, data)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(upgradePlanResponse -> {
                            this.success(upgradePlanResponse);
                        }, throwable -> {
                            handleMigrationBuildingError(throwable);
                        })
        );
    }

    /**
     * House counterpart of requestMigrationBuilding, with the same routing through success and its
     * own error handler.
     */
    public void requestMigrationHouse(MigrationRequestDataHouse data) {
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance()
                        .requestMigrationHouse(context, data)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(upgradePlanResponse -> {
                            this.success(upgradePlanResponse);
                        }, throwable -> {
                            handleMigrationHouseError(throwable);
                        })
        );
    }

    /**
     * Only HttpException errors are read. Gson returns null for an empty body, and success(null)
     * then throws. That exception is caught here like a parse failure, ending in onFailRequest
     * with the original throwable.
     */
    private void handleMigrationHouseError(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException) {
            try {
                String response = ((HttpException) throwable).response().errorBody().string();
                gson = new Gson();
                UpgradePlanResponse upgradePlanModifiedResponse = gson.fromJson(response, UpgradePlanResponse.class);
                success(upgradePlanModifiedResponse);
                return;
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        view.onFailRequest(throwable);
    }

    /**
     * Follows the same steps as handleMigrationHouseError: an HTTP error body is parsed as an
     * UpgradePlanResponse and judged by success. Only a non-HTTP throwable, or a failure while
     * reading, parsing or judging the body, ends in onFailRequest with the original throwable.
     */
    private void handleMigrationBuildingError(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException) {
            try {
                String response = ((HttpException) throwable).response().errorBody().string();
                gson = new Gson();
                UpgradePlanResponse upgradePlanModifiedResponse = gson.fromJson(response, UpgradePlanResponse.class);
                success(upgradePlanModifiedResponse);
                return;
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        view.onFailRequest(throwable);
    }

    /**
     * Maps a migration response to one view callback, checking status before reference number. For
     * example, results with status "Pending" and a reference number give onPendingRequest, and
     * status "done" with a reference number gives onRequestSuccessPage. Status "done" without one,
     * or no results at all, gives onFailRequest(null).
     */
    private void success(UpgradePlanResponse upgradePlanResponse) {
        if (upgradePlanResponse.getResults() != null) {
            if (upgradePlanResponse.getResults().getStatus() != null
                    && upgradePlanResponse.getResults().getStatus().toLowerCase(Locale.ROOT).equals("pending")) {
                view.onPendingRequest();
            } else if (upgradePlanResponse.getResults().getReferenceNumber() != null) {
                view.onRequestSuccessPage(upgradePlanResponse.getResults());
            } else {
                view.onFailRequest(null);
            }
        } else {
            view.onFailRequest(null);
        }
    }

    /**
     * Submits a serviceability-based upgrade. Unlike upgradePlan, it null-checks the response and
     * splits a response with results further: a status of pending, compared ignoring case, gives
     * onPendingUpgrade(true) instead of a success.
     */
    public void upgradePlanServiceability(PlanUpgradeRequestData planUpgradeRequestData) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .upgradePlanServiceability(context, planUpgradeRequestData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<UpgradePlanResponse>() {
                    @Override
                    public void accept(UpgradePlanResponse upgradePlanResponse) throws Exception {
                        if (upgradePlanResponse != null
                                && upgradePlanResponse.getResults() != null) {
                            //success response from API
                            UpgradePlanData upgradePlanData = upgradePlanResponse.getResults();
                            if (upgradePlanData.getStatus() != null
                                    && upgradePlanData.getStatus().equalsIgnoreCase("pending")) {
                                view.onPendingUpgrade(true);
                            } else {
                                view.onSuccessUpgradePlan(upgradePlanResponse);
                            }
                        } else if (upgradePlanResponse != null
                                && upgradePlanResponse.getError() != null
                                && upgradePlanResponse.getError().getCode() == 508) {
                            view.onPendingUpgrade(true);
                        } else {
                            //failed response from API
                            view.onFailUpgradePlan(null);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof HttpException) {
                            try {
                                String errorResponse = ((HttpException) throwable).response()
                                        .errorBody().string();
                                UpgradePlanResponse upgradePlanResponse
                                        = new Gson().fromJson(errorResponse, UpgradePlanResponse.class);
                                // A pending status in the results and error code 508 both give
                                // onPendingUpgrade(false). A missing results block is allowed, but
                                // a body that parses to null throws here and ends in
                                // onFailUpgradePlan.
                                UpgradePlanData upgradePlanData = upgradePlanResponse.getResults();

                                //failed response, but we can extract meaningful data from API
                                if (upgradePlanData != null
                                        && upgradePlanData.getStatus() != null
                                        && upgradePlanData.getStatus()
                                        .equalsIgnoreCase("pending")) {
                                    view.onPendingUpgrade(false);
                                    return;
                                } else if (upgradePlanResponse.getError() != null
                                        && upgradePlanResponse.getError().getCode() == 508) {
                                    view.onPendingUpgrade(false);
                                    return;
                                }
                            } catch (Exception ignore) {
                            }
                        }

                        // Non-HTTP errors, unreadable or unparseable bodies, and error bodies with
                        // neither pending marker all end here with the original throwable.
                        view.onFailUpgradePlan(throwable);
                    }
                }));
    }

    /**
     * Schedules a ToL request by building two payloads from the same inputs. The mail schedule
     * request carries the schedule list and both plans as JSON strings, plus IDs read from the
     * stored settings of the current user. The send-email request carries the same data as
     * objects. currentSelectedAccount, path and emailSendEnabled must be non-null, because they
     * are dereferenced or unboxed before the request starts.
     */
    public void scheduleTOL(ToLAccountDetailsData currentSelectedAccount,
                            ToLPlanData currentPlanDetails,
                            ToLPlanData newPlanDetails,
                            List<ToLScheduleData> scheduleDataList,
                            GemaPath path,
                            String additionalInstruction,
                            Boolean emailSendEnabled) {
        gson = new Gson();
        // The TypeToken keeps the list's element type so each entry is serialized as
        // ToLScheduleData; a null list serializes to the JSON text null.
        String scheduleDataJson = gson.toJson(scheduleDataList,
                new TypeToken<List<ToLScheduleData>>() {
                }.getType());
        String currentPlanDetailsJson = gson.toJson(currentPlanDetails);
        String newPlanDetailsJson = gson.toJson(newPlanDetails);
        ToLMailScheduleRequest toLMailScheduleData = new ToLMailScheduleRequest(
                LoginStatePrefs.getCurrentUserId(),
                currentSelectedAccount.getName(),
                currentSelectedAccount.getAccountNumber(),
                currentSelectedAccount.getEmailAddress(),
                currentSelectedAccount.getNewAddress(),
                currentSelectedAccount.getNewAddress(),
                scheduleDataJson,
                currentPlanDetailsJson,
                newPlanDetailsJson,
                SettingsPrefs.getServiceID(LoginStatePrefs.getCurrentUserId()),
                SettingsPrefs.getMPID(LoginStatePrefs.getCurrentUserId()),
                SettingsPrefs.getLPID(LoginStatePrefs.getCurrentUserId()),
                SettingsPrefs.getGUETTAID(LoginStatePrefs.getCurrentUserId()));
        // When ValidationUtils.isEmpty reports the instruction empty, the remarks become "-"
        // instead.
        String remarks = ValidationUtils.isEmpty(additionalInstruction) ? "-" : additionalInstruction;
        if (emailSendEnabled) {
            currentSelectedAccount.getEmailAddress();
        }
        // Unlike the mail request, a null schedule list is replaced by an empty list here, and the
        // emailSendEnabled flag is passed into the request.
        SendEmailRequest sendEmailRequest = new SendEmailRequest(currentSelectedAccount.getAccountNumber(),
                SettingsPrefs.getServiceID(LoginStatePrefs.getCurrentUserId()),
                currentSelectedAccount.getNewAddress(),
                currentSelectedAccount.getEmailAddress(),
                remarks,
                path.getLat(),
                path.getLng(),
                currentPlanDetails,
                newPlanDetails,
                scheduleDataList == null ? new ArrayList<>() : scheduleDataList,
                emailSendEnabled);

        // doOnSubscribe shows the progress dialog when the request starts, and doFinally hides it
        // after success, error or disposal, so clearing the disposables on detach also closes it.
        compositeDisposable.add(
                scheduleToLUseCase
                        .scheduleToL(currentSelectedAccount.getAccountNumber(), toLMailScheduleData, sendEmailRequest)
                        .doOnSubscribe((disposable) -> showScheduleProgress(disposable))
                        .doFinally(() -> hideScheduleProgress())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response -> onScheduleSuccess(response),
                                throwable -> onScheduleError(throwable))
        );
    }

    /**
     * Both pending-request exceptions show the existing transfer request taken from their response
     * results; every other error, network errors included, goes to the generic error dialog.
     */
    private void onScheduleError(Throwable throwable) throws Exception {
        if (throwable instanceof ToLHasPendingRequestException) {
            ToLMailRequestResponseData response = ((ToLHasPendingRequestException) throwable).getResponse().getResults();
            view.showPendingTransferRequestDialog(response.getPendingRequest());
        } else if (throwable instanceof ToLHasPendingSendEmailException) {
            view.showPendingTransferRequestDialog(
                    ((ToLHasPendingSendEmailException) throwable).getResponse().getResults().getPendingRequest());
        } else {
            view.showErrorDialog(throwable);
        }
    }

    /**
     * The response content is not inspected; reaching onSuccess is enough to show the success
     * page.
     */
    private void onScheduleSuccess(SendEmailResponse response) throws Exception {
        view.showRequestSuccessPage();
    }

    /**
     * The disposable parameter is needed to match doOnSubscribe's signature and is not used.
     */
    private void showScheduleProgress(Disposable disposable) throws Exception {
        view.showProgressDialog();
    }

    private void hideScheduleProgress() throws Exception {
        view.hideProgressDialog();
    }

}
