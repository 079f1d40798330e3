/*
 * Process-wide singleton that relays CampaignTOCTask events through an RxJava PublishSubject.
 * sendEvent pushes a task, subscribeReceiver delivers each task to the receiver on the Android
 * main thread after a 500 ms delay, and unSubscribeReceiver stops delivery. Only tasks sent after
 * subscribing reach the receiver, because a PublishSubject does not replay earlier items.
 */
package ph.com.talribex.globeathome.campaign.cms.landing;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignTOCTask;

public class CampaignTOCEventBus {
    public interface Listener {
        public void onCampaignReceived(CampaignTOCTask task);
    }

    private static final CampaignTOCEventBus ourInstance = new CampaignTOCEventBus();
    public static CampaignTOCEventBus getInstance() {
        return ourInstance;
    }

    private PublishSubject<CampaignTOCTask> eventBus = PublishSubject.create();
    private Disposable disposable;

    private CampaignTOCEventBus() {
    }

    public void sendEvent(CampaignTOCTask task) {
        eventBus.onNext(task);
    }

    public void subscribeReceiver(Consumer<? super CampaignTOCTask> receiver) {
        // Only the latest subscription is kept; calling this again replaces the reference without
        // disposing the earlier one, so pair each call with unSubscribeReceiver.
        disposable = eventBus
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .subscribe(receiver);
    }

    public void unSubscribeReceiver() {
        // The null check lets unsubscribe run safely before any subscription has been made.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
