/*
 * Runs the server calls behind a verification-option step and hands back their results. provision
 * chains a device registration into a provisioning request, records the free-data offer flags in
 * login prefs, logs an analytics status and then calls the caller's callbacks. sendOtp requests a
 * one-time password, stores the returned temporary token and publishes a navigation or error event
 * through otpState, while otpType only holds whatever the caller sets. Every subscription is added
 * to the caller's CompositeDisposable, and one lazily built KycService serves all calls.
 */
package ph.com.talribex.globeathome.kyc.presenter;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.Free10GBAnalytics;
import ph.com.talribex.globeathome.constants.AnalyticsModemType;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.SendOtpData;
import ph.com.talribex.globeathome.http.model.SendOtpRequest;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.kyc.KycUtils;
import ph.com.talribex.globeathome.kyc.service.KycService;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public final class VerificationOptionPresenter {

    /**
     * Supplied by the caller and never cleared here; disposing it cancels any provision or sendOtp
     * call still in flight.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * Builds the KycService on the first getKycService call and hands the same instance back on
     * every later call.
     */
    private final Lazy kycServiceDelegate;
    // Property metadata for the lazily created KycService
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VerificationOptionPresenter.class), "kycService", "getKycService()Lph/com/talribex/globeathome/kyc/service/KycService;"))};
    /**
     * Mutable holders stay private so only this presenter can post values; callers observe them
     * through the read-only views below.
     */
    private MutableLiveData<KycActionEvent> _otpState;
    private MutableLiveData<VerificationType> _otpType;
    private final LiveData<KycActionEvent> otpState;
    private final LiveData<VerificationType> otpType;

    public VerificationOptionPresenter( CompositeDisposable compositeDisposable) {

        
        this.compositeDisposable = compositeDisposable;
        this._otpState = new MutableLiveData<>();
        this.otpState = _otpState;
        this._otpType = new MutableLiveData<>();
        this.otpType = _otpType;

        this.kycServiceDelegate =  LazyKt.lazy(new Function0<KycService>() {
            @Override
            public KycService invoke() {
                return new KycService();
            }
        });
    }

    /**
     * Resolves the lazy delegate, so the first call here constructs the service.
     */
    private final KycService getKycService() {
        Lazy lazy = this.kycServiceDelegate;
        KProperty property = $$delegatedProperties[0];
        return (KycService) lazy.getValue();
    }

    /**
     * LiveData.setValue must run on the main thread, which the sendOtp callbacks meet through
     * observeOn(mainThread).
     */
    private final void setOtpState( final KycActionEvent event) {
        _otpState.setValue(event);
    }

    public final LiveData<KycActionEvent> getOtpState() {
        return otpState;
    }

    public final LiveData<VerificationType> getOtpType() {
        return otpType;
    }

    
    /**
     * Each call fires two requests in sequence: device registration first, then provisioning once
     * registration emits. If either request fails, onError gets the throwable and onSuccess is not
     * called.
     */
    public final void provision( final Context context,  final String customerIdentifier,  final Function0<Unit> onSuccess, final Function1<? super Throwable, Unit> onError) {


        compositeDisposable.add(
                getKycService().registerDevice(
                        context,
                        KycUtils.INSTANCE.getRegisterDevieDetails(
                                context,
                                customerIdentifier,
                                AnalyticsModemType.getAnalyticsModemType(
                                        VerifPrefs.getModemType(customerIdentifier)
                                )
                        )
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function() {
                            // Runs on the main thread because it follows observeOn, so the
                            // provisioning call is built there. Its result becomes the stream the
                            // subscriber below receives.
                            @Override
                            public Object apply(Object o) {
                                RegisterDeviceResponse it = (RegisterDeviceResponse) o;
                                KycService service = getKycService();
                                String customerId = customerIdentifier;

                                String provisionCode = context.getString(R.string.free10gb_provision_code);
                                String deviceId = AppUtils.getDeviceID(context);

                                return service.provision(
                                        context,
                                        customerId,
                                        provisionCode,
                                        deviceId
                                );
                            }
                        })
                        .subscribe(new Consumer<ProvisionResponse>() {

                            public final void accept(ProvisionResponse provisionResponse) {
                                // The offer is marked as availed only once provisioning answers.
                                LoginStatePrefs.setFree10GbAvailed(customerIdentifier,true);
                                // A "202" code means the provision was queued
                                if (!provisionResponse.getResults().getCode().equals("202")) {
                                    // Any code other than "202" also marks the offer as fresh. A
                                    // queued result leaves only the availed flag set above.
                                    LoginStatePrefs.setFree10GbFresh(customerIdentifier,true);

                                }
                                // For example, code "202" logs QUEUED, while "200" logs
                                // STATUS_SUCCESS after also setting the fresh flag above.
                                Free10GBAnalytics.INSTANCE.createAnalytics(provisionResponse.getResults().getCode().equals("202") ? Free10GBAnalytics.ActivationStatus.QUEUED : Free10GBAnalytics.ActivationStatus.STATUS_SUCCESS, context);
                                // The caller's success callback runs only after both prefs and
                                // analytics are written.
                                onSuccess.invoke();
                            }

                        }, new Consumer<Throwable>() {
                            @Override

                            public final void accept(Throwable throwable) {
                                onError.invoke(throwable);
                            }
                        })
        );
    }


    
    /**
     * The request runs on the io scheduler and results come back on the main thread. subscribeOn
     * applies to the subscription wherever it sits in the chain, so listing it after observeOn
     * does not change this.
     */
    public final void sendOtp( SendOtpRequest sendOtpRequest,  final VerificationType verificationType) {

        this.compositeDisposable.add(this.getKycService().sendOtp(sendOtpRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<SendOtpResponse>() {
            @Override
            public final void accept(SendOtpResponse it) {
                // The temporary token and its expiry are saved before the event is posted, so an
                // observer that reacts to GoToVerification can already read them.
                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                SendOtpData results = it.getResults();
                intermediaryData.setTempAccessToken(results.getToken());
                results = it.getResults();
                intermediaryData.setTempAccessTokenExpiresIn(results.getExpiresIn());
                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                // The event carries both the whole response and the chosen verification type.
                VerificationOptionPresenter.this.setOtpState(new KycActionEvent.GoToVerification(it, verificationType));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // Failures are not thrown to the caller; they arrive only as an OnError event on
                // otpState.
                VerificationOptionPresenter.this.setOtpState(new KycActionEvent.OnError(it));
            }
        }));
    }

    /**
     * Calls setValue directly, so the caller must already be on the main thread.
     */
    public final void setOtpType( VerificationType type) {

        _otpType.setValue(type);
    }
}
