/*
 * Shows a merchant voucher's instructions page in a WebView. onCreate reads the voucher from the
 * intent and picks the page URL from JSON in its how-to, terms and more-info fields, in that
 * order. It then sets up the WebView and loads the URL when the device is online. WebClient
 * callbacks hide the progress dialog and toggle the error container as loading finishes or fails,
 * and the reload button retries the same load. Without a voucher extra, only the error container
 * and the default title are shown.
 */
package ph.com.talribex.globeathome.vouchers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.regex.Pattern;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResults;
import ph.com.talribex.globeathome.vouchers.model.VoucherInstructions;

public class VoucherLearnMoreActivity extends AppCompatActivity {

    public static final String TAG = VoucherLearnMoreActivity.class.getSimpleName();

    @BindView(R.id.error_container)
    public LinearLayout errorContainer;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.webview) public WebView webView;

    /**
     * Bound from resources first; onCreate replaces it with the sponsor name whenever a voucher
     * extra is present.
     */
    @BindString(R.string.how_to_use) public String mTitle;

    private ProgressDialogHelper mProgressDialogHelper;

    /**
     * Stays about:blank if parsing fails before any field is assigned; it is also the final
     * fallback when more-info is empty.
     */
    public String mLink = "about:blank";
    public String mAppLabel = "";
    public String mAppLink = "";
    public boolean isFirstLoad = false;

    /**
     * The back button, the close image button and the cancel view all finish the screen the same
     * way.
     */
    @OnClick({R.id.btn_back, R.id.imgbtn_x, R.id.cancel})
    public void onClickBack() { onBackPressed(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_voucher_learn_more);
        ButterKnife.bind(this);

        if (getIntent().hasExtra(VoucherFragment.EXTRA_VOUCHERS)) {
            VoucherCodeResults.MerchantVoucher merchantVoucher = getIntent().getParcelableExtra(VoucherFragment.EXTRA_VOUCHERS);
            mTitle = merchantVoucher.getSponsorName();
            try {
                // The regex strips one leading and one trailing double quote, so a JSON object
                // stored as a quoted string still parses; for example "\"{...}\"" becomes {...}.
                // If the how-to parse throws, mLink keeps about:blank, but if the terms parse
                // throws after how-to gave no link, mLink stays "" and load() shows the error
                // container.
                mLink = !ValidationUtils.isEmpty(merchantVoucher.getHowTo()) ? new Gson().fromJson(merchantVoucher.getHowTo().replaceAll("^\"|\"$", ""), VoucherInstructions.class).getLink() : "";
                if (ValidationUtils.isEmpty(mLink)) {
                    mLink = !ValidationUtils.isEmpty(merchantVoucher.getTerms()) ?
                            new Gson().fromJson(merchantVoucher.getTerms().replaceAll("^\"|\"$", ""),
                                    VoucherInstructions.class).getLink()
                            : "";
                }
                if (ValidationUtils.isEmpty(mLink)) {
                    mLink = !ValidationUtils.isEmpty(merchantVoucher.getMoreInfo()) ?
                            new Gson().fromJson(merchantVoucher.getMoreInfo().replaceAll(
                                    "^\"|\"$", ""), VoucherInstructions.class)
                                    .getLink() : "about:blank";
                }
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            }

            // Each value is parsed in its own try block, so a bad how-to field only loses that
            // value and not the others.
            try {
                mAppLink =
                        !ValidationUtils.isEmpty(merchantVoucher.getHowTo()) ? new Gson()
                                .fromJson(merchantVoucher.getHowTo().replaceAll("^\"|\"$", ""),
                                        VoucherInstructions.class).getAppLink() : "";
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            }

            try {
                mAppLabel =
                        !ValidationUtils.isEmpty(merchantVoucher.getHowTo()) ? new Gson()
                                .fromJson(merchantVoucher.getHowTo().replaceAll("^\"|\"$", ""),
                                        VoucherInstructions.class).getAppLabel() : "";
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            }

            init();
        } else {
            error(true);
        }
        tvTitle.setText(mTitle);


    }

    private void showProgressDialog() {
        mProgressDialogHelper.show();
    }


    /**
     * Retries load() with the same mLink, for example after the connection returns.
     */
    @OnClick(R.id.reload_page)
    public void onClickReloadPage() {
        load();
    }

    @Override
    public void onDestroy() {
        // The page is blanked and its cache cleared before the reference is dropped, so nothing
        // keeps loading after the screen is destroyed.
        if(webView != null) {
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView = null;
        }

        super.onDestroy();
        Log.i(TAG, "onDestroy");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        // Hands the helper its teardown on every stop; the field keeps the same helper object, and
        // progress() reuses it later.
        if(mProgressDialogHelper != null) {
            mProgressDialogHelper.onDestroy();
        }
    }

    private void error(boolean isShown) {
        //error_container
        errorContainer.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Hardware layers are used on KitKat and later, and software layers on older releases.
        int layerType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                View.LAYER_TYPE_HARDWARE :
                View.LAYER_TYPE_SOFTWARE;

        webView.setLayerType(layerType, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Both clients are set before load(), so the first page's callbacks already reach
        // WebClient.
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebClient());

        load();
    }


    private void load() {
        // Requires a connection and a non-empty link; about:blank counts as non-empty and loads,
        // while "" shows the error container.
        if (NetworkUtils.isNetworkConnectedOrConnecting(this) && !ValidationUtils.isEmpty(mLink)) {
            progress(true);
            try {

                webView.loadUrl(mLink);

            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        } else {
            error(true);
        }
    }

    private void progress(final boolean showProgress) {
        // The helper is created lazily, and the method calls itself once with the new helper;
        // showing goes through runOnUiThread, while hiding is called directly.
        if(mProgressDialogHelper != null) {
            if(showProgress) {

                runOnUiThread(this::showProgressDialog);

            } else {
                mProgressDialogHelper.hide();
            }
        } else {
            mProgressDialogHelper = new ProgressDialogHelper(this);
            progress(showProgress);
        }
    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        if(email == null) {
            return isValid;
        }

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher matcher = pattern.matcher(inputStr);

        if(matcher.matches()) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Sends page console output to the debug log; returning true marks the message as handled.
     */
    public class ChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            String result = message.message();
            Log.d(TAG, result);
            return true;
        }
    }

    public class WebClient extends WebViewClient {
        /**
         * Progress is hidden, and the error container then shows only if the device is offline
         * when the page finishes.
         */
        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "onPageFinished");
            progress(false);
            error(!NetworkUtils.isNetworkConnectedOrConnecting(VoucherLearnMoreActivity.this));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isFirstLoad = true;
        }

        @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.i(TAG, "onReceivedError");
            progress(false);
            error(true);
        }

        /**
         * The base implementation is called first, which cancels the load, and the screen then
         * shows the error state.
         */
        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            Log.i(TAG, "onReceivedSslError");
            progress(false);
            error(true);
        }

        @SuppressLint("IntentReset")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "shouldOverrideUrlLoading :: " + url);
            // Any URL containing "mailto:" becomes an ACTION_SEND intent with the parsed
            // recipient, and the current page is reloaded. Every other URL is loaded in this same
            // WebView. Both branches return true, so the WebView never handles the navigation
            // itself.
            if (url != null && url.contains("mailto:")) {
                try {
                    MailTo mt = MailTo.parse(url);
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                    view.getContext().startActivity(emailIntent);
                    view.reload();
                } catch (Exception e) {
                    Log.i(TAG, e.getLocalizedMessage());
                }
                return true;
            } else {
                try {
                    view.loadUrl(url);
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
                return true;
            }

        }
    }

}
