/*
 * Hosts the pin code screens inside `containerPinCode`. `onCreate` reads the origin, state and
 * optional reference and KYC extras, wires the toolbar back button, and then adds at most one
 * `PinCodeFragment` for the given state. Back presses find the topmost relevant fragment, stepping
 * past a Glide request-manager fragment if needed. Depending on origin and fragment state, the
 * press is then ignored, pops the back stack or finishes the activity. `onErrorAction` and
 * `onInvalidExistingCode` clear the codes in matching fragments and then drive that same back
 * logic.
 */
package ph.com.talribex.globeathome.login.pin.kotlin

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.manager.SupportRequestManagerFragment

import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest
import ph.com.talribex.globeathome.login.pin.kotlin.pinsetup.PinCodeFragment

class PinCodeBaseActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE = 1100
        const val RESULT_CODE = 1101
    }

    /**
     * `lateinit`, set in `onCreate` before `init` runs; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var origin: String
    private lateinit var state: String
    /**
     * Public so hosted fragments can read it. It stays empty when the `reference_id` extra is
     * absent or null.
     */
    var referenceId:String = ""
    var kycDetailsRequest : KycDetailsRequest? = null

    private fun getOrigin() = intent.getStringExtra("origin") ?: ""

    private fun getState() = intent.getStringExtra("state") ?: ""

    /**
     * Every recognised origin takes the same path. An unknown or empty origin only logs, which
     * leaves the container empty.
     */
    private fun init() {
        when {
            origin == Constants.BbappOrigin.REGISTRATION.origin -> setRegistrationState()
            origin == Constants.BbappOrigin.MIGRATION.origin -> setRegistrationState()
            origin == Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin -> setRegistrationState()
            origin == Constants.BbappOrigin.FORGOT_PIN.origin -> setRegistrationState()
            origin == Constants.BbappOrigin.CHANGE_PIN.origin -> setRegistrationState()
            origin == Constants.BbappOrigin.LOGIN.origin-> setRegistrationState()

            else-> {
                Log.d("ORIGIN_ERROR","No Origin")
            }
        }
    }

    /**
     * Outside `CHANGE_PIN`, `PIN_SETUP` and `PIN_LOGIN` swallow the press, and states not listed
     * (such as `PIN_EXISTING`) also do nothing because the `when` has no else. Calling
     * `super.onBackPressed()` goes around this class's override, so it cannot recurse.
     */
    private fun removeFragment(supportFragment: PinCodeFragment) {
        if (origin != Constants.BbappOrigin.CHANGE_PIN.origin) {
            when (supportFragment.state) {
                Constants.BbappState.PIN_SETUP.state, Constants.BbappState.PIN_LOGIN.state -> {

                    Log.d("PINCODE","No Back Button")
                }
                Constants.BbappState.PIN_CONFIRM.state -> {
                    // With one entry or none, popping would leave an empty container, so the
                    // activity finishes instead.
                    if (supportFragmentManager.backStackEntryCount <= 1) finish()
                    else super.onBackPressed()
                }
            }
        }else{
            if (supportFragmentManager.backStackEntryCount <= 1) finish()
            else super.onBackPressed()
        }
    }


    private fun setBackPress() {
        val backPress = findViewById<FrameLayout>(R.id.btn_option_item_left)
        backPress.setOnThrottleClickListener { onBackPressed() }
    }

    /**
     * Only `PIN_SETUP`, `PIN_LOGIN` and `PIN_EXISTING` add a fragment. `PIN_FORGOT`, `PIN_CHANGE`
     * and `PIN_CONFIRM` return without adding anything.
     */
    private fun setRegistrationState() {
        when {
            state == Constants.BbappState.PIN_SETUP.state -> addFragment(
                PinCodeFragment.newInstance(origin, state)
            )
            state == Constants.BbappState.PIN_LOGIN.state -> addFragment(
                PinCodeFragment.newInstance(origin, state)
            )
            state == Constants.BbappState.PIN_EXISTING.state -> addFragment(
                PinCodeFragment.newInstance(origin, state)
            )
            state == Constants.BbappState.PIN_FORGOT.state -> {
                return
            }
            state == Constants.BbappState.PIN_CHANGE.state -> {
                return
            }
            state == Constants.BbappState.PIN_CONFIRM.state -> {
                return
            }
            else -> Log.d("STATE_ERROR","No State")

        }
    }

    fun addFragment(fragment: Fragment) {
        val manager = supportFragmentManager
        val tagTxn = manager.beginTransaction()
        // Both the tag and the back stack name come from the activity's intent state, not from the
        // fragment being added.
        tagTxn.add(R.id.containerPinCode, fragment, state)
        tagTxn.addToBackStack(state)
        tagTxn.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_base)
        origin = getOrigin()
        state = getState()

        if(intent.hasExtra("reference_id")){
            referenceId = intent.getStringExtra("reference_id")?:""
        }

        if(intent.hasExtra("kyc_details")){
          kycDetailsRequest = intent.getSerializableExtra("kyc_details") as KycDetailsRequest
        }

        setBackPress()
        init()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.fragments.isEmpty()) {
            super.onBackPressed()
            return
        }
        // When Glide's fragment is last, the entry at `backStackEntryCount - 1` is used instead.
        // For example, with two pin fragments on the back stack plus Glide's fragment, the list
        // size is 3 and the count is 2, so index 1 picks the second pin fragment.
        var supportFragment = if (supportFragmentManager.fragments.last() is SupportRequestManagerFragment) supportFragmentManager.fragments[supportFragmentManager.backStackEntryCount - 1]
        else
            supportFragmentManager.fragments.last()

        // `PinCodeExhaustFragment` and any other non-pin fragment get default back behaviour. If
        // the Glide lookup does not land on a `PinCodeFragment`, the press is dropped.
        if (supportFragment !is PinCodeFragment) {
            if (supportFragment is PinCodeExhaustFragment) {
                super.onBackPressed()
            } else if (supportFragment is SupportRequestManagerFragment) {
                supportFragment = supportFragmentManager.fragments[supportFragmentManager.backStackEntryCount - 1]
                if (supportFragment is PinCodeFragment) removeFragment(supportFragment)
                else
                    return
            } else super.onBackPressed()
        } else removeFragment(supportFragment)
    }

    /**
     * Clears every `PIN_SETUP` fragment in the manager, not just the top one, then sends a single
     * back press through the override.
     */
    fun onErrorAction() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is PinCodeFragment) {
                if (fragment.state == Constants.BbappState.PIN_SETUP.state) fragment.clearCodes()
            }
        }
        onBackPressed()
    }

    fun onInvalidExistingCode(){
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is PinCodeFragment) {
                if (fragment.state == Constants.BbappState.PIN_EXISTING.state) fragment.clearCodes()
            }
        }
       // Two presses go through the full override, so each one may pop, finish or do nothing,
       // depending on the fragment on top at that moment.
       onBackPressed()
       onBackPressed()
    }

}
