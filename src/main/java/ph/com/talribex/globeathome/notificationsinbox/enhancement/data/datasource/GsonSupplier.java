/*
 * A no-argument function object that builds a new Gson on every call. The cache data source hands
 * its shared INSTANCE to a lazy holder, so each of those data sources ends up with one Gson.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonSupplier extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonSupplier INSTANCE = new GsonSupplier();

    public GsonSupplier() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new Gson();
    }
}
