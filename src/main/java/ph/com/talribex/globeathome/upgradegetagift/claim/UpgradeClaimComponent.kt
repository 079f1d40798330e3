/*
 * Looks up the claim screen's views under the given root view, and wires the OK button to the
 * event's voucher callback through a throttled click listener. The snow animation view is built on
 * first access of lottieAnimationView and starts playing right away, even before anything attaches
 * it to a layout.
 */
package ph.com.talribex.globeathome.upgradegetagift.claim

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener

class UpgradeClaimComponent(view: View, event: HasUpgradeClaim.Event, context: Context) {

    /**
     * The !! makes construction throw if the layout lacks this id; the same holds for each lookup
     * below.
     */
    val btnOk = view.findViewById<Button>(R.id.btn_ok)!!.apply {
        setOnThrottleClickListener {
            event.onGotoVoucherClick()
        }
    }
    val viewContainer = view.findViewById<FrameLayout>(R.id.view_container)!!
    val imgIcon = view.findViewById<ImageView>(R.id.img_icon)!!
    val tvSponsor = view.findViewById<TextView>(R.id.tv_sponsor)!!
    val tvDesc = view.findViewById<TextView>(R.id.tv_description)!!
    val tvDisclaimer = view.findViewById<TextView>(R.id.tv_disclaimer)!!

    // Endlessly repeating snow animation, created on first use
    val lottieAnimationView by lazy {
        LottieAnimationView(context).apply {
            // Lets Lottie render merge paths in the snow file, which it otherwise skips.
            enableMergePathsForKitKatAndAbove(true)
            // Playback never stops on its own.
            repeatCount = LottieDrawable.INFINITE
            setAnimation(R.raw.snow)
            playAnimation()
        }
    }
}
