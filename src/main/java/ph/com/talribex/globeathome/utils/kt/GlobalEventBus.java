/*
 * Wraps an RxJava Subject as an app-wide event bus. sendEvent pushes objects into the subject, and
 * subscribeReceiver attaches a consumer that is subscribed on the io scheduler and called on the
 * Android main thread. The bus keeps one Disposable, so each subscribeReceiver call replaces the
 * stored handle and unSubscribeReceiver disposes only the latest one. With the no-argument
 * constructor the subject is null, and sending and subscribing then do nothing.
 */
package ph.com.talribex.globeathome.utils.kt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalEventBus<T extends Subject<Object>> {

    private final T bus;
    private Disposable disposable;

    public final T getBus() {
        return this.bus;
    }

    public final void sendEvent(Object event) {
        Intrinsics.checkParameterIsNotNull(event, "any");
        Subject<Object> subject = this.bus;
        // A null bus drops the event without any error.
        if (subject != null) {
            subject.onNext(event);
        }

    }

    public final void subscribeReceiver(Consumer<? super Object> consumer) {
        Intrinsics.checkParameterIsNotNull(consumer, "consumer");
        Observable<Object> source = this.bus;
        Observable<Object> scheduled;
        Disposable subscription = null;
        if (source != null) {
            scheduled = source.subscribeOn(Schedulers.io());
            if (scheduled != null) {
                scheduled = scheduled.observeOn(AndroidSchedulers.mainThread());
                if (scheduled != null) {
                    subscription = scheduled.subscribe(consumer);
                }
            }
        }

        // Stored even when null, so a bus without a subject leaves nothing to dispose.
        this.disposable = subscription;
    }

    public final void unSubscribeReceiver() {
        if (this.disposable != null) {
            Disposable current = this.disposable;
            if (current == null) {
                Intrinsics.throwNpe();
            }

            current.dispose();
        }

    }

    public GlobalEventBus(T bus) {
        this.bus = bus;
    }

    // Default-argument constructor: bit 0 of mask means "bus not given"
    public GlobalEventBus(Subject bus, int mask, DefaultConstructorMarker marker) {
        this((T) ((mask & 1) != 0 ? null : bus));
    }

    public GlobalEventBus() {
        this(null, 1, null);
    }
}
