/*
 * Error handler that ignores the Throwable and logs only a fixed debug message; the shared
 * INSTANCE holds no state.
 */
package ph.com.talribex.globeathome.vouchers.kt;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<Throwable> {
    public static final ErrorLogConsumer INSTANCE;

    @Override
    public final void accept(Throwable it) {
        Log.d("printf", "error!!!");
    }

    static {
        INSTANCE = new ErrorLogConsumer<Object>();
    }
}
