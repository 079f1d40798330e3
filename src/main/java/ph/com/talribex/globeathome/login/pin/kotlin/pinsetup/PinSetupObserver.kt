/*
 * Handles the setup step of the PIN screen as a lifecycle observer owned by PinCodeFragment. On
 * ON_CREATE it sets the header text, hides the forgot-PIN link and, unless changing a PIN, hides
 * the activity's left header button. When a full PIN is entered, addConfirmFragment adds a new
 * PinCodeFragment in confirm state that carries the entered code and the existing code. UI changes
 * need the fragment to be a PinCodeFragment, and navigation needs a PinCodeBaseActivity.
 */
package ph.com.talribex.globeathome.login.pin.kotlin.pinsetup

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.android.synthetic.main.fragment_pincode_setup.*
import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity

class PinSetupObserver(val origin:String,
                       val state:String,
                       val fragment: Fragment,
                       private val existingCode:String?):
                    LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        if(fragment is PinCodeFragment) {
            fragment.txtPinHeader.text = "Set up your PIN Code"
            fragment.txtForgotPin.visibility = View.GONE

            if(origin != Constants.BbappOrigin.CHANGE_PIN.origin) {
                hideBackButton()
            }
        }
    }

    private fun hideBackButton() {
        if(fragment.activity is PinCodeBaseActivity) {
            // Returns early if include2 or the button is absent, so the final line only runs when
            // both are found.
            fragment.activity?.findViewById<View>(R.id.include2)?:return
            fragment.activity?.findViewById<View>(R.id.include2)?.findViewById<FrameLayout>(R.id.btn_option_item_left) ?:return

            fragment.activity?.findViewById<View>(R.id.include2)?.findViewById<FrameLayout>(R.id.btn_option_item_left)?.visibility = View.GONE
        }
    }

    fun addConfirmFragment(pinCode:String?) {
        // Any other activity type ignores the entry, so no confirm step is shown.
        if (fragment.activity is PinCodeBaseActivity) {
            (fragment.activity as PinCodeBaseActivity).addFragment(PinCodeFragment.newInstance(origin, Constants.BbappState.PIN_CONFIRM.state, pinCode, existingCode))
        }
    }
}
