/*
 * Holds the username and password typed on a modem credentials screen and runs a link-account
 * threshold check through KycService. Both inputs live in MutableLiveData that outside code only
 * sees read-only, and validateInputs checks them before a call. checkThreshold runs the service
 * request on an IO thread and delivers its outcome on the Android main thread through two
 * callbacks. A failure becomes a (throwable, limit-reached flag, ThresholdErrorType) triple read
 * from the HTTP error body. Every subscription goes into one lazily created CompositeDisposable,
 * so the owner must call dispose() when it goes away to stop pending calls.
 */
package ph.com.talribex.globeathome.login.verify.hack;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import okhttp3.ResponseBody;

import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.kyc.repository.model.KycThresholdRequest;
import ph.com.talribex.globeathome.kyc.service.KycService;

import retrofit2.HttpException;

public final class ModemCredsPresenter {

  // Property metadata of the lazily created delegates below
  public static final KProperty[] $$delegatedProperties;

  /**
   * Created on first access through getCompositeDisposable, so one instance collects every
   * subscription for the presenter's lifetime.
   */
  private final Lazy compositeDisposableDelegate =
      LazyKt.lazy(CompositeDisposableFactory.INSTANCE);

  /**
   * KycService is built on first use by getKycService rather than when the presenter is
   * constructed.
   */
  private final Lazy kycServiceDelegate =
      LazyKt.lazy(KycServiceFactory.INSTANCE);

  /**
   * Written through setUserName and read by validateInputs; callers only get the read-only
   * userName view of this same object.
   */
  private final MutableLiveData<String> _userName =
      new MutableLiveData();
  private final LiveData<String> userName = _userName;

  private final MutableLiveData<String> _password =
      new MutableLiveData();
  private final LiveData<String> password = _password;

  private final KycService getKycService() {
    Lazy delegate = this.kycServiceDelegate;
    // The KProperty is looked up but not needed to resolve the value; the Lazy alone yields the
    // cached instance.
    KProperty property = $$delegatedProperties[1];
    return (KycService)delegate.getValue();
  }

  private final CompositeDisposable getCompositeDisposable() {
    Lazy delegate = this.compositeDisposableDelegate;
    KProperty property = $$delegatedProperties[0];
    return (CompositeDisposable)delegate.getValue();
  }

  public final LiveData<String> getUserName() {
    return this.userName;
  }

  public final LiveData<String> getPassword() {
    return this.password;
  }

  public final void setUserName(String userName) {
    this._userName.setValue(userName);
  }

  public final void setPassword(String password) {
    this._password.setValue(password);
  }

  /**
   * Returns true only when both values are non-null and non-empty: username "ann" with password ""
   * gives false, and a password never set (null) also gives false. Whitespace counts as content,
   * so " " passes.
   */
  public final boolean validateInputs() {
    CharSequence value = this._userName.getValue();
    if (value == null || value.length() == 0) {
      return false;
    }

    value = this._password.getValue();
    return value != null && value.length() != 0;
  }

  /**
   * onError receives the original throwable, whether a known account limit was hit, and which
   * limit it was.
   */
  public final void checkThreshold(KycThresholdRequest kycThresholdRequest, Function0<Unit> onSuccess,
      Function3<? super Throwable, ? super Boolean, ? super ThresholdErrorType, Unit> onError) {
    // subscribeOn puts the request on the IO scheduler and observeOn delivers both callbacks on
    // the main thread; the returned Disposable is added to the composite so dispose() can cancel
    // it.
    this.getCompositeDisposable().add(this.getKycService().checkThreshold(kycThresholdRequest)
        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        .subscribe(new ThresholdCheckSuccess<>(onSuccess),
            new ThresholdCheckFailure<>(onError)));
  }

  /**
   * Cancels every pending threshold call. The lazy composite is kept, and a disposed
   * CompositeDisposable disposes anything added to it later, so checkThreshold calls made after
   * this never deliver a result.
   */
  public final void dispose() {
    this.getCompositeDisposable().dispose();
  }

  static {
    // Property references are created in the order compositeDisposable then kycService; the
    // getters rely on that order for indices 0 and 1.
    PropertyReference1Impl compositeDisposableProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ModemCredsPresenter.class), "compositeDisposable", "getCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;");
    Reflection.property1(compositeDisposableProperty);
    PropertyReference1Impl kycServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ModemCredsPresenter.class), "kycService", "getKycService()Lph/com/talribex/globeathome/kyc/service/KycService;");
    Reflection.property1(kycServiceProperty);
    $$delegatedProperties = new KProperty[]{compositeDisposableProperty, kycServiceProperty};
  }

  /**
   * EMAIL and MOBILE name the limit the server reported; NONE goes with every failure that is not
   * one of those two messages.
   */
  public static enum ThresholdErrorType {
    EMAIL,
    MOBILE,
    NONE;

    private ThresholdErrorType() {
    }
  }

  /**
   * Factory handed to LazyKt.lazy; invoke runs when the composite is first requested.
   */
  private static final class CompositeDisposableFactory extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
    public static final CompositeDisposableFactory INSTANCE = new CompositeDisposableFactory();

    public CompositeDisposableFactory() {
      super(0);
    }

    @Override
    public final CompositeDisposable invoke() {
      return new CompositeDisposable();
    }
  }

  private static final class KycServiceFactory extends Lambda<KycService> implements Function0<KycService> {
    public static final KycServiceFactory INSTANCE = new KycServiceFactory();

    public KycServiceFactory() {
      super(0);
    }

    @Override
    public final KycService invoke() {
      return new KycService();
    }
  }

  /**
   * The response content is ignored: any emitted Response counts as success and onSuccess runs
   * with no arguments.
   */
  private static final class ThresholdCheckSuccess<T> implements Consumer<Response<String>> {
    public final Function0 onSuccess;

    @Override
    public final void accept(Response<String> it) {
      onSuccess.invoke();
    }

    public ThresholdCheckSuccess(Function0 onSuccess) {
      super();
      this.onSuccess = onSuccess;
    }
  }

  private static final class ThresholdCheckFailure<T> implements Consumer<Throwable> {
    public final Function3 onError;

    @Override
    public final void accept(Throwable it) {
      // Any step that throws, such as a throwable that is not an HttpException, a missing error
      // body, unparsable JSON or a null error object, lands in the catch and is reported as NONE
      // with flag false.
      try {
        ResponseBody body = ((HttpException) it).response().errorBody();
        BaseResponse baseResponse = new Gson().fromJson(body.string(), BaseResponse.class);
        ph.com.talribex.globeathome.http.model.Error error = baseResponse.getError();
        String message = error.getMessage();
        if (message == null) {
          onError.invoke(it, false, ModemCredsPresenter.ThresholdErrorType.NONE);
          return;
        }
        // Known server messages for the link account limits
        switch (message.hashCode()) {
          // The hash switch only narrows the candidates; equals then confirms the exact text, so a
          // different message with the same hash still ends as NONE with flag false.
          case -276679555:
            if (message.equals("You have reached the maximum allowed link accounts for this email.")) {
              onError.invoke(it, true, ModemCredsPresenter.ThresholdErrorType.EMAIL);
              return;
            }
            onError.invoke(it, false, ModemCredsPresenter.ThresholdErrorType.NONE);
            return;
          case -323327502:
            if (message.equals("You have reached the maximum allowed link accounts for this mobile number.")) {
              onError.invoke(it, true, ModemCredsPresenter.ThresholdErrorType.MOBILE);
              return;
            }
            onError.invoke(it, false, ModemCredsPresenter.ThresholdErrorType.NONE);
            return;
          default:
            onError.invoke(it, false, ModemCredsPresenter.ThresholdErrorType.NONE);
            return;
        }
      } catch (Exception e) {
        onError.invoke(it, false, ModemCredsPresenter.ThresholdErrorType.NONE);
      }
    }

    public ThresholdCheckFailure(Function3 onError) {
      super();
      this.onError = onError;
    }
  }
}
