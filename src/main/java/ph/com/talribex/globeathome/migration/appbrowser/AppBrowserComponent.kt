/*
 * Binds a browser screen's WebView, error container, title and back and reload buttons to the
 * hosting activity. When a page finishes, the progress dialog is hidden and, if the network is up,
 * success becomes true; otherwise the error container replaces the WebView. Reload restores the
 * WebView, shows the progress dialog and leaves the actual loading to the event callback.
 */
package ph.com.talribex.globeathome.migration.appbrowser

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.landing.GetMoreDataActivity
import ph.com.talribex.globeathome.utils.NetworkUtils

class AppBrowserComponent(
  view: View,
  self: AppCompatActivity,
  event: HasAppBrowser.Event
) {

  val progressDialogHelper = ProgressDialogHelper(self)
  val viewError: View = view.findViewById(R.id.viewbill_error_container)
  val tvTitle: TextView = view.findViewById(R.id.toolbar_title)

  @SuppressLint("SetJavaScriptEnabled")
  val webView: WebView = view.findViewById<WebView>(R.id.webView)
    .apply {
      settings.setSupportZoom(true)
      settings.javaScriptEnabled = true
      webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
          super.onPageFinished(view, url)
          self.runOnUiThread {
            progressDialogHelper.hide()
            if (NetworkUtils.isNetworkConnectedOrConnecting(self)) {
              success = true
              // The match ignores case, so a finished URL such as ".../loadNow?x" also opens
              // GetMoreDataActivity with a slide-up transition.
              if (url.toUpperCase(Locale.getDefault()).contains("LOADNOW")) {
                with(Intent(context, GetMoreDataActivity::class.java)) {
                  addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                  addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                  context.startActivity(this)
                  (context as AppCompatActivity).overridePendingTransition(R.anim.slide_up, 0)
                }
              }
            } else {
              // Offline when the page finishes: the error container replaces the WebView, and
              // success keeps whatever value it already had.
              this@apply.visibility = View.GONE
              viewError.visibility = View.VISIBLE
            }

          }

        }
      }
    }
  val btnBack: View = view.findViewById<View>(R.id.button_back)
    .apply {
      setOnClickListener {
        self.onBackPressed()
      }
    }
  val btnReload: View = view.findViewById<View>(R.id.reload_page)
    .apply {
      setOnClickListener {
        if (NetworkUtils.isNetworkConnectedOrConnecting(context)) {
          // Cleared before reloading, so success turns true again only after the next
          // onPageFinished that sees a network connection.
          success = false
          viewError.visibility = View.GONE
          webView.visibility = View.VISIBLE
          progressDialogHelper.show()
          event.onreloadClick()
        } else {
          DialogUtils.showNetworkError(self, self.supportFragmentManager)
        }
      }
    }

  /**
   * Written only by onPageFinished and the reload button, and read through
   * AppBrowserComponentImpl.isSuccessfullyLoaded.
   */
  var success = false
}
