/*
 * Implements the claim screen's view methods on the views held by an UpgradeClaimComponent, using
 * the activity as context for Glide, strings and navigation. displayDesign, displayVoucher and
 * gotoActivity each post their work to the main thread in a GlobalScope coroutine and return its
 * Job, so callers may invoke them from any thread. setAtlasDisplay is not dispatched and touches
 * views directly, so it must be called on the main thread.
 */
package ph.com.talribex.globeathome.upgradegetagift.claim

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher
import ph.com.talribex.globeathome.landing.fragment.LandingFragment

class UpgradeClaimComponentImpl(
    private val self: AppCompatActivity,
    private val component: UpgradeClaimComponent
) : HasUpgradeClaim.ViewMethod {
    override fun displayDesign(isHoHoEnabled: Boolean) = GlobalScope.launch(Dispatchers.Main) {
        if (isHoHoEnabled) {
            component.viewContainer.setBackgroundResource(R.drawable.hohobg)
            // Index 0 puts the animation behind the container's other children; this access also
            // creates and starts it.
            component.viewContainer.addView(component.lottieAnimationView, 0)
        }
    }

    override fun displayVoucher(voucher: Voucher?) = GlobalScope.launch(Dispatchers.Main) {
        component.tvSponsor.text = voucher?.voucherDetails?.name
        component.tvDesc.text = voucher?.voucherDetails?.shortDescription
        // Loads the voucher icon as a bitmap, keyed on the voucher's update time
        Glide.with(self)
            .asBitmap()
            .apply(
                RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .signature(com.bumptech.glide.signature.ObjectKey(voucher?.voucherDetails?.updatedAt ?: ""))
            )
            .apply {
                load(voucher?.baseUrl + voucher?.voucherDetails?.icon)
                into(component.imgIcon)
            }
    }

    override fun gotoActivity(activityClass: Class<*>) = GlobalScope.launch(Dispatchers.Main) {
        // Set before leaving so the landing screen reloads its data.
        LandingFragment.setNeedsRefresh(true)
        val intent = Intent(self, activityClass)
        // Clearing the task makes the new activity the only one left in the back stack, so Back
        // cannot return to this claim screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        self.startActivity(intent)
        self.finish()
    }

    override fun setAtlasDisplay() {
        // Relabels the OK button to point home and reveals the disclaimer.
        component.btnOk.text = this.self.getString(R.string.go_to_home)
        component.tvDisclaimer.visibility = View.VISIBLE
    }
}
