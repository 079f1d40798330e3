/*
 * Shows one inbox notification's details by reacting to callbacks from NotificationInboxHelper.
 * attachView creates a fresh disposable container and helper and registers this presenter as its
 * three listeners. When either page callback fires, the notification is looked up by bbMessageId
 * and customerId, and the view gets a title plus the detail page, or falls back to the master
 * list. Both setters should therefore run before the helper calls back. detachView drops the view
 * and helper and disposes the helper's subscriptions.
 */
package ph.com.talribex.globeathome.notificationsinbox;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.dao.NotificationsInboxDao;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class NotificationsInboxDetailsActivityPresenter implements MvpPresenter<NotificationsInboxDetailsActivityView>, NotificationInboxHelper.OnShowSingleAccountNotificationInboxPageListener,
        NotificationInboxHelper.OnShowMultipleAccountsNotificationInboxPageListener,NotificationInboxHelper.OnShowNotificationInboxErrorListener {
    private final Context context;
    private final NotificationsInboxDao notificationsInboxDao;
    private NotificationsInboxDetailsActivityView view;
    private CompositeDisposable compositeDisposable;
    private NotificationInboxHelper notificationInboxHelper;
    private String customerId;
    private String bbMessageId;
    private static final int MAXIMUM_REQUEST = 900;
    private static final int MAXIMUM_ATTEMPT = MAXIMUM_REQUEST + 3;

    public NotificationsInboxDetailsActivityPresenter(Context context, NotificationsInboxDao notificationsInboxDao) {
        this.context = context;
        this.notificationsInboxDao = notificationsInboxDao;
    }

    @Override
    public void attachView(NotificationsInboxDetailsActivityView view) {
        this.view = view;

        // A new container is needed on every attach because a disposed CompositeDisposable
        // immediately disposes anything added to it later.
        compositeDisposable = new CompositeDisposable();

        // The helper receives the shared container, so disposing it in detachView also ends the
        // helper's pending work.
        notificationInboxHelper = NotificationInboxHelper.createInstance(context, compositeDisposable);
        notificationInboxHelper.setOnShowNotificationInboxErrorListener(this);
        notificationInboxHelper.setOnShowSingleAccountNotificationInboxPageListener(this);
        notificationInboxHelper.setOnShowMultipleAccountsNotificationInboxPageListener(this);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        this.view = null;
        this.notificationInboxHelper = null;
        if(compositeDisposable != null) compositeDisposable.dispose();
    }

    /**
     * Does exactly what detachView() does; the reattach flag changes nothing.
     */
    public void detachView(boolean reattach) {
        this.view = null;
        this.notificationInboxHelper = null;
        if(compositeDisposable != null) compositeDisposable.dispose();
    }

    /**
     * Read by the DAO lookup in onShowSingleAccountNotificationInboxPage, so it must be set before
     * the helper reports a page.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setBbMessageId(String bbMessageId) {
        this.bbMessageId = bbMessageId;
    }

    @Override
    public void onShowSingleAccountNotificationInboxPage() {
        // The lookup needs both ids to match; a null result means no stored notification fits this
        // pair.
        NotificationsInbox notificationsInbox = notificationsInboxDao.getNotificationsInboxByBBMessageId(bbMessageId, customerId);

        if (notificationsInbox != null) {
            // An empty tag becomes the title "Others"; a tag of "Billing" is passed through
            // unchanged.
            String tag =  ValidationUtils.isEmpty(notificationsInbox.getTag()) ? "Others" : notificationsInbox.getTag();
            view.onUpdateTitle(tag);
            view.onShowNotifInboxPage(notificationsInbox.getNotificationType(), notificationsInbox.getCustomerId());
        } else {
            // No stored record, so the view returns to the master list instead of a detail page.
            view.onShowNotificationsInboxMasterPage();
        }
    }

    @Override
    public void onShowMultipleAccountsNotificationInboxPage() {
        // Single-account and multiple-account results are handled the same way.
        this.onShowSingleAccountNotificationInboxPage();
    }

    @Override
    public void onShowNotificationInboxError(Throwable throwable) {
        // The throwable is not inspected; every helper error shows the empty-inbox page.
        view.onShowYourInboxIsEmptyPage();
    }

    /**
     * Usable only between attachView and detachView, since the helper is null outside that window.
     */
    public void updateNotificationsStatus(String bbMessageId) {
        notificationInboxHelper.updateNotificationsStatus(bbMessageId);
    }
}
