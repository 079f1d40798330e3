package ph.com.talribex.globeathome.campaign.cms.eventbus;

import k.a.n.b.a;
import k.a.o.b;
import k.a.v.d_2;

/**
 * Wraps one bus instance per page flow. Every event is sent as a plain Object.
 */
public final class CampaignPageEventBus<T extends d_2<Object>> {

    private T bus;

    private b disposable;

    public CampaignPageEventBus(T bus) {
        this.bus = bus;
    }

    public void sendEvent(Object object) {
        bus.d(object);
    }

    public void subscribeReceiver(k.a.q.d_2<? super Object> consumer) {
        // Only the latest handle is kept, so a second subscribe replaces the one
        // unSubscribeReceiver can release.
        disposable = bus.V(k.a.u.a.b())
                .J(a.a())
                .R(consumer);
    }

    public void unSubscribeReceiver() {
        // Does nothing if subscribeReceiver was never called.
        if (disposable != null) {
            disposable.g();
        }
    }
}
