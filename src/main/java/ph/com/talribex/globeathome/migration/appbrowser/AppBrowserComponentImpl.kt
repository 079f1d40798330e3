/*
 * Implements HasAppBrowser.ViewMethod by driving an AppBrowserComponent's views. Each
 * view-touching method launches a GlobalScope coroutine on the main dispatcher and returns its
 * Job, so callers need not be on the UI thread. destroyLoader instead runs synchronously.
 */
package ph.com.talribex.globeathome.migration.appbrowser

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ph.com.talribex.globeathome.utils.NetworkUtils

class AppBrowserComponentImpl(
  private val self: AppCompatActivity,
  private val component: AppBrowserComponent
) : HasAppBrowser.ViewMethod {

  override fun isSuccessfullyLoaded(): Boolean = component.success

  @SuppressLint("SetTextI18n")
  override fun loadUrl(url: String?, title: String?): Job = GlobalScope.launch(Dispatchers.Main) {
    if (NetworkUtils.isNetworkConnectedOrConnecting(self) && url != null) {
      component.progressDialogHelper.show()
      component.tvTitle.setText(title)
      component.webView.loadUrl(url)
    } else {
      component.webView.visibility = View.GONE
      component.viewError.visibility = View.VISIBLE
    }
  }

  override fun showError(title: String?): Job = GlobalScope.launch(Dispatchers.Main) {
    component.webView.visibility = View.GONE
    component.viewError.visibility = View.VISIBLE
    component.tvTitle.setText(title)
  }

  override fun hideLoader(): Job = GlobalScope.launch(Dispatchers.Main) {
    component.progressDialogHelper.hide()
  }

  override fun destroyLoader() {
    component.progressDialogHelper.onDestroy()
  }
}
