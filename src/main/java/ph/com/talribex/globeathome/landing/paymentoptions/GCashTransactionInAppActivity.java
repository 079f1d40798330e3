/*
 * Shows a checkout page from the launching intent's URL in a JavaScript-enabled WebView and turns
 * the pages it reaches into a payment outcome. Each finished page is checked first against the
 * pay-return URL, which finishes with RESULT_OK and status 1. It is then checked against cancel
 * and failure patterns, which record a failed analytics event and open GCashTransactionActivity
 * with status 0. Both back paths return result code 214 with the payment ID. Two error flags in
 * the WebViewClient are reset at every page start, and once a page finishes they decide whether
 * the error container or the web view is shown. The progress helper is created on first use and
 * released in onDestroy.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayNotificationUrls;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.NetworkUtils;

/**
 * Displays the GCash checkout page in a {@link android.webkit.WebView} and returns the payment
 * result once the page reaches the pay-return URL or a cancel/failure URL.
 */

public class GCashTransactionInAppActivity extends InAppBrowserActivity {

   private static final String TAG = GCashTransactionInAppActivity.class.getSimpleName();

   /**
    * Intent extra keys: EXTRA_URL, EXTRA_TITLE, EXTRA_PROMO and EXTRA_DATA are only read, EXTRA_ID
    * and EXTRA_SESSION are read and also written back into the outgoing intents, and EXTRA_STATUS
    * is only written, as 1 on success or 0 when going back after a cancel or failure.
    */
   public static final String EXTRA_URL = "key_url";
   public static final String EXTRA_ID = "key_id";
   public static final String EXTRA_SESSION = "key_session";
   public static final String EXTRA_STATUS = "key_status";
   public static final String EXTRA_TITLE = "key_title";
   public static final String EXTRA_PROMO = "key_promo";
   public static final String EXTRA_DATA = "key_data";
   /**
    * Stays null until the first showProgress or hideProgress call creates it, which is why
    * onDestroy checks it before releasing it.
    */
   private ProgressDialogHelper progressDialogHelper;

   @BindView(R.id.webview)
   public WebView webView;
   @BindView(R.id.error_container)
   public LinearLayout errorPage;
   @BindView(R.id.tv_title)
   public TextView tvTitle;

   /**
    * paymentID and checkoutSession are refreshed from the intent by every loadUrl call; optInKey
    * becomes the analytics id and stays null when EXTRA_PROMO is absent; promoData is passed on by
    * goBack.
    */
   public String paymentID;
   public String checkoutSession;
   public String promoData;
   public String optInKey;

   @Override
   @SuppressLint("CheckResult")
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_inapp_browser);
      ButterKnife.bind(this);

      // The title view is only filled and made visible when a title extra is present; otherwise it
      // keeps the visibility set in the layout.
      if(getIntent().hasExtra(EXTRA_TITLE)) {
         tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
         tvTitle.setVisibility(View.VISIBLE);
      }
      if(getIntent().hasExtra(EXTRA_PROMO)){
         optInKey = getIntent().getStringExtra(EXTRA_PROMO);
      }
      if(getIntent().hasExtra(EXTRA_DATA)){
         promoData=getIntent().getStringExtra(EXTRA_DATA);
      }
      // Must run after ButterKnife.bind, since loadUrl touches webView and errorPage, which are
      // null until bound.
      loadUrl();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if(progressDialogHelper != null)
         progressDialogHelper.onDestroy();
   }

   @Override
   @OnClick({R.id.img_back})
   public void onClickBack() {
      // Result code 214 differs from both RESULT_OK and RESULT_CANCELED; it carries the payment
      // ID, and onBackPressed sends the same result.
      Intent intent = new Intent();
      intent.putExtra(EXTRA_ID, paymentID);
      setResult(214, intent);
      finish();
   }

   @Override
   @OnClick(R.id.btn_reload)
   public void onReloadPage() {
      // When offline, the network error dialog is shown and the current page and error container
      // are left as they are.
      boolean isOnline = NetworkUtils.isNetworkConnectedOrConnecting(this);
      if(isOnline) loadUrl();
      else onShowErrorDialog();
   }

   @Override
   public void onBackPressed() {
      // setResult must come before super.onBackPressed, which finishes the activity; a result set
      // after finishing would not reach the caller.
      Intent intent = new Intent();
      intent.putExtra(EXTRA_ID, paymentID);
      setResult(214, intent);
      super.onBackPressed();
   }

   public void goBack() {
      // Hands a cancelled or failed payment to GCashTransactionActivity instead of returning a
      // result: status is 0 where the success path writes 1, the promo string goes under the
      // literal key PROMO_DATA rather than EXTRA_DATA, and finish removes this screen.
      Intent intent = new Intent(this, GCashTransactionActivity.class);
      intent.putExtra(EXTRA_SESSION, checkoutSession);
      intent.putExtra(EXTRA_ID, paymentID);
      intent.putExtra(EXTRA_STATUS, 0);
      intent.putExtra("PROMO_DATA", promoData);
      startActivity(intent);
      finish();
   }

   private void loadUrl() {
      // Re-read on every call, reloads included; a missing extra leaves the previous value in
      // place.
      if(getIntent().hasExtra(EXTRA_ID)) paymentID = getIntent().getStringExtra(EXTRA_ID);
      if(getIntent().hasExtra(EXTRA_SESSION)) checkoutSession = getIntent().getStringExtra(EXTRA_SESSION);

      // Without a URL extra nothing is loaded and the screen keeps its current state.
      if(getIntent().hasExtra(EXTRA_URL)) {
         // Clears an error page left from an earlier failed load before retrying.
         if(errorPage.getVisibility() == View.VISIBLE)
            errorPage.setVisibility(View.GONE);

         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
         else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

         // A 1 percent initial scale, together with overview mode and a wide viewport, lets the
         // page open zoomed out to fit the screen width.
         webView.setInitialScale(1);

         webView.getSettings().setLoadWithOverviewMode(true);
         webView.getSettings().setUseWideViewPort(true);
         webView.getSettings().setJavaScriptEnabled(true);
         // New client objects are set on every load, so both error flags start false for each
         // load.
         webView.setWebChromeClient(initiateWebChromeClient());
         webView.setWebViewClient(initiateWebViewClient());
         webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
      }
   }

   private WebChromeClient initiateWebChromeClient() {
      return new WebChromeClient() {
         @Override
         public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            consoleMessage.message();
            // Page console output is logged at debug level; returning true marks each message as
            // handled.
            Log.d(TAG, consoleMessage.message());
            return true;
         }
      };
   }

   private WebViewClient initiateWebViewClient() {
      return new WebViewClient() {
         // These flags are reset whenever a page starts loading.
         private boolean hasReceivedError = false;
         private boolean hasReceivedHttpError = false;

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            hasReceivedError = false;
            hasReceivedHttpError = false;
            // The web view stays hidden while a page loads, so partly drawn or failed pages are
            // not shown until onPageFinished picks the web view or the error container.
            showProgress();
            if(webView.getVisibility() == View.VISIBLE) {
               webView.setVisibility(View.GONE);
            }
         }

         @Override
         public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Progress is hidden before any branch runs, including the ones that finish the
            // activity or leave it.
            hideProgress();
            // A new PaymentGatewayNotificationUrls supplies the return and cancel URLs on each
            // finished page.
            PaymentGatewayNotificationUrls paymentGatewayNotificationUrls = new PaymentGatewayNotificationUrls();
            // The launching intent itself is reused as the result, so the result also carries
            // every extra the screen was started with.
            Intent data = getIntent();

            // The success check runs first, so a URL matching both the pay-return URL and a
            // failure pattern counts as paid; the return skips the view switching below.
            if(isPayReturnUrl(url, paymentGatewayNotificationUrls.getPayReturnURL())) {
               addAnalytics(optInKey, "get_more_data_gcash_payment",
                       EventCategory.PROMO_GCASH.getCategory(), ActionEvent.STATUS_SUCCESS.getAction());
               data.putExtra(EXTRA_SESSION, checkoutSession);
               data.putExtra(EXTRA_ID, paymentID);
               data.putExtra(EXTRA_STATUS, 1);
               setResult(RESULT_OK, data);
               finish();
               return;
            }
            else if(url.contains(paymentGatewayNotificationUrls.getCancelReturnURL()) // payment cancel
                        || url.contains("gcash%2Fpaymentstatus%2Ffail")
                        || url.contains("/error")
                        || url.contains("/fail")) // payment failed
            {
               addAnalytics(optInKey, "get_more_data_gcash_payment",
                       EventCategory.PROMO_GCASH.getCategory(), ActionEvent.STATUS_FAILED.getAction());
               goBack();
            }

            // Only a network-level main-frame error with no HTTP error shows the error container;
            // an HTTP error such as a 404 sets only the HTTP flag, so the page returned with it
            // stays visible in the web view.
            if(hasReceivedError && !hasReceivedHttpError) {
               onShowErrorPage();
            } else {
               onShowWebView();
            }
         }

         @Override
         public void onReceivedError(WebView view, int errorCode,
                                     String description, String failingUrl) {
            // From M on, the request-based overload below takes over, so this one only counts on
            // older releases.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
               hasReceivedError = true;
         }

         @Override
         public void onReceivedError(WebView view, WebResourceRequest request,
                                     WebResourceError error) {
            // From M this is called for every resource; only the main page sets the flag.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame())
               hasReceivedError = true;
         }

         @Override
         public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                         WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Set for any request, sub-resources included, so one failing image or script response
            // keeps the web view shown even when the main frame also failed.
            hasReceivedHttpError = true;
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http, https and ftp links load inside this same view; any other scheme returns true
            // without loading and is dropped.
            final String httpPattern = "^(http|https|ftp)://.*$";

            if(url.matches(httpPattern)) {
               view.loadUrl(url);
               return true;
            } else {
               return true;
            }
         }
      };
   }

   private static boolean isPayReturnUrl(String url, String payReturnUrl) {
      if(url == null || payReturnUrl == null || payReturnUrl.isEmpty()) return false;
      if(payReturnUrl.contains("://")) return url.startsWith(payReturnUrl);
      int end = url.length();
      int query = url.indexOf('?');
      int fragment = url.indexOf('#');
      if(query >= 0) end = Math.min(end, query);
      if(fragment >= 0) end = Math.min(end, fragment);
      return url.substring(0, end).contains(payReturnUrl);
   }

   private void onShowErrorDialog() {
      DialogUtils.showNetworkError(this, getSupportFragmentManager());
   }

   private void onShowErrorPage() {
      // Leaves the web view hidden as onPageStarted set it, so only the error container shows.
      if(errorPage.getVisibility() == View.GONE)
         errorPage.setVisibility(View.VISIBLE);
   }

   private void onShowWebView() {
      // Both views are switched so that a successful reload replaces an earlier error page.
      if(errorPage.getVisibility() == View.VISIBLE)
         errorPage.setVisibility(View.GONE);
      if(webView.getVisibility() == View.GONE)
         webView.setVisibility(View.VISIBLE);
   }

   //hide progress
   private void hideProgress(){
      // Creates the helper on first use and calls itself once more; the second call finds it
      // non-null, so the recursion goes only one level deep.
      if (progressDialogHelper != null) {
         if (progressDialogHelper.isVisible()){
            progressDialogHelper.hide();
         }
      } else {
         progressDialogHelper = new ProgressDialogHelper(this);
         hideProgress();
      }
   }

   //show progress
   private void showProgress(){
      // Same lazy creation as hideProgress; show is skipped when the dialog is already visible.
      if (progressDialogHelper != null) {
         if (!progressDialogHelper.isVisible()){
            progressDialogHelper.show();
         }
      } else {
         progressDialogHelper = new ProgressDialogHelper(this);
         showProgress();
      }
   }

   /**
    * Analytics takes id, category, history and action in that order, so the second and third
    * parameters are passed swapped. The timestamp pattern ends in a literal Z. Any exception is
    * printed and dropped, so a failed analytics call does not stop the payment screen from
    * finishing.
    */
   private void addAnalytics(String id, String history, String promoGcash, String statusSuccess) {
      try {
         Analytics analytics = new Analytics(id,
                 promoGcash,
                 history,
                 statusSuccess,
                 DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null);
         PostAnalyticsManager.INSTANCE.saveAnalytics(analytics, this);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

}
