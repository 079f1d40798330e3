package ph.com.talribex.globeathome.login.verify.hack;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function3;

import okhttp3.ResponseBody;

import ph.com.talribex.globeathome.http.model.BaseResponse;

import retrofit2.HttpException;

/**
 * Maps a failed threshold call to onError by reading the server's JSON error message.
 */
public final class ModemCredsPresenter$checkThreshold$2<T> implements Consumer<Throwable> {
    public final Function3 $onError;

    @Override // k.a.q.Consumer
    public final void accept(Throwable it) {
        // A throwable that is not an HttpException, or one with no body, no parseable JSON or no
        // error object, ends in the catch and reports false with NONE.
        try {
            ResponseBody body = ((HttpException) it).response().errorBody();
            BaseResponse baseResponse = new Gson().fromJson(body.string(), BaseResponse.class);
            ph.com.talribex.globeathome.http.model.Error error = baseResponse.getError();
            String message = error.getMessage();
            if (message == null) {
                $onError.invoke(it, false, ModemCredsPresenter.ThresholdErrorType.NONE);
                return;
            }
            // Known server messages for the link account limits
            switch (message.hashCode()) {
                case -276679555:
                    if (message.equals("You have reached the maximum allowed link accounts for this email.")) {
                        $onError.invoke(it, true, ModemCredsPresenter.ThresholdErrorType.EMAIL);
                        return;
                    }
                    $onError.invoke(it, false, ModemCredsPresenter.ThresholdErrorType.NONE);
                    return;
                case -323327502:
                    if (message.equals("You have reached the maximum allowed link accounts for this mobile number.")) {
                        $onError.invoke(it, true, ModemCredsPresenter.ThresholdErrorType.MOBILE);
                        return;
                    }
                    $onError.invoke(it, false, ModemCredsPresenter.ThresholdErrorType.NONE);
                    return;
                default:
                    $onError.invoke(it, false, ModemCredsPresenter.ThresholdErrorType.NONE);
                    return;
            }
        } catch (Exception e) {
            $onError.invoke(it, false, ModemCredsPresenter.ThresholdErrorType.NONE);
        }
    }

    public ModemCredsPresenter$checkThreshold$2(Function3 onError) {
        super();
        $onError = onError;
    }
}
