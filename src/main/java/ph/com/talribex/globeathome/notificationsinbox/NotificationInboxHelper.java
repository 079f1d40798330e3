/*
 * Fetches, caches and reports the notification inbox for the enrolled accounts, and pushes locally
 * changed read/delete statuses back to the server before refetching. A fetch joins every enrolled
 * account number into one comma-separated string, calls the API on the background scheduler, then
 * on the main scheduler marks each returned item synced, saves the response through the DAO and
 * picks the single- or multi-account page listener. A status update reads the cached response,
 * turns its unsynced, non-UNREAD items into requests, posts them and then runs a fetch. Every
 * chain is added to the shared CompositeDisposable passed in. If a chain fails, the code falls
 * back to the cached response or to the error listener.
 */
package ph.com.talribex.globeathome.notificationsinbox;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.NotificationsInboxDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResult;
import ph.com.talribex.globeathome.hohohome.informationpage.HohohomeManager;
import ph.com.talribex.globeathome.http.NotificationsInboxApiService;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.http.model.NotificationsInboxRequest;
import ph.com.talribex.globeathome.http.model.UpdateNotificationsInboxResponse;
import ph.com.talribex.globeathome.notificationsinbox.errors.NoCachedNotificationsResponseException;

public class NotificationInboxHelper {
    private final NotificationsInboxDao notificationsInboxDao;
    private final NotificationsInboxApiService apiService;
    private final AccountDao accountDao;
    private final Scheduler bgThread;
    private final Scheduler mainThread;
    private final CompositeDisposable compositeDisposable;
    /**
     * The listeners are optional and start as null; each callback is null-checked, so a screen
     * that never registers one just gets nothing.
     */
    private OnShowMultipleAccountsNotificationInboxPageListener onShowMultipleAccountsNotificationInboxPageListener;
    private OnShowSingleAccountNotificationInboxPageListener onShowSingleAccountNotificationInboxPageListener;
    private OnShowNotificationInboxErrorListener onShowNotificationInboxErrorListener;
    private OnUpdateNotifInboxBellListener onUpdateNotifInboxBellListener;

    public NotificationInboxHelper(NotificationsInboxDao notificationsInboxDao, NotificationsInboxApiService apiService, AccountDao accountDao, CompositeDisposable compositeDisposable, Scheduler bgThread, Scheduler mainThread) {
        this.notificationsInboxDao = notificationsInboxDao;
        this.apiService = apiService;
        this.accountDao = accountDao;
        this.bgThread = bgThread;
        this.mainThread = mainThread;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Builds the helper from the DAO, API service and account DAO singletons, using the
     * computation scheduler for work and the Android main thread for results.
     */
    public static NotificationInboxHelper createInstance(Context context, CompositeDisposable compositeDisposable) {
        NotificationsInboxDao notificationsInboxDao = NotificationsInboxDao.createInstance();
        NotificationsInboxApiService apiService = NotificationsInboxApiService.createServiceInstance(
                context
        );
        AccountDao accountDao = AccountDao.createInstance();

        Scheduler mainThread = null;
        // If the Android scheduler class can't be linked, the LinkageError is swallowed and
        // mainThread stays null, which is then passed to the constructor unchanged.
        try {
            mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        } catch (LinkageError e) {

        }

        NotificationInboxHelper authHelper = new NotificationInboxHelper(
                notificationsInboxDao,
                apiService,
                accountDao,
                compositeDisposable,
                io.reactivex.schedulers.Schedulers.computation(),
                mainThread
        );
        return authHelper;
    }

    /**
     * Builds one status request per changed message, keyed by its message id, so each message is
     * sent at most once. A null response or a null result array yields an empty array, not an
     * error. The array order follows HashMap iteration, not input order.
     */
    public Observable<NotificationsInboxRequest[]> getUpdateNotificationRequests(NotificationsInboxResponse notifications) {
        List<NotificationsInbox> notificationsInboxes;
        Map<String, NotificationsInboxRequest> notificationStatusMap = new HashMap<>();

        if (notifications == null || notifications.getResults() == null) {
            return Observable.just(notificationStatusMap.values().toArray(new NotificationsInboxRequest[notificationStatusMap.values().size()]));
        }

        List<NotificationsInboxResult> notificationsInboxResultList = Arrays.asList(notifications.getResults());

        for (NotificationsInboxResult notificationsInboxResult : notificationsInboxResultList) {
            if (notificationsInboxResult.getNotifications() == null) {
                continue;
            }

            notificationsInboxes = Arrays.asList(notificationsInboxResult.getNotifications());
            // The key snapshot is taken once per result, before its items are checked. Across
            // results, the first entry for a message id wins: if result A holds m1 READ and result
            // B holds m1 DELETED, B's m1 is skipped and READ is sent. Within one result, both
            // copies pass the check and put() overwrites, so a later DELETED replaces an earlier
            // READ.
            List<String> notificationStatusMapList = new ArrayList<>(notificationStatusMap.keySet());

            for (NotificationsInbox item : notificationsInboxes) {
                // Only items not yet synced and whose status differs from UNREAD need pushing.
                // Items set synced by handleNotificationsResponse are skipped here.
                if (!notificationStatusMapList.contains(item.getBbMessageId()) &&
                        !item.isSynced() &&
                        !item.getStatus().equals(NotificationInboxStatus.UNREAD)) {

                    NotificationsInboxRequest notificationsInboxRequest = new NotificationsInboxRequest();
                    notificationsInboxRequest.setCustomerId(item.getCustomerId());
                    notificationsInboxRequest.setMessageId(item.getBbMessageId());
                    notificationsInboxRequest.setMessageStatus(item.getStatus());
                    notificationStatusMap.put(notificationsInboxRequest.getMessageId(), notificationsInboxRequest);
                }
            }
        }

        NotificationsInboxRequest[] requests = new NotificationsInboxRequest[notificationStatusMap.values().size()];
        return Observable.just(notificationStatusMap.values().toArray(requests));
    }

    /**
     * Joins account numbers with commas and adds no trailing comma, so [A1, A2, A3] gives
     * "A1,A2,A3". A null or empty array gives "".
     */
    public Observable<String> getCustomerIds(Account[] accounts) {
        StringBuilder concatStringBuilder = new StringBuilder("");
        if (accounts != null) {
            for (int i = 0; i < accounts.length; i++) {
                int lastVal = accounts.length;
                concatStringBuilder.append(accounts[i].getAccountNum());
                if (i != lastVal - 1) {
                    concatStringBuilder.append(",");
                }
            }
        }

        String customerId = concatStringBuilder.toString();
        return Observable.just(customerId);
    }

    /**
     * The enrolled-account count is checked first. With more than one account, the multi-account
     * listener fires whatever the results hold. With one or zero accounts, a response holding more
     * than one result shows nothing. Otherwise, for example 1 account and 1 result, the
     * single-account listener fires.
     */
    public void showNotifInboxPage(NotificationsInboxResponse notifications) {
        List<NotificationsInboxResult> notificationsInboxResultList = Arrays.asList(notifications.getResults());

        int noOfAccountEnrolled = accountDao.getAllEnrolledAccounts().length;
        if (noOfAccountEnrolled > 1) {
            if (onShowMultipleAccountsNotificationInboxPageListener != null) {
                onShowMultipleAccountsNotificationInboxPageListener.onShowMultipleAccountsNotificationInboxPage();
            }
            return;
        }

        if (notificationsInboxResultList.size() > 1) {
            return;
        }

        if (onShowSingleAccountNotificationInboxPageListener != null) {
            onShowSingleAccountNotificationInboxPageListener.onShowSingleAccountNotificationInboxPage();
        }
    }

    /**
     * Runs on the main scheduler after a successful fetch. It first resets the message id, voucher
     * limit and price held on HohohomeManager.INSTANCE.
     */
    private void handleNotificationsResponse(NotificationsInboxResponse notifications) throws Exception {
        HohohomeManager.INSTANCE.setMessageId(null);
        HohohomeManager.INSTANCE.setVoucherLimit(null);
        HohohomeManager.INSTANCE.setPrice(null);

        for (NotificationsInboxResult notificationsInboxResult : notifications.getResults()) {
            NotificationsInbox[] notificationsInboxes = notificationsInboxResult.getNotifications();
            if (notificationsInboxes == null) {
                // A null notification array is replaced with an empty one before saving, so cached
                // results always carry an array.
                notificationsInboxResult.setNotifications(new NotificationsInbox[0]);
                continue;
            }

            for (NotificationsInbox item : notificationsInboxes) {
                // Marking items synced here keeps getUpdateNotificationRequests from re-sending
                // server-supplied statuses on the next update.
                item.setSynced(true);
            }
        }

        // The response is saved before the page is chosen, so a later failure can fall back to
        // this cache.
        notificationsInboxDao.saveNotifications(notifications);
        showNotifInboxPage(notifications);
    }

    /**
     * On fetch failure, the last saved response is shown if one exists. The error reaches the
     * listener only when there is no cache.
     */
    private void handleNotificationsError(Throwable throwable) throws Exception {
        NotificationsInboxResponse cachedNotifications = notificationsInboxDao.getNotifications();
        if (cachedNotifications != null) {
            showNotifInboxPage(cachedNotifications);
        } else {
            if (onShowNotificationInboxErrorListener != null) {
                onShowNotificationInboxErrorListener.onShowNotificationInboxError(throwable);
            }
        }

    }

    /**
     * Sends the current customer id together with the joined id list; silent is passed through to
     * the API call as given.
     */
    private ObservableSource<NotificationsInboxResponse> fetchNotifications(String customerId, boolean silent, String customerIds) throws Exception {
        return apiService.getNotifications(customerId, customerIds, silent);
    }

    private ObservableSource<String> toCustomerIdsSingle(Account[] accounts) throws Exception {
        return getCustomerIds(accounts);
    }

    public void getNotifsListAndValidations(String customerId) {
        getNotifsListAndValidations(customerId, false);
    }

    /**
     * The enrolled accounts are read when just() is called, on the caller's thread. Only the id
     * joining, the API call and the steps before observeOn run on the background scheduler.
     */
    public void getNotifsListAndValidations(String customerId, boolean silent) {
        compositeDisposable.add(
                Observable.just(accountDao.getAllEnrolledAccounts())
                        .subscribeOn(bgThread)
                        .flatMap(this::toCustomerIdsSingle)
                        .flatMap(customerIds -> fetchNotifications(customerId, silent, customerIds))
                        .observeOn(mainThread)
                        .subscribe(this::handleNotificationsResponse,
                                this::handleNotificationsError)
        );
    }

    public void updateNotificationsStatus(String customerId) {
        updateNotificationsStatus(customerId, false);
    }

    /**
     * Adapts the public request builder to the ObservableSource shape flatMap expects.
     */
    private ObservableSource<NotificationsInboxRequest[]> toUpdateRequests(NotificationsInboxResponse notifications) throws Exception {
        return getUpdateNotificationRequests(notifications);
    }

    /**
     * An empty request array is turned into a NoCachedNotificationsResponseException instead of an
     * API call. The error handler below treats that as "nothing to push" and goes straight to a
     * fetch.
     */
    private ObservableSource<UpdateNotificationsInboxResponse> updateNotificationsStatusRequest(String customerId, NotificationsInboxRequest[] requests) throws Exception {
        if (requests.length == 0) {
            return Observable.error(new NoCachedNotificationsResponseException());
        }

        return apiService.updateNotificationsStatus(customerId, requests);
    }

    /**
     * The update response is not inspected; any success leads to a full refetch with the same
     * silent flag.
     */
    private void refreshAfterStatusUpdate(String customerId, boolean silentLoading, UpdateNotificationsInboxResponse response) throws Exception {
        getNotifsListAndValidations(customerId, silentLoading);
    }

    /**
     * countOnly is forwarded as the silent flag of the follow-up fetch. The cached response is
     * read eagerly on the caller's thread when just() is called.
     */
    public void updateNotificationsStatus(String customerId, boolean countOnly) {
        compositeDisposable.add(
                Observable.just(notificationsInboxDao.getNotifications())
                        .subscribeOn(bgThread)
                        .flatMap(this::toUpdateRequests)
                        .flatMap(requests -> updateNotificationsStatusRequest(customerId, requests))
                        .observeOn(mainThread)
                        .subscribe((response) -> refreshAfterStatusUpdate(customerId, countOnly, response), new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Nothing to push is not a failure, so the inbox is fetched as if
                                // no update had been attempted.
                                if (throwable instanceof NoCachedNotificationsResponseException) {
                                    getNotifsListAndValidations(customerId, countOnly);
                                    return;
                                }

                                // Any other failure shows the cached response if there is one, as
                                // handleNotificationsError does, but without fetching again.
                                NotificationsInboxResponse cachedNotifications = notificationsInboxDao.getNotifications();
                                if (cachedNotifications != null) {
                                    showNotifInboxPage(cachedNotifications);
                                } else {
                                    if (onShowNotificationInboxErrorListener != null) {
                                        onShowNotificationInboxErrorListener.onShowNotificationInboxError(throwable);
                                    }
                                }
                            }
                        }));
    }

    public void setOnShowSingleAccountNotificationInboxPageListener(OnShowSingleAccountNotificationInboxPageListener onShowSingleAccountNotificationInboxPageListener) {
        this.onShowSingleAccountNotificationInboxPageListener = onShowSingleAccountNotificationInboxPageListener;
    }

    public void setOnShowMultipleAccountsNotificationInboxPageListener(OnShowMultipleAccountsNotificationInboxPageListener onShowMultipleAccountsNotificationInboxPageListener) {
        this.onShowMultipleAccountsNotificationInboxPageListener = onShowMultipleAccountsNotificationInboxPageListener;
    }

    public void setOnShowNotificationInboxErrorListener(OnShowNotificationInboxErrorListener onShowNotificationInboxErrorListener) {
        this.onShowNotificationInboxErrorListener = onShowNotificationInboxErrorListener;
    }

    public void setOnUpdateNotifInboxBellListener(OnUpdateNotifInboxBellListener onUpdateNotifInboxBellListener) {
        this.onUpdateNotifInboxBellListener = onUpdateNotifInboxBellListener;
    }

    public interface OnShowSingleAccountNotificationInboxPageListener {
        void onShowSingleAccountNotificationInboxPage();
    }

    /**
     * Carries a flag named isNotUpdated to whoever registers for the bell callback.
     */
    public interface OnUpdateNotifInboxBellListener {
        void onUpdateNotifInboxBell(boolean isNotUpdated);
    }

    public interface OnShowMultipleAccountsNotificationInboxPageListener {
        void onShowMultipleAccountsNotificationInboxPage();
    }

    public interface OnShowNotificationInboxErrorListener {
        void onShowNotificationInboxError(Throwable throwable);
    }
}
