/*
 * Drives the dashboard screen. Each public method starts an RxJava request for account, rewards,
 * maintenance, volume boost or locally stored promo data, runs it off the main thread, and hands
 * the result or error to the attached DashboardView on the main thread. attachView must run before
 * any request, because it stores the view and creates the CompositeDisposable that every
 * subscription is added to. detachView disposes that container so pending results never reach the
 * screen. Postpaid content, purchased devices and subscriptions are saved through their DAOs
 * before the view is told, and the premium-subscription flows build DLife and Viu list items from
 * stored subscriptions, promo codes and a per-user setting.
 */
package ph.com.talribex.globeathome.dashboard;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.analytics.InfoPointStatus;
import ph.com.talribex.globeathome.custom.view.PremiumSubscriptionsItem;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.ContentDao;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dao.PurchasedDeviceDao;
import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.RewardsApiService;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.http.model.ContentResponse;
import ph.com.talribex.globeathome.http.model.PurchasedDeviceResponse;
import ph.com.talribex.globeathome.http.model.RedeemResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResult;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.http.model.VolumeBoostResultResponse;
import ph.com.talribex.globeathome.http.model.rewards.RewardsPromoResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.landing.fragment.VolumeBoostModel;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.premiumsubscriptions.DlifeViuActivity;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.FeaturedPromoUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import org.threeten.bp.Instant;

public class DashboardPresenter implements MvpPresenter<DashboardView> {

    /**
     * Set by attachView. Every callback dereferences it without a null check.
     */
    private DashboardView view;
    /**
     * Used for API calls, string and drawable resources, and the click intents of the premium
     * items.
     */
    private Context context;
    private VolumeBoostModel volumeBoostModel;
    /**
     * Replaced by a new instance on each attachView and disposed by detachView. It is null until
     * the first attach, so calling a request method before attachView throws a
     * NullPointerException.
     */
    private CompositeDisposable compositeDisposable;

    public DashboardPresenter(Context context, VolumeBoostModel volumeBoostModel) {
        this.context = context;
        this.volumeBoostModel = volumeBoostModel;
    }

    /**
     * Disposing cancels in-flight requests so no callback reaches a detached view. The disposed
     * container is not reused, because attachView makes a new one.
     */
    @Override
    public void detachView() {
        if (compositeDisposable != null) compositeDisposable.dispose();
    }

    /**
     * Behaves the same whatever retainInstance is.
     */
    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) compositeDisposable.dispose();
    }

    @Override
    public void attachView(DashboardView view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Nothing is released here; request cleanup happens in detachView.
     */
    @Override
    public void destroy() {

    }

    /**
     * Check if feature is under maintenance
     */
    public void checkMaintenance(final String featureKey) {
        // featureKey is passed to both handlers so the view can tell which feature an answer
        // belongs to when several checks run at once.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().checkFeatureMaintenance(context, featureKey)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(maintenanceResponse -> handleMaintenanceCheck(featureKey, maintenanceResponse),
                        error -> handleMaintenanceError(featureKey, error)));
    }

    public void getPostpaidContents(String accountNumber) {
        // Fetches the postpaid content for one account. On success the content is cached under
        // that account number before the view hears of it.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getPostpaidContents(context, accountNumber)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentResponse -> handlePostpaidContents(accountNumber, contentResponse),
                        error -> handlePostpaidContentsError(error)));
    }

    /**
     * The results are saved before the view callback, so the stored copy is already current when
     * the screen reacts. If saving throws, the view is not notified of success.
     */
    private void handlePostpaidContents(String accountNumber, ContentResponse contentResponse) throws Exception {
        ContentDao.createContentsDaoInstance().savePostpaidContent(accountNumber, contentResponse.getResults());
        view.onSuccessGetPostpaidContents(contentResponse);
    }

    private void handlePostpaidContentsError(Throwable error) throws Exception {
        view.onFailedGetPostpaidContents(error);
    }

    /**
     * Follows the same fetch, cache by account number, then notify pattern as getPostpaidContents.
     */
    public void getPurchasedDevices(String accountNumber) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getPurchasedDevice(context, accountNumber)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(purchasedDeviceResponse -> handlePurchasedDevices(accountNumber, purchasedDeviceResponse),
                        error -> handlePurchasedDevicesError(error)));
    }

    /**
     * On success the response is stored for the logged-in user and the DLife card is rebuilt from
     * the fresh response. On failure the card is rebuilt from whatever was stored earlier.
     */
    public void getSubscriptions(String accountNum) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getSubscriptions(context, accountNum)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        subscriptionsResponse -> this.handleSubscriptions(subscriptionsResponse),
                        error -> this.handleSubscriptionsError(error)
                )
        );
    }

    /**
     * A failed fetch still refreshes the premium card, using the overload that reads stored
     * subscriptions, so the default DLife item can appear even offline.
     */
    private void handleSubscriptionsError(Throwable error) throws Exception {
        updateHohohomePremiumSubscriptionsView();
    }

    private void handleSubscriptions(SubscriptionsResponse subscriptionsResponse) throws Exception {
        // Saved under the current user id, which is where getDLifePremiumSubscription() reads it
        // back on later refreshes.
        SubscriptionsDao.createSubscriptionsDaoInstance().saveSubscriptions(LoginStatePrefs.getCurrentUserId(), subscriptionsResponse);
        updateHohohomePremiumSubscriptionsView(subscriptionsResponse);
    }

    public void redeemReward(String redeemCode) {

        // The redeem result goes straight to the view; nothing is cached.
        compositeDisposable.add(RewardsApiService.createRewardsApiServiceInstance().redeem(context, redeemCode)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<RedeemResponse>() {
                            @Override
                            public void accept(RedeemResponse redeemResponse) throws Exception {
                                view.onSuccessRedeem(redeemResponse);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.onFailRedeem(throwable);
                            }
                        }
                )
        );
    }

    private void handlePurchasedDevices(String accountNumber, PurchasedDeviceResponse purchasedDeviceResponse) throws Exception {

        PurchasedDeviceDao.createPurchasedDeviceDaoInstance().savePurchasedDeviceResponse(accountNumber, purchasedDeviceResponse);
        view.onSuccessGetShopPurchases(purchasedDeviceResponse);
    }

    private void handlePurchasedDevicesError(Throwable error) throws Exception {
        view.onFailedGetShopPurchases(error);
    }

    /**
     * Unlike the account calls, this runs on the io scheduler. The response is passed to the view
     * unchanged.
     */
    public void updateRewardsPromoView() {
        compositeDisposable.add(
                RewardsApiService.createRewardsApiServiceInstance().getRewardsPromos(context)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rewardsPromoResponse -> handleRewardsPromos(rewardsPromoResponse),
                                error -> handleRewardsPromosError(error))
        );
    }

    /**
     * Builds the DLife card only when the stored promo codes include the DLIFE_VIU featured promo.
     * Otherwise loadDLifeForViuPromo emits an error, whose message is only logged, and the view is
     * left as it was.
     */
    public void updatePremiumSubscriptionsView() {
        compositeDisposable.add(
                PromoDateDao.createDaoInstance().getAllPromoDateCodes()
                        .subscribeOn(Schedulers.io())
                        .flatMap(promoDateResult -> loadDLifeForViuPromo(promoDateResult))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(listSubscriptions -> updatePremiumViewFromList(listSubscriptions),
                                error -> {if(!ValidationUtils.isEmpty(error.getMessage())) { Log.e(DashboardPresenter.class.getSimpleName(), error.getMessage());}
                                }));
    }

    /**
     * Builds the DLife card from stored subscriptions regardless of which promo codes exist. Each
     * emission of the promo-code source only triggers the build, so if that source emits nothing,
     * nothing is shown.
     */
    public void updateHohohomePremiumSubscriptionsView() {
        compositeDisposable.add(
                PromoDateDao.createDaoInstance().getAllPromoDateCodes()
                        .subscribeOn(Schedulers.io())
                        .flatMap(promoDateResult -> loadDLifeSubscriptions(promoDateResult))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(listSubscriptions -> updatePremiumViewFromDLife(listSubscriptions),
                                error -> {if(!ValidationUtils.isEmpty(error.getMessage())) { Log.e(DashboardPresenter.class.getSimpleName(), error.getMessage());}
                                }));
    }

    /**
     * Same as the overload above but uses the given response instead of reading storage. It is
     * called right after a successful fetch, so the card reflects the new data.
     */
    public void updateHohohomePremiumSubscriptionsView(final SubscriptionsResponse subscriptionsResponse) {
        compositeDisposable.add(
                PromoDateDao.createDaoInstance().getAllPromoDateCodes()
                        .subscribeOn(Schedulers.io())
                        .flatMap(promoDateResult -> loadDLifeSubscriptionsFromResponse(subscriptionsResponse, promoDateResult))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(listSubscriptions -> updatePremiumViewFromDLifeResponse(listSubscriptions),
                                error -> {if(!ValidationUtils.isEmpty(error.getMessage())) { Log.e(DashboardPresenter.class.getSimpleName(), error.getMessage());}
                                }));
    }

    /**
     * The promo codes are ignored; the list comes from the stored subscriptions.
     */
    private ObservableSource<List<PremiumSubscriptionsItem>> loadDLifeSubscriptions(String[] promoDateResult) throws Exception {
        return getDLifePremiumSubscription();
    }

    /**
     * An empty list means the settings check removed the DLife item. The view then keeps its
     * current content instead of being cleared.
     */
    private void updatePremiumViewFromDLife(List<PremiumSubscriptionsItem> listSubscriptions) throws Exception {
        if (!listSubscriptions.isEmpty()) {
            view.onUpdatePremiumSubscriptionsView(listSubscriptions);
        }
    }

    /**
     * The empty-list rule is the same as in updatePremiumViewFromDLife.
     */
    private void updatePremiumViewFromList(List<PremiumSubscriptionsItem> listSubscriptions) throws Exception {
        if (!listSubscriptions.isEmpty()) {
            view.onUpdatePremiumSubscriptionsView(listSubscriptions);
        }
    }

    /**
     * The empty-list rule is the same as in updatePremiumViewFromDLife.
     */
    private void updatePremiumViewFromDLifeResponse(List<PremiumSubscriptionsItem> listSubscriptions) throws Exception {
        if (!listSubscriptions.isEmpty()) {
            view.onUpdatePremiumSubscriptionsView(listSubscriptions);
        }
    }

    /**
     * The promo codes are ignored; the list comes from the passed response.
     */
    private ObservableSource<List<PremiumSubscriptionsItem>> loadDLifeSubscriptionsFromResponse(final SubscriptionsResponse subscriptionsResponse, String[] promoDateResult) throws Exception {
        return getDLifePremiumSubscription(subscriptionsResponse);
    }

    /**
     * Wraps the array as a list only for the contains lookup. A missing DLIFE_VIU code is turned
     * into an error so the subscriber skips the view update.
     */
    private ObservableSource<List<PremiumSubscriptionsItem>> loadDLifeForViuPromo(String[] promoDateCodes) throws Exception {

        List<String> promoCodeArrayList = Arrays.asList(promoDateCodes);

        if (promoCodeArrayList.contains(FeaturedPromos.DLIFE_VIU.getFeaturedPromo())) {

            return getDLifePremiumSubscription();

        } else {
            return Observable.error(new Throwable("no dlife and viu PROMO!"));
        }
    }

    /**
     * Starts from default DLife and Viu items and fills in their notes and buttons from stored
     * subscriptions. If nothing is stored, the defaults are returned without checking the promo
     * end date. If subscriptions are stored, both items are dropped once the DLIFE_VIU promo has
     * ended, which yields an empty list.
     */
    private Observable<List<PremiumSubscriptionsItem>> getPremiumSubscriptionsItemList() {
        List<PremiumSubscriptionsItem> premiumSubscriptionsItems = new ArrayList<>();

        PremiumSubscriptionsItem dlifeItem = getDefaultDLifeItem();
        PremiumSubscriptionsItem viuItem = getDefaultViuItem();


        premiumSubscriptionsItems.add(dlifeItem);
        premiumSubscriptionsItems.add(viuItem);

        SubscriptionsResponse subscriptionsResponse = SubscriptionsDao.createSubscriptionsDaoInstance().getSubscriptions(LoginStatePrefs.getCurrentUserId());

        if (subscriptionsResponse == null) {
            return Observable.just(premiumSubscriptionsItems);
        } else {
            List<SubscriptionsResult> subscriptionsResults = subscriptionsResponse.getResults();

            PromoDateDao promoDateDao = PromoDateDao.createDaoInstance();
            CmsablePromoDateResult promoDateResult = promoDateDao.getPromoDate(FeaturedPromos.DLIFE_VIU.getFeaturedPromo());

            // The current time and the promo's end instant are compared by hasFeaturedNotYetEnded
            // below.
            Instant currentTime = org.threeten.bp.LocalDateTime.now().toInstant(org.threeten.bp.ZoneOffset.UTC);
            Instant endDate = DateUtils.getEndDateInstantFromDate(promoDateResult.getEndDate());

            for (SubscriptionsResult subscriptionResult : subscriptionsResults) {

                // The expiry is read with an ISO-style pattern ending in milliseconds and a
                // literal Z, and rewritten as abbreviated month, day and year for the note.
                String expiryDate = DateUtils.formatLocalDateToString(subscriptionResult.getExpiry(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM. d, yyyy");
                String note = context.getString(R.string.expires_on_x, expiryDate);
                String btnBadgeText = context.getResources().getString(R.string.learn_how_to_activate);

                // Matching is by exact subscription name, and other names leave the defaults in
                // place. If the same name appears twice, the later result's note wins.
                if ("DLIFE_BB_PREPAID_FREE".equals(subscriptionResult.getName())) {
                    dlifeItem.setNote(note);
                    dlifeItem.setBtnActivateText(btnBadgeText);
                } else if ("VIU_FREEBIE".equals(subscriptionResult.getName())) {
                    viuItem.setNote(note);
                    viuItem.setBtnActivateText(btnBadgeText);
                }
            }

            // Both items are removed together once the promo has ended, even if the user holds one
            // of the subscriptions.
            if (!FeaturedPromoUtils.hasFeaturedNotYetEnded(currentTime, endDate)) {
                premiumSubscriptionsItems.remove(dlifeItem);
                premiumSubscriptionsItems.remove(viuItem);
            }
        }

        return Observable.just(premiumSubscriptionsItems);
    }

    /**
     * Builds the default Viu item, whose tap opens DlifeViuActivity with the VIU_FREEBIE type and
     * the HAS_VIU flag set.
     */
    private PremiumSubscriptionsItem getDefaultViuItem() {
        PremiumSubscriptionsItem viuItem = new PremiumSubscriptionsItem();
        viuItem.setPromoName(context.getResources().getString(R.string.viu_premium));
        viuItem.setBtnActivateText(context.getResources().getString(R.string.activate_now2));
        viuItem.setIconResource(R.drawable.icn_viu);
        viuItem.setNote(context.getResources().getString(R.string.free_3_months_subscription));

        Intent intent = new Intent(context, DlifeViuActivity.class);
        intent.putExtra("SUBSCRIPTION_TYPE", "VIU_FREEBIE");
        intent.putExtra("HAS_VIU", true);
        viuItem.setOnItemClickIntent(intent);

        return viuItem;
    }

    /**
     * Builds the default DLife item, whose tap opens DlifeViuActivity with the
     * DLIFE_BB_PREPAID_FREE type and the HAS_DLIFE flag set.
     */
    private PremiumSubscriptionsItem getDefaultDLifeItem() {
        PremiumSubscriptionsItem dlifeItem = new PremiumSubscriptionsItem();
        dlifeItem.setPromoName(context.getResources().getString(R.string.disneylife));
        dlifeItem.setIconResource(R.drawable.ic_dlife);
        dlifeItem.setBtnActivateText(context.getResources().getString(R.string.activate_now2));
        dlifeItem.setNote(context.getResources().getString(R.string.free_3_months_subscription));

        Intent intent = new Intent(context, DlifeViuActivity.class);
        intent.putExtra("SUBSCRIPTION_TYPE", "DLIFE_BB_PREPAID_FREE");
        intent.putExtra("HAS_DLIFE", true);
        dlifeItem.setOnItemClickIntent(intent);
        return dlifeItem;
    }

    /**
     * Returns a one-item list holding the DLife item, built from the subscriptions stored for the
     * current user. With nothing stored, the default item is returned and the settings flag is
     * never consulted. Otherwise a DLIFE_BB_PREPAID_FREE result updates the note and button, and
     * the item is removed unless the user's show-DLife setting is on, which leaves an empty list
     * that the update methods ignore.
     */
    private Observable<List<PremiumSubscriptionsItem>> getDLifePremiumSubscription() {

        List<PremiumSubscriptionsItem> premiumSubscriptionsItems = new ArrayList<>();

        PremiumSubscriptionsItem dlifeItem = getDefaultDLifeItem();

        premiumSubscriptionsItems.add(dlifeItem);

        SubscriptionsResponse subscriptionsResponse = SubscriptionsDao.createSubscriptionsDaoInstance().getSubscriptions(LoginStatePrefs.getCurrentUserId());

        if (subscriptionsResponse == null) {
            return Observable.just(premiumSubscriptionsItems);
        } else {
            List<SubscriptionsResult> subscriptionsResults = subscriptionsResponse.getResults();

            for (SubscriptionsResult subscriptionResult : subscriptionsResults) {

                // The note is built for every result, but only the DLife result's note is used.
                // SimpleDateFormat with just a pattern uses the device's default locale, so the
                // month abbreviation follows the device language.
                Date currentlyAutoRenewedDate = DateUtils.getLocalDate(subscriptionResult.getExpiry());
                DateFormat simpleDateFormat = new SimpleDateFormat("MMM. d, yyyy");
                String autoRenewDateText = simpleDateFormat.format(currentlyAutoRenewedDate);
                String note = context.getString(R.string.expires_on_x, autoRenewDateText);
                String btnBadgeText = context.getResources().getString(R.string.learn_how_to_activate);

                if ("DLIFE_BB_PREPAID_FREE".equals(subscriptionResult.getName())) {
                    dlifeItem.setNote(note);
                    dlifeItem.setBtnActivateText(btnBadgeText);
                }
            }

            // This check runs only when stored subscriptions exist, so the default item always
            // shows for a user with nothing stored.
            if (!SettingsPrefs.showHohohomeDLifeInDashboard(LoginStatePrefs.getCurrentUserId()))
                premiumSubscriptionsItems.remove(dlifeItem);
        }

        return Observable.just(premiumSubscriptionsItems);
    }

    /**
     * Works like the no-argument version but reads the passed response instead of storage. A null
     * response returns the default item without the settings check.
     */
    private Observable<List<PremiumSubscriptionsItem>> getDLifePremiumSubscription(SubscriptionsResponse subscriptionsResponse) {

        List<PremiumSubscriptionsItem> premiumSubscriptionsItems = new ArrayList<>();

        PremiumSubscriptionsItem dlifeItem = getDefaultDLifeItem();

        premiumSubscriptionsItems.add(dlifeItem);

        if (subscriptionsResponse == null) {
            return Observable.just(premiumSubscriptionsItems);
        } else {
            List<SubscriptionsResult> subscriptionsResults = subscriptionsResponse.getResults();

            for (SubscriptionsResult subscriptionResult : subscriptionsResults) {

                Date currentlyAutoRenewedDate = DateUtils.getLocalDate(subscriptionResult.getExpiry());
                DateFormat simpleDateFormat = new SimpleDateFormat("MMM. d, yyyy");
                String autoRenewDateText = simpleDateFormat.format(currentlyAutoRenewedDate);
                String note = context.getString(R.string.expires_on_x, autoRenewDateText);
                String btnBadgeText = context.getResources().getString(R.string.learn_how_to_activate);

                if ("DLIFE_BB_PREPAID_FREE".equals(subscriptionResult.getName())) {
                    dlifeItem.setNote(note);
                    dlifeItem.setBtnActivateText(btnBadgeText);
                }
            }

            // This is the same per-user setting used by the stored-data version, so both paths
            // hide the card consistently.
            if (!SettingsPrefs.showHohohomeDLifeInDashboard(LoginStatePrefs.getCurrentUserId()))
                premiumSubscriptionsItems.remove(dlifeItem);
        }

        return Observable.just(premiumSubscriptionsItems);
    }

    /**
     * Passes the rewards promos to the view unchanged.
     */
    private void handleRewardsPromos(RewardsPromoResponse rewardsPromoResponse) throws Exception {

        view.onSuccessGetRewardsPromos(rewardsPromoResponse);
    }

    private void handleRewardsPromosError(Throwable error) throws Exception {

        view.onFailedGetRewardsPromos(error);
    }

    /**
     * Only the maintenance data inside the response and the requested key reach the view.
     */
    private void handleMaintenanceCheck(String featureKey, MaintenanceResponse maintenanceResponse) throws Exception {
        view.onSuccessMaintenanceCheck(maintenanceResponse.getMaintenanceData(), featureKey);
    }

    /**
     * The error itself is dropped; the view learns only which feature's check failed.
     */
    private void handleMaintenanceError(String featureKey, Throwable error) throws Exception {
        view.onFailMaintenanceCheck(featureKey);
    }

    /**
     * Volume boost
     */
    public void volumeBoost(final String landlineAccntNum, final String mProdDesc, final VolumeBoostData volumeBoostData) {
        // Tells the model whether the access token had expired when the call was made. On success
        // the view receives the volumeBoostData passed in, not the server response. Either outcome
        // is also tracked in Firebase analytics with a SUCCESS or FAILED status for the account
        // and product.
        compositeDisposable.add(volumeBoostModel.startVolumeBoost(context, landlineAccntNum, mProdDesc, AccessTokenPrefs.isAccessTokenExpired())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VolumeBoostResultResponse>() {
                    @Override
                    public void accept(VolumeBoostResultResponse volumeBoostResultResponse) throws Exception {
                        // The view is updated before tracking, so the screen reflects the purchase
                        // even if creating the analytics tracker fails.
                        view.onSuccessVolumeBoost(volumeBoostData);
                        new GoogleAnalyticsForFirebase(context).trackVolumeBoostPurchase(landlineAccntNum,
                                mProdDesc, InfoPointStatus.SUCCESS.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onFailVolumeBoost(throwable);
                        new GoogleAnalyticsForFirebase(context).trackVolumeBoostPurchase(landlineAccntNum,
                                mProdDesc, InfoPointStatus.FAILED.toString());
                    }
                }));
    }
}
