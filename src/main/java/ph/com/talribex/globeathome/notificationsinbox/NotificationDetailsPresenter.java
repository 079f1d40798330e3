/*
 * Drives the notification details screen for one stored inbox message, picked by message id and
 * customer id. showNotifDetails reads the message and related account, promo and SIM expiry data
 * on the calling thread, then pushes title, body, time and link-button state to the view.
 * viewNotifDetails routes the first link by its type. readNotification marks a message READ in
 * local storage. deleteNotificationWithBBMessageId marks a message DELETED on an io thread and
 * then asks the view to close. attachView must run before any call that uses the view or the
 * disposable set.
 */
package ph.com.talribex.globeathome.notificationsinbox;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.NotificationsInboxDao;
import ph.com.talribex.globeathome.dao.PrepaidSimExpiryDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResult;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.LinkData;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.http.model.PrepaidSimExpiryData;
import ph.com.talribex.globeathome.http.model.PrepaidSimExpiryResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.DeepLinkingNegativeScenarioUseCase;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class NotificationDetailsPresenter implements MvpPresenter<NotificationDetailsView> {

    /**
     * Null from detachView until the next attachView, so methods that call it need an attached
     * view.
     */
    private NotificationDetailsView        view;
    /**
     * Created fresh on each attach and disposed on detach, which also cancels a pending delete
     * before its result reaches a detached view.
     */
    private       CompositeDisposable      compositeDisposable;
    /**
     * Together with customerId, this picks the message used by getNotifTitle, showNotifDetails and
     * viewNotifDetails. The read and delete methods take their ids as arguments instead.
     */
    private final String                   bbMesageId;
    private final String                   customerId;
    private final NotificationsInboxDao    notificationsInboxDao;
    private DeepLinkingNegativeScenarioUseCase deepLinkingNegativeScenarioUseCase;

    public NotificationDetailsPresenter(NotificationsInboxDao notificationsInboxDao, String bbMesageId, String customerId) {
        this.notificationsInboxDao = notificationsInboxDao;
        this.bbMesageId = bbMesageId;
        this.customerId = customerId;
        deepLinkingNegativeScenarioUseCase = new DeepLinkingNegativeScenarioUseCase();
    }

    /**
     * Finds the first notification with the given message id under the result whose user equals
     * currentUserId, sets it DELETED and unsynced, then stops both loops. The whole response is
     * saved even when nothing matched. The message is then re-read from storage so the caller sees
     * the saved state; a null lookup makes Observable.just throw, which sends the stream to its
     * error path.
     */
    private ObservableSource<NotificationsInbox> markNotificationDeleted(String currentUserId, String bbMessageId) throws Exception{
        boolean isDeleted = false;
        NotificationsInboxResponse existingNotificationsInboxResponse = notificationsInboxDao.getNotifications();
        List<NotificationsInboxResult> notificationsInboxResultList = Arrays.asList(existingNotificationsInboxResponse.getResults());
        for(NotificationsInboxResult notificationsInboxResult : notificationsInboxResultList){
            if(notificationsInboxResult.getUser().equals(currentUserId)){
                NotificationsInbox[] notificationsInbox = notificationsInboxResult.getNotifications();
                for(NotificationsInbox notification : notificationsInbox){
                    if(bbMessageId.equals(notification.getBbMessageId())){
                        notification.setStatus("DELETED");
                        notification.setSynced(false);
                        isDeleted = true;
                        break;
                    }
                }
            }
            // Leaves the outer loop once a match is found, so a later result entry with the same
            // id is left untouched.
            if(isDeleted){
                break;
            }
        }
        notificationsInboxDao.saveNotifications(existingNotificationsInboxResponse);
        return Observable.just(notificationsInboxDao.getNotificationsInboxByBBMessageId(bbMessageId, currentUserId));
    }


    private void dismissDetailsPage(NotificationsInbox notificationsInbox) throws Exception{
        // Called on the main thread after the delete is saved, with the type and customer id taken
        // from the re-read message.
        view.onDismissNotificationDetailsPage(notificationsInbox.getNotificationType(), notificationsInbox.getCustomerId());
    }

    public static NotificationDetailsPresenter createInstance(String bbMessageId, String customerId) {
        // Builds the presenter with a DAO from NotificationsInboxDao.createInstance(); the ids fix
        // which message the display methods read.
        NotificationsInboxDao mNotificationsInboxDao = NotificationsInboxDao.createInstance();
        return new NotificationDetailsPresenter(mNotificationsInboxDao, bbMessageId, customerId);
    }

    @Override
    public void attachView(NotificationDetailsView view) {
        this.view = view;
        // A new set is needed on each attach, because a disposed CompositeDisposable disposes
        // anything added to it afterwards.
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        view = null;
        // Guards against a detach before any attach, when the set was never created.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public void detachView(boolean clearCompositeDisposable) {
        // Clears the view and disposes pending work exactly like detachView().
        view = null;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
    /**
     * On the calling thread, marks every notification with this id under the matching user as READ
     * and unsynced, and lowers that user's unread count once for each message changed. Only UNREAD
     * messages (any case) change, so a second call leaves the count alone. For example, with
     * unreadCount 3 and status "unread", the count becomes 2 and the status READ; calling again
     * keeps 2.
     */
    public void readNotification(String bbMessageId, String currentUserId) {
        NotificationsInboxResponse existingNotificationsInboxResponse = notificationsInboxDao.getNotifications();
        List<NotificationsInboxResult> notificationsInboxResultList = Arrays.asList(existingNotificationsInboxResponse.getResults());
        // An empty result list skips the save as well as the scan.
        if (!notificationsInboxResultList.isEmpty()) {
            for (NotificationsInboxResult notificationsInboxResult : notificationsInboxResultList) {
                // Entries with a null user or a null message id are skipped rather than compared.
                if(notificationsInboxResult!=null && notificationsInboxResult.getUser()!=null)
                if (notificationsInboxResult.getUser().equals(currentUserId)) {
                    List<NotificationsInbox> notificationsInboxes = Arrays.asList(notificationsInboxResult.getNotifications());
                    if (!notificationsInboxes.isEmpty()) {
                        for (NotificationsInbox notification : notificationsInboxes) {
                            if(notification!=null && notification.getBbMessageId()!=null)
                            if (notification.getBbMessageId().equals(bbMessageId)) {
                                if ("UNREAD".equalsIgnoreCase(notification.getStatus())) {
                                    notificationsInboxResult.setUnreadCount(notificationsInboxResult.getUnreadCount() - 1);
                                    notification.setStatus("READ");
                                    notification.setSynced(false);
                                }
                            }
                        }
                    }
                }
            }
            // Saves the whole response even when no message changed.
            notificationsInboxDao.saveNotifications(existingNotificationsInboxResponse);
        }
    }

    @Override
    public void destroy() {
    }

    public void deleteNotificationWithBBMessageId(String bbMessageId, String currentUserId){
        // Marks the message deleted on an io thread, then dismisses on the main thread. Any error
        // goes to the empty handler, so a failure leaves the page open. Needs attachView first,
        // since compositeDisposable is created there.
        compositeDisposable.add(Observable.just(bbMessageId)
                .subscribeOn(Schedulers.io())
                .flatMap(notificationMessageId -> markNotificationDeleted(currentUserId, notificationMessageId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notificationsInbox -> dismissDetailsPage(notificationsInbox), throwable -> {})
        );
    }

    /**
     * The title of the notification shown, or null when it is not stored.
     */
    public String getNotifTitle() {
        NotificationsInbox notificationsInbox = notificationsInboxDao.getNotificationsInboxByBBMessageId(bbMesageId, customerId);
        return notificationsInbox != null ? notificationsInbox.getTitle() : null;
    }

    /**
     * Fills the view from stored data, showing each part only when its value is present. A later
     * step can hide the link button after an earlier step showed it, so the order of the link
     * checks decides its final state. DAO reads and the deep-link check's blockingGet run on the
     * calling thread.
     */
    public void showNotifDetails(Context context) {
        NotificationsInbox notificationsInbox = notificationsInboxDao.getNotificationsInboxByBBMessageId(bbMesageId, customerId);

        if (notificationsInbox != null && !ValidationUtils.isEmpty(notificationsInbox.getTitle())) {
            view.onShowNotifTitle(notificationsInbox.getTitle());
        }

        if (notificationsInbox != null && !ValidationUtils.isEmpty(notificationsInbox.getMessage())) {
            String notifMessage = notificationsInbox.getMessage();
            // A non-empty version turns on link handling in the view and lets bodyHtml, when
            // present, replace the plain message. With a version but no bodyHtml, the plain
            // message is still linkified.
            boolean linkifyMessage = !ValidationUtils.isEmpty(notificationsInbox.getVersion());

            if (linkifyMessage
                    && !ValidationUtils.isEmpty(notificationsInbox.getBodyHtml())) {
                notifMessage = notificationsInbox.getBodyHtml();
            }

            // replaceAll takes a regex, but these act as literal matches because neither pattern
            // holds special characters; "<ins>Pay" becomes "<u>Pay".
            notifMessage = notifMessage.replaceAll("<ins>","<u>");
            notifMessage = notifMessage.replaceAll("<ins/>","<u/>");

            view.onShowNotifMessage(notifMessage, linkifyMessage);
        }

        // The check is on getTimeAgo, while the text shown comes from getTimeAgoV3.
        if (notificationsInbox != null && !ValidationUtils.isEmpty(notificationsInbox.getTimeAgo())) {
            view.onShowNotifTimeLapse(notificationsInbox.getTimeAgoV3());
        }
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(customerId);
        Account account = AccountDao.getUserById(customerId);

        PromoDetailsDao promoDetailsDao = PromoDetailsDao.createPromoDetailsDaoInstance();
        // Promo details are read for the logged-in user from LoginStatePrefs, not for customerId.
        PromoDetailData promoData = promoDetailsDao.getPromoDetails(LoginStatePrefs.getCurrentUserId());
        // With no stored promo details, the plan type is taken as "CONSUMABLE".
        String planType = promoData != null ? promoData.getPlanType() : "CONSUMABLE";

        // Only the first link entry is considered, and only when it has a non-empty label;
        // otherwise this block sets neither the button label nor its visibility.
        if (notificationsInbox != null
                && notificationsInbox.getLinkData() != null
                && notificationsInbox.getLinkData().length != 0
                && !ValidationUtils.isEmpty(notificationsInbox.getLinkData()[0].getLabel())) {

            String deepLinkUrl = "";

            // A null link leaves the URL empty, which hides the button below.
            if (notificationsInbox.getLinkData()[0].getLink()!= null){
                deepLinkUrl = notificationsInbox.getLinkData()[0].getLink();
            }

            // Without account details the deep link is never allowed
            boolean allowDeeplink = false;

            if (accountDetailsData != null) {
                // blockingGet waits on the calling thread for the use case's answer.
                allowDeeplink = deepLinkingNegativeScenarioUseCase
                        .allowDeeplinking(account.getAccountType(),
                        deepLinkUrl,
                        accountDetailsData.isHasUpgraded(),
                        accountDetailsData.getStatus(),
                        AccountDetailsData.Utils.is5G(customerId),
                        planType).blockingGet();
            }

            // The label is set even when the button is then hidden.
            view.onUpdateViewDetailsBtnLabel(notificationsInbox.getLinkData()[0].getLabel());
            // A non-empty link that the use case rejects hides the button, and so does an empty
            // link that it allows.
            if (!ValidationUtils.isEmpty(deepLinkUrl) && allowDeeplink) {
                view.onShowViewDetailsBtn();
            } else {
                view.onHideViewDetailsBtn();
            }
        }

        if(notificationsInbox!=null && notificationsInbox.getLinkData()!=null && notificationsInbox.getLinkData().length>0) {
            // Compares labels in upper case under the default locale, so "Claim my gift!" also
            // matches.
            if (notificationsInbox.getLinkData()[0].getLabel() != null
                    && notificationsInbox.getLinkData()[0].getLabel().toUpperCase(Locale.getDefault()).equals("CLAIM MY GIFT!".toUpperCase(Locale.getDefault()))) {
                // Hides the gift button when the link is disabled or the HOHOHOME campaign is not
                // active, overriding the show decision above.
                if (notificationsInbox.getLinkData()[0].isDisabled() ||
                        CampaignStateData.Utils.isCampaignActive(context, CampaignStateData.CampaignCode.HOHOHOME) == false) {
                    view.onHideViewDetailsBtn();
                }
            }


            // An expiring_in of -1 skips the analytics event; any other value is logged with it.
            if (notificationsInbox.getLinkData()[0].getExpiring_in() != -1) {
                PostAnalyticsManager.INSTANCE.logEventForSimExpiry(AnalyticsDictionary.SIM_EXPIRY_SHOW_DETAILS, context, ActionEvent.GENERIC_LOG.getAction(), EventCategory.SIM_EXPIRY.getCategory(), notificationsInbox.getLinkData()[0].getExpiring_in());
            }


            PrepaidSimExpiryData resultData = null;
            // Any exception while reading SIM expiry leaves resultData null, and the button state
            // is then left as it is.
            try {
                PrepaidSimExpiryResponse prepaidSimExpiryResponse = PrepaidSimExpiryDao.Companion.create().getPrepaidSimExpiryListingResponse();
                resultData = prepaidSimExpiryResponse.getResults();
            }
            catch (Exception e){
            }

            if(resultData != null) {
                // An expired result hides the button regardless of the earlier checks.
                if (resultData.isExpired()) {
                    view.onHideViewDetailsBtn();
                }
            }
        }

    }

    /**
     * Opens the first link according to its type. Does nothing when there is not exactly one link
     * entry, or when the type is empty or unrecognised.
     */
    public void viewNotifDetails() {
        NotificationsInbox notificationsInbox = notificationsInboxDao.getNotificationsInboxByBBMessageId(bbMesageId, customerId);
        LinkData linkData;

        if (notificationsInbox.getLinkData() == null
                || notificationsInbox.getLinkData().length != 1) {
            return;
        }

        linkData = notificationsInbox.getLinkData()[0];

        // A null entry also does nothing; otherwise the link string is passed unchanged to the
        // view method matching its type.
        if (linkData != null && !ValidationUtils.isEmpty(linkData.getType())) {
            if (LinkData.LinkDataType.IN_APP.getType().equals(linkData.getType())) {
                view.onShowInAppNotificationDetails(linkData.getLink());
            } else if (LinkData.LinkDataType.LINK_OUT.getType().equals(linkData.getType())) {
                view.onShowLinkOutNotificationDetails(linkData.getLink());
            } else if (LinkData.LinkDataType.DEEP_LINK.getType().equals(linkData.getType())) {
                view.onShowDeepLinkNotificationDetails(linkData.getLink());
            }
        }
    }
}
