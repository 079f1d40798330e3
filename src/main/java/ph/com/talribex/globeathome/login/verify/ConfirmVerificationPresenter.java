/*
 * Holds an account's contact details for verification as observable LiveData, and runs the network
 * calls that update account status and send one-time passwords. setAccountDetailsData picks the
 * mobile and email to show, preferring nominations and falling back to the account's own fields,
 * then publishes them with their verified flags. Each public LiveData getter returns the same
 * object its private setter writes to. Every request chain is added to one lazily created
 * CompositeDisposable, so dispose() cancels all of them at once. Results reach the caller's
 * callbacks on the main thread.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidAccountUpdateResponse;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetailsUpdateRequest;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.AccountPinVerificationService;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.Nomination;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.atlas.longlat.AccountStatusRequest;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class ConfirmVerificationPresenter {
    /**
     * Its single entry describes the compositeDisposable property; getCompositeDisposable reads
     * it, but the disposable itself comes only from the lazy delegate.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfirmVerificationPresenter.class),
                "compositeDisposable", "getCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    /**
     * The CompositeDisposable is created on first access rather than at construction. After
     * dispose() the same disposed instance is returned, and RxJava's CompositeDisposable disposes
     * anything added to it later at once.
     */
    private final Lazy compositeDisposableDelegate = LazyKt.lazy(new Function0<CompositeDisposable>() {
        @Override
        public final CompositeDisposable invoke() {
            return new CompositeDisposable();
        }
    });

    /**
     * Cancels every pending chain so none of their callbacks fire afterwards; because the
     * disposable is never recreated, requests started after this are cancelled immediately.
     */
    public final void dispose() {
        getCompositeDisposable().dispose();
    }

    private final CompositeDisposable getCompositeDisposable() {
        Lazy lazy = compositeDisposableDelegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (CompositeDisposable) lazy.getValue();
    }

    /**
     * Each backing MutableLiveData is also exposed as plain LiveData through its getter, so
     * observers can read it but only this class writes it.
     */
    private final MutableLiveData<AccountDetailsData> mAccountDetail = new MutableLiveData();
    private final LiveData<AccountDetailsData> accountDetails;

    public final LiveData<AccountDetailsData> getAccountDetails() {
        return accountDetails;
    }

    private final MutableLiveData<Boolean> mMobileStatus = new MutableLiveData();

    public final LiveData<Boolean> getMobileStatus() {
        return mobileStatus;
    }

    private final LiveData<Boolean> mobileStatus;
    private final MutableLiveData<Boolean> mEmailStatus = new MutableLiveData();
    private final LiveData<Boolean> emailStatus;

    public final LiveData<Boolean> getEmailStatus() {
        return emailStatus;
    }

    private final MutableLiveData<String> mMobile = new MutableLiveData();
    private final LiveData<String> mobile;

    public final LiveData<String> getMobile() {
        return mobile;
    }

    private final MutableLiveData<String> mEmail = new MutableLiveData();
    private final LiveData<String> email;

    private final void setMobileStatus(boolean mobileStatus) {
        mMobileStatus.setValue(mobileStatus);
    }

    private final void setEmailStatus(boolean emailStatus) {
        mEmailStatus.setValue(emailStatus);
    }

    private final void setMobile(String mobile) {
        mMobile.setValue(mobile);
    }



    public final void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        mEmail.setValue(email);
    }

    {
        // The instance initializer runs before the constructor body, so every read-only view is
        // assigned before any getter can be called.
        accountDetails = (LiveData<AccountDetailsData>)mAccountDetail;
        mobileStatus = (LiveData<Boolean>) mMobileStatus;
        emailStatus = (LiveData<Boolean>) mEmailStatus;
        mobile = (LiveData<String>)mMobile;
        email = (LiveData<String>)mEmail;
    }

    public ConfirmVerificationPresenter() {
    }

    public final LiveData<String> getEmail() {
        return email;
    }

    public final void setAccountDetails(AccountDetailsData accountDetailsData) {
        Intrinsics.checkParameterIsNotNull(accountDetailsData, "accountDetailsData");
        mAccountDetail.setValue(accountDetailsData);
    }

    /**
     * Must run on the main thread, because LiveData.setValue requires it. Throws if either
     * nomination is null. Only the exact string "None" counts as no nomination. Example: mobile
     * nomination "None" and mobileNumber "" give "Mobile Number not registered". The verified
     * flags always come from the nominations, even when the shown text came from the account
     * fields or a placeholder.
     */
    public final void setAccountDetailsData(AccountDetailsData accountDetailsData) {
        Intrinsics.checkParameterIsNotNull(accountDetailsData, "accountDetailsData");
        String email;
        String mobile;
        Nomination mobileNomination = accountDetailsData.getNominations().getMobileNomination();
        Intrinsics.checkExpressionValueIsNotNull(mobileNomination, "accountDetailsData.nominations.mobileNomination");
        if (!Intrinsics.areEqual((Object)mobileNomination.getValue(), (Object)"None")) {
            Nomination nominatedMobile = accountDetailsData.getNominations().getMobileNomination();
            Intrinsics.checkExpressionValueIsNotNull(nominatedMobile, "accountDetailsData.nominations.mobileNomination");
            mobile = nominatedMobile.getValue();
        } else if (!Intrinsics.areEqual((Object)accountDetailsData.getMobileNumber(), (Object)"None") && !Intrinsics.areEqual((Object)accountDetailsData.getMobileNumber(), (Object)"")) {
            mobile = accountDetailsData.getMobileNumber();
        } else {
            mobile = "Mobile Number not registered";
        }

        Nomination emailNomination = accountDetailsData.getNominations().getEmailNomination();
        Intrinsics.checkExpressionValueIsNotNull(emailNomination, "accountDetailsData.nominations.emailNomination");
        if (!Intrinsics.areEqual((Object)emailNomination.getValue(), (Object)"None")) {
            Nomination nominatedEmail = accountDetailsData.getNominations().getEmailNomination();
            Intrinsics.checkExpressionValueIsNotNull(nominatedEmail, "accountDetailsData.nominations.emailNomination");
            email = nominatedEmail.getValue();
        } else if (!Intrinsics.areEqual((Object)accountDetailsData.getEmailAddress(), (Object)"None") && !Intrinsics.areEqual((Object)accountDetailsData.getEmailAddress(), (Object)"")) {
            email = accountDetailsData.getEmailAddress();
        } else {
            email = "Email not registered";
        }

        // Email and mobile are published before the two status flags, so an observer of the status
        // already sees the matching contact value.
        setEmail(email);
        setMobile(mobile);
        Nomination mobileStatusNomination = accountDetailsData.getNominations().getMobileNomination();
        Intrinsics.checkExpressionValueIsNotNull(mobileStatusNomination, "accountDetailsData.nominations.mobileNomination");
        setMobileStatus(mobileStatusNomination.isVerified());
        Nomination emailStatusNomination = accountDetailsData.getNominations().getEmailNomination();
        Intrinsics.checkExpressionValueIsNotNull(emailStatusNomination, "accountDetailsData.nominations.emailNomination");
        setEmailStatus(emailStatusNomination.isVerified());
    }

    /**
     * Chains two requests: AccountApiService.updateAccountDetails runs first on an io thread, its
     * response is discarded, and once it emits, the account-status request is sent with the
     * current user id and type. If the first call fails, the second is skipped and onError gets
     * that failure. onSuccess receives no response data.
     */
    public final void updateAccountDetails(final Context context, final String type, final Function0<Unit> onSuccess, final Function1<? super Throwable, Unit> onError) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onError, "onError");
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .updateAccountDetails(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<PrepaidAccountUpdateResponse>, Observable<Response<PrepaidAccountUpdateResponse>>>() {
                    // Runs on an io thread, because of the observeOn before flatMap. The user id
                    // is read here, when the first response arrives, not when updateAccountDetails
                    // was called.
                    public Observable<Response<PrepaidAccountUpdateResponse>> apply(Response<PrepaidAccountUpdateResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        AccountPinVerificationService service = AccountPinVerificationService.createAccountPinVerificationServiceInstance();
                        String currentUserId = LoginStatePrefs.getCurrentUserId();
                        Intrinsics.checkExpressionValueIsNotNull(currentUserId, "LoginStatePrefs.getCurrentUserId()");
                        return service.updateAccountStatus(context, new AccountStatusRequest(currentUserId, type, null, null));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PrepaidAccountUpdateResponse>>() {
                    // The observeOn(mainThread) before subscribe puts both callbacks on the main
                    // thread, so they may touch views.
                    public final void accept(Response<PrepaidAccountUpdateResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        onSuccess.invoke();
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        onError.invoke(it);
                    }
                }));

    }

    /**
     * Same two-step shape as updateAccountDetails, but the first request updates prepaid details.
     * It carries only the user id, read at call time, and a final flag set to true, with every
     * other field null. Both methods end in the same account-status request built from the current
     * user id and type.
     */
    public final void updateAccountStatus(final Context context, final String type, final Function0<Unit> onSuccess, final Function1<? super Throwable, Unit> onError) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onError, "onError");
        String currentUserId = LoginStatePrefs.getCurrentUserId();
        Intrinsics.checkExpressionValueIsNotNull(currentUserId, "LoginStatePrefs.getCurrentUserId()");
        PrepaidDetailsUpdateRequest request = new PrepaidDetailsUpdateRequest(currentUserId, null, null, null, null, null, true);
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        compositeDisposable.add(AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                .updatePrepaidDetailsStatus(context, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<String>, Observable<Response<PrepaidAccountUpdateResponse>>>() {
                    public Observable<Response<PrepaidAccountUpdateResponse>> apply(Response<String> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        AccountPinVerificationService service = AccountPinVerificationService.createAccountPinVerificationServiceInstance();
                        String userId = LoginStatePrefs.getCurrentUserId();
                        Intrinsics.checkExpressionValueIsNotNull(userId, "LoginStatePrefs.getCurrentUserId()");
                        return service.updateAccountStatus(context, new AccountStatusRequest(userId, type, null, null));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PrepaidAccountUpdateResponse>>() {
                    public final void accept(Response<PrepaidAccountUpdateResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        onSuccess.invoke();
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        onError.invoke(it);
                    }
                }));

    }


    /**
     * Sends a single OTP request, with the last service argument always false. Because of
     * subscribeOn, the request starts on io even though observeOn is written first, and results
     * arrive on the main thread. A server error with code 900 goes to onMaxRequest instead of
     * onError.
     */
    public final void sendOtp(String customerId, boolean isEmailOtpSent, boolean isSmsOtpSent, String deviceID, final Function1<? super SendOtpResponse, Unit> onSuccess, final Function1<? super Throwable, Unit> onError, final Function0<Unit> onMaxRequest) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(deviceID, "deviceID");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onError, "onError");
        Intrinsics.checkParameterIsNotNull(onMaxRequest, "onMaxRequest");
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        compositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .sendOtp(customerId, isEmailOtpSent, isSmsOtpSent, deviceID, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<SendOtpResponse>() {
                    public final void accept(SendOtpResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        onSuccess.invoke(it);
                    }
                }, new Consumer<Throwable>() {
                    // Every path ends in exactly one callback, and onError always receives the
                    // original throwable, not the parsing exception. A non-HTTP error fails the
                    // cast and is caught. A null body reaches throwNpe and is caught. An empty
                    // body makes Gson return null, so the null check throws and is caught.
                    // Malformed JSON is caught as well. Each of these goes to onError.
                    public final void accept(Throwable it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        try {
                            ResponseBody errorBody = ((HttpException) it).response().errorBody();
                            if (errorBody != null) {
                                // OkHttp's ResponseBody.string() consumes the body, so it can be
                                // read only once.
                                String body = errorBody.string();
                                BaseResponse baseResponse = new Gson().fromJson(body, BaseResponse.class);
                                Intrinsics.checkExpressionValueIsNotNull(baseResponse, "baseResponse");
                                if (baseResponse.getError().getCode() == 900) {
                                    onMaxRequest.invoke();
                                } else {
                                    ResponseUtil.isNetworkError(it);

                                    onError.invoke(it);
                                }
                            } else {
                                Intrinsics.throwNpe();
                            }
                        } catch (Exception e) {
                            onError.invoke(it);
                        }
                    }
                }));

    }
}
