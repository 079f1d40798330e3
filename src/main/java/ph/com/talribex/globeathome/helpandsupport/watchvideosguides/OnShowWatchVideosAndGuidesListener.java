/*
 * Opens the help-videos screen when the in-app FAQ entry is clicked. It logs an analytics event
 * using the stored context and resets the presenter's static data-charges flag. It then starts
 * WatchVideosAndGuidesActivity.
 */
package ph.com.talribex.globeathome.helpandsupport.watchvideosguides;

import android.content.Context;
import android.content.Intent;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnInAppFaqClickListener;

public class OnShowWatchVideosAndGuidesListener implements OnInAppFaqClickListener {
    private final Context context;

    public OnShowWatchVideosAndGuidesListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInAppFaqClick() {
        PostAnalyticsManager.INSTANCE.logHAS(AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_WATCH_HELP_VIDEOS, context);
        // Cleared before each launch from here, so the first video tap on the new screen shows the
        // data-charges alert again.
        WatchVideosAndGuidesPresenter.setHasAlreadyShownStandardDataAlert(false);
        context.startActivity(new Intent(context, WatchVideosAndGuidesActivity.class));
    }
}
