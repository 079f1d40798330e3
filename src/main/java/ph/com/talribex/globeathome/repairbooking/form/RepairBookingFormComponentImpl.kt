/*
 * Implements the repair booking form's view callbacks by acting on a host fragment and on the
 * widgets held by a RepairBookingFormComponent. Most callbacks launch on the main dispatcher
 * through GlobalScope, so their view work runs on the main thread whichever thread calls them; the
 * dialog, analytics and plain activity-launch callbacks run directly on the caller's thread.
 * populateAccountDetails fills the email and mobile rows from the account's nominations, picks add
 * or edit links and verified pills, then enables sending only when neither contact still needs
 * verification. The remaining callbacks show dialogs or loaders, start activities with extras and
 * request codes, or swap the fragment container.
 */
package ph.com.talribex.globeathome.repairbooking.form

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.common.SuccessV3Activity
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2
import ph.com.talribex.globeathome.emailmobileupdate.AccountPinVerificationActivity
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.Nomination
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.libs.helper.KFragmentTransaction
import ph.com.talribex.globeathome.login.util.Field
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity
import ph.com.talribex.globeathome.migration.emailresponse.MigrationEmailResponseActivity
import ph.com.talribex.globeathome.utils.AccountUtils
import ph.com.talribex.globeathome.utils.TextUtils

/**
 * Holds the fragment as self for context, fragment manager and activity access, and reads every
 * widget and dialog through component.
 */
class RepairBookingFormComponentImpl(private val self: Fragment, private val component: RepairBookingFormComponent) : HasRepairBookingForm.ViewMethod {

    override fun showSuccessDialog() {

        // The button passes a new LandingActivity to gotoActivity, which uses it only for its
        // class, starts the landing screen and finishes this activity's affinity.
        SimpleDialogV2.newInstance(self.fragmentManager).showDialog("Your message has been sent!", "", "OK, GOT IT!", object : DialogOnClickListener {
            override fun onClick() {
                gotoActivity(LandingActivity())
            }
        }, false, R.drawable.ic_email_success)
    }

    override fun showErrorDialog() {
        component.erroEmailDialog.show()
    }

    @SuppressLint("SetTextI18n")
    override fun clearAccountDetails() = GlobalScope.launch(Main) {
        component.sptxtEmail.text = "None"
        component.sptxtMobile.text = "None"
        component.llVerifyEmailContainer.visibility = View.GONE
        component.llVerifyMobileContainer.visibility = View.GONE
        component.txtAddEmail.visibility = View.GONE
        component.txtAddMobile.visibility = View.GONE
        component.txtEditEmail.visibility = View.GONE
        component.txtEditMobile.visibility = View.GONE
        component.txtMobilePill.visibility = View.INVISIBLE
        component.txtEmailPill.visibility = View.INVISIBLE
    }

    override fun showRenaissanceFailActivity() {
        // Analytics are logged before the result screen starts; requireContext throws if the
        // fragment is no longer attached.
        PostAnalyticsManager.logAnalytics("", EventCategory.RENAISSANCE, AnalyticsDictionary.RENAISSANCE_REQUEST_FAILED, ActionEvent.VIEW_LOAD, self.requireContext())
        val intent = Intent(self.context, SuccessV3Activity::class.java)
        intent.putExtra("EXTRA_ORIGIN", "ORIGIN_RENAISSANCE_FAIL")
        self.startActivity(intent)
    }

    override fun gotoFragment(fragment: Fragment) = GlobalScope.launch(Main) {
        // Popping first drops the current back stack entry, so the replacement is not stacked on
        // top of it.
        self.activity?.supportFragmentManager?.popBackStack()

        self.activity?.supportFragmentManager?.also {
            val transaction = KFragmentTransaction(it, false, false)
            transaction.layoutID = R.id.fragment_container
            transaction.toFragment = fragment
            transaction.replace()
        }
    }

    override fun gotoAccountPinVerificationActivity(accountDetailsMobile: String) = GlobalScope.launch(Main) {
        val intent = Intent(self.context, AccountPinVerificationActivity::class.java)
        intent.putExtra("extra_mobile_no", accountDetailsMobile)
        // Request code 1004 is how the fragment's result handler recognises the PIN verification
        // result.
        self.startActivityForResult(intent, 1004)
    }

    override fun goToSupplyMissingDetailsActivity(shouldVerify: Boolean, field: Field, action: Int, defaultEmail: String?, defaultMobile: String?) = GlobalScope.launch(Main) {
        val intent = Intent(self.context, SupplyMissingDetailsActivity::class.java)
        intent.putExtra("should_verify", shouldVerify)
        intent.putExtra("acct_field", field)
        intent.putExtra("action", action)
        defaultEmail?.let {
            intent.putExtra("default_email", it)
        }
        defaultMobile?.let {
            intent.putExtra("default_mobile", it)
        }
        // The action value doubles as the request code, so the result handler can tell which add
        // or edit flow returned; the default extras are only present when non-null.
        self.startActivityForResult(intent, action)
    }

    override fun destroyLoader() = GlobalScope.launch(Main) {
        component.progressDialogHelper.onDestroy()
    }

    override fun populateAccountDetails(accountDetails: AccountDetailsData) = GlobalScope.launch(Main) {
        // Both rows are set up before the button state is decided. For example, an unverified
        // email makes shouldShowVerifyEmail true, which disables btnSend even if the mobile is
        // verified.
        onCheckEmailAddress(accountDetails)
        onCheckMobileNumber(accountDetails)
        component.btnSend.isEnabled = !shouldShowVerifyEmail(accountDetails) && !shouldShowVerifyMobile(accountDetails)
    }

    override fun showRequestError() = GlobalScope.launch(Main) {
        DialogUtils.showRequestError(self.context, self.fragmentManager)
    }

    override fun showNetworkError() = GlobalScope.launch(Main) {
        DialogUtils.showNetworkError(self.context, self.fragmentManager)
    }

    override fun showLoader() = GlobalScope.launch(Main) {
        component.progressDialogHelper.show()
    }

    override fun hideLoader() = GlobalScope.launch(Main) {
        component.progressDialogHelper.hide()
    }

    override fun gotoActivity(migrationEmailResponseActivity: AppCompatActivity, data: WorkOrderRequest, isSuccessful: Boolean) = GlobalScope.launch(Main) {
        // Does nothing if the fragment is detached; the target screen is always
        // MigrationEmailResponseActivity whatever activity is passed in.
        val activity = self.activity ?: return@launch
        val intent = Intent(activity, MigrationEmailResponseActivity::class.java)
        // The request is serialised with Gson so it can travel as a single string extra.
        val myJson = Gson().toJson(data)
        // NEW_TASK with CLEAR_TASK starts the response screen as the root of a fresh task, and the
        // following finish closes this host activity as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(MigrationEmailResponseActivity.EXTRA_DATA, myJson)
        intent.putExtra(MigrationEmailResponseActivity.EXTRA_IS_SUCCESS, isSuccessful)
        intent.putExtra(MigrationEmailResponseActivity.EXTRA_FROM_ACTIVITY, RepairBookingFormFragment::class.java.simpleName)
        self.activity?.startActivity(intent)
        self.activity?.finish()
    }

    override fun gotoActivity(activity: AppCompatActivity) {

        // Only the class of the passed instance is used; finishAffinity then closes this activity
        // and those below it in the task that share its affinity.
        val notifDetails = Intent(self.activity, activity::class.java)
        self.startActivity(notifDetails)
        self.activity?.finishAffinity()
    }

    override fun showDateUnavailableDialog() {
        component.dateUnavailableDialog.show()
    }

    override fun showRenaissanceSuccessActivity() {

        PostAnalyticsManager.logAnalytics("", EventCategory.RENAISSANCE, AnalyticsDictionary.RENAISSANCE_REQUEST_SUCCESS, ActionEvent.VIEW_LOAD, self.requireContext())

        val intent = Intent(self.context, SuccessV3Activity::class.java)
        intent.putExtra("EXTRA_ORIGIN", "ORIGIN_RENAISSANCE_SUCCESS")
        self.startActivity(intent)
    }

    override fun showBackButton() = GlobalScope.launch(Main) {
        // Returns silently when the fragment is detached or the host layout has no btnBack view.
        val btnBack = self.activity?.findViewById<View>(R.id.btnBack) ?: return@launch
        btnBack.visibility = View.VISIBLE
    }

    private fun onCheckEmailAddress(data: AccountDetailsData) {

        val emailNomination = data.nominations.emailNomination

        val emailAddress = when (!emailNomination.value.equals("none", true)) {
            true -> emailNomination.value
            else -> data.emailAddress
        }

        component.sptxtEmail.setText(emailAddress)

        // An email eligible for adding shows only the Add link with no pill; otherwise the Edit
        // link follows isEditable and the pill reflects verification.
        when (AccountUtils.isEmailEligibleForAdd(data)) {
            true -> {
                component.txtAddEmail.visibility = View.VISIBLE
                component.txtEditEmail.visibility = View.GONE
                component.txtEmailPill.visibility = View.INVISIBLE
            }
            else -> {
                when (emailNomination.isEditable) {
                    true -> {
                        component.txtAddEmail.visibility = View.GONE
                        component.txtEditEmail.visibility = View.VISIBLE
                    }
                    else -> {
                        component.txtAddEmail.visibility = View.GONE
                        component.txtEditEmail.visibility = View.GONE
                    }
                }

                // For an unverified nomination this also makes the Edit link visible, overriding
                // the GONE set in the non-editable branch.
                setupEmailVerUnVerPill(emailNomination)
            }

        }

        if (shouldShowVerifyEmail(data))
            component.llVerifyEmailContainer.visibility = View.VISIBLE
        else
            component.llVerifyEmailContainer.visibility = View.GONE
    }

    private fun onCheckMobileNumber(data: AccountDetailsData) {
        // Uses the same "none" fallback as the email row, but also hides the verify-email-first
        // notice and always shows the mobile value container.
        val mobileNomination = data.nominations.mobileNomination

        val mobileNumber = when (!mobileNomination.value.equals("none", true)) {
            true -> mobileNomination.value
            else -> data.mobileNumber
        }

        component.sptxtMobile.text = TextUtils.getFormattedMobileNumber(mobileNumber)
        component.llVerifyEmailFirst.visibility = View.GONE
        component.llMobileValueContainer.visibility = View.VISIBLE
        when (AccountUtils.isMobileEligibleForAdd(data)) {
            true -> {
                component.txtAddMobile.visibility = View.VISIBLE
                component.txtEditMobile.visibility = View.GONE
                component.txtMobilePill.visibility = View.INVISIBLE
            }
            else -> {

                when (mobileNomination.isEditable) {
                    true -> {
                        component.txtAddMobile.visibility = View.GONE
                        component.txtEditMobile.visibility = View.VISIBLE
                        setupMobileVerUnVerPill(mobileNomination)
                    }
                    else -> {

                        component.txtAddMobile.visibility = View.GONE
                        component.txtEditMobile.visibility = View.GONE
                        // In the non-editable branch, the pill stays hidden only when both the
                        // nomination value and the account mobile number are "none".
                        if (mobileNomination.value.equals("none", true) && data.mobileNumber.equals("none", true))
                            component.txtMobilePill.visibility = View.INVISIBLE
                        else
                            setupMobileVerUnVerPill(mobileNomination)
                    }
                }
            }
        }

        if (shouldShowVerifyMobile(data))
            component.llVerifyMobileContainer.visibility = View.VISIBLE
        else
            component.llVerifyMobileContainer.visibility = View.GONE
    }

    /**
     * Shows the email pill with verified or unverified text and background; an unverified email
     * also gets its Edit link shown. self.activity!! throws if the fragment is detached.
     */
    private fun setupEmailVerUnVerPill(emailNomination: Nomination) {

        component.txtEmailPill.visibility = View.VISIBLE

        /* For Nomination status */
        if (emailNomination.isVerified) {
            component.txtEmailPill.text = self.getString(R.string.verified)
            component.txtEmailPill.background = ContextCompat.getDrawable(self.activity!!, R.drawable.verified_pill)
        } else {
            component.txtEditEmail.visibility = View.VISIBLE
            component.txtEmailPill.text = self.getString(R.string.unverified)
            component.txtEmailPill.background = ContextCompat.getDrawable(self.activity!!, R.drawable.unverified_pill)
        }
    }

    /**
     * Mirrors the email pill for the mobile row, taking drawables from self.context, which throws
     * when null.
     */
    private fun setupMobileVerUnVerPill(mobileNomination: Nomination) {

        component.txtMobilePill.visibility = View.VISIBLE

        if (mobileNomination.isVerified) {
            component.txtMobilePill.text = self.getString(R.string.verified)
            component.txtMobilePill.background = ContextCompat.getDrawable(self.context!!, R.drawable.verified_pill)
        } else {
            component.txtEditMobile.visibility = View.VISIBLE
            component.txtMobilePill.text = self.getString(R.string.unverified)
            component.txtMobilePill.background = ContextCompat.getDrawable(self.context!!, R.drawable.unverified_pill)
        }
    }

    /**
     * True when the nomination value or the account email is anything but "none" and the
     * nomination is unverified, e.g. nomination "none", emailAddress "none" gives false whatever
     * the verification state.
     */
    private fun shouldShowVerifyEmail(data: AccountDetailsData?): Boolean {
        val emailNomination = data?.nominations?.emailNomination
        return (!emailNomination?.value.equals("none", true) ||
                !data?.emailAddress.equals("none", true)) &&
                !emailNomination?.isVerified!!
    }

    /**
     * Same rule as the email check, applied to the mobile nomination and the account mobile
     * number.
     */
    private fun shouldShowVerifyMobile(data: AccountDetailsData?): Boolean {

        val mobileNomination = data?.nominations?.mobileNomination
        return (!mobileNomination?.value.equals("none", true) ||
                !data?.mobileNumber.equals("none", true)) &&
                !mobileNomination?.isVerified!!
    }

    /**
     * True only when neither the mobile nor the email nomination is verified.
     */
    private fun needToShowVerifyEmailFirst(data: AccountDetailsData?): Boolean {
        return !data?.nominations!!.mobileNomination.isVerified && !data.nominations.emailNomination.isVerified
    }
}
