package ph.com.talribex.globeathome.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Open web content inside the app (jobs.md §3 job 40): InAppBrowserActivity shows the page a
 * screen asks for (terms, store locator, partner pages) under its title in a WebView; links of
 * other schemes go to the app that handles them, and a page that fails to load gives way to the
 * error page with a reload button.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {

    private static final String TERMS = "https://www.acme.example/website-terms-conditions.html";

    private static InAppBrowserActivity open() {
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InAppBrowserActivity.Utils.startActivity(caller, "Terms and Conditions", TERMS);
        Intent page = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(InAppBrowserActivity.class, page).setup().get();
    }

    @Test
    public void thePageIsShownUnderItsTitleAndOtherLinksLeaveTheApp() {
        InAppBrowserActivity browser = open();
        WebView web = browser.findViewById(R.id.webview);

        assertEquals("Terms and Conditions", browser.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, browser.tvTitle.getVisibility());
        assertEquals(TERMS, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, TERMS, null);
        client.onPageFinished(web, TERMS);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.acme.example/privacy"));
        assertEquals("https://www.acme.example/privacy", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "tel:0255550100");
        Intent dial = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:0255550100"), dial.getData());
    }

    @Test
    public void aPageThatFailsToLoadShowsTheErrorPage() {
        InAppBrowserActivity browser = open();
        WebView web = browser.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.onPageStarted(web, TERMS, null);
        client.onReceivedError(web, null, null);
        client.onPageFinished(web, TERMS);

        assertEquals(View.VISIBLE, browser.findViewById(R.id.error_container).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
    }
}
