/*
 * Click handler for the tips-and-reminders entry of the help screen. Each click first logs the
 * tips-and-reminders help-and-support analytics event, then opens TipsAndRemindersActivity using
 * the context given at construction.
 */
package ph.com.talribex.globeathome.helpandsupport.tipsandreminders;

import android.content.Context;
import android.content.Intent;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnInAppFaqClickListener;

public class OnShowTipsAndRemindersListener implements OnInAppFaqClickListener {
    private final Context context;

    public OnShowTipsAndRemindersListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInAppFaqClick() {
        PostAnalyticsManager.INSTANCE.logHAS(AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_TIPS_AND_REMINDERS, context);
        context.startActivity(new Intent(context, TipsAndRemindersActivity.class));
    }
}
