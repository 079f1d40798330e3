/*
 * Shows the result screen at the end of a PIN flow, driven by the "is_success", "state" and
 * "origin" intent extras. On success, the registration and forgot-PIN origins store the salt, PIN
 * hash and account through saveUser and saveAccount, which also rebuild the account's usage
 * alerts. Login-type origins only mark the session as unlocked. The button then opens profile
 * customization or the home deep link. On failure the screen is restyled as an error, and the
 * button closes it.
 */
package ph.com.talribex.globeathome.login.pin.kotlin

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.raizlabs.android.dbflow.sql.language.Select
import java.util.Date
import kotlinx.android.synthetic.main.activity_pin_code_success.*
import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dao.AccountDao
import ph.com.talribex.globeathome.dao.model.Account
import ph.com.talribex.globeathome.dao.model.UsagePercentAlert
import ph.com.talribex.globeathome.dao.model.UsagePercentAlert_Table
import ph.com.talribex.globeathome.dao.model.UsageRemainingAlert
import ph.com.talribex.globeathome.dao.model.UsageRemainingAlert_Table
import ph.com.talribex.globeathome.deeplink.DeepLink
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper
import ph.com.talribex.globeathome.kyc.activity.VerificationOptionActivity
import ph.com.talribex.globeathome.login.CustomizeProfileActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.UserPrefs
import ph.com.talribex.globeathome.utils.AndroidCipherUtils
import ph.com.talribex.globeathome.utils.IntermediaryData
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil
import ph.com.talribex.globeathome.utils.TextUtils

class PinCodeSuccessActivity: AppCompatActivity() {

    /**
     * Defaults to true, so an intent without "is_success" is shown as a success.
     */
    private var isSuccess: Boolean = true
    private var state: String = ""
    private var origin: String = ""

    /**
     * Number of blank remaining-data alerts that saveAccount creates for each account.
     */
    private val MAX_ALERT: Int = 3
    private val PERCENT_50: Int = 50
    private val PERCENT_80: Int = 80
    private val PERCENT_100: Int = 100

    /**
     * Left empty so back presses do nothing, and the button is the only way to leave this screen.
     */
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_code_success)
        isSuccess = intent.getBooleanExtra("is_success", true)
        state = intent.getStringExtra("state") ?: ""
        origin = intent.getStringExtra("origin") ?: ""

        if (isSuccess)
        {
            // Only these two origins write stored credentials and account rows; a CHANGE_PIN
            // origin changes neither storage nor lock state here.
            if (origin == Constants.BbappOrigin.FORGOT_PIN.origin ||
                    origin == Constants.BbappOrigin.REGISTRATION.origin) {
                saveUser()
            }
            else if (origin == Constants.BbappOrigin.MIGRATION.origin ||
                    origin == Constants.BbappOrigin.LOGIN.origin ||
                    origin == Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin) {
                LoginStatePrefs.setLastUnlockedDate(Date().time)
                LoginStatePrefs.setIsLocked(false)
            }

            // REGISTRATION and FORGOT_PIN keep the layout's own label, because their button opens
            // profile customization instead of home.
            if (origin == Constants.BbappOrigin.CHANGE_PIN.origin ||
                    origin == Constants.BbappOrigin.MIGRATION.origin ||
                    origin == Constants.BbappOrigin.LOGIN.origin ||
                    origin == Constants.BbappOrigin.LOGIN_FORGOT_PIN.origin) {
                cmdNext.text = getString(R.string.go_to_home)
            }

            cmdNext.setOnThrottleClickListener {
                if (origin == Constants.BbappOrigin.FORGOT_PIN.origin || origin == Constants.BbappOrigin.REGISTRATION.origin)
                {
                    proceedToCustomizeProfile()
                }
                else
                {
                    goToHome()
                }
            }

            if (state == Constants.BbappState.PIN_LOGIN.state)
                tvsubTitle.text = "You have entered the correct PIN code"

            // This runs after saveUser, so for registration and forgot PIN getCurrentUserId
            // already returns the account that was just saved; for LOGIN it returns the existing
            // user.
            if ((origin == Constants.BbappOrigin.FORGOT_PIN.origin || origin == Constants.BbappOrigin.REGISTRATION.origin || origin == Constants.BbappOrigin.LOGIN.origin) && LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()) == "PREPAID") {
                setEmailMobile()
            }

            // The key joins "migration" with the current user id; any exception is swallowed so a
            // storage failure cannot stop the success screen.
            try {
                GlobeAtHomeBasePreferences.write("migration" + LoginStatePrefs.getCurrentUserId(), "migration");
            }
            catch (ignored: Exception){}

        }
        else
        {
            cmdNext.setOnThrottleClickListener {
                finish()
            }
            iv_success.setImageResource(R.drawable.fail_x)
            tvTitle.text = "Oops! There was an error."
            tvsubTitle.text = "Something went wrong which made us unable to send the request.\n\nPlease try again later."
            cmdNext.text = "TRY AGAIN"
        }
    }

    private fun goToHome() {
        DeepLinkHelper.createInstance(this@PinCodeSuccessActivity)
                .showDeepLink(DeepLink.HOMEPAGE.value)
    }

    private fun proceedToCustomizeProfile() {
        val intent = Intent(this, CustomizeProfileActivity::class.java)
        // NEW_TASK together with CLEAR_TASK empties the back stack, so the user cannot return to
        // the PIN screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out)
    }

    /**
     * Updates the stored row for this account number, or creates one if there is none. Type,
     * email, mobile and identifier are overwritten only when the new value is non-null, so
     * existing values are kept otherwise. The verified flag and isSecurityVerified are always
     * written.
     */
    private fun saveAccount(data: IntermediaryData) {
        var userById = AccountDao.getUserById(data.getAccountNum())
        userById = userById ?: Account()
        userById.accountNum = data.getAccountNum()

        if (data.getAccountType() != null) {
            userById.accountType = data.getAccountType()
        }
        if (data.getEmail() != null) {
            userById.email = data.getEmail()
        }
        if (data.getMobileNumber() != null) {
            userById.mobileNum = data.getMobileNumber()
        }
        if (data.getIdentifier() != null)
            userById.identifier = data.getIdentifier()

        userById.setVerified(data.isVerified)
        userById.isSecurityVerified = true
        userById.save()

        // All existing percent alerts for the account are deleted before exactly three are
        // recreated at 50, 80 and 100, so calling this again never leaves duplicates.
        val alertList = Select()
                .from(UsagePercentAlert::class.java)
                .where(UsagePercentAlert_Table.accountNum.eq(data.getAccountNum()))
                .queryList()

        for (alert in alertList) {
            alert.delete()
        }
        var alert = UsagePercentAlert()
        alert.account = userById
        alert.percent = PERCENT_50.toDouble()
        alert.save()
        alert = UsagePercentAlert()
        alert.account = userById
        alert.percent = PERCENT_80.toDouble()
        alert.save()
        alert = UsagePercentAlert()
        alert.account = userById
        alert.percent = PERCENT_100.toDouble()
        alert.save()

        // Same delete-then-recreate pattern: after this, the account has MAX_ALERT (3) remaining
        // alerts, each in GB with 0.0 MB.
        val remainingList = Select()
                .from(UsageRemainingAlert::class.java)
                .where(UsageRemainingAlert_Table.accountNum.eq(data.getAccountNum()))
                .queryList()

        for (remaining in remainingList) {
            remaining.delete()
        }
        for (i in 0 until MAX_ALERT) {
            val alert2 = UsageRemainingAlert()
            alert2.uom = "GB"
            alert2.valueByMb = 0.0
            alert2.account = userById
            alert2.save()
        }
        // The current user id must be saved first, because the next two calls look up the account
        // through getCurrentUserId.
        LoginStatePrefs.saveCurrentUserId(data.getAccountNum())
        LoginStatePrefs.setTempToken(LoginStatePrefs.getCurrentUserId(), data.getTempAccessToken())
        LoginStatePrefs.setFree10GbAvailed(LoginStatePrefs.getCurrentUserId(), false)
    }

    /**
     * Reads the intermediary data once, records the unlock time, salt and PIN hash, then saves the
     * account from the same data.
     */
    private fun saveUser() {
        val data = IntermediaryDataUtil.getIntermediaryData()
        LoginStatePrefs.setLastUnlockedDate(Date().time)
        LoginStatePrefs.setSalt(data.salt)
        LoginStatePrefs.setNipHash(data.hashedNip)
        saveAccount(data)
    }

    /**
     * When KYC details exist, the full email and mobile are encrypted. Otherwise the masked forms
     * are encrypted. A null value becomes an empty string before masking or encryption. Both
     * results are stored under the current user id.
     */
    private fun setEmailMobile(){
        val emailMobileModel =
                if (VerificationOptionActivity.getHasKycDetails()) {
                    AndroidCipherUtils.encryptEmailAndMobile(this@PinCodeSuccessActivity,
                    VerificationOptionActivity.getKycEmail() ?: "",
                    VerificationOptionActivity.getKycMobile() ?: "")
                }
                else {
                    AndroidCipherUtils.encryptEmailAndMobile(this@PinCodeSuccessActivity,
                    TextUtils.getMaskedEmail(VerificationOptionActivity.getKycEmail() ?: ""),
                    TextUtils.getMaskedNumber(VerificationOptionActivity.getKycMobile() ?: ""))
                }

        UserPrefs.setKycEmail(LoginStatePrefs.getCurrentUserId(), emailMobileModel.email)
        UserPrefs.setKycMobile(LoginStatePrefs.getCurrentUserId(), emailMobileModel.mobile)
    }

}
