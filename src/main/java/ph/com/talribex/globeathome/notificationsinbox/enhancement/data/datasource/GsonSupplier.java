package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import com.google.gson.Gson;

import m.y.c.a;
import m.y.d.l_2;

/**
 * Supplies the Gson for NotificationInboxCacheDataSourceImpl; each invoke() builds a new instance.
 */
public final class GsonSupplier extends l_2<Gson> implements a<Gson> {
    public static final GsonSupplier INSTANCE = new GsonSupplier();

    public GsonSupplier() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new Gson();
    }
}
