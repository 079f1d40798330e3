/*
 * Drives the repair date-selection screen's view on behalf of its caller: toggling the loader,
 * filling and disabling the three date-time pickers, setting the heading text, showing error
 * dialogs and navigating away. Each method posts its work to the main thread with
 * GlobalScope.launch(Dispatchers.Main) and returns the resulting Job at once, so callers on
 * background threads may invoke it directly. The widgets and progress helper come from the shared
 * component, while the host fragment supplies the activity, context and fragment manager.
 */
package ph.com.talribex.globeathome.repairbooking.dateselection

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest
import ph.com.talribex.globeathome.libs.helper.KFragmentTransaction
import ph.com.talribex.globeathome.migration.DateTimePickerView
import ph.com.talribex.globeathome.migration.emailresponse.MigrationEmailResponseActivity
import ph.com.talribex.globeathome.serviceability.ServiceModule

/**
 * self is the hosting fragment and is read at the moment each launched block runs, so a detached
 * fragment makes the navigation steps do nothing.
 */
class RepairDateSelectionComponentImpl (private val self: Fragment,
                                    private val component: RepairDateSelectionComponent): HasRepairDateSelection.ViewMethod {
    override fun destroyLoader() = GlobalScope.launch(Dispatchers.Main)   {
        component.progressDialogHelper.onDestroy()
    }

    /**
     * The request is turned into a JSON string with Gson so it can travel as an Intent extra
     * alongside the success flag; if the fragment has no activity when the block runs, it returns
     * before building anything.
     */
    override fun gotoActivity(migrationEmailResponseActivity: AppCompatActivity, data: WorkOrderRequest, isSuccessful: Boolean) = GlobalScope.launch(Dispatchers.Main)  {
        val activity = self.activity ?: return@launch
        val intent = Intent(activity, MigrationEmailResponseActivity::class.java)
        val json = Gson().toJson(data)
        intent.run {
            // Together these flags start the response screen in a fresh task with the old one
            // cleared, and finish() then closes the current activity as well.
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this.putExtra(MigrationEmailResponseActivity.EXTRA_DATA, json)
            this.putExtra(MigrationEmailResponseActivity.EXTRA_IS_SUCCESS, isSuccessful)
        }

        self.activity?.startActivity(intent)
        self.activity?.finish()
    }

    /**
     * The target fragment is added into fragment_container over this one and is not put on the
     * back stack.
     */
    override fun gotoFragment(fragment: Fragment) = GlobalScope.launch(Dispatchers.Main)   {
        self.activity?.supportFragmentManager?.apply {
            // Not added to the back stack, animated
            val transaction = KFragmentTransaction(this, false, true)
            transaction.layoutID = R.id.fragment_container
            transaction.fromFragment = self
            transaction.toFragment = fragment
            transaction.add()
        }
    }

    override fun hideLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.hide()
    }

    /**
     * Only the second and third pickers are disabled here; dtp1 is left as it was.
     */
    override fun setDefaultState() = GlobalScope.launch(Dispatchers.Main) {
        component.dtp2.isDisabled = true
        component.dtp3.isDisabled = true
    }

    /**
     * The origin is matched against the enum constant's name, so a different spelling falls into
     * the else branch, where only the subtitle changes and the description keeps its existing
     * text.
     */
    override fun setSpielBasedOnOrigin(origin: String) = GlobalScope.launch(Dispatchers.Main)  {
        if (origin == ServiceModule.MIGRATION_RENAISSANCE.name) {
            component.tvScheduleSubtitle.text = "Please select your preferred dates:"
            component.tvScheduleDescription.text = "We'll do our best to visit you on one of your preferred dates. If not, we'll advise you on the closest date we can visit."
        } else {
            component.tvScheduleSubtitle.text = "Please select your preferred schedules:"
        }
    }

    /**
     * Each SelectedData is copied field by field into its matching picker, d1 to dtp1, d2 to dtp2
     * and d3 to dtp3.
     */
    override fun setState(
        d1: DateTimePickerView.SelectedData,
        d2: DateTimePickerView.SelectedData,
        d3: DateTimePickerView.SelectedData) = GlobalScope.launch(Dispatchers.Main) {
        component.dtp1.apply {
            dateString = d1.dateString
            scheduleString = d1.scheduleString
            dateIndex = d1.dateIndex
            scheduleIndex = d1.scheduleIndex
            date = d1.date
        }

        component.dtp2.apply {
            dateString = d2.dateString
            scheduleString = d2.scheduleString
            dateIndex = d2.dateIndex
            scheduleIndex = d2.scheduleIndex
            date = d2.date
        }

        component.dtp3.apply {
            dateString = d3.dateString
            scheduleString = d3.scheduleString
            dateIndex = d3.dateIndex
            scheduleIndex = d3.scheduleIndex
            date = d3.date
        }
    }

    override fun showLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.show()
    }

    /**
     * Both error dialogs are shown with the fragment's own context and fragment manager.
     */
    override fun showNetworkError() = GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.showNetworkError(self.context, self.fragmentManager)
    }

    override fun showRequestError() = GlobalScope.launch(Dispatchers.Main)   {
        DialogUtils.showRequestError(self.context, self.fragmentManager)
    }

}
