package ph.com.talribex.globeathome.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Open web content (jobs.md §3 job 40): the drawer's Privacy Policy warns of standard data charges
 * and, on PROCEED, opens the privacy page in the browser; a promo message's link in the home's
 * inbox opens its page inside the app (InAppBrowserActivity), which gives way to its error page
 * when the page fails to load.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {

    private static final String PROMO_PAGE = "https://www.telco.example/homesurf-double-data";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void thePrivacyPolicyFromTheDrawerOpensInTheBrowserAfterTheDataChargesNotice() throws Exception {
        SignedInCustomer.prepaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);

        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_privacy_policy);
        assertTrue(Launcher.shows(landing, "Standard data charges"));
        Launcher.tapText(landing, "PROCEED");

        Intent page = HomeState.nextStarted(landing);
        while (page != null && !Intent.ACTION_VIEW.equals(page.getAction())) {
            page = HomeState.nextStarted(landing);
        }
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("http://www.isp.example/privacy-policy"), page.getData());
    }

    @Test
    public void cancelOnTheDataChargesNoticeClosesIt() throws Exception {
        SignedInCustomer.prepaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);

        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_privacy_policy);
        View notice = Launcher.dialogOn(landing, "Standard data charges");
        Launcher.tapText(landing, "CANCEL");

        assertFalse(notice.isShown());
    }

    @Test
    public void aPromoMessagesLinkOpensItsPageInsideTheApp() throws Exception {
        InAppBrowserActivity browser = promoPage();
        WebView web = browser.findViewById(R.id.webview);

        assertEquals("Learn more", browser.tvTitle.getText().toString());
        assertEquals(PROMO_PAGE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPageThatFailsToLoadShowsTheErrorPage() throws Exception {
        InAppBrowserActivity browser = promoPage();
        WebView web = browser.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.onPageStarted(web, PROMO_PAGE, null);
        client.onReceivedError(web, null, null);
        client.onPageFinished(web, PROMO_PAGE);

        assertEquals(View.VISIBLE, browser.findViewById(R.id.error_container).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void aPageThatLoadsAfterAFailedOneIsShown() throws Exception {
        InAppBrowserActivity browser = promoPage();
        WebView web = browser.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, PROMO_PAGE, null);
        client.onReceivedError(web, null, null);
        client.onPageFinished(web, PROMO_PAGE);

        String next = "https://www.telco.example/homesurf";
        client.onPageStarted(web, next, null);
        client.onPageFinished(web, next);

        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, browser.findViewById(R.id.error_container).getVisibility());
    }

    /** From the launcher: the prepaid home's inbox, the promo message, its link. */
    private static InAppBrowserActivity promoPage() throws Exception {
        SignedInCustomer.prepaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Activity message = Launcher.inboxMessage(landing, "Promos and Subscriptions", "Double data this weekend");
        Launcher.tap(message, R.id.btn_view_details);
        return Launcher.startedBy(message, InAppBrowserActivity.class);
    }
}
