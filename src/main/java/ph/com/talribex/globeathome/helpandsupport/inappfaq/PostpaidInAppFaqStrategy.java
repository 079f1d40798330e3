/*
 * Chooses the tap actions for the postpaid help screen's entries from two flags. The disconnected
 * flag is fixed at construction, and the email-complaint feature flag is read on each call. Active
 * lists start with the troubleshooting action. Disconnected lists omit it and take their two link
 * URLs from faqDataList[4] and [5] instead of [5] and [6]. When the feature is on, the shared
 * send-email listener is appended last. faqDataList needs at least 7 entries for the active lists
 * and 6 for the disconnected lists, otherwise an ArrayIndexOutOfBoundsException is thrown.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.content.Context;

import ph.com.talribex.globeathome.dao.model.FAQData;
import ph.com.talribex.globeathome.helpandsupport.helphub.OnShowHelpHubListener;
import ph.com.talribex.globeathome.helpandsupport.helphub.OnTrackerClickListener;
import ph.com.talribex.globeathome.helpandsupport.tipsandreminders.kt.OnShowSendUsAnEmailListener;
import ph.com.talribex.globeathome.helpandsupport.watchvideosguides.OnShowWatchVideosAndGuidesListener;
import ph.com.talribex.globeathome.http.BasicTroubleshootingApiService;
import ph.com.talribex.globeathome.utils.kt.manager.BBAppFeatureManager;

public class PostpaidInAppFaqStrategy implements InAppFaqClickStrategy {
    private final Context context;
    private final BasicTroubleshootingApiService basicTroubleShootingApiService;
    private final OnShowSendUsAnEmailListener onShowSendUsAnEmailListener;
    private final OnTrackerClickListener.OnPerformTechTrackerListener onPerformTechTrackerListener;
    private final boolean isAccountDisconnected;
    /**
     * Only the URL of entries 4 to 6 is read here, so the other entries can hold any data.
     */
    private final FAQData[] faqDataList;

    public PostpaidInAppFaqStrategy(final Context context,
                                    final FAQData[] faqDataList,
                                    final boolean isAccountDisconnected,
                                    final BasicTroubleshootingApiService basicTroubleshootingApiService,
                                    final OnShowSendUsAnEmailListener onShowSendUsAnEmailListener,
                                    final OnTrackerClickListener.OnPerformTechTrackerListener onPerformTechTrackerListener) {
        this.context = context;
        this.faqDataList = faqDataList;
        this.isAccountDisconnected = isAccountDisconnected;
        this.basicTroubleShootingApiService = basicTroubleshootingApiService;
        this.onShowSendUsAnEmailListener = onShowSendUsAnEmailListener;
        this.onPerformTechTrackerListener = onPerformTechTrackerListener;
    }

    private OnInAppFaqClickListener[] getAccountActiveClickListenersWithEmailComplaint() {
        // Eight actions, in this order: troubleshooting, help hub, tracker, in-app FAQ, videos and
        // guides, link from entry 5, link from entry 6, send email. Fresh listener objects are
        // built on each call, except the email listener, which is the injected instance.
        return new OnInAppFaqClickListener[]{
                new OnPerformBTSListener(basicTroubleShootingApiService),
                new OnShowHelpHubListener(context),
                new OnTrackerClickListener(context, onPerformTechTrackerListener),
                new OnShowInAppFaqListener(context),
                new OnShowWatchVideosAndGuidesListener(context),
                new OnRedirectToLinkListener(
                        context,
                        faqDataList[5].getUrl()),
                new OnRedirectToLinkListener(
                        context,
                        faqDataList[6].getUrl()),
                onShowSendUsAnEmailListener};
    }

    private OnInAppFaqClickListener[] getAccountActiveClickListenersWithOutEmailComplaint() {
        // The same first seven actions as the email variant, without the trailing email listener.
        return new OnInAppFaqClickListener[]{
                new OnPerformBTSListener(basicTroubleShootingApiService),
                new OnShowHelpHubListener(context),
                new OnTrackerClickListener(context, onPerformTechTrackerListener),
                new OnShowInAppFaqListener(context),
                new OnShowWatchVideosAndGuidesListener(context),
                new OnRedirectToLinkListener(
                        context,
                        faqDataList[5].getUrl()),
                new OnRedirectToLinkListener(
                        context,
                        faqDataList[6].getUrl())};
    }


    public OnInAppFaqClickListener[] getAccountActiveClickListeners() {
        // The feature flag is read on every call rather than cached, so a change between calls
        // switches which array comes back.
        return BBAppFeatureManager.INSTANCE.isEmailComplaintOn() ? getAccountActiveClickListenersWithEmailComplaint() : getAccountActiveClickListenersWithOutEmailComplaint();
    }

    public OnInAppFaqClickListener[] getAccountDisconnectedClickListeners() {
        return BBAppFeatureManager.INSTANCE.isEmailComplaintOn() ? getAccountDisconnectedWithEmailComplaintClickListeners() : getAccountDisconnectedNoEmailComplaintClickListeners();
    }

    public OnInAppFaqClickListener[] getAccountDisconnectedNoEmailComplaintClickListeners() {
        // Six actions: help hub, tracker, in-app FAQ, videos and guides, link from entry 4, and
        // link from entry 5.
        return new OnInAppFaqClickListener[]{
                new OnShowHelpHubListener(context),
                new OnTrackerClickListener(context, onPerformTechTrackerListener),
                new OnShowInAppFaqListener(context),
                new OnShowWatchVideosAndGuidesListener(context),
                new OnRedirectToLinkListener(
                        context,
                        faqDataList[4].getUrl()),
                new OnRedirectToLinkListener(
                        context,
                        faqDataList[5].getUrl())};
    }

    public OnInAppFaqClickListener[] getAccountDisconnectedWithEmailComplaintClickListeners() {
        // Seven actions: the six of the variant above, then the injected send-email listener.
        return new OnInAppFaqClickListener[]{
                new OnShowHelpHubListener(context),
                new OnTrackerClickListener(context, onPerformTechTrackerListener),
                new OnShowInAppFaqListener(context),
                new OnShowWatchVideosAndGuidesListener(context),
                new OnRedirectToLinkListener(
                        context,
                        faqDataList[4].getUrl()),
                new OnRedirectToLinkListener(
                        context,
                        faqDataList[5].getUrl()),
                onShowSendUsAnEmailListener};
    }

    @Override
    public OnInAppFaqClickListener[] getOnInAppClickListener() {
        // For example, a disconnected account with email complaints on gets 7 listeners, and an
        // active one with the feature off gets 7 as well. The two arrays start with different
        // actions, so the same index does not give the same action.
        if (isAccountDisconnected) {
            return getAccountDisconnectedClickListeners();
        }
        return getAccountActiveClickListeners();
    }
}
