/*
 * Holds the context, a CompositeDisposable and the attached VoucherView. attachView only stores
 * the view, and the detach and destroy methods have empty bodies, so they keep the view and
 * dispose nothing.
 */
package ph.com.talribex.globeathome.vouchers;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

public class VoucherPresenter implements MvpPresenter<VoucherView> {

    public static final String TAG = VoucherPresenter.class.getSimpleName();
    private Context context;
    private VoucherView view;
    private CompositeDisposable compositeDisposable;


    public VoucherPresenter(Context context, CompositeDisposable compositeDisposable) {
        this.context = context;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void attachView(VoucherView view) {
        this.view = view;
    }

    @Override
    public void detachView() {

    }

    /**
     * An extra overload that is not part of MvpPresenter, and its body is empty.
     */
    public void detachView(boolean requestCompleted) {

    }

    @Override
    public void destroy() {

    }

}
