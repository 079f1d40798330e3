/*
 * Sends an account update that nominates an email address or mobile number, optionally with a
 * code, and reports the outcome to an attached view. attachView stores the view and opens a fresh
 * CompositeDisposable, and each nominateAccount call adds one subscription to it. Either handler
 * then calls back on the main thread. Failures are read as an HTTP error body and routed by error
 * code to a specific view method; anything unreadable or unlisted goes to onFailNominate.
 * attachView must run before nominateAccount, since the disposable and the view are only set
 * there.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AccountUpdateRequest;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;

import retrofit2.HttpException;

public class CampaignUpdateEmailMobilePresenter implements MvpPresenter<CampaignUpdateEmailMobileView> {

    private CompositeDisposable compositeDisposable;
    private CampaignUpdateEmailMobileView view;
    private Context context;

    public CampaignUpdateEmailMobilePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(CampaignUpdateEmailMobileView view) {
        this.view = view;
        // A new container is made on each attach, because the one disposed on detach would dispose
        // anything added to it afterwards.
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // Disposing drops pending callbacks, so a response arriving after detach never reaches the
        // view; the view reference itself stays set.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

    }

    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {

    }

    public void nominateAccount(String customerId, String emailAddress, String mobileNumber, String secret) {
        AccountUpdateRequest body = new AccountUpdateRequest();
        body.setCustomerIdentifier(customerId);
        body.setMobileNumber(mobileNumber);
        body.setEmailAddress(emailAddress);
        // A null secret leaves the request's code unset, so only the identifier, mobile number and
        // email are sent.
        if (secret != null) {
            body.setCode(secret);
        }
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .updateAccount(context, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleNominateSuccess(response), error -> handleNominateError(error)));
    }

    private void handleNominateSuccess(AccountUpdateResponse response) throws Exception {
        view.onSuccessNominate(response);
    }

    private void handleNominateError(Throwable error) throws Exception {
        try {
            String jsonString = ((HttpException) error).response().errorBody().string();
            BaseResponse response = new Gson().fromJson(jsonString, BaseResponse.class);
            // Only four codes get their own view call. For example, 553 calls
            // onMaxDailyTriesReached, while 700 would fall to onFailNominate with the original
            // error.
            switch (response.getError().getCode()) {
                case 551:
                    view.goToExhaustVerificationAll();
                    break;
                case 903:
                    view.goToExhaustVerification(response.getError().getMessage(), response.getError().getLockoutDuration());
                    break;
                case 553:
                    view.onMaxDailyTriesReached();
                    break;
                case 901:
                    view.onAccountAlreadyVerified();
                    break;
                default:
                    view.onFailNominate(error);
                    break;
            }
        } catch (Exception e) {
            // A failed cast, an unparseable body or a missing error object lands here, and the
            // view gets the original error.
            view.onFailNominate(error);
        }
    }

}
