/*
 * Loads a page from an intent URL into a WebView and turns the end of a GCash payment flow into a
 * PaymentStatusActivity launch. onCreate binds the views, shows the optional title and creates the
 * progress dialog, then calls loadUrl, which configures the WebView and installs new chrome and
 * view clients. The view client keeps error flags for each load: onPageStarted clears them and
 * hides the page, the error callbacks set them, and onPageFinished uses them or the return URLs to
 * decide what appears. The reload button repeats loadUrl only while a network is available.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity;

import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayNotificationUrls;
import ph.com.talribex.globeathome.utils.BrowserIntent;
import ph.com.talribex.globeathome.utils.NetworkUtils;

public class InAppGCashBrowserActivity extends InAppBrowserActivity {

    public static final String EXTRA_TITLE = "key_title";
    public static final String EXTRA_URL = "key_url";

    /**
     * Created in onCreate before loadUrl, because the WebViewClient callbacks show and hide it.
     */
    private ProgressDialogHelper progressDialogHelper;

    @BindView(R.id.error_container)
    public LinearLayout errorPage;
    @BindView(R.id.tv_header)
    public TextView tvTitle;
    @BindView(R.id.webview)
    public WebView webView;

    /**
     * Writes each page console message to the debug log and returns true to mark it handled.
     */
    private WebChromeClient initiateWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                consoleMessage.message();
                Log.d(InAppGCashBrowserActivity.class.getSimpleName(), consoleMessage.message());
                return true;
            }
        };
    }

    /**
     * loadUrl builds a new client on every call, so the error flags below start false for each
     * load.
     */
    private WebViewClient initiateWebViewClient() {
        return new WebViewClient() {

            // These flags are reset whenever a page starts loading.
            private boolean hasReceivedError = false;
            // Set by onReceivedHttpError. When it is true, the page is shown even if a network
            // error was also flagged.
            private boolean hasReceivedHttpError = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // hide progress dialog
                progressDialogHelper.hide();

                // The pay return URL is checked before the cancel URL, both by substring, so a URL
                // containing both counts as success.
                PaymentGatewayNotificationUrls paymentGatewayNotificationUrls = new PaymentGatewayNotificationUrls();


                /**
                 * To determine whether to redirect or not.
                 */
                if (url.contains(paymentGatewayNotificationUrls.getPayReturnURL())) {
                    // Records the success before opening the status screen. The web view stays
                    // hidden because onPageStarted hid it.
                    PostAnalyticsManager.INSTANCE.saveStatusSucess(InAppGCashBrowserActivity.this, AnalyticsDictionary.PAYBILL, EventCategory.PAYBILL_GCASH);
                    // Redirect to payment success
                    PaymentStatusActivity.Utils.startActivity(InAppGCashBrowserActivity.this, PaymentStatus.GCASH_SUCCESS);


                } else if (url.contains(paymentGatewayNotificationUrls.getCancelReturnURL())) {
                    PostAnalyticsManager.INSTANCE.saveStatusFailed(InAppGCashBrowserActivity.this, AnalyticsDictionary.PAYBILL, EventCategory.PAYBILL_GCASH);

                    // Redirect to payment failed
                    PaymentStatusActivity.Utils.startActivity(InAppGCashBrowserActivity.this, PaymentStatus.GCASH_FAIL);

                } else {
                    // Example: a main-frame connection failure with no HTTP error shows the error
                    // page, while a 404 sets only hasReceivedHttpError and shows the web view.
                    if (hasReceivedError && !hasReceivedHttpError) onShowErrorPage();
                    else onShowWebView();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                hasReceivedError = false;
                hasReceivedHttpError = false;
                // show progress dialog
                progressDialogHelper.show();
                // hide web view
                if (webView.getVisibility() == View.VISIBLE) {
                    // onPageFinished decides whether the page becomes visible again.
                    webView.setVisibility(View.GONE);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;

                hasReceivedError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // From API 23 this fires for any failing resource; only the main page sets the flag.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !request.isForMainFrame()) return;

                hasReceivedError = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Once any HTTP error arrives, the error page cannot appear for the rest of this
                // page load.
                hasReceivedHttpError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // matches requires the whole string to fit the pattern and is case sensitive.
                // http, https and ftp links stay in the web view, and any other scheme goes to an
                // external handler.
                if (url.matches("^(http|https|ftp)://.*$")) {
                    view.loadUrl(url);
                    return true;

                } else {
                    try {
                        // If no installed app handles the intent, the error is only logged. Every
                        // branch returns true, so the WebView never loads these URLs itself.
                        InAppGCashBrowserActivity.this.startActivity(new BrowserIntent(url));
                        return true;

                    } catch (ActivityNotFoundException exception) {
                        Log.e(InAppGCashBrowserActivity.class.getSimpleName(), exception.getMessage());
                        return true;
                    }
                }
            }
        };
    }

    /**
     * Does nothing without EXTRA_URL. Each call hides the error page, reapplies the settings and
     * replaces both clients before loading, which lets onReloadPage start over.
     */
    private void loadUrl() {
        if (getIntent().hasExtra(EXTRA_URL)) {
            // hide error page
            if (errorPage.getVisibility() == View.VISIBLE) {
                errorPage.setVisibility(View.GONE);
            }
            // Check for API 19 and use Hardware for the LayerType
            // Otherwise, use Software for the LayerType
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // webView settings
            webView.setInitialScale(1);
            // Initial scale 1 together with overview mode and a wide viewport makes the page open
            // zoomed out to its full width.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptEnabled(true);

            webView.setWebChromeClient(this.initiateWebChromeClient());
            webView.setWebViewClient(this.initiateWebViewClient());

            // loading url
            webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        }
    }

    /**
     * Used when reload is tapped with no network. Unlike the error page, it leaves the current
     * views as they are.
     */
    private void onShowErrorDialog() {
        DialogUtils.showNetworkError(this, this.getSupportFragmentManager());
    }

    private void onShowErrorPage() {
        if (errorPage.getVisibility() == View.GONE) {
            errorPage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears any error page left from an earlier failed load before showing the web view.
     */
    private void onShowWebView() {
        if (errorPage.getVisibility() == View.VISIBLE) {
            errorPage.setVisibility(View.GONE);
        }
        if (webView.getVisibility() == View.GONE) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick(R.id.root)
    public void onClickBack() {

        // Goes to the inherited onBackPressed, the same path the system back key takes.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp_browser);

        ButterKnife.bind(this);

        // The header stays hidden unless a title was passed.
        if (getIntent().hasExtra(EXTRA_TITLE)) {
            tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
            tvTitle.setVisibility(View.VISIBLE);
        }

        progressDialogHelper = new ProgressDialogHelper(this);

        loadUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The check covers a destroy reached before onCreate created the helper.
        if (progressDialogHelper != null) {
            progressDialogHelper.onDestroy();
        }
    }

    @Override
    @OnClick(R.id.btn_reload)
    public void onReloadPage() {
        // A network that is connected or still connecting counts as available.
        if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
            loadUrl();

        } else {
            // show error
            onShowErrorDialog();
        }
    }
}
