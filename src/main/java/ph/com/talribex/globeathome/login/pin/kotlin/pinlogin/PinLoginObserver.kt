/*
 * Drives the PIN-login screen shown by a PinCodeFragment. When its lifecycle is created, it sets
 * the header text, wires the retry and forgot-PIN links, and hides the host's back button. onLogin
 * sends the PIN to the view model, whose two callbacks either open PinCodeSuccessActivity or turn
 * integer codes into inline error states. The forgot-PIN link picks a prepaid or postpaid recovery
 * flow from the stored account type; prepaid recovery may decrypt the stored KYC mobile and email.
 */
package ph.com.talribex.globeathome.login.pin.kotlin.pinlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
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
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil
import ph.com.talribex.globeathome.utils.kt.extension.ExtensionTextKt.underline

/**
 * The constructor's origin and state are forwarded as intent extras to every screen this opens;
 * origin also decides where the account type is read from and which forgot-PIN origin is sent.
 */
class PinLoginObserver(
    val origin: String,
    val state: String,
    val fragment: PinCodeFragment,
    private val viewModel: PinLoginViewModel
) : LifecycleObserver {
    private var errorCount = 0

    /**
     * Runs when the owning lifecycle reaches ON_CREATE; fragment.view must already exist by then,
     * because every lookup here uses !! and throws on a null view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        fragment.view!!.findViewById<TextView>(R.id.txtPinHeader).run {
            text = "Login with your PIN Code"
        }
        fragment.view!!.findViewById<TextView>(R.id.txtForgotPin).run {
            underline(this)
        }
        // The retry link undoes what invalidCode and expiredOtp show: it clears the entered
        // digits, hides the error text and itself, and makes the forgot-PIN link visible again.
        fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).run {
            setOnThrottleClickListener {
                fragment.clearCodes()
                fragment.view!!.findViewById<TextView>(R.id.txtError).run {
                    visibility = View.GONE
                }
                fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).run {
                    visibility = View.GONE
                }
                fragment.view!!.findViewById<TextView>(R.id.txtForgotPin).run {
                    visibility = View.VISIBLE
                }
            }
        }
        hideBackButton()
        setForgotPin()
    }

    /**
     * Loading is shown before the request and hidden at the start of both callbacks, so it is
     * cleared whatever the outcome.
     */
    fun onLogin(pin: String) {
        fragment.showLoading()

        viewModel.verifyPin(origin, pin, {
            fragment.hideLoading()
            goToSuccess(true)
        }, {
            fragment.hideLoading()
            // Integer results are server error codes; a Throwable means the request failed
            if (it is Int) {

                if (it == 509) {
                    invalidCode()

                }

                else if (it == 902)
                    expiredOtp()

                else if (it == 903)
                    // onExhaust adds the exhaust fragment and then also shows the invalid-code
                    // error underneath it.
                    onExhaust()
            }

            else if (it is Throwable) {
                goToSuccess(false)
            }
        })
    }

    private fun expiredOtp() {
        fragment.view!!.findViewById<TextView>(R.id.txtError).run {
            text = "Your code has expired."
            visibility = View.VISIBLE
        }
        fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).run {
            visibility = View.VISIBLE
            underline(this)
        }
        fragment.view!!.findViewById<TextView>(R.id.txtForgotPin).run {
            visibility = View.GONE
        }
    }

    /**
     * Acts only when the host is a PinCodeBaseActivity; the ?. chain skips hiding if include2 or
     * the left option button is not found.
     */
    private fun hideBackButton() {
        if(fragment.activity is PinCodeBaseActivity) {
            (fragment.activity as Activity?)
                ?.findViewById<View>(R.id.include2)
                ?.findViewById<FrameLayout>(R.id.btn_option_item_left)
                ?.run {
                    visibility = View.GONE
                }
        }
    }

    private fun onExhaust() {
        if(fragment.activity is PinCodeBaseActivity) {
            (fragment.activity as PinCodeBaseActivity).addFragment(PinCodeExhaustFragment.newInstance(origin, state))
        }
        invalidCode()
    }

    private fun invalidCode() {
        fragment.view!!.findViewById<TextView>(R.id.txtError).run {
            text = "The number you have entered is invalid."
            visibility = View.VISIBLE
        }
        fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).run {
            visibility = View.VISIBLE
            underline(this)
        }
        fragment.view!!.findViewById<TextView>(R.id.txtForgotPin).run {
            visibility = View.GONE
        }
    }

    /**
     * Both outcomes open PinCodeSuccessActivity with the is_success flag. Only on success are
     * CLEAR_TASK and NEW_TASK added, so the login stack is dropped and back cannot return here; on
     * failure this screen stays on the stack.
     */
    private fun goToSuccess(success: Boolean) {
        fragment.startActivity(Intent(fragment.requireContext(), PinCodeSuccessActivity::class.java).apply {
            putExtra("is_success", success)
            putExtra("state", state)
            putExtra("origin", origin)
            if (success)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        fragment.activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out)
    }

    /**
     * The account type is read at click time. For the LOGIN origin it comes from LoginStatePrefs
     * for the current user id; otherwise it comes from IntermediaryDataUtil. Any value other than
     * exactly "PREPAID" takes the postpaid flow.
     */
    private fun setForgotPin() {
        fragment.view!!.findViewById<TextView>(R.id.txtForgotPin).run {
            setOnThrottleClickListener {

                when (origin) {
                    Constants.BbappOrigin.LOGIN.origin ->
                        when (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId())) {
                            "PREPAID" -> forgotPasswordPrepaid()
                            else -> forgotPasswordPostpaid()
                        }
                    else ->
                        when (IntermediaryDataUtil.getIntermediaryData().accountType) {
                            "PREPAID" -> forgotPasswordPrepaid()
                            else -> forgotPasswordPostpaid()
                        }
                }
            }
        }
    }

    private fun forgotPasswordPostpaid() {
        val intent = Intent(fragment.requireContext(), VerifyAccountActivity::class.java)
        intent.putExtra("extra_isdiy", false)

        // This local origin shadows the property. For example, if this.origin equals the LOGIN
        // origin, LOGIN_FORGOT_PIN is sent; any other origin sends FORGOT_PIN.
        var origin = Constants.BbappOrigin.FORGOT_PIN.origin
        origin = when(this.origin) {
            Constants.BbappOrigin.LOGIN.origin -> Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin
            else -> origin
        }
        intent.putExtra("origin", origin)
        fragment.startActivity(intent)
        fragment.activity?.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit)
    }

    private fun forgotPasswordPrepaid() {
        val intent = Intent(fragment.requireContext(), VerificationOptionActivity::class.java)

        val bundle = Bundle()
        // If the host's kycDetailsRequest is set, the request is passed serialized along with its
        // display mobile and email. Otherwise the decrypted stored values are passed with
        // extra_has_details true. When the host is not a PinCodeBaseActivity, none of these extras
        // and no origin are added.
        if(fragment.activity is PinCodeBaseActivity) {
            if(null != (fragment.activity as PinCodeBaseActivity).kycDetailsRequest) {
                bundle.putSerializable("kyc_details", (fragment.activity as PinCodeBaseActivity).kycDetailsRequest)
                intent.putExtras(bundle)
                intent.putExtra("extra_mobile", (fragment.activity as PinCodeBaseActivity).kycDetailsRequest?.mobileDisplay)
                intent.putExtra("extra_email", (fragment.activity as PinCodeBaseActivity).kycDetailsRequest?.emailDisplay)
            } else {
                intent.putExtra("extra_mobile", mobile)
                intent.putExtra("extra_email", email)
                intent.putExtra("extra_has_details", true)
            }

            var origin = Constants.BbappOrigin.FORGOT_PIN.origin
            origin = when(this.origin) {
                Constants.BbappOrigin.LOGIN.origin -> Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin
                else -> origin
            }
            intent.putExtra("origin", origin)
        }

        fragment.startActivity(intent)
        // The event is sent after startActivity; if getEventBus returns null, the ?. call skips
        // sending it.
        VerificationOptionActivity.getEventBus()?.sendEvent(Constants.BbappOrigin.FORGOT_PIN.origin)
    }

    /**
     * Each read builds a new cipher factory and RSA-decrypts the stored KYC mobile for the current
     * user. Only AndroidCipherException is caught, so any other exception from requireContext or
     * decryption propagates to the click handler.
     */
    private val mobile: String
        get() {
            try {
                return AndroidCipherFactory(fragment.requireContext())
                    .getCipherDecryptMode(CipherAlgorithm.RSA).decrypt(
                        UserPrefs.getKycMobile(LoginStatePrefs.getCurrentUserId())
                    )
            } catch (e: AndroidCipherException) {
                // falls back to an empty value when decryption fails
            }
            return ""
        }

    /**
     * Works the same way as mobile, but reads the stored KYC email for the current user.
     */
    private val email: String
        get() {
            try {
                return AndroidCipherFactory(fragment.requireContext())
                    .getCipherDecryptMode(CipherAlgorithm.RSA).decrypt(
                        UserPrefs.getKycEmail(LoginStatePrefs.getCurrentUserId())
                    )
            } catch (e: AndroidCipherException) {
                // falls back to an empty value when decryption fails
            }
            return ""
        }
}
