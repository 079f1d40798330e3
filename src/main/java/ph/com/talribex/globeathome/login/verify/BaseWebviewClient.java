/*
 * Base WebViewClient for the automatic verification screen, holding a countdown plus abstract
 * hooks that subclasses implement for each web step. The constructor builds, but does not start, a
 * CountDownTimer. Each second it reports whole seconds left to the CountdownListener. When it
 * finishes while timeout is still true, it posts onFailedToConnect to the WebAppInterface through
 * a Handler on the constructing thread's Looper. cancelTimer stops the countdown and cancelHack
 * stops any page load.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ph.com.talribex.globeathome.login.verify.hack.CountdownListener;

public abstract class BaseWebviewClient extends WebViewClient {
    public static final String TAG = "GlobeAtHome";
    public String mUrl;
    public AutoVerifyActivity.WebAppInterface mWebAppInterface;
    public Context mContext;
    public CountDownTimer countDownTimer;
    /**
     * Starts true; onFinish reports a failed connection only while it stays true.
     */
    public boolean timeout = true;
    public long verificationTimeStamp;
    public CountdownListener countdownListener;
    public Handler myHandler;
    public WebView mWebview;
    public boolean hasStarted = false;

    public BaseWebviewClient() {}

    public BaseWebviewClient (Context context, String url, AutoVerifyActivity.WebAppInterface mWebAppInterface, final CountdownListener countdownListener, long verificationTimeout) {
        this.mWebAppInterface = mWebAppInterface;
        this.mUrl = url;
        this.mContext = context;
        this.countdownListener = countdownListener;
        // Looper.myLooper() is null on a thread without a Looper, so the constructor must run on a
        // thread that has one, such as the main thread.
        this.myHandler = new Handler(Looper.myLooper());
        countDownTimer = new CountDownTimer(verificationTimeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29999 ms left reports 29 seconds.
                int seconds = (int) (millisUntilFinished / 1000);
                BaseWebviewClient.this.countdownListener.onTick(seconds);
                // Becomes true on the first tick; cancelTimer sets it back to false.
                hasStarted = true;
            }

            @Override
            public void onFinish() {
                // Report a failed connection only if the verification did not complete in time
                if (timeout) {
                    myHandler.post(BaseWebviewClient.this::notifyFailedToConnect);
                }
            }
        };
    }

    private void notifyFailedToConnect() {
        mWebAppInterface.onFailedToConnect();
    }
    public abstract void sendVerificationSms(WebView mWebview, String hashed, String verificationMessage);

    public abstract void getOtp(String url, WebView mWebview);

    public abstract void sendFree10GB(WebView mWebview);

    public abstract void sendBalanceInquiry(WebView mWebview);


    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // hasStarted is reset only when a timer exists. The no-argument constructor leaves
            // countDownTimer null, so there this method does nothing.
            hasStarted = false;
        }
    }

    public void cancelHack() {
        if (mWebview != null) {
            mWebview.stopLoading();
        }
    }
}
