/*
 * Mosby presenter that checks whether a host answers within 250 ms and reports the result to the
 * attached ModemView. checkIfReachable wraps a blocking name lookup and InetAddress.isReachable
 * probe in a Single. The Single runs on an io thread and delivers its result on the main thread.
 * attachView has to come before checkIfReachable, because the result callback calls the view.
 * detachView disposes the shared CompositeDisposable, which ends pending checks.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Context;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ModemPresenter implements MvpPresenter<ModemView> {
    /**
     * Milliseconds, as passed to InetAddress.isReachable.
     */
    private final int TIMEOUT = 250;
    private Context context;
    private ModemView view;
    private CompositeDisposable compositeDisposable;

    public ModemPresenter(Context context) {
        this.context = context;
        this.compositeDisposable = new CompositeDisposable();
    }

    private Single<Boolean> isReachableSingle(final String adrress) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean isReachable = false;
                try {
                    // UnknownHostException is an IOException, so a host that cannot be resolved is
                    // logged and reported as false, not as an error.
                    InetAddress inet = InetAddress.getByName(adrress);
                    isReachable = inet.isReachable(TIMEOUT);
                } catch (IOException ie) {
                    Log.e("BBAPP", ie.toString());
                }
                return isReachable;
            }
        });
    }

    @Override
    public void attachView(ModemView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        detachView(false);
    }

    public void detachView(boolean retainInstance) {
        // A disposed CompositeDisposable disposes anything added later, so once this runs, later
        // checkIfReachable calls never report back; destroy does nothing further.
        if (compositeDisposable!=null) compositeDisposable.dispose();

    }

    public void checkIfReachable(final String adrress) {
        compositeDisposable.add(isReachableSingle(adrress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean reachable) throws Exception {
                        view.isReachable(adrress, reachable);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors from the Single are reported to the view as unreachable, so the
                        // view always gets a boolean for the address.
                        view.isReachable(adrress, false);
                    }
                }));
    }

    @Override
    public void destroy() {
        // nothing.
    }
}
