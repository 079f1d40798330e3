package ph.com.talribex.globeathome.campaign.cms.fragment.web;

import android.view.LayoutInflater;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A campaign's web page is requested with the customer's session cookies (identity and access
 * token) already set for its address.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignWebComponentImplTest {

    private static final String PAGE = "https://campaign.example/holiday-upgrade";

    @Test
    public void theFirstRequestCarriesTheSessionCookies() {
        String customer = SignedInCustomer.postpaid();
        UserPrefs.setAccessToken(customer, "token-of-this-session", 3600);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CampaignWebComponent component = new CampaignWebComponent(
                LayoutInflater.from(activity).inflate(R.layout.fragment_campaign_web, null), null, activity, null);
        List<String> cookiesAtRequest = new ArrayList<>();
        component.webView = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                cookiesAtRequest.add(CookieManager.getInstance().getCookie(url));
                super.loadUrl(url);
            }
        };

        new CampaignWebComponentImpl(component, activity).loadWebView(PAGE, "HOLIDAY_UPGRADE");

        assertEquals(1, cookiesAtRequest.size());
        String cookies = String.valueOf(cookiesAtRequest.get(0));
        assertTrue(cookies, cookies.contains("customer_identifier=" + customer));
        assertTrue(cookies, cookies.contains("access_token=token-of-this-session"));
    }
}
