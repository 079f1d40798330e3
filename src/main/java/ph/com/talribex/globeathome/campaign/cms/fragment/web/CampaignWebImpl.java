/*
 * Presenter for the campaign web page: it checks finished page URLs for deep links and renews the
 * access token before reloading. Deep-link results and failures are posted as FINISH_PAGE tasks on
 * the shared event bus. Both public methods return their disposables so the fragment can track
 * them. The view is used only to reload the page after token renewal.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.web;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIImpl;
import ph.com.talribex.globeathome.campaign.cms.eventbus.CampaignPageEventBus;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignPageTask;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignWebRequirement;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class CampaignWebImpl extends AbstractDIImpl<ICampaignWeb.View> implements ICampaignWeb.Presenter {

    private final CampaignPageEventBus<PublishSubject<Object>> eventBus;

    public CampaignWebImpl(CampaignPageEventBus<PublishSubject<Object>> eventBus,
                           ICampaignWeb.View view) {
        super(view);
        this.eventBus = eventBus;
    }

    @Override
    public Disposable requestSuccessResponse(String url, int currentPage, String campaignType) {

        // Emits a single true and runs handleDeepLink with it. The last observeOn puts that step
        // on a new thread. Errors from that step go to finishToHomepage.
        return Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.newThread())
                .doOnNext(value -> handleDeepLink(url, currentPage, value))
                .doOnError(this::finishToHomepage)
                .subscribe();

    }

    void handleDeepLink(String url, int currentPage, Boolean valuev) throws Exception {
        try {
            boolean isDeepLinked = false;
            // Checks the DeepLink values in order and stops at the first whose value follows
            // "DEEPLINK/" in the uppercased URL. Because the URL is uppercased, a value containing
            // lowercase letters can never match.
            for(DeepLink dl : DeepLink.values()) {
                if (url.toUpperCase(Locale.getDefault()).contains("DEEPLINK/" + dl.getValue())) {
                    isDeepLinked = true;

                    // send
                    eventBus.sendEvent(new CampaignPageTask("FINISH_PAGE", dl));
                    break;
                }
            }

            if (!isDeepLinked) {
                if (url.toLowerCase().contains("deeplink/http://") || url.toLowerCase().contains("deeplink/https://")) {
                    String[] deepLinkWebUrl = url.split("(?i)deeplink/");
                    if (deepLinkWebUrl.length == 2) {
                        eventBus.sendEvent(new CampaignPageTask("FINISH_PAGE", currentPage, deepLinkWebUrl[1]));
                    } else {
                        eventBus.sendEvent(new CampaignPageTask("FINISH_PAGE", currentPage,
                                "https://telco.example"));
                    }
                }
            }
        } catch(Exception e){
            Log.e("BBAPP", "DEEPLINK FAIL");
            finishToHomepage(e);
        }
    }

    /**
     * The throwable is not read, so every failure produces the same HOMEPAGE task.
     */
    void finishToHomepage(Throwable throwable) throws Exception {
        // send
        eventBus.sendEvent(new CampaignPageTask("FINISH_PAGE", DeepLink.HOMEPAGE));
    }


    @Override
    public Disposable reNewAccessToken(Context context, CampaignWebRequirement requirement) {
        // Requests a new token for the current user, using the device and client ids stored for
        // that user.
        return AccessTokenApiService.createAccessTokenApiServiceInstance()
                .getAccessToken(context,
                        LoginStatePrefs.getCurrentUserId(),
                        UserPrefs.getDevIdByCustomerID(LoginStatePrefs.getCurrentUserId()),
                        UserPrefs.getClientIdByCustomerID(LoginStatePrefs.getCurrentUserId()))
                .subscribe(data -> onAccessTokenRenewed(requirement, data), error -> onAccessTokenRenewFailed(requirement, error));

    }

    /**
     * Success and failure both reload the page with fresh cookies, so the page comes back even
     * when renewal fails. The response is not read here.
     */
    private void onAccessTokenRenewed(CampaignWebRequirement requirement, AccessTokenResponse response) throws Exception {

        getViewMethod().loadWebView(requirement.getWebUrl(), requirement.getCampaignType());

    }

    private void onAccessTokenRenewFailed(CampaignWebRequirement requirement, Throwable throwable) throws Exception {
        getViewMethod().loadWebView(requirement.getWebUrl(), requirement.getCampaignType());

    }



}
