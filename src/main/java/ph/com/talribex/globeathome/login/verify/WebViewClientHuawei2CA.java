package ph.com.talribex.globeathome.login.verify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import ph.com.talribex.globeathome.login.verify.hack.CountdownListener;
import ph.com.talribex.globeathome.utils.SMSVerifComposer;
import ph.com.talribex.globeathome.utils.TextUtils;

/**
 * Variant that logs in with the username and password passed by the caller. It builds its own
 * countdown instead of calling the base constructor.
 */
public class WebViewClientHuawei2CA extends BaseWebviewClient {

    private String customerId;
    private String username, pass;

    public WebViewClientHuawei2CA(Context mContext, String url,
                                  AutoVerifyActivity.WebAppInterface mWebAppInterface, String customerId,
                                  CountdownListener countdownListener, String username, String pass) {
        this.customerId = customerId;
        this.mWebAppInterface = mWebAppInterface;
        this.mUrl = url;
        this.mContext = mContext;
        this.countdownListener = countdownListener;
        this.username = username;
        this.pass = pass;

        myHandler = new Handler(Looper.myLooper());
        // A 60-second countdown ticking every second. Each tick reports whole seconds left, e.g.
        // 59999 ms shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                // When timer is finished
                if (timeout) {
                    // Failure is reported only if timeout is set when the countdown ends. It is
                    // posted to the handler of the thread that built this client.
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // mUrl is reset to the start URL before reporting, since page
                            // callbacks overwrite it with the current page.
                            WebViewClientHuawei2CA.this.mUrl = url;
                            WebViewClientHuawei2CA.this.mWebAppInterface.onFailedToConnect();
                        }
                    });
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished    The amount of time until finished.
                int countdownTime = (int) (millisUntilFinished / 1000);
                countdownListener.onTick(countdownTime);
                // Set on the first tick so later onPageStarted calls do not start the timer again.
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
    @Override
    public void onPageFinished(WebView view, String url) {
        this.mUrl = url;
        mWebview = view;
        String javascript = "";

        try {
            // Blocks the calling thread for one second on every finished page before any script is
            // injected.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Overview and guide pages both get a login script with the same credentials; only the
        // asset differs.
        if (url.contains("overview")) {
            String hackJavascript =
                    TextUtils.loadAssetTextAsString(mContext, "hack_huawei_login_v2_overview.js");
            hackJavascript = hackJavascript.replace("HACK_userId_HACK", username);
            hackJavascript = hackJavascript.replace("HACK_password_HACK", pass);
            javascript = hackJavascript;
            view.loadUrl(javascript);
        } else if (url.contains("guide")) {
            String hackJavascript =
                    TextUtils.loadAssetTextAsString(mContext, "hack_huawei_login_v2_guide.js");
            hackJavascript = hackJavascript.replace("HACK_userId_HACK", username);
            hackJavascript = hackJavascript.replace("HACK_password_HACK", pass);
            javascript = hackJavascript;
            view.loadUrl(javascript);
        } else if (url.contains("/content.html#sms")) {
            getOtp(url, view);
        } else if (url.contains("/content.html#home")) {
            if(mWebview != null){
                view.loadUrl("javascript:" + "EMUI.publicActionController.toSms();");
            }
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // mUrl tracks the latest page, updated both at start and at finish.
        this.mUrl = url;
        if (!hasStarted) {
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
        // The timestamp is set before the WebView check, so it changes even when nothing is sent.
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
