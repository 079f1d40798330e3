/*
 * Shows the screen for when PIN attempts are used up and sends the user to a recovery path. The
 * origin and state go into the arguments bundle in newInstance and are read back in onCreate.
 * onViewCreated underlines the action text and wires it through setExhaust. That handler either
 * finishes the host with a result in the change-PIN flow, or starts a prepaid or postpaid
 * verification activity based on the account type. On destroy, setBackButton clears the action bar
 * title and shows or hides the host's left button to match the fragment on top of the stack.
 */
package ph.com.talribex.globeathome.login.pin.kotlin

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.androidcipher.cipher.CipherAlgorithm
import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException
import ph.com.talribex.globeathome.androidcipher.factory.AndroidCipherFactory
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.kyc.activity.VerificationOptionActivity
import ph.com.talribex.globeathome.login.pin.kotlin.pinsetup.PinCodeFragment
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.UserPrefs
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil
import ph.com.talribex.globeathome.utils.kt.extension.ExtensionTextKt.underline

class PinCodeExhaustFragment : androidx.fragment.app.Fragment() {

    /**
     * Must be set in onCreate before any click handler runs. Compared against the BbappOrigin
     * values to pick the branch and the origin extra.
     */
    private lateinit var origin: String
    /**
     * Filled from arguments in onCreate, with an empty string when the key is absent.
     */
    lateinit var state: String

    /**
     * Starts VerifyAccountActivity with the DIY flag false. LOGIN and CHANGE_PIN origins both map
     * to LOGIN_FORGOT_PIN; any other value, including an empty origin, maps to FORGOT_PIN.
     */
    private fun forgotPasswordPostpaid(){
        startActivity(
                Intent(requireContext(), VerifyAccountActivity::class.java).apply {
                    putExtra("extra_isdiy", false)
                    putExtra(
                            "origin",
                            when (origin) {
                                Constants.BbappOrigin.LOGIN.origin -> Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin
                                Constants.BbappOrigin.CHANGE_PIN.origin -> Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin
                                else -> Constants.BbappOrigin.FORGOT_PIN.origin
                            }
                    )
                }
        )
        // Applied after startActivity so the new screen slides in; it is skipped if the fragment
        // is detached.
        activity?.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit)
    }

    /**
     * Extras are added only when the host is a PinCodeBaseActivity; under any other host the
     * activity starts with no extras at all.
     */
    private fun forgotPasswordPrepaid(){
        startActivity(
                Intent(requireContext(), VerificationOptionActivity::class.java).apply {
                    if(activity is PinCodeBaseActivity) {
                        // A present kycDetailsRequest is passed whole as a serializable, along
                        // with its display mobile and email. Otherwise the values are decrypted
                        // from stored prefs and extra_has_details is set.
                        if ((activity as PinCodeBaseActivity).kycDetailsRequest != null) {
                            putExtras(Bundle().apply {
                                putSerializable(
                                        "kyc_details",
                                        (activity as PinCodeBaseActivity).kycDetailsRequest
                                )
                            })

                            putExtra(
                                "extra_mobile",
                                (activity as PinCodeBaseActivity).kycDetailsRequest?.mobileDisplay
                            )
                            putExtra(
                                "extra_email",
                                (activity as PinCodeBaseActivity).kycDetailsRequest?.emailDisplay
                            )
                        }else{
                            // Either value may be an empty string if decryption raised
                            // AndroidCipherException.
                            putExtra("extra_mobile", getMobile())
                            putExtra("extra_email", getEmail())
                            putExtra("extra_has_details", true)

                        }
                        // Same origin mapping as the postpaid path, so both verification screens
                        // get the same forgot-PIN origin for a given entry point.
                        putExtra(
                                "origin",
                                when (origin) {
                                    Constants.BbappOrigin.LOGIN.origin -> Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin
                                    Constants.BbappOrigin.CHANGE_PIN.origin -> Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin
                                    else -> Constants.BbappOrigin.FORGOT_PIN.origin
                                }
                        )


                    }
                }
        )
        // Posts the FORGOT_PIN origin on the verification screen's event bus after the start
        // request; nothing is sent when getEventBus returns null.
        VerificationOptionActivity.getEventBus()?.sendEvent(Constants.BbappOrigin.FORGOT_PIN.origin)
    }

    /**
     * Decrypts the current user's stored KYC email with the RSA cipher. Only
     * AndroidCipherException is turned into an empty string; other exceptions propagate to the
     * click handler.
     */
    private fun getEmail(): String {
        return try {
            return AndroidCipherFactory( requireContext() )
                    .getCipherDecryptMode( CipherAlgorithm.RSA )
                    .decrypt(
                            UserPrefs.getKycEmail( LoginStatePrefs.getCurrentUserId() )
                    )
        } catch (e: AndroidCipherException) {
            ""
        }
    }

    /**
     * Mirror of getEmail for the stored KYC mobile number, with the same empty-string fallback.
     */
    private fun getMobile(): String {
        return try {
            return AndroidCipherFactory( requireContext() )
                    .getCipherDecryptMode( CipherAlgorithm.RSA )
                    .decrypt(
                            UserPrefs.getKycMobile( LoginStatePrefs.getCurrentUserId() )
                    )
        } catch (e: AndroidCipherException) {
            ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaulting to an empty string keeps the lateinit fields initialised. An empty origin
        // then falls into the else branches of every when and if check.
        origin = arguments?.getString("origin") ?: ""
        state = arguments?.getString("state") ?: ""
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pin_code_exhaust, container, false)
    }

    /**
     * Restores the host toolbar before the fragment is torn down, while activity is still
     * reachable.
     */
    override fun onDestroy() {
        setBackButton()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with( requireView().findViewById<TextView>( R.id.txtExhaustAction) ) {
            underline( this )
        }

        setExhaust()

        // The host toolbar is changed only inside PinCodeBaseActivity. Its left button then acts
        // as a back press, and the title is replaced for this screen.
        if (activity is PinCodeBaseActivity){

            activity?.findViewById<FrameLayout>(R.id.btn_option_item_left)?.setOnThrottleClickListener {
                (activity as? ComponentActivity)?.onBackPressed()
            }
            activity?.findViewById<FrameLayout>(R.id.btn_option_item_left)?.visibility = View.VISIBLE

            activity?.findViewById<TextView>(R.id.tv_action_bar_title)?.text = "Account Verification"
        }
    }


    /**
     * The whole body sits in one try, so any lookup failure is logged rather than crashing during
     * onDestroy.
     */
    private fun setBackButton() {

        try {


            activity?.run {
                findViewById<TextView>(R.id.tv_action_bar_title)?.text =
                    ""
            }
            // The top fragment is taken by back-stack count. For example, with 2 entries the
            // fragment at index 1 of the fragments list is inspected. An index outside that list
            // throws, and the catch below logs it.
            val stackCount = (activity as? FragmentActivity)?.supportFragmentManager?.backStackEntryCount ?: 0
            if(stackCount != 0){

                val fragment   = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.get(stackCount - 1)
                if(fragment is PinCodeFragment) {
                    // PIN_LOGIN and PIN_SETUP hide the left button unless the PIN fragment came
                    // from change-PIN. PIN_CONFIRM always shows it, and other states leave it
                    // unchanged.
                    when (fragment.state) {
                        Constants.BbappState.PIN_LOGIN.state -> {
                            if(activity is PinCodeBaseActivity && fragment.origin != Constants.BbappOrigin.CHANGE_PIN.origin) {
                                activity?.findViewById<View>(R.id.include2)
                                        ?.findViewById<FrameLayout>(R.id.btn_option_item_left)
                                        ?.visibility = View.GONE
                            }

                        }
                        Constants.BbappState.PIN_SETUP.state -> {

                            if(activity is PinCodeBaseActivity && fragment.origin != Constants.BbappOrigin.CHANGE_PIN.origin) {
                                activity?.findViewById<View>(R.id.include2)
                                        ?.findViewById<FrameLayout>(R.id.btn_option_item_left)
                                        ?.visibility = View.GONE
                            }

                        }
                        Constants.BbappState.PIN_CONFIRM.state -> {
                            if (activity is PinCodeBaseActivity) {
                                activity?.findViewById<View>(R.id.include2)
                                        ?.findViewById<FrameLayout>(R.id.btn_option_item_left)
                                        ?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

        }catch(ex : Exception){
            Log.e( "BACK_ERROR", "ERROR", ex )
        }

    }

    /**
     * Click decision: a change-PIN origin returns to the caller. Otherwise a PREPAID account goes
     * to the prepaid flow, and everything else falls through to postpaid.
     */
    private fun setExhaust(){
        requireView().findViewById<TextView>( R.id.txtExhaustAction ).setOnThrottleClickListener {

            if (origin == Constants.BbappOrigin.CHANGE_PIN.origin) {
                // Passes PinCodeBaseActivity.RESULT_CODE to whoever started the host, then closes
                // it. No verification screen is opened in this case.
                activity?.setResult(PinCodeBaseActivity.RESULT_CODE)
                activity?.finish()
            } else {
                if (origin == Constants.BbappOrigin.LOGIN.origin) {
                    // For login, the account type comes from the saved login state of the current
                    // user rather than from intermediary data.
                    if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()) == "PREPAID") {
                        forgotPasswordPrepaid()
                        return@setOnThrottleClickListener
                    }
                } else {
                    // Non-login origins read the account type from IntermediaryDataUtil instead.
                    val data = IntermediaryDataUtil.getIntermediaryData()
                    if (data.accountType == "PREPAID") {
                        forgotPasswordPrepaid()
                        return@setOnThrottleClickListener
                    }
                }
                // Reached for any account type other than exactly "PREPAID", including a missing
                // one.
                forgotPasswordPostpaid()

            }

        }

    }

    companion object {

        /**
         * Both values go into the arguments bundle under the keys that onCreate reads, so they
         * survive fragment re-creation.
         */
        fun newInstance( origin:String,state: String) : PinCodeExhaustFragment {
            return PinCodeExhaustFragment().apply {
                arguments = Bundle().apply {
                    putString( "state", state )
                    putString("origin", origin)
                }
            }
        }
    }


}
