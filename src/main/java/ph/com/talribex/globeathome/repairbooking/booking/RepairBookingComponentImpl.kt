/*
 * Implements the view methods on top of a RepairBookingComponent and its host activity. Calls that
 * change views are posted to the main thread as coroutines and return their Job, while setTitle
 * and isBackButtonVisible run at once on the caller's thread.
 */
package ph.com.talribex.globeathome.repairbooking.booking

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.libs.helper.KFragmentTransaction

class RepairBookingComponentImpl(private val self: AppCompatActivity, private val component: RepairBookingComponent) : HasRepairBooking.ViewMethod {

    override fun hideBackButton() = GlobalScope.launch(Dispatchers.Main) {
        component.btnBack.setVisibility(View.GONE)
    }

    /**
     * Reads the current visibility, so right after hideBackButton it can still return true until
     * the posted coroutine has run.
     */
    override fun isBackButtonVisible() = component.btnBack.getVisibility() == View.VISIBLE

    override fun loadFragment(fragment: Fragment) = GlobalScope.launch(Dispatchers.Main) {
        // Replaces whatever fragment is in fragment_container with the given one.
        val transaction = KFragmentTransaction(self.supportFragmentManager, false, false)
        transaction.setLayoutID(R.id.fragment_container)
        transaction.setToFragment(fragment)
        transaction.replace()
    }

    override fun setTitle(title: String) {
        component.tvTitle.setText(title)
    }

    override fun showBackDialog() = GlobalScope.launch(Dispatchers.Main) {
        component.dialog.show()
    }
}
