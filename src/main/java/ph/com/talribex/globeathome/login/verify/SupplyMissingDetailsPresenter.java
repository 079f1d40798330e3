/*
 * Sends a customer's mobile number, email and optional code to the account update API. When the
 * call succeeds, it copies the values it sent into the stored Account and then reports the result
 * to the attached view. The request runs on the io scheduler and its results arrive on the main
 * thread. Each subscription goes into a CompositeDisposable, which either detachView overload
 * clears, so a reply that arrives after detach is dropped. attachView must come before
 * updateAccountDetails, because both result handlers call the view. On failure, server error codes
 * are mapped to specific view callbacks.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Context;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AccountUpdateRequest;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import retrofit2.HttpException;

public class SupplyMissingDetailsPresenter implements MvpPresenter<SupplyMissingDetailsView> {
    private final Context context;
    /**
     * clear() rather than dispose() is used on detach, so the container stays usable and a later
     * update call can still add to it.
     */
    private CompositeDisposable compositeDisposable;
    private SupplyMissingDetailsView view;

    public SupplyMissingDetailsPresenter(Context context) {
        this.compositeDisposable = new CompositeDisposable();
        this.context = context;
    }

    @Override
    public void attachView(SupplyMissingDetailsView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (this.compositeDisposable != null) {
            this.compositeDisposable.clear();
        }
    }

    /**
     * This overload is not an interface override and does the same thing as detachView().
     */
    public void detachView(boolean retainInstance) {
        if (this.compositeDisposable != null) {
            this.compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * A null code leaves the request's code unset, while a null or empty email or mobile number is
     * still placed on the request.
     */
    public void updateAccountDetails(String customerIdentifier, String mobnum, String email, String code) {
        final AccountUpdateRequest accountUpdateRequest = new AccountUpdateRequest();
        accountUpdateRequest.setCustomerIdentifier(customerIdentifier);
        accountUpdateRequest.setMobileNumber(mobnum);
        accountUpdateRequest.setEmailAddress(email);
        if (code != null) {
            accountUpdateRequest.setCode(code);
        }

        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .updateAccount(context, accountUpdateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((accountUpdateResponse) -> {
                    // An exception thrown in this block, for example when no stored account is
                    // found, goes to the error consumer instead of the success one.
                    Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
                    // Only a non-empty value replaces the stored one, so a field left blank keeps
                    // the value saved before.
                    if (!ValidationUtils.isEmptyNoTrim(email))
                        account.setEmail(email);
                    if (!ValidationUtils.isEmptyNoTrim(mobnum))
                        account.setMobileNum(mobnum);
                    account.save();
                })
                .subscribe((accountUpdateResponse) -> {
                    handleUpdateSuccess(accountUpdateResponse);
                }, (throwable) -> {
                    handleUpdateFailure(throwable);
                }));
    }

    private void handleUpdateSuccess(AccountUpdateResponse response) throws Exception {
        view.onSuccessUpdateAccount(response);
    }

    private void handleUpdateFailure(Throwable throwable) throws Exception {
        try {
            // If the throwable is not an HttpException, or has no error body, or its body lacks an
            // error code, this block throws, and the catch below reports a generic failure.
            String responseBody = ((HttpException) throwable).response().errorBody().string();
            BaseResponse baseResponse = new Gson().fromJson(responseBody, BaseResponse.class);
            int errorCode = baseResponse.getError().getCode();
            // For example, a body with error code 903 calls goToExhaustVerification with the
            // server's message and lockout duration, while an unlisted code such as 500 falls to
            // onFailUpdateAccount.
            switch (errorCode) {
                case 551:
                    view.goToExhaustVerificationAll();
                    break;
                case 553:
                    // max daily tries reached
                    view.onMaxDailyTriesReached();
                    break;
                case 901:
                    view.onAccountAlreadyVerified();
                    break;
                case 903:
                    view.goToExhaustVerification(baseResponse.getError().getMessage(), baseResponse.getError().getLockoutDuration());
                    break;
                default:
                    view.onFailUpdateAccount(throwable);
                    break;
            }
        } catch (Exception e) {
            // This also catches exceptions thrown by the view callbacks inside the switch, which
            // then lead to a second, generic failure report.
            view.onFailUpdateAccount(throwable);
        }
    }
}
