/*
 * Scans QR codes and opens a matching technician-portal link in AppBrowserActivity. The activity
 * is both host and event sink: onInject builds the component and viewMethod, and afterInject loads
 * the barcode fragment. A result must have a raw value, lie within the view's bound and pass the
 * host check. After one launch, isScan blocks more until onResume.
 */
package ph.com.talribex.globeathome.installtracker.qr

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import java.util.Locale

import com.google.android.gms.vision.barcode.Barcode

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity
import ph.com.talribex.globeathome.migration.appbrowser.AppBrowserActivity

class InstallTrackerQRActivity : AbstractDIActivity<HasInstallTrackerQR.ViewMethod, AbstractDIActivity.NoPresenter>(), HasInstallTrackerQR.Event {


    private var isScan = false

    override fun afterInject() {
        viewMethod.loadBarcodeFragment()
    }

    override fun onBackClick() {
        onBackPressed()
    }

    override fun onInject(rootView: View) {
        setContentView(rootView)
        val component = InstallTrackerQRComponent(rootView,this,this)
        viewMethod = InstallTrackerQRComponentImpl(this, component)
    }

    @SuppressLint("InflateParams")
    override fun onProvideRootView(): View {
        return layoutInflater.inflate(R.layout.activity_install_tracker_qr, null)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag here lets scanning open a link again after returning to this screen.
        isScan = false
    }

    override fun onRetrieved(barcode: Barcode?) {
        if(barcode?.rawValue != null){
            if(!viewMethod.isBarcodeWithinTheBound(barcode)){
                return
            }

            if (!isScan){
                if (isTechnicianPortalUrl(barcode.rawValue)){
                    isScan = true
                    val url = barcode.rawValue
                    runOnUiThread {
                        val intent = Intent(this, AppBrowserActivity::class.java)
                        intent.putExtra(AppBrowserActivity.EXTRA_TITLE, "Technician Information")
                        intent.putExtra(AppBrowserActivity.EXTRA_URL, url)
                        startActivity(intent)
                    }

                }
            }
        }
    }

    override fun onRetrievedFailed(message: String?) {
        Log.e("BBAPP", "error: $message")
        viewMethod.showErrorDialog()
    }

    private fun isTechnicianPortalUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.toLowerCase(Locale.ROOT) ?: return false
        if (scheme != "https" && scheme != "http") return false
        val host = uri.host?.toLowerCase(Locale.ROOT) ?: return false
        return host == "technician-portal.example" || host.endsWith(".technician-portal.example")
    }
}
