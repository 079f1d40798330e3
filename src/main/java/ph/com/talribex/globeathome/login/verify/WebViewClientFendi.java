package ph.com.talribex.globeathome.login.verify;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.verify.hack.CountdownListener;
import ph.com.talribex.globeathome.utils.SMSVerifComposer;
import ph.com.talribex.globeathome.utils.TextUtils;

/**
 * Drives the modem's web admin page in a WebView. It logs in on the landing page, redirects from
 * home, and reads the OTP on the SMS page, all through script assets.
 */
public class WebViewClientFendi extends BaseWebviewClient {

  private String customerId;

  public WebViewClientFendi(Context mContext, String mUrl,
      AutoVerifyActivity.WebAppInterface mWebAppInterface, String customerId,
      CountdownListener countdownListener) {
    // Passes 60000 to the base constructor, the same value as VERIF_RESULT_TIMEOUT.
    super(mContext, mUrl, mWebAppInterface, countdownListener, 60000);
    this.customerId = customerId;
  }

  private static final String URL_LANDING = "http://192.168.254.254/index.html#index_status";
  private static final String URL_HOME = "http://192.168.254.254/index.html#home";
  private static final String URL_MSGS = "#sms";

  private static final int VERIF_RESULT_TIMEOUT = 60000;

  @Override
  public void getOtp(String url, WebView webview) {

    String hackJavascript = TextUtils.loadAssetTextAsString(mContext, "hack_fendi_getotp.js");
    // The placeholder is filled with the timeout as plain text, e.g. "60000", before the script
    // loads.
    hackJavascript = hackJavascript.replace("HACK_VERIF_RESULT_TIMEOUT_HACK", VERIF_RESULT_TIMEOUT + "");
    webview.loadUrl(hackJavascript);
  }

  @Override public void onPageFinished(WebView view, String url) {

    mWebview = view;
    String javascript = "";

    if (url.equals(URL_LANDING)) {
      javascript = TextUtils.loadAssetTextAsString(mContext, "hack_fendi_login.js");
      // Credentials from string resources are spliced into the script text before it runs.
      javascript = javascript.replace("HACK_mUsername_HACK", mContext.getString(R.string.username_modem_huawei));
      javascript = javascript.replace("HACK_mPassword_HACK", mContext.getString(R.string.password_modem_huawei));
    } else if (url.equals(URL_HOME)) {
      javascript = TextUtils.loadAssetTextAsString(mContext, "hack_fendi_homeredirect.js");
    } else {
      // Any other page is ignored, except that a URL containing the SMS fragment triggers OTP
      // reading.
      if (url.contains(URL_MSGS)) {
        getOtp(url, view);
      }
      return;
    }

    view.loadUrl(javascript);
  }

  @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // The countdown starts only while hasStarted is false, so later page loads do not restart it.
    if(!hasStarted){
      countDownTimer.start();
    }
  }

  @Override
  public void sendBalanceInquiry(WebView webview) {
    // Nothing is sent until onPageFinished has stored the WebView.
    if (mWebview != null) {
      String fendiJavaScript = TextUtils.loadAssetTextAsString(mContext, "hack_fendi_send_bal.js");
      mWebview.loadUrl(fendiJavaScript);
    }
  }

  @Override
  public void sendFree10GB(WebView webview) {
    if (mWebview != null) {
      String fendiJavaScript = TextUtils.loadAssetTextAsString(mContext, "hack_fendi_send_free10gb.js");
      mWebview.loadUrl(fendiJavaScript);
    }
  }

  @Override
  public void sendVerificationSms(WebView webview, String destAddress, String transactionId) {
    // The body is built from customer ID, destination and transaction ID, then substituted into
    // the script with the timeout.
    String msgBody = SMSVerifComposer.composeSMS(customerId, destAddress, transactionId);

    String hackjs = TextUtils.loadAssetTextAsString(mContext, "hack_fendi_send_verif_sms.js");
    hackjs = hackjs.replace("HACK_VERIF_RESULT_TIMEOUT_HACK", VERIF_RESULT_TIMEOUT + "");
    hackjs = hackjs.replace("HACK_msgBody_HACK", msgBody);
    hackjs = hackjs.replace("HACK_transactionId_HACK", transactionId);
    webview.loadUrl(hackjs);
  }
}
