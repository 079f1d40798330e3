package ph.com.talribex.globeathome.deeplink;

import java.util.concurrent.TimeUnit;

import k.a.o.b;
import k.a.q.d_2;
import k.a.v.a;

import ph.com.talribex.globeathome.landing.LandingActivity;

public class DeepLinkNavigator {
    /**
     * Created eagerly as a process-wide singleton, so one event bus is shared by all senders and
     * receivers.
     */
    private static final DeepLinkNavigator ourInstance = new DeepLinkNavigator();
    private b disposable;
    private a<DeepLink> eventBus = a.h0();

    public interface Listener {
        void onDeepLinkReceived(DeepLink deepLink);
    }

    private DeepLinkNavigator() {
    }

    public static DeepLinkNavigator getInstance() {
        return ourInstance;
    }

    public void sendEvent(DeepLink deepLink) {
        // null also passes this check and briefly sets the flag. The else branch below then clears
        // it, so the end result is false and nothing is sent.
        if (!(deepLink == DeepLink.HOMEPAGE || deepLink == DeepLink.DASHBOARD || deepLink == DeepLink.NONE)) {
            LandingActivity.isDeeplinkOnProcess = true;
        }
        if (deepLink != null) {
            this.eventBus.d(deepLink);
        } else {
            LandingActivity.isDeeplinkOnProcess = false;
        }
    }

    public void subscribeReceiver(d_2<? super DeepLink> consumer) {
        // Overwrites the stored handle, so unSubscribeReceiver can cancel only the latest
        // subscription.
        this.disposable = this.eventBus.f(500L, TimeUnit.MILLISECONDS).V(k.a.u.a.b()).J(k.a.n.b.a.a())
                .j(Throwable::printStackTrace).R(consumer);
    }

    public void unSubscribeReceiver() {
        b disposable = this.disposable;
        if (disposable != null) {
            disposable.g();
        }
    }
}
