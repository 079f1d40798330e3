/*
 * Runs the screen where a user enters an existing PIN by observing a PinCodeFragment's lifecycle.
 * At ON_CREATE it fills the header texts and wires the retry and forgot-PIN taps. onVerify sends
 * the PIN through PinExistingViewModel: success pushes a PIN_SETUP fragment carrying that PIN,
 * code 509 shows an inline error, 903 adds the exhaust fragment, and a Throwable opens
 * PinCodeSuccessActivity marked as failed. Every view access goes through fragment.requireView(),
 * which throws if the fragment has no view, so events and callbacks must arrive only while that
 * view exists.
 */
package ph.com.talribex.globeathome.login.pin.kotlin.pinexisting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.androidcipher.cipher.CipherAlgorithm
import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException
import ph.com.talribex.globeathome.androidcipher.factory.AndroidCipherFactory
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.kyc.activity.VerificationOptionActivity
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeExhaustFragment
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeSuccessActivity
import ph.com.talribex.globeathome.login.pin.kotlin.pinsetup.PinCodeFragment
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.UserPrefs
import ph.com.talribex.globeathome.utils.HtmlCompat
import ph.com.talribex.globeathome.utils.kt.extension.ExtensionTextKt.underline

/**
 * origin and state are not interpreted here; they are only forwarded to the next activities and
 * fragments.
 */
class PinExistingObserver(
    val origin: String,
    val state: String,
    val fragment: PinCodeFragment,
    private val viewModel: PinExistingViewModel) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        fragment.requireView().findViewById<TextView>(R.id.txtPinHeader).text = "Enter your PIN Code"
        val text = "Please enter the 6-digit PIN code for your Account:<br><b>${LoginStatePrefs.getCurrentUserId()}</b>"
        fragment.requireView().findViewById<TextView>(R.id.txtPinSubHeader).text = HtmlCompat.fromHtml(text)
        fragment.requireView().findViewById<TextView>(R.id.txtForgotPin).visibility = View.VISIBLE
        underline(fragment.requireView().findViewById<TextView>(R.id.txtForgotPin))
        // Undoes invalidCode: the entered digits are cleared, and the error text and action are
        // hidden again in favour of the forgot-PIN link.
        fragment.requireView().findViewById<TextView>(R.id.txtErrorAction).setOnThrottleClickListener { view ->
            fragment.clearCodes()
            fragment.requireView().findViewById<TextView>(R.id.txtError).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.txtErrorAction).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.txtForgotPin).visibility = View.VISIBLE
        }

        setForgotPin()
    }

    /**
     * Loading is shown before the request, and both callbacks hide it first, so every outcome that
     * reaches a callback clears the spinner.
     */
    fun onVerify(pin: String) {

        fragment.showLoading()
        viewModel.verifyPin(pin, origin, {
            fragment.hideLoading()
            fragment.clearCodes()
            // The verified PIN is handed on as existingPin, so the setup fragment receives the old
            // PIN alongside the new one.
            addSetupFragment(pin)
        },{
            fragment.hideLoading()
            // The failure value is untyped: an Int other than 509 or 903, or a value that is
            // neither Int nor Throwable, only hides loading and shows nothing.
            when (it) {
                is Int -> {
                    // 509: incorrect PIN, 903: attempts exhausted
                    when (it) {
                        509 -> invalidCode()
                        903 -> onExhaust()
                    }
                }
                is Throwable -> {
                    // With false, goToSuccess adds no task flags, so this screen stays on the back
                    // stack beneath the result screen.
                    goToSuccess(false)
                }
            }
        })
    }
    private fun setForgotPin(){
        fragment.requireView().findViewById<TextView>(R.id.txtForgotPin).setOnThrottleClickListener { view->
            if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()) == "PREPAID") {
                forgotPasswordPrepaid()
            } else {
                forgotPasswordPostpaid()
            }
        }
    }
    private fun forgotPasswordPostpaid() {
        Intent(fragment.requireContext(), VerifyAccountActivity::class.java).let {
            it.putExtra("extra_isdiy", false)
            it.putExtra("origin", Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin)
            fragment.startActivity(it)
            fragment.activity?.overridePendingTransition(
                R.anim.slide_enter,
                R.anim.slide_exit
            )
        }
    }

    private fun forgotPasswordPrepaid() {
        Intent(fragment.requireContext(), VerificationOptionActivity::class.java).let {
            val bundle = Bundle()
            // When the host is not a PinCodeBaseActivity, the intent starts with no extras at all,
            // not even origin. Otherwise a non-null kycDetailsRequest is sent whole plus its
            // display fields; if it is null, the values decrypted from preferences are sent and
            // extra_has_details is set to true.
            if (fragment.activity is PinCodeBaseActivity) {
                (fragment.activity as PinCodeBaseActivity).kycDetailsRequest?.let { details ->
                    bundle.putSerializable("kyc_details", (fragment.activity as PinCodeBaseActivity).kycDetailsRequest)
                    it.putExtras(bundle)
                    it.putExtra("extra_mobile", (fragment.activity as PinCodeBaseActivity).kycDetailsRequest?.mobileDisplay)
                    it.putExtra("extra_email", (fragment.activity as PinCodeBaseActivity).kycDetailsRequest?.emailDisplay)
                } ?: run {
                    it.putExtra("extra_mobile", getMobile())
                    it.putExtra("extra_email", getEmail())
                    it.putExtra("extra_has_details", true)
                }

                it.putExtra("origin", Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin)
            }
            fragment.startActivity(it)
        }
    }
    /**
     * Decrypts the stored KYC mobile for the current user with the RSA cipher; an
     * AndroidCipherException yields "", so the caller still puts the extra, just empty.
     */
    private fun getMobile() : String {
        return try {
            val cipher = AndroidCipherFactory(fragment.requireContext()).getCipherDecryptMode(CipherAlgorithm.RSA)
            cipher.decrypt(UserPrefs.getKycMobile(LoginStatePrefs.getCurrentUserId()))
        } catch (e : AndroidCipherException) {
            ""
        }
    }
    /**
     * Same as getMobile, but for the stored KYC email.
     */
    private fun getEmail() : String {
        return try {
            val cipher = AndroidCipherFactory(fragment.requireContext()).getCipherDecryptMode(CipherAlgorithm.RSA)
            cipher.decrypt(UserPrefs.getKycEmail(LoginStatePrefs.getCurrentUserId()))
        } catch (e : AndroidCipherException) {
            ""
        }
    }
    /**
     * Shows the error with its underlined action and hides the forgot-PIN link; the txtErrorAction
     * handler in onCreate reverses exactly these changes.
     */
    private fun invalidCode() {
        fragment.requireView().findViewById<TextView>(R.id.txtError).text = "The number you have entered is invalid."
        fragment.requireView().findViewById<TextView>(R.id.txtError).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.txtErrorAction).visibility = View.VISIBLE
        underline(fragment.requireView().findViewById<TextView>(R.id.txtErrorAction))
        fragment.requireView().findViewById<TextView>(R.id.txtForgotPin).visibility= View.GONE
    }

    private fun onExhaust() {

        // The exhaust fragment is added only under a PinCodeBaseActivity, but invalidCode still
        // runs either way, so the inline error is set on this fragment too.
        if (fragment.activity is PinCodeBaseActivity) {
            (fragment.activity as PinCodeBaseActivity).addFragment(PinCodeExhaustFragment.newInstance(origin, state))
        }
        invalidCode()
    }

    /**
     * Only isSuccess true clears the task and starts a new one; this file only calls it with
     * false.
     */
    private fun goToSuccess(isSuccess: Boolean) {
        Intent(fragment.requireContext(), PinCodeSuccessActivity::class.java).let {
            it.putExtra("is_success", isSuccess)
            it.putExtra("state", state)
            it.putExtra("origin", origin)
            if (isSuccess) {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            fragment.startActivity(it)
            fragment.activity?.overridePendingTransition(
                R.anim.slide_from_right,
                R.anim.fade_out
            )
        }
    }

    private fun addSetupFragment(pin: String) {

        // Does nothing under any other host activity, so a successful verification would then only
        // hide loading and clear the codes.
        if (fragment.activity is PinCodeBaseActivity) {
            (fragment.activity as PinCodeBaseActivity).addFragment(PinCodeFragment.newInstance(origin, Constants.BbappState.PIN_SETUP.state, existingPin=pin))
        }
    }
}
