/*
 * Holds the verification form's validity state and reports every outcome through one LiveData of
 * AtlasVerificationAction values. Six flags, set through the setters, feed checkContinueState,
 * which emits whether continuing is allowed. callPrepaidDetailsAPI fetches KYC details off the
 * main thread and emits a success or an error action. callPostPaidDetails emits its success action
 * at once, with no request. Subscriptions go into the disposable passed in through the
 * constructor.
 */
package ph.com.talribex.globeathome.atlas.longlat;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class AtlasViewModel extends ViewModel {

    /**
     * action is the read-only view of mAction and refers to the same object, so observers of
     * getAction see every value set on mAction.
     */
    private final LiveData<AtlasVerificationAction> action;
    private final MutableLiveData<AtlasVerificationAction> mAction;
    private final CompositeDisposable disposable;
    private final Context context;
    private KycService kycService;
    /**
     * isCheck and the five validity flags start false, so checkContinueState emits false until
     * every setter has been called with true.
     */
    private boolean isCheck;
    private boolean isFirstNameValid;
    private boolean isLastNameValid;
    private boolean isBdayValid;
    private boolean isEmailValid;
    private boolean isNumberValid;

    public AtlasViewModel(Context context, CompositeDisposable disposable) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");

        this.context = context;
        this.disposable = disposable;
        this.mAction = new MutableLiveData<>();
        this.action = mAction;

        this.kycService = new KycService();
    }

    /**
     * Emits the postpaid success action synchronously with no network call; LiveData.setValue must
     * be called on the main thread.
     */
    public final void callPostPaidDetails(){
        mAction.setValue(AtlasVerificationAction.PostpaidSuccessResponse.INSTANCE);
    }

    /**
     * Requests KYC details for the current user on the io scheduler and delivers the result on the
     * main thread, where setValue is allowed. Success emits PrepaidSuccessResponse with the
     * results. Failure emits ErrorLoadingDetails and then a fresh continue-button state.
     */
    public final void callPrepaidDetailsAPI(){

        disposable.add(kycService
                .getKycDetails(LoginStatePrefs.getCurrentUserId(), context)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KycDetailsResponse>() {
                    @Override
                    public final void accept(KycDetailsResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        mAction.setValue(new AtlasVerificationAction.PrepaidSuccessResponse(it.getResults()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        mAction.setValue(new AtlasVerificationAction.ErrorLoadingDetails(it));
                        checkContinueState();
                    }
                }));
    }

    /**
     * Emits the AND of all six flags; for example, every field valid but isCheck false gives
     * false.
     */
    public final void checkContinueState(){
        mAction.setValue(new AtlasVerificationAction.ContinueButtonState(
                (isCheck && isFirstNameValid && isLastNameValid
                        && isBdayValid && isEmailValid && isNumberValid)));
    }

    public final LiveData<AtlasVerificationAction> getAction() {
        return this.action;
    }

    public final boolean isBdayValid() {
        return this.isBdayValid;
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    public final boolean isEmailValid() {
        return this.isEmailValid;
    }

    public final KycService getKycService() {
        return this.kycService;
    }

    public final boolean isFirstNameValid() {
        return this.isFirstNameValid;
    }

    public final boolean isLastNameValid() {
        return this.isLastNameValid;
    }

    public final boolean isNumberValid() {
        return this.isNumberValid;
    }

    public final void setBdayValid(boolean isBdayValid) {
        this.isBdayValid = isBdayValid;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setEmailValid(boolean isEmailValid) {
        this.isEmailValid = isEmailValid;
    }


    public final void setFirstNameValid(boolean isFirstNameValid) {
        this.isFirstNameValid = isFirstNameValid;
    }

    public final void setKycService(KycService kycService) {
        Intrinsics.checkParameterIsNotNull(kycService, "<set-?>");
        this.kycService = kycService;
    }

    public final void setLastNameValid(boolean isLastNameValid) {
        this.isLastNameValid = isLastNameValid;
    }

    public final void setNumberValid(boolean isNumberValid) {
        this.isNumberValid = isNumberValid;
    }
}
