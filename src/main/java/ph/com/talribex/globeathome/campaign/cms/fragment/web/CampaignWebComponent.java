/*
 * Hosts a campaign page in a WebView and turns its navigation into callbacks on the Event it was
 * given. The constructor configures the WebView and registers this object as the JavaScript bridge
 * "HtmlViewer". It then shows the app bar only when the static isGoyard flag is set. Page starts
 * and link clicks call onCheckConnection(0). A finished page whose URL contains LOADNOW posts
 * DISMISS_GOYARD on the event bus; any other finished page runs the error, connection, thank-you
 * and deep-link checks. Page HTML comes back through showHTML and is scanned for error text.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponent;
import ph.com.talribex.globeathome.campaign.cms.eventbus.CampaignPageEventBus;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignPageTask;

public class CampaignWebComponent extends AbstractDIComponent<ICampaignWeb.Event> {

    /**
     * Static, so it holds the URL last finished by any instance; it is written in onPageFinished.
     */
    public static String URL = "";
    /**
     * Read only in the constructor through initAppBar, so changing it later does not affect an app
     * bar that is already set up.
     */
    public static boolean isGoyard = false;
    public static String CAMPAIGN_KEY = "campaign_key";
    public static String CAMPAIGN_VALUE = "campaign_value";
    private final FragmentActivity activity;
    private CampaignPageEventBus eventBus;

    @BindView(R.id.webView)
    public WebView webView;

    @BindView(R.id.sudo_ab)
    public RelativeLayout relativeLayout;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.imgbtn_back)
    public ImageButton imgbtn_back;


    /**
     * initWebView and initAppBar dereference the bound view fields, so those fields need to be set
     * by the time these calls run.
     */
    public CampaignWebComponent(View rootView, ICampaignWeb.Event event, FragmentActivity activity, CampaignPageEventBus eventBus) {
        super(rootView, event);
        this.activity = activity;
        this.eventBus = eventBus;
        initWebView();
        initAppBar();
    }

    private void onBackButtonClick(View view) {
        activity.onBackPressed();
    }

    /**
     * Lowercases the page so the match ignores case. Session-expired text maps to code 1 and the
     * generic error text to code 2, and onCheckConnection turns these into dialogs. The session
     * text is checked first, so a page containing both gives 1. Null or other HTML sends nothing.
     */
    private void checkErrorMessage(String html) {
        if (html != null) {
            if (html.toLowerCase().contains("your session has expired. please refresh the app.")) {
                getEvent().onCheckConnection(1);
            } else if (html.toLowerCase().contains("error occured")) {
                getEvent().onCheckConnection(2);
            }
        }
    }

    private void initAppBar() {

        // When the flag is false, the layout keeps its XML visibility and the back button gets no
        // listener.
        if (isGoyard) {
            relativeLayout.setVisibility(View.VISIBLE);
            tv_title.setText("Learn more");
            imgbtn_back.setOnClickListener(this::onBackButtonClick);
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        // Page script can call window.HtmlViewer.showHTML; getHtml in the view implementation
        // depends on this exact name.
        webView.addJavascriptInterface(this, "HtmlViewer");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                URL = url;
                // The URL is uppercased with the default locale, so "loadnow" in any case matches,
                // for example ".../loadNow?x=1".
                if (url.toUpperCase(Locale.getDefault()).contains("LOADNOW")) {
                    eventBus.sendEvent(new CampaignPageTask("DISMISS_GOYARD"));
                } else {
                    // Order matters: the error-page check may request the HTML first, then comes
                    // the connection check, then the back-button state, then deep-link handling.
                    getEvent().onCheckErrorPage(url);
                    getEvent().onCheckConnection(0);
                    getEvent().onCheckThankYouPage(url);
                    getEvent().onWebFormPostReceive(url);
                    super.onPageFinished(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Code 0 only leads to a dialog when the device has no network.
                getEvent().onCheckConnection(0);
            }


            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                getEvent().onCheckConnection(0);
                if (request != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (request.getUrl() != null) {
                            // A URL containing either fixed prefix is opened in an external app
                            // through ACTION_VIEW. Returning true tells the WebView not to load it
                            // itself.
                            if (request.getUrl().toString().toLowerCase().contains("https://www.telco.example/") ||
                                    request.getUrl().toString().toLowerCase().contains("https://www.lazada.com.ph/helpcenter/")) {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                                activity.startActivity(intent);
                                return true;
                            }
                        }
                    }
                }
                // Every other URL falls through to the default, which lets the WebView load it.
                return super.shouldOverrideUrlLoading(view, request);

            }


            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                getEvent().onCheckConnection(0);
                // This overload does the external-open check only below API 21, so on newer
                // devices only the request-based overload applies it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (url.toLowerCase().contains("https://www.telco.example/") ||
                            url.toLowerCase().contains("https://www.lazada.com.ph/helpcenter/")) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * WebView runs JavaScript interface methods off the UI thread, so the check is posted to the
     * UI thread before it reaches the event callbacks.
     */
    @JavascriptInterface
    public void showHTML(String html) {
        activity.runOnUiThread(() -> checkErrorMessage(html));
    }

}
