/*
 * Chooses the click handlers for the prepaid help screen's entries, one handler object per
 * position. Each call to getOnInAppClickListener checks the email-complaint feature flag and
 * builds a new array. When the flag is off the array holds five handlers; when it is on, it holds
 * the same five plus the supplied send-email listener in sixth position. The fifth handler opens
 * the URL of the fifth FAQ entry passed to the constructor.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.content.Context;

import ph.com.talribex.globeathome.dao.model.FAQData;
import ph.com.talribex.globeathome.helpandsupport.tipsandreminders.OnShowTipsAndRemindersListener;
import ph.com.talribex.globeathome.helpandsupport.tipsandreminders.kt.OnShowSendUsAnEmailListener;
import ph.com.talribex.globeathome.helpandsupport.watchvideosguides.OnShowWatchVideosAndGuidesListener;
import ph.com.talribex.globeathome.http.BasicTroubleshootingApiService;
import ph.com.talribex.globeathome.utils.kt.manager.BBAppFeatureManager;

public class PrepaidInAppFaqStrategy implements InAppFaqClickStrategy {
    private final Context context;
    /**
     * FAQ entries supplied by the caller; only index 4 is read, for its URL.
     */
    private final FAQData[] faqDataList;
    private final OnShowSendUsAnEmailListener onShowSendUsAnEmailListener;
    private final BasicTroubleshootingApiService basicTroubleShootingApiService;

    public PrepaidInAppFaqStrategy(Context context, FAQData[] faqDataList, BasicTroubleshootingApiService basicTroubleShootingApiService, OnShowSendUsAnEmailListener onShowSendUsAnEmailListener) {
        this.context = context;
        this.faqDataList = faqDataList;
        this.onShowSendUsAnEmailListener = onShowSendUsAnEmailListener;
        this.basicTroubleShootingApiService = basicTroubleShootingApiService;
    }

    /**
     * Holds the same first five handlers as the variant without email, in the same order. It
     * therefore also reads faqDataList[4] and needs at least five entries. The caller's send-email
     * listener goes last, at index 5.
     */
    private OnInAppFaqClickListener[] getOnInAppClickListenerWithEmailComplaint() {
        return new OnInAppFaqClickListener[]{
                new OnPerformBTSListener(basicTroubleShootingApiService),
                new OnShowInAppFaqListener(context),
                new OnShowTipsAndRemindersListener(context),
                new OnShowWatchVideosAndGuidesListener(context),
                new OnRedirectToLinkListener(context, faqDataList[4].getUrl()),
                onShowSendUsAnEmailListener
        };
    }

    /**
     * Needs at least five FAQ entries because index 4 is read.
     */
    private OnInAppFaqClickListener[] getOnInAppClickListenerWithOutEmailComplaint() {
        return new OnInAppFaqClickListener[]{
                new OnPerformBTSListener(basicTroubleShootingApiService),
                new OnShowInAppFaqListener(context),
                new OnShowTipsAndRemindersListener(context),
                new OnShowWatchVideosAndGuidesListener(context),
                new OnRedirectToLinkListener(context, faqDataList[4].getUrl())
        };
    }

    @Override
    public OnInAppFaqClickListener[] getOnInAppClickListener() {

        // The flag is read on each call, so a change to it takes effect the next time the array is
        // requested.
        if (BBAppFeatureManager.INSTANCE.isEmailComplaintOn()) {
            return getOnInAppClickListenerWithEmailComplaint();
        } else {
            return getOnInAppClickListenerWithOutEmailComplaint();
        }
    }
}
