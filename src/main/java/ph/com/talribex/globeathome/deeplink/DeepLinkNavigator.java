/*
 * Acts as a process-wide event bus for DeepLink values. sendEvent pushes into a BehaviorSubject,
 * which keeps the latest value. subscribeReceiver delivers each event to one consumer on the main
 * thread 500 ms after it is sent, including the last event sent before subscribing. sendEvent also
 * keeps LandingActivity.isDeeplinkOnProcess up to date.
 */
package ph.com.talribex.globeathome.deeplink;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import ph.com.talribex.globeathome.landing.LandingActivity;

public class DeepLinkNavigator {
    private static final DeepLinkNavigator ourInstance = new DeepLinkNavigator();
    private Disposable disposable;
    private BehaviorSubject<DeepLink> eventBus = BehaviorSubject.create();

    public interface Listener {
        void onDeepLinkReceived(DeepLink deepLink);
    }

    private DeepLinkNavigator() {
    }

    public static DeepLinkNavigator getInstance() {
        return ourInstance;
    }

    public void sendEvent(DeepLink deepLink) {
        // Any argument other than HOMEPAGE, DASHBOARD or NONE sets the flag, including null. A
        // null argument then resets the flag to false below and emits nothing, because a subject
        // rejects null.
        if (!(deepLink == DeepLink.HOMEPAGE || deepLink == DeepLink.DASHBOARD || deepLink == DeepLink.NONE)) {
            LandingActivity.isDeeplinkOnProcess = true;
        }
        if (deepLink != null) {
            this.eventBus.onNext(deepLink);
        } else {
            LandingActivity.isDeeplinkOnProcess = false;
        }
    }

    public void subscribeReceiver(Consumer<? super DeepLink> consumer) {
        // The 500 ms delay applies to each event, and observeOn hands the event to the consumer on
        // the Android main thread; doOnError prints any error before it reaches the subscription.
        this.disposable = this.eventBus.delay(500L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace).subscribe(consumer);
    }

    public void unSubscribeReceiver() {
        Disposable disposable = this.disposable;
        // Before any subscribe the field is null and nothing happens. After dispose, the subject
        // still holds its last value, so the next subscriber receives it again.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
