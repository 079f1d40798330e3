/*
 * Process-wide event channel for migration screens, built on one static BehaviorSubject, so a new
 * receiver first gets the most recent event sent. Receivers get each event half a second late on
 * the main thread. unSubscribeReceiver disposes only the subscription from the latest
 * subscribeReceiver call.
 */
package ph.com.talribex.globeathome.migration;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public final class MigrationEventBus {

    public static final MigrationEventBus INSTANCE = new MigrationEventBus();
    private static final BehaviorSubject<Object> eventBus;
    private static Disposable disposable;

    private MigrationEventBus() {}

    public final void sendEvent(Object data) {
        MigrationEventBus.eventBus.onNext(data);
    }

    public final void subscribeReceiver(Consumer<? super Object> consumer) {
        // delay runs on the computation scheduler by default, so subscribeOn(io) only affects
        // subscribing, and observeOn moves delivery to the main thread.
        MigrationEventBus.disposable = MigrationEventBus.eventBus.delay(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(it -> it.printStackTrace()).subscribe(consumer);
    }

    public final void unSubscribeReceiver() {
        // The stored handle stays set after dispose, so a second call disposes the same
        // subscription again, which has no effect.
        if (null != MigrationEventBus.disposable) {
            Disposable current = MigrationEventBus.disposable;

            current.dispose();
        }

    }

    static {
        eventBus = BehaviorSubject.create();
    }
}
