package ph.com.talribex.globeathome.login.verify;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.verify.hack.CountdownListener;
import ph.com.talribex.globeathome.utils.SMSVerifComposer;
import ph.com.talribex.globeathome.utils.TextUtils;

/**
 * Same flow as the other modem clients, but pages are matched by URL substrings. It logs in on
 * overview, reloads mUrl on home or password-change pages, and reads the OTP from the SMS inbox.
 */
public class WebViewClientHuawei extends BaseWebviewClient {

  private String customerId;

  public WebViewClientHuawei(Context mContext, String mUrl,
      AutoVerifyActivity.WebAppInterface mWebAppInterface,  String customerId,
      CountdownListener countdownListener) {
    super(mContext, mUrl, mWebAppInterface, countdownListener, 60000);

    this.customerId = customerId;
  }

  private static final int VERIF_RESULT_TIMEOUT = 60000;

  @Override
  public void getOtp(String url, WebView webview) {
    webview.loadUrl(
        TextUtils.loadAssetTextAsString(mContext, "hack_huawei_get_otp.js"));
  }

  @Override public void onPageFinished(WebView view, String url) {
    mWebview = view;
    String javascript = "";

    // Branch order matters: a URL containing several of these words takes the first match.
    if (url.contains("overview")) {
      String hackJavascript =
          TextUtils.loadAssetTextAsString(mContext, "hack_huawei_login.js");
      hackJavascript = hackJavascript.replace("HACK_userId_HACK",
          mContext.getString(R.string.username_modem_huawei));
      hackJavascript = hackJavascript.replace("HACK_password_HACK",
          mContext.getString(R.string.password_modem_huawei));
      javascript = hackJavascript;
    } else if (url.contains("home")) {
      // Reloading mUrl returns the WebView to the start URL given at construction.
      javascript = mUrl;
    } else if (url.contains("smsinbox")) {
      getOtp(url, view);
      return;
    } else if (url.contains("modifypassword")) {
      javascript = mUrl;
    } else {
      return;
    }

    view.loadUrl(javascript);
  }

  @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
    if(!hasStarted){
      countDownTimer.start();
    }
  }

  @Override
  public void sendBalanceInquiry(WebView view) {
    if (mWebview != null) {
      String fendiJavaScript = TextUtils.loadAssetTextAsString(mContext, "hack_huawei_send_bal.js");
      mWebview.loadUrl(fendiJavaScript);
    }
  }

  @Override
  public void sendFree10GB(WebView view) {
    if (mWebview != null) {
      String fendiJavaScript = TextUtils.loadAssetTextAsString(mContext, "hack_huawei_send_free10gb.js");
      mWebview.loadUrl(fendiJavaScript);
    }
  }

  @Override
  public void sendVerificationSms(WebView view, String destAddress, String transactionId) {
    // The timestamp is recorded even when no WebView is stored yet and nothing is sent.
    verificationTimeStamp = System.currentTimeMillis();
    String msgBody = SMSVerifComposer.composeSMS(customerId, destAddress, transactionId);

    if (mWebview != null) {
      String hackjs = TextUtils.loadAssetTextAsString(mContext, "hack_huawei_send_verif_sms.js");
      // This script uses a different timeout placeholder name than the landing-page client's
      // script.
      hackjs = hackjs.replace("HACK_verifResultTimeout_HACK", VERIF_RESULT_TIMEOUT + "");
      hackjs = hackjs.replace("HACK_msgBody_HACK", msgBody);
      hackjs = hackjs.replace("HACK_transactionId_HACK", transactionId);
      mWebview.loadUrl(hackjs);
    }
  }
}
