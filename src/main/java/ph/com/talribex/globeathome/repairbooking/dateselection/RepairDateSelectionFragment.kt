package ph.com.talribex.globeathome.repairbooking.dateselection

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIFragment
import ph.com.talribex.globeathome.http.model.email.RequestData
import ph.com.talribex.globeathome.migration.DateTimePickerView
import ph.com.talribex.globeathome.migration.appbrowser.AppBrowserActivity
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity
import ph.com.talribex.globeathome.repairbooking.form.RepairBookingFormFragment
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData

/**
 * First step of a repair booking: three preferred dates and an alternate contact number. Next
 * shows the dialog the component picked; accepting the terms opens the contact form, which sends
 * the request with the dates and number kept here.
 */
class RepairDateSelectionFragment : AbstractDIFragment<HasRepairDateSelection.ViewMethod, HasRepairDateSelection.Presenter>(), HasRepairDateSelection.Event {

    companion object {
        /**
         * The alternate number last sent on with Next ("09171234567"), or "" when it was the
         * account's own number; null before the first Next.
         */
        var alternateContact: String? = null

        /**
         * The dates last sent on with Next; kept for the contact form and to restore the pickers
         * when the user comes back.
         */
        private var selectedDataList: DateTimePickerView.SelectedDataList? = null

        /**
         * Adds one "date0", "date1" ... entry for each picked date, for example
         * "Monday 2 March 2026 AM (8am-12nn)", and returns the list.
         */
        fun getData(list: ArrayList<RequestData>): ArrayList<RequestData> {
            var i = 0
            for (data in selectedDataList?.dataList ?: mutableListOf()) {
                if (data.scheduleString != null) {
                    val window = if (data.scheduleString == "AM") " (8am-12nn)" else " (1pm-5pm)"
                    list.add(RequestData("date$i", data.dateString + " " + data.scheduleString + window))
                    i++
                }
            }
            return list
        }

        /**
         * Adds one date and time pair for each picked date and returns the list.
         */
        fun getRenaissanceSchedules(list: ArrayList<ToLScheduleData>): ArrayList<ToLScheduleData> {
            for (data in selectedDataList?.dataList ?: mutableListOf()) {
                if (data.dateString != null && data.scheduleString != null) {
                    list.add(ToLScheduleData(data.dateString!!, data.scheduleString!!))
                }
            }
            return list
        }
    }

    override fun onInject(rootView: View) {
        viewMethod = RepairDateSelectionComponentImpl(this, RepairDateSelectionComponent(rootView, this, context))
        presenter = RepairBookingDateSelectionImpl(viewMethod, context!!)

        // Coming back from the contact form shows the dates sent on with Next again.
        fragmentManager?.addOnBackStackChangedListener {
            val dataList = selectedDataList?.dataList
            if (dataList != null && dataList.size >= 3) {
                viewMethod.setState(dataList[0], dataList[1], dataList[2])
            }
        }
    }

    override fun afterInject() {
        viewMethod.setDefaultState()
        viewMethod.setSpielBasedOnOrigin(RepairBookingActivity.extraFragment ?: "")
    }

    override fun onNextClick(dialog: Dialog, selectedDataList: DateTimePickerView.SelectedDataList, str: String) {
        Companion.selectedDataList = selectedDataList
        alternateContact = str
        dialog.show()
    }

    override fun onSendEmail() {
        viewMethod.gotoFragment(RepairBookingFormFragment())
    }

    override fun onPolicyPrivacyClick() {
        val intent = Intent(activity, AppBrowserActivity::class.java)
        intent.putExtra(AppBrowserActivity.EXTRA_URL, "https://www.provider.example/privacy-policy.html")
        intent.putExtra(AppBrowserActivity.EXTRA_TITLE, "Privacy Policy")
        activity?.startActivity(intent)
    }

    override fun onTermsAndConditionClick() {
        val intent = Intent(activity, AppBrowserActivity::class.java)
        intent.putExtra(AppBrowserActivity.EXTRA_URL, "https://www.provider.example/website-terms-conditions.html")
        intent.putExtra(AppBrowserActivity.EXTRA_TITLE, "Terms and Conditions")
        activity?.startActivity(intent)
    }

    @SuppressLint("InflateParams")
    override fun onProvideRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.fragment_repair_date_selection, null)
    }
}
