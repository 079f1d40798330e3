package ph.com.talribex.globeathome.login.verify.hack;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

import ph.com.talribex.globeathome.http.model.Response;

/**
 * Success handler for checkThreshold. The response body is ignored and only onSuccess runs.
 */
public final class ModemCredsPresenter$checkThreshold$1<T> implements Consumer<Response<String>> {
    public final Function0 $onSuccess;

    @Override // k.a.q.Consumer
    public final void accept(Response<String> it) {
        $onSuccess.invoke();
    }

    public ModemCredsPresenter$checkThreshold$1(Function0 onSuccess) {
        super();
        $onSuccess = onSuccess;
    }
}
