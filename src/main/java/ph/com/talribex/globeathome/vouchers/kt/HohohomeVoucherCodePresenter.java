/*
 * Loads a customer's subscriptions through SubscriptionsDao, picks out the expiry of two DLife
 * entries by exact name, and hands both to the attached HohohomeVoucherCodeView as one
 * HohohomeVoucherCodeActivityData. onAttachedView must run before updateVoucherCodeDetails,
 * because it creates the CompositeDisposable that the request is added to. onDettachedView
 * disposes that container and clears the view. A null or empty subscription list becomes an error
 * that ErrorLogConsumer only logs, so the view is not told about it.
 */
package ph.com.talribex.globeathome.vouchers.kt;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.base.kt.BBAppPresenter;
import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResult;
import ph.com.talribex.globeathome.utils.DateUtils;

public final class HohohomeVoucherCodePresenter implements BBAppPresenter<HohohomeVoucherCodeView> {
    @Override
    public void onAttachedView(HohohomeVoucherCodeView view) {
        // A new container is made on each attach because a disposed CompositeDisposable disposes
        // anything added to it later.
        this.compositeDisposable = new CompositeDisposable();

        this.view = view;
    }

    @Override
    public void onDettachedView() {
        // Disposes every subscription added since the last attach. Until the next attach, any new
        // request added here is disposed at once.
        this.compositeDisposable.dispose();
        this.view = null;
    }

    /**
     * Retrieves the subscriptions of the customer, composes them into {@link HohohomeVoucherCodeActivityData} then reports to view.
     * @param customerId The customer id.
     */
    public final void updateVoucherCodeDetails(String customerId) {
        // No scheduler is applied, so the DAO call and the view callback both run on the calling
        // thread before this method returns.
        this.compositeDisposable.add(Observable.just(customerId)
                .flatMap(new Function<String, Observable<SubscriptionsResponse>>() {
                    @Override
                    public final Observable<SubscriptionsResponse> apply(String it) {
                        SubscriptionsResponse subResponse = subscriptionsDao.getSubscriptions(it);
                        // A null response or an empty result list becomes
                        // SubscriptionsListNotAvailbleException. It skips the consumer below and
                        // goes straight to ErrorLogConsumer.
                        if ((subResponse == null) || subResponse.getResults().isEmpty()) {
                            return Observable.error(new SubscriptionsListNotAvailbleException());
                        }
                        return Observable.just(subscriptionsDao.getSubscriptions(it));
                    }
                })
                .flatMap(SubscriptionsResponseWrapper.INSTANCE)
                .subscribe(new Consumer<SubscriptionsResponse>() {
                    @Override
                    public final void accept(SubscriptionsResponse subResponse) {
                        if (!subResponse.getResults().isEmpty()) {
                            // We have a valid data
                            // Get the subscription expiry date for each item
                            String freeDLifeExpiry =
                                    getDLifeExpiryDate(subResponse.getResults(), "DLIFE_BB_PREPAID_FREE");
                            // Example with MockSubscriptionDao: the line above finds the
                            // DLIFE_BB_PREPAID_FREE entry, but here no DLIFE149_PW entry exists,
                            // so this value is null.
                            String subDLifeExpiry =
                                    getDLifeExpiryDate(subResponse.getResults(), "DLIFE149_PW");

                            // Send it up to View
                            HohohomeVoucherCodeView view = HohohomeVoucherCodePresenter.this.view;
                            // The view is null after onDettachedView, and then the composed data
                            // is dropped.
                            if (view != null) {

                                view.onUpdateDLifeVoucherDesc(
                                        new HohohomeVoucherCodeActivityData(freeDLifeExpiry, subDLifeExpiry));
                            }
                        }
                    }
                }, ErrorLogConsumer.INSTANCE));
    }

    // Returns the expiry of the first subscription with the given name, or null if there is none.
    private final String getDLifeExpiryDate(List<? extends SubscriptionsResult> results, String dlifeName) {
        ArrayList<SubscriptionsResult> matches = new ArrayList<>();

        for (SubscriptionsResult it : results) {
            // Exact, case-sensitive comparison that tolerates null: a result with a null name
            // matches only a null dlifeName.
            if (it.getName() == null ? dlifeName == null : it.getName().equals(dlifeName)) {
                matches.add(it);
            }
        }

        // When several results share the name, list order decides which one wins. The expiry is
        // returned as stored, without any formatting.
        return !matches.isEmpty() ? matches.get(0).getExpiry() : null;
    }

    // Format the received UTC date.
    private String formatDate(String localDate) {
        return DateUtils.formatLocalDateToString(localDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils.MMMM_dd_yyyy);
    }

    private final boolean contains(List<? extends SubscriptionsResult> results, String dlifeName) {
        ArrayList destination = new ArrayList();

        for (SubscriptionsResult it : results) {
            if (it.getName() == null ? dlifeName == null : it.getName().equals(dlifeName)) {
                destination.add(it);
            }
        }

        return destination.isEmpty() ^ true;
    }

    public static final Companion Companion = new Companion();
    /**
     * Null until the first onAttachedView and replaced on every attach.
     */
    private CompositeDisposable compositeDisposable;
    private final SubscriptionsDao subscriptionsDao;
    /**
     * Set only while a view is attached. Callbacks check it for null.
     */
    private HohohomeVoucherCodeView view;

    /**
     * Taking the DAO as an argument lets a MockSubscriptionDao be used instead of the one that
     * create() builds.
     */
    public HohohomeVoucherCodePresenter(SubscriptionsDao subscriptionsDao) {
        this.subscriptionsDao = subscriptionsDao;
    }

    public static final HohohomeVoucherCodePresenter create() {
        return Companion.create();
    }

    public static final class Companion {
        public final HohohomeVoucherCodePresenter create() {
            // The DAO comes from its own factory method, so callers of create() never touch
            // SubscriptionsDao directly.
            SubscriptionsDao subscriptionsDao = SubscriptionsDao.createSubscriptionsDaoInstance();
            return new HohohomeVoucherCodePresenter(subscriptionsDao);
        }

        private Companion() {
        }

    }

}
