package ph.com.talribex.globeathome.campaign.cms.landing;

import java.util.concurrent.TimeUnit;

import k.a.n.b.a;
import k.a.q.d_2;
import k.a.v.b;

import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignTOCTask;

/**
 * A single process-wide instance, so senders and the receiver share one stream.
 */
public class CampaignTOCEventBus {
    public interface Listener {
        public void onCampaignReceived(CampaignTOCTask task);
    }

    private static final CampaignTOCEventBus ourInstance = new CampaignTOCEventBus();
    public static CampaignTOCEventBus getInstance() {
        return ourInstance;
    }

    private b<CampaignTOCTask> eventBus = b.h0();
    private k.a.o.b disposable;

    private CampaignTOCEventBus() {
    }

    public void sendEvent(CampaignTOCTask task) {
        eventBus.d(task);
    }

    /**
     * Each call overwrites disposable, so unSubscribeReceiver only disposes the latest
     * subscription.
     */
    public void subscribeReceiver(d_2<? super CampaignTOCTask> receiver) {
        disposable = eventBus
                .f(500L, TimeUnit.MILLISECONDS)
                .V(k.a.u.a.b())
                .J(a.a())
                .j(Throwable::printStackTrace)
                .R(receiver);
    }

    public void unSubscribeReceiver() {
        // Does nothing when no receiver was ever subscribed.
        if (disposable != null) {
            disposable.g();
        }
    }
}
