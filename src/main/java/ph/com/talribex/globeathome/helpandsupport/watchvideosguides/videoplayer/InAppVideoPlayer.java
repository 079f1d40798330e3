/*
 * Plays a video URL in a full-screen WebView activity. playVideoWithUrl puts the URL into the
 * launch intent, and onCreate reads it back from there. onCreate also wires a
 * VideoEnabledWebChromeClient that switches between the normal and video layouts and reports each
 * toggle to setFullscreen. It then installs InsideWebViewClient, which taps the page centre after
 * loading when the URL asks for autoplay. Back presses go first to the chrome client, then to the
 * WebView history, and only then to the activity.
 */
package ph.com.talribex.globeathome.helpandsupport.watchvideosguides.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;

public class InAppVideoPlayer extends AppCompatActivity {
    private static final String VIDEO_URL = "VIDEO_URL";
    private VideoEnabledWebView webView;
    private VideoEnabledWebChromeClient webChromeClient;

    /**
     * Adds or removes the fullscreen and keep-screen-on flags together, so the screen may sleep
     * again once video leaves fullscreen; the SDK check guards only the reset of system UI
     * visibility.
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * The URL must not be null, because onCreate calls contains on it without a check.
     */
    public static void playVideoWithUrl(String videoUrl, Context context) {
        Intent intent = new Intent(context, InAppVideoPlayer.class);
        intent.putExtra(VIDEO_URL, videoUrl);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The chrome client gets the first chance, for example to leave a full-screen video;
        // WebView history is used only when the client does not consume the press.
        if (!webChromeClient.onBackPressed()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestFeature has to run before super.onCreate and setContentView, or the window
        // rejects it.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        setContentView(R.layout.activity_in_app_video_player);

        webView = (VideoEnabledWebView) findViewById(R.id.webView);

        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);

        // Inflated with no parent so the chrome client can place it itself while a video loads.
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView) {
            // Progress updates are ignored.
            @Override
            public void onProgressChanged(WebView view, int progress) {}
        };

        webChromeClient.setOnToggledFullscreen(fullscreen -> setFullscreen(fullscreen));

        // The window starts out fullscreen with the screen kept on, matching setFullscreen(true),
        // before any toggle from the chrome client.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(attrs);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        String videoUrl = getIntent().getStringExtra(VIDEO_URL);

        // Autoplay is chosen only by the substring "autoplay=1" anywhere in the URL.
        boolean isAutoPlay = videoUrl.contains("autoplay=1");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new InsideWebViewClient(isAutoPlay));

        webView.loadUrl(videoUrl);
    }

    /**
     * Keeps every navigation inside this WebView and, for autoplay URLs, starts playback by
     * simulating a tap after each page load.
     */
    public class InsideWebViewClient extends WebViewClient {

        private final boolean isAutoPlay;

        public InsideWebViewClient(boolean isAutoPlay) {
            this.isAutoPlay = isAutoPlay;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (!isAutoPlay) return;

            // Simulate a tap in the middle of the page to start playback
            long downTime = SystemClock.uptimeMillis();
            // The down event is stamped 100 ms after downTime and the up event 2 ms later, so they
            // form one short tap.
            long eventTime = downTime + 100;
            // Centre of the view in its parent's coordinates; for left 0 and width 1080, x is 0 +
            // 540 = 540.
            float x = view.getLeft() + (view.getWidth() / (float) 2);
            float y = view.getTop() + (view.getHeight() / (float) 2);
            int metaState = 0;
            MotionEvent motionEventDown = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);
            // Marking the events as pointer input lets the page treat them as a real touch.
            motionEventDown.setSource(InputDevice.SOURCE_CLASS_POINTER);
            MotionEvent motionEventUp = MotionEvent.obtain(downTime, eventTime + 2, MotionEvent.ACTION_UP, x, y, metaState);
            motionEventUp.setSource(InputDevice.SOURCE_CLASS_POINTER);
            view.dispatchTouchEvent(motionEventDown);
            view.dispatchTouchEvent(motionEventUp);
        }

        /**
         * Loads every link in the same WebView and returns true, so no outside browser is opened.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
}
