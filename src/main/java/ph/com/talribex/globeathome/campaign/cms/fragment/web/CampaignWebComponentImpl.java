/*
 * Implements the view operations on the component's WebView: history navigation, fetching page
 * HTML through the JavaScript bridge, and loading a campaign URL after writing session cookies for
 * it. loadWebView is the single entry point the fragment and the presenter use, both for the first
 * load and for reloads.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.web;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponentImpl;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.AppUtils;

public class CampaignWebComponentImpl extends AbstractDIComponentImpl<CampaignWebComponent> implements ICampaignWeb.View{

    private final Context context;

    public CampaignWebComponentImpl(CampaignWebComponent component, Context context) {
        super(component);
        this.context = context;
    }

    @Override
    public void backWebview() {
        getComponent().webView.goBack();
    }

    @Override
    public boolean canWebViewGoBack() {
        return getComponent().webView.canGoBack();
    }

    @Override
    public void getHtml() {
        // Runs script in the current page that wraps the html element's inner HTML in html tags
        // and passes it to the HtmlViewer bridge. The bridge's showHTML then scans it for error
        // text, so this works only after the component has registered that bridge.
        getComponent().webView.loadUrl("javascript:window.HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }

    @Override
    public void loadWebView(String url, String compaignType) {
        // Cookies must be accepted and set before the loadUrl call below, so that the first
        // request to url already carries them.
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(getComponent().webView, true);
        }

        // The user id read here is used again for the token lookup and for the account type.
        String customerID = LoginStatePrefs.getCurrentUserId();
        String sessionToken = UserPrefs.getAccessToken(LoginStatePrefs.getCurrentUserId());

        // Each setCookie call stores one name=value pair for the url. Through string
        // concatenation, a null value is written as the text "null".
        CookieManager.getInstance().setCookie(url, "customer_identifier=" + customerID + ";");
        CookieManager.getInstance().setCookie(url, "access_token=" + sessionToken + ";");
        CookieManager.getInstance().setCookie(url, "device_id=" + AppUtils.getDeviceID(context) + ";");
        CookieManager.getInstance().setCookie(url, "account_type=" + LoginStatePrefs.getAccntType(customerID) + ";");
        CookieManager.getInstance().setCookie(url, "campaign_type=" + compaignType + ";");
        CookieManager.getInstance().setCookie(url, "Strict-Transport-Security=max-age=31536000;");
        CookieManager.getInstance().setCookie(url, "x-current-platform=bb-android;");
        CookieManager.getInstance().setCookie(url, "X-Frame-Options=deny;");
        CookieManager.getInstance().setCookie(url, "X-XSS-Protection=1; mode=block;");
        CookieManager.getInstance().setCookie(url, "X-Content-Type-Options=nosniff;");

        getComponent().webView.loadUrl(url);
    }


}
