/*
 * Shows a web page whose URL arrives as an intent extra inside a WebView, with a title bar, a
 * progress dialog and an error page. onCreate reads the title, back-icon and desktop-mode extras
 * and creates the progress helper, then loadUrl configures the WebView, attaches fresh clients and
 * starts loading. The WebViewClient hides the WebView and shows progress when a page starts,
 * records main-frame and HTTP errors, and when the page finishes shows either the error container
 * or the WebView. Links that are not http, https or ftp are handed to another app through
 * BrowserIntent. The reload button retries loadUrl only while the network is up, and the nested
 * Utils builds query URLs and starts this screen with a URL and title.
 */
package ph.com.talribex.globeathome.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.Map;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.utils.BrowserIntent;
import ph.com.talribex.globeathome.utils.NetworkUtils;

/**
 * A activity to load a url in a web view.
 */
public class InAppBrowserActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "key_url";
    public static final String EXTRA_TITLE = "key_title";
    public static final String EXTRA_BUTTON = "key_button";
    /**
     * Read once in onCreate into mForceDesktopSite; when true, loadUrl replaces the WebView user
     * agent with DESKTOP_USER_AGENT.
     */
    public static final String EXTRA_FORCE_DESKTOP_SITE = "extra_force_desktop_site";

    private static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko)" +
                    " Chrome/44.0.2403.157 Safari/537.36";

    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.webview) public WebView webView;
    /**
     * Bound to the toolbar icon, which also acts as the back button through onClickBack.
     */
    @BindView(R.id.toolbar_image_icon) public ImageButton btnBack;
    @BindView(R.id.error_container) public LinearLayout errorPage;
    private String title = "";

    /**
     * Created in onCreate before the first loadUrl, because the page callbacks show and hide it as
     * soon as loading begins.
     */
    private ProgressDialogHelper progressDialogHelper;
    private boolean mForceDesktopSite;

    public static class Utils {
        public static String generateUrl(String baseUrl) {
            return generateUrl(baseUrl, null);
        }

        /**
         * Keys and values are appended as given, in the map's iteration order, and nothing is
         * encoded. A null or empty map returns baseUrl unchanged, with no "?" added.
         */
        public static String generateUrl(String baseUrl, Map<String, String> urlParams) {
            StringBuilder url = new StringBuilder(baseUrl);
            if (urlParams != null && !urlParams.isEmpty()) {
                int counter = 0;
                url.append("?");
                for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                    url.append(entry.getKey()).append("=").append(entry.getValue());
                    // The counter makes sure no "&" follows the last pair. For example, base "x"
                    // with {a=1, b=2} gives "x?a=1" then "&", then "b=2" with no "&" after it, so
                    // the result is "x?a=1&b=2".
                    if (counter < (urlParams.size() - 1)) {
                        counter++;
                        url.append("&");
                    }
                }
                return url.toString();
            }
            return url.toString();
        }

        /**
         * Puts only the URL and title extras, so a screen started this way keeps the default user
         * agent and does not load the back icon.
         */
        public static void startActivity (Context context, String title, String url) {
            final Intent intent = new Intent(context, InAppBrowserActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_TITLE, title);
            context.startActivity(intent);
        }
    }

    private WebChromeClient initiateWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                final String TAG = InAppBrowserActivity.class.getSimpleName();
                consoleMessage.message();
                Log.d(TAG, consoleMessage.message());
                // Returning true marks the console message as handled after it has been logged at
                // debug level.
                return true;
            }
        };
    }

    private WebViewClient initiateWebViewClient() {
        return new WebViewClient() {
            final String TAG = InAppBrowserActivity.class.getSimpleName();
            // These flags are reset whenever a page starts loading. They are read once the page
            // finishes.
            private boolean hasReceivedHttpError = false;
            private boolean hasReceivedError = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialogHelper.hide();
                // The error page is shown only when a main-frame error was seen and no HTTP error
                // was reported. onReceivedHttpError sets its flag for any request, including
                // subresources, so a page with both kinds of error still ends on the WebView.
                if (hasReceivedError && !hasReceivedHttpError) {
                    // Error occurred
                    onShowErrorPage();
                } else {
                    onShowWebView();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
                hasReceivedError = false;
                hasReceivedHttpError = false;
                progressDialogHelper.show();
                // The WebView stays hidden during loading and is shown again only by
                // onShowWebView; on the error branch it stays hidden behind the error page.
                if (webView.getVisibility() == View.VISIBLE) webView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // The old callback counts only on API levels below M, where the request-aware
                // overload below is not delivered, so each error is counted once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    hasReceivedError = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // A null request is treated as a main-frame failure; subresource failures are
                // ignored so that they don't replace the page with the error screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (request == null || request.isForMainFrame())) {
                    hasReceivedError = true;
                }
            }

            @Override
            public void onReceivedHttpError(
                    WebView webView,
                    WebResourceRequest request,
                    WebResourceResponse errorResponse
            ) {
                super.onReceivedHttpError(webView, request, errorResponse);
                hasReceivedHttpError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.matches("^(http|https|ftp)://.*$")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    try {
                        startActivity(new BrowserIntent(url));
                        return true;
                    } catch (ActivityNotFoundException error) {
                        Log.e(TAG, error.getMessage());
                    }
                    // True is returned even when no app can open the link, so the WebView never
                    // tries to load an unsupported scheme itself.
                    return true;
                }
            }
        };
    }

    private void loadUrl() {
        // Without EXTRA_URL nothing is configured or loaded, and the WebView stays blank.
        if (getIntent().hasExtra(EXTRA_URL)) {
            // Clears the error page left by an earlier failed load when this runs again from the
            // reload button.
            if (errorPage.getVisibility() == View.VISIBLE)
                errorPage.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // Together with overview mode and wide viewport, this lets the page lay out at its own
            // width and open zoomed out to fit the screen.
            webView.setInitialScale(1);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            if (mForceDesktopSite) {
                webView.getSettings().setUserAgentString(DESKTOP_USER_AGENT);
            }

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebChromeClient(initiateWebChromeClient());
            // Each call installs a new client, so the error flags start fresh for every load.
            webView.setWebViewClient(initiateWebViewClient());
            webView.getSettings().setBuiltInZoomControls(true);
            webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        }
    }

    @OnClick(R.id.btn_reload)
    public void onReloadPage() {
        boolean isConnectedOrConnecting = NetworkUtils.isNetworkConnectedOrConnecting(this);
        // When offline, the page is not retried; a network error dialog appears and the current
        // view stays as it is.
        if (isConnectedOrConnecting) {
            loadUrl();
        } else {
            onShowErrorDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.toolbar_image_icon)
    public void onClickBack() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp_browser);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra(EXTRA_TITLE);

        //Set up Title
        if (getIntent().hasExtra(EXTRA_TITLE)) {
            // The title "TP Link Mesh (2 pcs.)", in any letter case, is shown shortened to "TP
            // Link Mesh"; any other title is shown as passed.
            tvTitle.setText(title.equalsIgnoreCase("TP Link Mesh (2 pcs.)") ? "TP Link Mesh" : getIntent().getStringExtra(EXTRA_TITLE));
            tvTitle.setVisibility(View.VISIBLE);
        }

        // Only the presence of EXTRA_BUTTON matters; its value is never read.
        if (getIntent().hasExtra(EXTRA_BUTTON)) {
            Glide.with(this)
                    .load(R.drawable.icn_backwhite)
                    .into(btnBack);
        }

        // Must be read before loadUrl below, which checks it when choosing the user agent.
        mForceDesktopSite = getIntent().getBooleanExtra(EXTRA_FORCE_DESKTOP_SITE, false);

        progressDialogHelper = new ProgressDialogHelper(this);
        loadUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate did not reach the helper's creation.
        if (progressDialogHelper != null)
            progressDialogHelper.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void onShowErrorPage() {
        // Only the error container is changed here; the WebView was already hidden when the page
        // started loading.
        if (errorPage.getVisibility() == View.GONE) errorPage.setVisibility(View.VISIBLE);
    }

    private void onShowWebView() {
        if (errorPage.getVisibility() == View.VISIBLE) errorPage.setVisibility(View.GONE);
        if (webView.getVisibility() == View.GONE) webView.setVisibility(View.VISIBLE);
    }

    private void onShowErrorDialog() {
        DialogUtils.showNetworkError(this, getSupportFragmentManager());
    }

}
