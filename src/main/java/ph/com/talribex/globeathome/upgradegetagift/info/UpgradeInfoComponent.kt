/*
 * Looks up the screen's views once, when it is built, and wires the home button to the event
 * callback.
 */
package ph.com.talribex.globeathome.upgradegetagift.info

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener

class UpgradeInfoComponent(view: View, event: HasUpgradeInfo.Event, context: Context) {

    val btnHome: Button = view.run {
        // The !! makes construction throw if the layout lacks this id.
        findViewById<Button>(R.id.btn_home)!!
            .apply {
                setOnThrottleClickListener { event.onGotoHomeClick() }
            }
    }

    val viewContainer: FrameLayout = view.findViewById<FrameLayout>(R.id.view_container)!!

    /**
     * Created only on first read, which displayDesign does only when the promo is enabled; a
     * repeatCount of -1 plays the snow animation without end.
     */
    val lottieAnimationView: LottieAnimationView by lazy {
        LottieAnimationView(context)
            .apply {
                enableMergePathsForKitKatAndAbove(true)
                repeatCount = -1
                setAnimation(R.raw.snow)
                playAnimation()
            }
    }
}
