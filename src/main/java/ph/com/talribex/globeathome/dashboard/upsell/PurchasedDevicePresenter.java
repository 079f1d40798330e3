/*
 * Mosby MVP presenter lifecycle for the purchased-device screen: attachView stores the view and
 * creates a new CompositeDisposable, and either detachView overload disposes it, cancelling any
 * subscriptions added to it.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

public class PurchasedDevicePresenter implements MvpPresenter<PurchasedDeviceView> {

    private Context context;
    private PurchasedDeviceView view;
    private CompositeDisposable compositeDisposable;

    public PurchasedDevicePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(PurchasedDeviceView view) {
        this.view = view;
        // Recreated on each attach because a disposed CompositeDisposable disposes anything added
        // to it afterwards.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public void detachView(boolean isMultiple) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {

    }

    public void getPurchasedDevice(String accountNumber) {

    }
}
