/*
 * Drives a six-digit PIN entry screen that serves login, first-time setup, confirmation and
 * existing-PIN checks, chosen by the "state" argument. newInstance packs state, origin, code and
 * existing PIN into arguments, and onCreate reads them back. onViewCreated links the number
 * keyboard to the PIN field and, for the listed origins, builds the observer for the current state
 * and registers it with the fragment lifecycle. When the PIN field reports a full entry,
 * onCompletedInput passes the text to that observer. A shared CompositeDisposable handed to the
 * view models is disposed in onDestroy, right after the left header button is adjusted for the PIN
 * fragment left underneath.
 */
package ph.com.talribex.globeathome.login.pin.kotlin.pinsetup

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_pincode_setup.*
import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.NumberKeyboard
import ph.com.talribex.globeathome.custom.view.PinEditText
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog
import ph.com.talribex.globeathome.custom.view.listener.InputListener
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity
import ph.com.talribex.globeathome.login.pin.kotlin.pinconfirm.PinConfirmObserver
import ph.com.talribex.globeathome.login.pin.kotlin.pinconfirm.PinConfirmViewModel
import ph.com.talribex.globeathome.login.pin.kotlin.pinexisting.PinExistingObserver
import ph.com.talribex.globeathome.login.pin.kotlin.pinexisting.PinExistingViewModel
import ph.com.talribex.globeathome.login.pin.kotlin.pinlogin.PinLoginObserver
import ph.com.talribex.globeathome.login.pin.kotlin.pinlogin.PinLoginViewModel

class PinCodeFragment : Fragment(), NumberKeyboard.KeyboardListener, InputListener {

    /**
     * Created in onViewCreated and handed to every view model built in setState; onDestroy
     * disposes it, which ends all subscriptions those view models added.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Public, like state, because onPinCodeBack reads both from another PinCodeFragment instance.
     */
    lateinit var origin:String
    lateinit var state:String
    private lateinit var existingPin:String
    /**
     * The PIN entered on the setup step, carried into the confirm step and passed to
     * PinConfirmObserver.
     */
    private lateinit var code:String
    /**
     * Built once in onCreate; showLoading and hideLoading use safe calls, so they do nothing while
     * it is null.
     */
    var rippleProgressDialog:RippleProgressDialog? = null

    /**
     * setState assigns only the observer for the current state and leaves the others null, so
     * onCompletedInput's safe calls skip them.
     */
    private var pinSetupObserver : PinSetupObserver? = null
    private var pinLoginObserver: PinLoginObserver? = null
    private var pinExistingObserver: PinExistingObserver? = null
    private var pinConfirmObserver: PinConfirmObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments, or keys stored with null by newInstance, fall back to "" so the
        // lateinit fields are always initialised.
        origin = arguments?.getString("origin")?:""
        state = arguments?.getString("state")?:""
        code = arguments?.getString("code")?:""
        existingPin = arguments?.getString("existing_pin")?:""
        rippleProgressDialog = RippleProgressDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pincode_setup, container, false)
    }

    fun clearCodes() {
        pet_pin.clearAll()
    }

    override fun onDestroy() {
        // Runs before the disposable is cleared, while the activity is still reachable for the
        // header view lookups.
        setBackButton()
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setOrigin, because setState passes this container into the view models
        // it creates.
        compositeDisposable = CompositeDisposable()

        // After six digits, the field reports the entry through InputListener.onCompletedInput on
        // this fragment.
        pet_pin.set6DigitPin()
        pet_pin.setInputListener(this)

        pkb_pin.setKeyboardListener(this)
        setOrigin()

    }

    override fun onClickNum(num: Int) {
        pet_pin.onReceiveDigit(num)
    }

    override fun onClickErase() {
        pet_pin.onClickErase()
    }

    /**
     * Null text is forwarded unchanged for setup, but becomes "" for login, confirm and
     * existing.
     */
    override fun onCompletedInput(text: String?) {
        // States are compared in order, and a state matching none of the four branches ignores the
        // entry.
        if (state == Constants.BbappState.PIN_LOGIN.state) {
            pinLoginObserver?.onLogin(text ?: "")
        } else if (state == Constants.BbappState.PIN_SETUP.state) {
            // Setup forwards the text as it is, possibly null, and it becomes the confirm
            // fragment's "code" argument.
            pinSetupObserver?.addConfirmFragment(text)
        } else if (state == Constants.BbappState.PIN_CONFIRM.state){
            pinConfirmObserver?.onComplete(text ?: "")
        } else if (state == Constants.BbappState.PIN_EXISTING.state) {
            pinExistingObserver?.onVerify(text ?: "")
        }
    }

    private fun setOrigin() {
        // Only these six origins create an observer; any other origin leaves all four null, so
        // completed entries are ignored.
        if(origin == Constants.BbappOrigin.FORGOT_PIN.origin ||
            origin == Constants.BbappOrigin.LOGIN.origin ||
            origin == Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin ||
            origin == Constants.BbappOrigin.MIGRATION.origin ||
            origin == Constants.BbappOrigin.CHANGE_PIN.origin ||
            origin == Constants.BbappOrigin.REGISTRATION.origin) {

            setState()

        }
    }

    private fun setState() {
        // Adding an observer to a lifecycle that is already CREATED replays ON_CREATE to it at
        // once, so each observer's create handler runs here, after the views exist.
        if (state == Constants.BbappState.PIN_LOGIN.state) {
            pinLoginObserver = PinLoginObserver(origin, state, this, PinLoginViewModel.newInstance(this, compositeDisposable))
            lifecycle.addObserver(pinSetupObserver ?: PinLoginObserver(origin, state, this, PinLoginViewModel.newInstance(this, compositeDisposable)))
        } else if (state == Constants.BbappState.PIN_SETUP.state){
            pinSetupObserver = PinSetupObserver(origin, state, this, existingPin)
            lifecycle.addObserver(pinSetupObserver?:PinSetupObserver(origin, state, this, existingPin))
        } else if (state == Constants.BbappState.PIN_EXISTING.state) {
            pinExistingObserver = PinExistingObserver(origin, state, this, PinExistingViewModel.newInstance(this, compositeDisposable))
            lifecycle.addObserver(pinSetupObserver ?: PinExistingObserver(origin, state, this, PinExistingViewModel.newInstance(this, compositeDisposable)))
        } else if (state == Constants.BbappState.PIN_CONFIRM.state) {
            // Confirm is the only state that gets both the setup code and the existing PIN.
            pinConfirmObserver = PinConfirmObserver(origin, state, this, code, existingPin, PinConfirmViewModel.newInstance(this, compositeDisposable))
            lifecycle.addObserver(pinConfirmObserver ?:PinConfirmObserver(origin, state, this, code, existingPin, PinConfirmViewModel.newInstance(this, compositeDisposable)))
        }
    }

    fun hideLoading() {
        rippleProgressDialog?.dismiss()
    }

    fun showLoading(){
        // With no activity attached, null is passed as the fragment manager.
        rippleProgressDialog?.show(activity?.supportFragmentManager)
    }

    // Updates the back button for the PIN fragment that is shown once this one goes away
    private fun setBackButton() {
        try {
            // Takes the fragment at index count minus one; with two back-stack entries,
            // fragments[1] is checked. Any exception here, such as an index out of range, is
            // logged and swallowed.
            var backStackCount = activity?.supportFragmentManager?.backStackEntryCount?:0
            if (backStackCount != 0) {
                val currentFragment = activity?.supportFragmentManager?.fragments?.get(--backStackCount)
                if (currentFragment is PinCodeFragment) {
                    onPinCodeBack(currentFragment)
                }
            }
        } catch (ex: Exception) {
            Log.e("BACK_ERROR", "ERROR", ex)
        }
    }

    /**
     * Login and setup hide the left header button unless the origin is CHANGE_PIN; confirm always
     * shows it again.
     */
    private fun onPinCodeBack(currentFragment: PinCodeFragment) {
        if (currentFragment.state == Constants.BbappState.PIN_LOGIN.state ||
            currentFragment.state == Constants.BbappState.PIN_SETUP.state ){

            if(activity is PinCodeBaseActivity && currentFragment.origin != Constants.BbappOrigin.CHANGE_PIN.origin) {
                // Each bare lookup returns early when include2 or the button is missing, so the
                // final line only runs when both exist.
                activity?.findViewById<View>(R.id.include2)?:return
                activity?.findViewById<View>(R.id.include2)?.findViewById<FrameLayout>(R.id.btn_option_item_left)?:return
                activity?.findViewById<View>(R.id.include2)?.findViewById<FrameLayout>(R.id.btn_option_item_left)?.visibility = View.GONE
            }
        } else if (currentFragment.state == Constants.BbappState.PIN_CONFIRM.state) {

            if(activity is PinCodeBaseActivity) {
                activity?.findViewById<View>(R.id.include2)?.findViewById<FrameLayout>(R.id.btn_option_item_left)?:return

                activity?.findViewById<View>(R.id.include2)?.findViewById<FrameLayout>(R.id.btn_option_item_left)?.visibility = View.VISIBLE
            }
        }
    }
    companion object {
        /**
         * code and existingPin default to null and are stored that way; onCreate turns them into
         * "".
         */
        fun newInstance (origin:String, state:String, code:String? = null, existingPin: String? = null) : PinCodeFragment {
            val pinSetupFragment = PinCodeFragment()
            val args = Bundle()
            args.putString("state", state)
            args.putString("origin", origin)
            args.putString("code", code)
            args.putString("existing_pin", existingPin)
            pinSetupFragment.arguments = args
            return pinSetupFragment
        }
    }
}
