package ph.com.talribex.globeathome.login.verify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.verify.hack.CountdownListener;
import ph.com.talribex.globeathome.utils.SMSVerifComposer;
import ph.com.talribex.globeathome.utils.TextUtils;

/**
 * Variant of the 2CA client that takes its login credentials from string resources. It builds its
 * own countdown instead of calling the base constructor.
 */
public class WebViewClientHuaweiV2 extends BaseWebviewClient {

  private String customerId;

  public WebViewClientHuaweiV2(Context mContext, String url,
                               AutoVerifyActivity.WebAppInterface mWebAppInterface,  String customerId,
                               CountdownListener countdownListener) {
    this.customerId = customerId;
    this.mWebAppInterface = mWebAppInterface;
    this.mUrl = url;
    this.mContext = mContext;
    this.countdownListener = countdownListener;

    myHandler = new Handler(Looper.myLooper());
    // A 60-second countdown ticking every second. Each tick reports whole seconds left, e.g. 30500
    // ms shows 30.
    countDownTimer = new CountDownTimer(60000,1000) {
      @Override
      public void onFinish() {
        // When timer is finished
        if(timeout){
          // Failure is reported only if timeout is set at the end. It is posted to the
          // constructing thread's handler.
          myHandler.post(new Runnable() {
            @Override
            public void run() {
              // mUrl is restored to the start URL, since page callbacks replace it with the
              // current page.
              WebViewClientHuaweiV2.this.mUrl = url;
              WebViewClientHuaweiV2.this.mWebAppInterface.onFailedToConnect();
            }
          });
        }
      }

      @Override
      public void onTick(long millisUntilFinished) {
        // millisUntilFinished    The amount of time until finished.
        int countdownTime = (int) (millisUntilFinished/1000);
        countdownListener.onTick(countdownTime);
        // Set on the first tick so later page starts do not restart the timer.
        hasStarted = true;
      }
    };

  }

  private static final int VERIF_RESULT_TIMEOUT = 60000;

  @Override
  public void getOtp(String url, WebView webview) {
    webview.loadUrl(
        TextUtils.loadAssetTextAsString(mContext, "hack_huawei_get_otp_v2.js"));
  }

  @SuppressLint("CheckResult")
  @Override public void onPageFinished(WebView view, String url) {
    this.mUrl = url;
    mWebview = view;
    String javascript = "";

    try {
      // Every finished page blocks the calling thread for one second before scripts are injected.
      Thread.sleep(1000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    // Overview and guide pages each get a login script with the same resource credentials.
    if (url.contains("overview")) {
      String hackJavascript =
          TextUtils.loadAssetTextAsString(mContext, "hack_huawei_login_v2_overview.js");
      hackJavascript = hackJavascript.replace("HACK_userId_HACK",
              mContext.getString(R.string.username_modem_huawei));
      hackJavascript = hackJavascript.replace("HACK_password_HACK",
              mContext.getString(R.string.password_modem_huawei));
      javascript = hackJavascript;
      view.loadUrl(javascript);
    } else if (url.contains("guide")) {
      String hackJavascript =
              TextUtils.loadAssetTextAsString(mContext, "hack_huawei_login_v2_guide.js");
      hackJavascript = hackJavascript.replace("HACK_userId_HACK",
              mContext.getString(R.string.username_modem_huawei));
      hackJavascript = hackJavascript.replace("HACK_password_HACK",
              mContext.getString(R.string.password_modem_huawei));
      javascript = hackJavascript;
      view.loadUrl(javascript);
    } else if (url.contains("/content.html#sms")) {
      getOtp(url, view);
    } else if (url.contains("/content.html#home")) {
      if(mWebview != null){
        // From home, the page's controller opens the SMS view, whose load then triggers OTP
        // reading.
        view.loadUrl("javascript:" + "EMUI.publicActionController.toSms();");
      }
    }

  }

  @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
    this.mUrl = url;
    if(!hasStarted){
      countDownTimer.start();
    }
  }

  @Override
  public void sendBalanceInquiry(WebView view) {
    if (mWebview != null) {
      String fendiJavaScript = TextUtils.loadAssetTextAsString(mContext, "hack_huawei_send_bal_v2.js");
      mWebview.loadUrl(fendiJavaScript);
    }
  }

  @Override
  public void sendFree10GB(WebView view) {
    if (mWebview != null) {
      String fendiJavaScript = TextUtils.loadAssetTextAsString(mContext, "hack_huawei_send_free10gb_v2.js");
      mWebview.loadUrl(fendiJavaScript);
    }
  }

  @Override
  public void sendVerificationSms(WebView view, String destAddress, String transactionId) {
    // The timestamp is set even when no WebView is stored and nothing is sent.
    verificationTimeStamp = System.currentTimeMillis();
    String msgBody = SMSVerifComposer.composeSMS(customerId, destAddress, transactionId);

    if (mWebview != null) {
      String hackjs = TextUtils.loadAssetTextAsString(mContext, "hack_huawei_send_verif_sms_v2.js");
      hackjs = hackjs.replace("HACK_verifResultTimeout_HACK", VERIF_RESULT_TIMEOUT + "");
      hackjs = hackjs.replace("HACK_msgBody_HACK", msgBody);
      hackjs = hackjs.replace("HACK_transactionId_HACK", transactionId);
      mWebview.loadUrl(hackjs);
    }
  }
}
