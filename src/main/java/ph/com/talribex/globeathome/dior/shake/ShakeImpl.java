/*
 * A presenter that runs a one-shot five-second timer and calls the given callback on the Android
 * main thread when it expires.
 */
package ph.com.talribex.globeathome.dior.shake;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIImpl;

public class ShakeImpl extends AbstractDIImpl<IShake.View> implements IShake.Presenter {

    public ShakeImpl(IShake.View viewMethod) {
        super(viewMethod);
    }

    @Override
    public Disposable startTimer(Runnable onTimerDone) {
        // Emits a single value after 5 seconds; both the value handler and the error handler run
        // the callback, so it fires even if the stream fails. Disposing the returned Disposable
        // before then stops it.
        return Observable.just(true).delay(5, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( data -> {
                    onTimerDone.run();
                }, error -> {
                    onTimerDone.run();
                });
    }
}
