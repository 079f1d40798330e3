/*
 * Tap action that logs the read-FAQs analytics event and then opens InAppFaqActivity. The intent
 * carries an extras bundle with isInAppPrepaid set.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;

public class OnShowInAppFaqListener implements OnInAppFaqClickListener {
    private final Context context;

    public OnShowInAppFaqListener(final Context context){
        this.context = context;
    }

    @Override
    public void onInAppFaqClick() {
        PostAnalyticsManager.INSTANCE.logHAS(AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_READ_FAQS, context);

        final Intent intent = new Intent(context, InAppFaqActivity.class);
        final Bundle bundle = new Bundle();
        // The flag is always true here, whatever the account type; no other extra is added.
        bundle.putBoolean("isInAppPrepaid", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
