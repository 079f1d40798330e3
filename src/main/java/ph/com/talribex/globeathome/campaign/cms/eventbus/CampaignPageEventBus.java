/*
 * Wraps an Rx subject as an event bus. sendEvent pushes an object to the subject's current
 * subscribers, and subscribeReceiver attaches one consumer whose disposable is kept for
 * unSubscribeReceiver.
 */
package ph.com.talribex.globeathome.campaign.cms.eventbus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

public final class CampaignPageEventBus<T extends Subject<Object>> {

    private T bus;

    private Disposable disposable;

    public CampaignPageEventBus(T bus) {
        this.bus = bus;
    }

    public void sendEvent(Object object) {
        bus.onNext(object);
    }

    public void subscribeReceiver(Consumer<? super Object> consumer) {
        // observeOn moves delivery to the Android main thread, whatever thread called sendEvent;
        // each call replaces the stored disposable.
        disposable = bus.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void unSubscribeReceiver() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
