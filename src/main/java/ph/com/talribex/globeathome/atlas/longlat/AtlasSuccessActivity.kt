/*
 * Shows the Atlas KYC success screen, logs a view-load analytics event when the launching intent
 * carries AtlasManager.EXTRAS, and lets the user claim a voucher. Tapping the claim button shows a
 * progress dialog and sends a voucher seed request on an IO thread. The result is handled on the
 * main thread: success or any non-network failure opens VoucherListActivity and closes this task's
 * activities, while a network error shows a dialog and leaves the user here.
 */
package ph.com.talribex.globeathome.atlas.longlat

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.VoucherApiService
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListActivity

class AtlasSuccessActivity : AppCompatActivity() {


    companion object {
        @JvmStatic
        var postAnalytics: PostAnalyticsManager = PostAnalyticsManager
    }

    /**
     * Assigned only in seedVoucher, so it stays uninitialized until the first claim tap, and each
     * later tap overwrites it with the newest request.
     */
    lateinit var disposable: Disposable
    val progressDialogHelper = ProgressDialogHelper(this)

    /**
     * Only a network error keeps the user on this screen, so they can retry by tapping claim
     * again.
     */
    private fun seedVoucher() {
        progressDialogHelper.show()
        val service = VoucherApiService.createServiceInstance()
        disposable = service.seedVoucher(this, "ATLAS_KYC", "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                progressDialogHelper.hide()
                val intent = Intent(this, VoucherListActivity::class.java)
                startActivity(intent)
                // finishAffinity closes this screen and the activities beneath it that share its
                // affinity, so pressing back in the voucher list does not return here.
                finishAffinity()
            }, {
                progressDialogHelper.hide()
                if (ResponseUtil.isNetworkError(it)) {
                    DialogUtils.showNetworkError(this, supportFragmentManager)
                } else {
                    val intent = Intent(this, VoucherListActivity::class.java)
                    // Unlike the success path, this launch passes EXTRA_BACK_TO_HOME as false.
                    intent.putExtra("EXTRA_BACK_TO_HOME", false)
                    startActivity(intent)
                    finishAffinity()
                }
            })
    }

    /**
     * Back presses are ignored, so the user can leave only through the claim flow.
     */
    override fun onBackPressed() {
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_atlas_success)
        // The extra's string value is passed straight through as the first analytics argument.
        if (intent.hasExtra(AtlasManager.EXTRAS)) {
            PostAnalyticsManager.logAnalytics(
                intent.getStringExtra(AtlasManager.EXTRAS),
                EventCategory.ATLAS_KYC,
                AnalyticsDictionary.ATLAS_KYC_SUCCESS,
                ActionEvent.VIEW_LOAD,
                this
            )
        }

        val btnClaim = findViewById<Button>(R.id.btnClaim)
        // Each accepted tap starts a new seed request.
        btnClaim.setOnThrottleClickListener {
            seedVoucher()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The request only exists once the claim button has been tapped
        if (::disposable.isInitialized) {
            disposable.dispose()
        }
    }
}
