package ph.com.talribex.globeathome.migration;

import java.util.concurrent.TimeUnit;

import k.a.n.b.AndroidSchedulers;
import k.a.o.Disposable;
import k.a.q.Consumer;
import k.a.u.Schedulers;
import k.a.v.a;

public final class MigrationEventBus {

    public static final MigrationEventBus INSTANCE = new MigrationEventBus();
    private static final a<Object> eventBus;
    private static Disposable disposable;

    private MigrationEventBus() {}

    public final void sendEvent(Object data) {
        MigrationEventBus.eventBus.d(data);
    }

    /**
     * Only the latest subscription is stored. Subscribing again without unSubscribeReceiver leaves
     * the earlier one with no reference for disposing it.
     */
    public final void subscribeReceiver(Consumer<? super Object> consumer) {
        MigrationEventBus.disposable = MigrationEventBus.eventBus.f(500L, TimeUnit.MILLISECONDS).V(Schedulers.b()).J(AndroidSchedulers.mainThread()).j(it -> it.printStackTrace()).R(consumer);
    }

    public final void unSubscribeReceiver() {
        if (null != MigrationEventBus.disposable) {
            Disposable current = MigrationEventBus.disposable;

            current.g();
        }

    }

    static {
        // eventBus is created after INSTANCE. The private constructor never reads eventBus, so
        // this order does no harm.
        eventBus = a.h0();
    }
}
