/*
 * Shows the current user's installation address, read from stored account details, and lets the
 * user either confirm it or choose a new one. Confirming opens RepairFeedbackActivity and passes
 * on the concern string this screen received under EXTRA_CONCERN. Choosing a new address opens
 * ToLIntroductionActivity instead. The screen load and the confirm and new-address presses each
 * log an analytics event under the repair-booking category, while the back button only navigates
 * back.
 */
package ph.com.talribex.globeathome.repairbooking.caretomigrate

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_confirm_location.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.repairbooking.kqi.RepairFeedbackActivity
import ph.com.talribex.globeathome.serviceability.presentation.activity.ToLIntroductionActivity
import ph.com.talribex.globeathome.utils.ValidationUtils
import java.util.Objects

class ConfirmLocationActivity : AppCompatActivity() {

    /**
     * Holds the concern received in EXTRA_CONCERN; the empty default is replaced in onCreate, and
     * becomes null when the launching intent has no such extra.
     */
    private var type: String? = ""

    companion object {
        /**
         * The same key is used both to read the incoming concern and to forward it to
         * RepairFeedbackActivity.
         */
        const val EXTRA_CONCERN = "EXTRA_CONCERN"
    }


    private fun initDetails() {
        val accountDetailsData =
            AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId())
        val address = accountDetailsData.getInstallationAddress()
        tv_address.text = address
        // When the address is empty, Next stays disabled, so the only way forward is choosing a
        // new address.
        btnNext.isEnabled = !ValidationUtils.isEmpty(address)
    }

    private fun initListeners() {
        btnNext.setOnThrottleClickListener {
            postAnalytics(AnalyticsDictionary.REPAIR_BOOKING_C2M_POSITIVE, ActionEvent.BTN_CLICK)
            val intent = Intent(this, RepairFeedbackActivity::class.java)
            // Reads type at click time, so the value forwarded is whatever onCreate stored.
            intent.putExtra(EXTRA_CONCERN, type)
            startActivity(intent)
        }
        btnNewAddress.setOnThrottleClickListener {
            postAnalytics(AnalyticsDictionary.REPAIR_BOOKING_C2M_NEGATIVE, ActionEvent.BTN_CLICK)
            val intent = ToLIntroductionActivity.newIntent(Objects.requireNonNull(this))
            startActivity(intent)
        }
        btnBack.setOnThrottleClickListener { onBackPressed() }
    }

    private fun postAnalytics(action: AnalyticsDictionary, actionEvent: ActionEvent) {
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, action, actionEvent, this)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_location)
        type = intent.getStringExtra(EXTRA_CONCERN)
        initListeners()
        initDetails()
        postAnalytics(AnalyticsDictionary.REPAIR_BOOKING_CONFIRM_LOCATION, ActionEvent.VIEW_LOAD)
    }
}
