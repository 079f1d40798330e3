/*
 * Drives the confirm step of PIN entry: it compares a second PIN entry with the first, then sends
 * the new PIN to the view model. The flow is register, reset or change, picked by origin.
 * ON_CREATE turns the shared PinCodeFragment layout into a confirm screen and saves the layout's
 * starting error text. onComplete then sends the request, or shows that saved text on a mismatch.
 * View model callbacks either open PinCodeSuccessActivity or route integer error results to error
 * banners or the exhaust fragment.
 */
package ph.com.talribex.globeathome.login.pin.kotlin.pinconfirm

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeExhaustFragment
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeSuccessActivity
import ph.com.talribex.globeathome.login.pin.kotlin.pinsetup.PinCodeFragment
import ph.com.talribex.globeathome.utils.kt.extension.ExtensionTextKt.underline

/**
 * code holds the PIN typed on the previous step, and every entry here is compared against it.
 */
class PinConfirmObserver (val origin: String, val state: String, val fragment: PinCodeFragment, val code: String = "", val existingPin: String = "", private val viewModel: PinConfirmViewModel) : LifecycleObserver {

    /**
     * Holds the layout's starting error text. The other error methods overwrite txtError, so a
     * later mismatch can still restore this message.
     */
    private var mismatchError: CharSequence? = null

    /**
     * Reads fragment.view with !!, so the fragment's view must already exist when this lifecycle
     * reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        fragment.view!!.findViewById<TextView>(R.id.txtPinHeader).text = "Confirm your PIN Code"
        mismatchError = fragment.view!!.findViewById<TextView>(R.id.txtError).text
        fragment.view!!.findViewById<TextView>(R.id.txtForgotPin).visibility = View.GONE
        showBackButton()
    }

    /**
     * Reaching the request branch means inputCode equals code. So nominatePin and forgotPin send
     * the same value twice, as code and as pin.
     */
    fun onComplete(inputCode: String) {
        if(code == inputCode) {
            fragment.showLoading()
            if(origin == Constants.BbappOrigin.MIGRATION.origin || origin == Constants.BbappOrigin.REGISTRATION.origin) {
                nominatePin(inputCode)
            } else if(origin == Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin || origin == Constants.BbappOrigin.FORGOT_PIN.origin) {
                // Falls back to an empty reference id when the host is not a PinCodeBaseActivity.
                val referenceId = if(fragment.activity is PinCodeBaseActivity) (fragment.activity as PinCodeBaseActivity).referenceId else ""
                forgotPin(inputCode, referenceId)
            } else if(origin == Constants.BbappOrigin.CHANGE_PIN.origin) {
                // The typed PIN becomes newPin and existingPin is passed as confirmPin. changePin
                // also sends code in front of both.
                changePin(inputCode, existingPin)
            }
        } else {
            // This runs before any request, so no loading indicator is shown and nothing needs
            // hiding.
            fragment.view!!.findViewById<TextView>(R.id.txtError).text = mismatchError
            fragment.view!!.findViewById<TextView>(R.id.txtError).visibility = View.VISIBLE
            val txtErrorAction = fragment.view!!.findViewById<TextView>(R.id.txtErrorAction)
            txtErrorAction.visibility = View.VISIBLE
            underline(txtErrorAction)
            // Retrying clears the entered digits and hides both error views, leaving the screen
            // ready for a fresh confirm entry.
            txtErrorAction.setOnThrottleClickListener {
                fragment.clearCodes()
                fragment.view!!.findViewById<TextView>(R.id.txtError).visibility = View.GONE
                fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).visibility = View.GONE
            }
        }
    }

    private fun nominatePin(pin: String) {
        // The success callback hides loading before navigating. The failure callback shows the
        // error first, then hides loading.
        viewModel.nominatePin(origin, code, pin, {
            fragment.hideLoading()
            goToSuccess(true)
        }, {
            onError(it)
            fragment.hideLoading()
        })
    }

    /**
     * Unlike the mismatch banner, the action here goes back to the host activity through
     * onErrorAction instead of clearing the entered codes.
     */
    private fun expiredOtp() {
        fragment.view!!.findViewById<TextView>(R.id.txtError).text = "Your code has expired."
        fragment.view!!.findViewById<TextView>(R.id.txtError).visibility = View.VISIBLE
        fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).visibility = View.VISIBLE
        underline(fragment.view!!.findViewById<TextView>(R.id.txtErrorAction))
        fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).setOnThrottleClickListener {
            if(fragment.activity is PinCodeBaseActivity) {
                (fragment.activity as PinCodeBaseActivity).onErrorAction()
            }
        }
    }

    private fun invalidCode() {
        fragment.view!!.findViewById<TextView>(R.id.txtError).text = "The number you have entered is invalid."
        fragment.view!!.findViewById<TextView>(R.id.txtError).visibility = View.VISIBLE
        fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).visibility = View.VISIBLE
        underline(fragment.view!!.findViewById<TextView>(R.id.txtErrorAction))
        fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).setOnThrottleClickListener {
            if(fragment.activity is PinCodeBaseActivity) {
                (fragment.activity as PinCodeBaseActivity).onErrorAction()
            }
        }
    }

    /**
     * Same banner text as invalidCode, but the action calls onInvalidExistingCode on the host.
     */
    private fun invalidExistingCode() {
        fragment.view!!.findViewById<TextView>(R.id.txtError).text = "The number you have entered is invalid."
        fragment.view!!.findViewById<TextView>(R.id.txtError).visibility = View.VISIBLE
        fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).visibility = View.VISIBLE
        underline(fragment.view!!.findViewById<TextView>(R.id.txtErrorAction))
        fragment.view!!.findViewById<TextView>(R.id.txtErrorAction).setOnThrottleClickListener {
            if(fragment.activity is PinCodeBaseActivity) {
                (fragment.activity as PinCodeBaseActivity).onInvalidExistingCode()
            }
        }
    }

    /**
     * isSuccess=false opens the same activity as a failure screen, with the PIN screens left on
     * the back stack.
     */
    private fun goToSuccess(isSuccess: Boolean) {
        val intent = Intent(fragment.requireContext(), PinCodeSuccessActivity::class.java)
        intent.putExtra("is_success", isSuccess)
        intent.putExtra("state", state)
        intent.putExtra("origin", origin)
        if(isSuccess) {
            // Clearing the task on success keeps Back from returning to the PIN screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        fragment.startActivity(intent)
        fragment.activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out)
    }

    private fun showBackButton() {
        // Only a PinCodeBaseActivity host has its toolbar's left button shown; any other host is
        // left alone.
        if(fragment.activity is PinCodeBaseActivity) {
            fragment.activity?.findViewById<View>(R.id.include2)?.findViewById<FrameLayout>(R.id.btn_option_item_left)?.visibility = View.VISIBLE
        }
    }

    // Integer results are server error codes; any Throwable leads to the failure screen
    private fun onError(err: Any?) {
        // 509, 511, 902 and 903 each map to one handler. Any other integer, or a value that is
        // neither Int nor Throwable, changes nothing beyond the hideLoading the caller runs next.
        if(err is Int) {
            if (err == 509) {
                invalidCode()
            } else if (err == 902) {
                expiredOtp()
            } else if(err == 511) {
                invalidExistingCode()
            } else if(err == 903) {
                onExhaust()
            }
        } else if(err is Throwable) {
            goToSuccess(false)
        }
    }

    private fun changePin(newPin: String, confirmPin: String) {
        viewModel.changePin(code, newPin, confirmPin, {
            fragment.hideLoading()
            goToSuccess(true)
        }, {
            onError(it)
            fragment.hideLoading()
        })
    }

    private fun forgotPin(pin: String, referenceId: String) {
        viewModel.forgotPin(origin, code, pin, referenceId, {
            fragment.hideLoading()
            goToSuccess(true)
        }, {
            onError(it)
            fragment.hideLoading()
        })
    }

    /**
     * Puts PinCodeExhaustFragment on top inside the host activity, passing origin and state.
     * Outside a PinCodeBaseActivity nothing happens.
     */
    private fun onExhaust() {
        if(fragment.activity is PinCodeBaseActivity) {
            (fragment.activity as PinCodeBaseActivity).addFragment(PinCodeExhaustFragment.newInstance(origin, state))
        }
    }
}
