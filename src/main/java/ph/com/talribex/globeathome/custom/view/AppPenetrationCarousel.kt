package ph.com.talribex.globeathome.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.landing.fragment.LandingPresenter
import ph.com.talribex.globeathome.login.verify.fragment.ConfirmVerificationDialogFragment

/**
 * Home carousel item that asks the user to complete the e-mail and mobile on the profile and
 * shows how complete it is (0 to 100). With the reward on, a complete profile claims the Atlas
 * rewards voucher of the promo code given to setState; otherwise the button opens the dialog that
 * confirms and verifies whichever contact is still unverified.
 */
class AppPenetrationCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var completeness: Int = 0
    private var presenter: LandingPresenter? = null
    private var progressDialogHelper: ProgressDialogHelper? = null
    private var promoCode: String? = null
    private var hasReward: Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_app_penetration_carousel, this, true)
        findViewById<Button>(R.id.btn_app_penetration).setOnClickListener { onActionClick() }
        updateView()
    }

    fun setState(completeness: Int, presenter: LandingPresenter?, progressDialogHelper: ProgressDialogHelper?, code: String?) {
        this.completeness = completeness
        this.presenter = presenter
        this.progressDialogHelper = progressDialogHelper
        this.promoCode = code
        updateView()
    }

    /**
     * Outside the reward window the item still shows, without the reward line or the claim.
     */
    fun offReward() {
        hasReward = false
        updateView()
    }

    private fun isClaimable(): Boolean = hasReward && completeness == 100

    private fun updateView() {
        findViewById<ProgressBar>(R.id.pb_app_penetration).progress = completeness
        findViewById<TextView>(R.id.tv_app_penetration_percent).text =
            context.getString(R.string.app_penetration_percent, completeness)
        findViewById<TextView>(R.id.tv_app_penetration_reward).visibility = if (hasReward) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.btn_app_penetration).setText(
            if (isClaimable()) R.string.app_penetration_claim else R.string.app_penetration_complete)
    }

    /**
     * The claim loads the voucher list of the promo code; the landing view hides the progress
     * dialog when it opens the voucher selection. The dialog is shown once, under the tag the
     * landing screen uses for it.
     */
    private fun onActionClick() {
        if (isClaimable()) {
            progressDialogHelper?.show()
            presenter?.getAtlasRewardsVoucherList(true, true, promoCode)
            return
        }
        val activity = context as? FragmentActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentByTag(CONFIRM_DIALOG_TAG) == null) {
            val dialogFragment = ConfirmVerificationDialogFragment()
            dialogFragment.isCancelable = false
            dialogFragment.show(fragmentManager, CONFIRM_DIALOG_TAG)
        }
    }

    companion object {
        private const val CONFIRM_DIALOG_TAG = "CONFIRM_DIALOG"

        /**
         * Preference key under which the profile status JSON of a customer is stored.
         */
        fun getKey(customerId: String?): String = "PROFILE_STATUS_$customerId"
    }
}
