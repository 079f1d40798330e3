/*
 * Applies view changes for the info screen, each posted as a coroutine on the main thread, so
 * callers on any thread can invoke them.
 */
package ph.com.talribex.globeathome.upgradegetagift.info

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.landing.fragment.LandingFragment

class UpgradeInfoComponentImpl(
    private val self: AppCompatActivity,
    private val component: UpgradeInfoComponent
) : HasUpgradeInfo.ViewMethod {

    override fun displayDesign(isHoHoEnabled: Boolean) =
        GlobalScope.launch(Dispatchers.Main) {
            // When the flag is false, the layout keeps its default look.
            if (isHoHoEnabled) {
                component.viewContainer.setBackgroundResource(R.drawable.hohobg)
                // Index 0 places the animation beneath the container's other children.
                component.viewContainer.addView(component.lottieAnimationView, 0)
            }
        }

    override fun gotoActivity(activityClass: Class<*>) =
        GlobalScope.launch(Dispatchers.Main) {
            // Marks the landing screen for a refresh before starting it.
            LandingFragment.setNeedsRefresh(true)

            self.startActivity(
                Intent(self, activityClass)
                    .apply {
                        // Clearing the task makes the new activity the only one left, so Back
                        // cannot return here.
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
            )
            self.finish()
        }
}
