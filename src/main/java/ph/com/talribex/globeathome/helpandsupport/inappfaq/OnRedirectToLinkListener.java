/*
 * Tap action for an external link. It first logs an analytics event when the URL matches one of
 * two known values. It then shows the non-zero-rated dialog, and only that dialog's callback opens
 * the URL with an ACTION_VIEW intent, so the system picks the handling app.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;

public class OnRedirectToLinkListener implements OnInAppFaqClickListener {
    private final Context context;
    private final String url;

    public OnRedirectToLinkListener(final Context context, final String url){
        this.context = context;
        this.url = url;
    }

    private void openLinkInBrowser(SimpleBtn btnPrimary) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate the string. If no installed app can handle it, startActivity
        // throws ActivityNotFoundException.
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    private void postAnalytics(){
        // The match is exact and case-sensitive. Any URL other than the two listed, including one
        // differing only by a trailing slash, logs nothing. A null url would throw here.
        switch (url){
            case "https://community.example/welcome" :
                PostAnalyticsManager.INSTANCE.logHAS(AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_VISIT_GLOBE_COMMUNITY, context);
                break;
            case "https://shop.example/tech-squad" :
                PostAnalyticsManager.INSTANCE.logHAS(AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_LEVEL_UP, context);
                break;
        }
    }
    @Override
    public void onInAppFaqClick() {
        postAnalytics();
        // Analytics are logged before the dialog appears, so the event is recorded even if the
        // user never confirms.
        DialogUtils.showNonZeroRatedDialog(context, this::openLinkInBrowser);
    }
}
