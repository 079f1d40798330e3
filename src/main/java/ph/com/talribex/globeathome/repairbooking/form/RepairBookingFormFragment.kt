/*
 * Drives the repair booking form screen. onInject wires the view component and presenter, and it
 * picks the header from the launching intent's origin, while onProvideRootView picks the layout
 * from the module. User events open detail-supply activities by request code, browser pages or
 * date selection. Sending either builds a WorkOrderRequest from schedule, concern, modem, promo
 * and contact data, or fills the shared renaissance request, and then submits through the
 * presenter. State is shared through static fields on RepairBookingActivity and
 * RepairDateSelectionFragment, and onInject must run before any handler because it assigns
 * viewMethod and presenter.
 */
package ph.com.talribex.globeathome.repairbooking.form

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIFragment
import ph.com.talribex.globeathome.dao.OutageDao
import ph.com.talribex.globeathome.dao.PromoDetailsDao
import ph.com.talribex.globeathome.helpandsupport.NeedAnExpertToAssistActivity
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.http.model.email.RequestData
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.login.util.Field.EMAIL
import ph.com.talribex.globeathome.login.util.Field.MOBILE_NO
import ph.com.talribex.globeathome.migration.DateTimePickerView
import ph.com.talribex.globeathome.migration.appbrowser.AppBrowserActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity.EXTRA_MESH
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity.EXTRA_MESSAGE
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity.EXTRA_ORIGIN
import ph.com.talribex.globeathome.repairbooking.dateselection.RepairDateSelectionFragment
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.utils.AccountUtils

@SuppressLint("kotlin:S1871")
class RepairBookingFormFragment : AbstractDIFragment<HasRepairBookingForm.ViewMethod, HasRepairBookingForm.Presenter>(), HasRepairBookingForm.Event {

    override fun afterInject() {
        // Runs after injection, once viewMethod exists.
        viewMethod.showBackButton()
    }

    /**
     * One request object is reused across sends. sendCopy persists from the checkbox, while
     * dataList is rebuilt on each send.
     */
    private val data = WorkOrderRequest()
    /**
     * Filled by onEventReceived.
     */
    private var schedData: MutableList<RequestData> = arrayListOf()

    override fun onAddEmail() {
        viewMethod.goToSupplyMissingDetailsActivity(true, EMAIL,1001)
    }

    override fun onAddMobile() {
        viewMethod.goToSupplyMissingDetailsActivity(true, MOBILE_NO,1002)
    }

    override fun onDestroy() {
        super.onDestroy()

        RepairBookingActivity.showDialog = false
    }

    override fun onEditEmail() {
        // Prefills the edit screen with the email held in the presenter's account details.
        viewMethod.goToSupplyMissingDetailsActivity(true, EMAIL, 1005, email = AccountUtils.getAccountDetailsEmail(presenter.getAccountDetailsData()))
    }

    override fun onEditMobile() {
        viewMethod.goToSupplyMissingDetailsActivity(true, MOBILE_NO, 1006, mobile = AccountUtils.getAccountDetailsMobile(presenter.getAccountDetailsData()))
    }

    override fun onErrorEmailNegativeClick() {
        viewMethod.gotoActivity(LandingActivity())
    }

    override fun onErrorEmailPositiveClick() {
        // Resends the request built by the last onSendEmail as feedback only.
        subscription.add(presenter.sendFeedbackOnly(data))
    }

    // Collects the picked schedule slots as numbered "date" entries
    override fun onEventReceived(): Consumer<in Any> = object : Consumer<Any> {
        override fun accept(t: Any) {

            // Events of any other type are ignored.
            if (t is DateTimePickerView.SelectedDataList) {

                var i = 0

                for (data in t.dataList) {
                    // Slots with no schedule are skipped and don't use an index. For example, with
                    // slots [AM, null, PM] the entries become date0 and date1.
                    if (data.scheduleString != null) {
                        // "AM" maps to the morning window, and any other non-null value gets the
                        // afternoon window. For example, dateString D with "PM" gives "D PM
                        // (1pm-5pm)".
                        if (data.scheduleString == "AM") {
                            schedData.add(RequestData("date${i}", data.dateString + " " + data.scheduleString + " (8am-12nn)"))
                        } else {
                            schedData.add(RequestData("date${i}", data.dateString + " " + data.scheduleString + " (1pm-5pm)"))
                        }
                        i++
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInject(rootView: View) {
        // The !! on context and fragmentManager throws if the fragment is not attached when
        // injected.
        viewMethod = RepairBookingFormComponentImpl(
                this@RepairBookingFormFragment,
                RepairBookingFormComponent(rootView, this, context!!, fragmentManager!!)
        )

        presenter = RepairBookingFormImpl(viewMethod, context!!)

        // Stays true while the fragment lives and is reset in onDestroy.
        RepairBookingActivity.showDialog = true

        // Defaults to empty when there is no activity, no intent or no origin extra.
        var origin = ""
        if (activity != null) {
            if (activity!!.intent != null) {
                origin = activity!!.intent.getStringExtra(EXTRA_ORIGIN) ?: ""
            }
        }

        // For the KQI origin the header text is replaced and centred. The spiels are set to
        // INVISIBLE, which still keeps their layout space.
        if (origin.equals("FROM_KQI")) {
            rootView.findViewById<TextView>(R.id.tvHeaderText).setText(getString(R.string.kqi_header_text))
            rootView.findViewById<TextView>(R.id.tvHeaderText).setGravity(Gravity.CENTER)
            rootView.findViewById<TextView>(R.id.tvHeaderSpiels).setVisibility(View.INVISIBLE)
        }
    }

    override fun onPolicyPrivacyClick() {
        val intent = Intent(activity, AppBrowserActivity::class.java)
        intent.putExtra(AppBrowserActivity.EXTRA_URL, "https://www.provider.example/privacy-policy.html")
        intent.putExtra(AppBrowserActivity.EXTRA_TITLE, "Privacy Policy")
        activity?.startActivity(intent)
    }

    @SuppressLint("InflateParams")
    override fun onProvideRootView(inflater: LayoutInflater, container: ViewGroup?): View {

        // The layout follows the static module name set on RepairBookingActivity, not this
        // fragment's arguments.
        return if (RepairBookingActivity.extraFragment == ServiceModule.MIGRATION_RENAISSANCE.name) {
            layoutInflater.inflate(R.layout.fragment_repair_booking_form_renaissance, null)
        } else {
            layoutInflater.inflate(R.layout.fragment_repair_booking_form, null)
        }
    }

    override fun onRedirectToDateSelection() {
        viewMethod.gotoFragment(RepairDateSelectionFragment())
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so details edited in a launched activity appear when the user
        // returns.
        subscription.add(presenter.loadDetails())
    }

    override fun onSendClick(sendContinuingBookingDialog: Dialog) {

        // Renaissance sends at once with the collected schedules. Other modules only show the
        // confirmation dialog, and nothing is sent here.
        if (RepairBookingActivity.extraFragment == ServiceModule.MIGRATION_RENAISSANCE.name) {
            RepairBookingActivity.renaissanceRequest.schedules = RepairDateSelectionFragment.getRenaissanceSchedules(arrayListOf())
            onSendEmail()
        } else {
            sendContinuingBookingDialog.show()
        }
    }

    override fun onSendCopyCheckChanged(checked: Boolean) {
        data.sendCopy = checked
    }

    override fun onSendEmail() {
        if (RepairBookingActivity.extraFragment != ServiceModule.MIGRATION_RENAISSANCE.name) {

            // A non-empty mesh extra forces the concern to "device_repair" and the frequency to
            // "N/A", ignoring recurrence. Otherwise a recurring concern X becomes "X_recurring".
            val hasMesh = !TextUtils.isEmpty(activity!!.intent.getStringExtra(EXTRA_MESH))
            var concern = NeedAnExpertToAssistActivity.concern
            var issueFrequency = activity!!.intent.getStringExtra(EXTRA_MESSAGE)

            if(hasMesh){
                concern = "device_repair"
                issueFrequency = "N/A"
            }else{
                if (NeedAnExpertToAssistActivity.isRecurring) {
                    concern = "${NeedAnExpertToAssistActivity.concern}_recurring"
                }
            }

            // Without a stored outage result the modem is reported as active
            val modemStatus = if (OutageDao.createOutageDaoInstance().getOutageResult(LoginStatePrefs.getCurrentUserId()) != null)
                OutageDao.createOutageDaoInstance().getOutageResult(LoginStatePrefs.getCurrentUserId()).modemStatus
            else "Active"

            val alternateContact = RepairDateSelectionFragment.alternateContact
            // Both identifiers come from the current login user id.
            data.customerIdentifier = LoginStatePrefs.getCurrentUserId()
            data.accountNumber = AccountDetailsHelper.createInstance(LoginStatePrefs.getCurrentUserId()).getAccountNumberOrMobileNumber()

            // Clearing first keeps repeated sends from duplicating entries. The order is schedule
            // entries, then bts, data_allowance, issue_frequency, modem_status and
            // alternate_contact.
            data.dataList.clear()
            data.dataList.addAll(RepairDateSelectionFragment.getData(arrayListOf()))
            data.dataList.add(RequestData("bts", concern))
            // Set to "unli" when the user's promo is unlimited, and to an empty string otherwise.
            data.dataList.add(RequestData("data_allowance", if (PromoDetailsDao.createPromoDetailsDaoInstance().getPromoDetails(LoginStatePrefs.getCurrentUserId()).isUnli) "unli" else ""))
            data.dataList.add(RequestData("issue_frequency", issueFrequency))
            data.dataList.add(RequestData("modem_status", modemStatus))
            data.dataList.add(RequestData("alternate_contact", alternateContact))

            // The loader is shown before the request is sent and destroyed in onStop.
            viewMethod.showLoader()
            if (activity != null) {
                if (activity!!.intent != null) {
                    // Only the KQI origin sends feedback only. Every other branch sends the full
                    // email.
                    if (activity!!.intent.getStringExtra(EXTRA_ORIGIN) == "FROM_KQI") {
                        subscription.add(presenter.sendFeedbackOnly(data))
                    } else {
                        subscription.add(presenter.sendEmail(data))
                    }
                } else {
                    subscription.add(presenter.sendEmail(data))
                }
            } else {
                subscription.add(presenter.sendEmail(data))
            }
        } else {
            // The !! requires the date selection to have set an alternate contact, and the
            // checkbox state is copied into the renaissance request.
            RepairBookingActivity.renaissanceRequest.alternateContactNumber =  RepairDateSelectionFragment.alternateContact!!
            RepairBookingActivity.renaissanceRequest.sendCopy = data.sendCopy
            viewMethod.showLoader()

            subscription.add(presenter.sendMigrationRenaissance(RepairBookingActivity.renaissanceRequest))
        }
    }

    override fun onStop() {
        super.onStop()
        viewMethod.destroyLoader()
    }

    override fun onTermsAndConditionClick() {
        val intent = Intent(activity, AppBrowserActivity::class.java)
        intent.putExtra(AppBrowserActivity.EXTRA_URL, "https://www.provider.example/website-terms-conditions.html")
        intent.putExtra(AppBrowserActivity.EXTRA_TITLE, "Terms and Conditions")
        activity?.startActivity(intent)
    }

    override fun onVerifyEmail() {
        viewMethod.goToSupplyMissingDetailsActivity(true, EMAIL, 1003, email = AccountUtils.getAccountDetailsEmail(presenter.getAccountDetailsData()))
    }

    override fun onVerifyMobile() {
        // Mobile verification goes to PIN verification with the current mobile, unlike email,
        // which uses the supply-details flow.
        viewMethod.gotoAccountPinVerificationActivity(AccountUtils.getAccountDetailsMobile(presenter.getAccountDetailsData()))
    }
}
