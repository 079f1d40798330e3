/*
 * Zero-argument function that builds a new Gson each time it is invoked. The shared INSTANCE is
 * used as the factory for a lazy delegate.
 */
package ph.com.talribex.globeathome.serviceability.presentation.dialog;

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
