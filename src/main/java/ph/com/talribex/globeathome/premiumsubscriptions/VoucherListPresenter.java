/*
 * Runs the fragment's two voucher requests through AccountApiService and reports each result to
 * the attached view. Every request subscribes on the io scheduler, delivers on the main thread,
 * and is added to one CompositeDisposable that detachView clears. attachView must come before any
 * request, because the callbacks call view directly.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.dao.RewardsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.VoucherCodesResponse;
import ph.com.talribex.globeathome.http.model.VoucherResponse;

public class VoucherListPresenter implements MvpPresenter<VoucherListView> {

    private Context context;
    private CompositeDisposable compositeDisposable;
    /**
     * Set by attachView; every callback dereferences it.
     */
    private VoucherListView view;

    public VoucherListPresenter(Context context) {
        this.context = context;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(VoucherListView VoucherListView) {
        view = VoucherListView;
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            // clear disposes all pending requests, so none of their callbacks run afterwards, and
            // the container stays usable for later requests.
            compositeDisposable.clear();
        }
    }

    /**
     * The destroy flag is ignored; this does the same as the no-argument detachView.
     */
    public void detachView(boolean destroy) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * A successful list is saved through RewardsDao under customerId before the view is notified.
     */
    public void getVouchers(final String customerId) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .getVouchers(context, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VoucherResponse>() {
                    @Override
                    public void accept(VoucherResponse o) throws Exception {
                        // If saving throws, RxJava's lambda observer routes that exception to the
                        // error consumer, so the view receives onGetVoucherListFailed instead of
                        // the success callback.
                        RewardsDao.createRewardsDaoInstance().saveRewards(customerId,o);
                        view.onGetVoucherListSuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onGetVoucherListFailed(throwable);
                    }
                }));
    }

    /**
     * The codes response carries no context of its own, so description, keyword, title and promoId
     * are captured here and passed back to the view with it.
     */
    public void getVoucherCodes(String customerId, int promoId, final String description,
                                final String keyword, final String title)
    {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .getVoucherCodes(context, customerId, promoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VoucherCodesResponse>() {
                    @Override
                    public void accept(VoucherCodesResponse o) throws Exception
                    {
                        view.onGetVoucherCodesSuccess(o, description, keyword, title, promoId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure, network or otherwise, goes to the view, which chooses the
                        // dialog.
                        view.onGetVoucherCodesFailed(throwable);
                    }
                }));
    }
}
