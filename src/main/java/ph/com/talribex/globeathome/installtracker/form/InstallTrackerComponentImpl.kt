/*
 * Adapts an activity and its InstallTrackerComponent to HasInstallTracker.ViewMethod, so a caller
 * can drive the install tracker form without touching views directly. Each overridden method
 * except getSendButtonID launches a coroutine on the main dispatcher through GlobalScope, so it
 * can be called from any thread, returns a Job at once and changes the UI later. Errors appear
 * under the first enabled input field. A successful lookup is passed on to another activity as
 * intent extras.
 */
package ph.com.talribex.globeathome.installtracker.form

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.http.model.installtracker.Results
import ph.com.talribex.globeathome.installtracker.status.InstallTrackerStatusActivity

class InstallTrackerComponentImpl(private val self: AppCompatActivity,
                                  private val component: InstallTrackerComponent) : HasInstallTracker.ViewMethod {

    /**
     * Along with dismissing the progress dialog, this hides all three field error labels, so a
     * message left from an earlier attempt disappears once loading ends.
     */
    override fun hideLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.tvWorkOrderError.visibility = View.GONE
        component.tvEmailError.visibility = View.GONE
        component.tvContactError.visibility = View.GONE
        component.progressDialogHelper.hide()
    }

    /**
     * Each field gets its own watcher from the component: a plain one for the work order, an email
     * one and a mask one for the contact number.
     */
    override fun setupTextWatcher() = GlobalScope.launch(Dispatchers.Main) {
        component.tbWorkOrder.addTextChangedListener(component.getWatcher(component.tbWorkOrder))
        component.tbEmail.addTextChangedListener(component.getEmailWatcher(component.tbEmail))
        component.tbContact.addTextChangedListener(component.getMaskWatcher(component.tbContact))
    }


    override fun showLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.show()
    }

    /**
     * The message goes under only the first enabled field, checked in the order work order, email,
     * contact. If no field is enabled, nothing is shown.
     */
    override fun showErrorMessage(error: ph.com.talribex.globeathome.http.model.Error) = GlobalScope.launch(Dispatchers.Main) {
        if (component.tbWorkOrder.isEnabled) {
            component.tvWorkOrderError.text = error.displayMessage
            component.tvWorkOrderError.visibility = View.VISIBLE
        } else if (component.tbEmail.isEnabled) {
            component.tvEmailError.text = error.displayMessage
            component.tvEmailError.visibility = View.VISIBLE
        } else if (component.tbContact.isEnabled) {
            component.tvContactError.text = error.displayMessage
            component.tvContactError.visibility = View.VISIBLE
        }
    }


    override fun destroyLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.onDestroy()
    }

    /**
     * Read directly rather than inside a coroutine, so the caller can compare it with a clicked
     * view's ID.
     */
    override fun getSendButtonID(): Int = component.btnSend.id

    override fun showNetworkError() = GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.showNetworkError(self, self.supportFragmentManager)
    }

    override fun showRequestError() = GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.showRequestError(self, self.supportFragmentManager)
    }

    /**
     * Only the runtime class of the passed activity is used, not the instance itself. The results
     * travel as a Gson JSON string, so the receiving activity has to parse them back into the same
     * structure.
     */
    override fun gotoActivity(activity: AppCompatActivity, data: Results, value: String, type: String) = GlobalScope.launch(Dispatchers.Main) {
        val intent = Intent(self, activity::class.java)
        val json = Gson().toJson(data)
        intent.putExtra(InstallTrackerStatusActivity.EXTRA_DATA, json)
        intent.putExtra(InstallTrackerStatusActivity.EXTRA_REQUEST_VALUE, value)
        intent.putExtra(InstallTrackerStatusActivity.EXTRA_REQUEST_TYPE, type)
        self.startActivity(intent)
    }

    /**
     * Same field choice as the other overload, for the install tracker Error type.
     */
    override fun showErrorMessage(error: ph.com.talribex.globeathome.http.model.installtracker.Error) = GlobalScope.launch(Dispatchers.Main) {
        if (component.tbWorkOrder.isEnabled) {
            component.tvWorkOrderError.text = error.displayMessage
            component.tvWorkOrderError.visibility = View.VISIBLE
        } else if (component.tbEmail.isEnabled) {
            component.tvEmailError.text = error.displayMessage
            component.tvEmailError.visibility = View.VISIBLE
        } else if (component.tbContact.isEnabled) {
            component.tvContactError.text = error.displayMessage
            component.tvContactError.visibility = View.VISIBLE
        }
    }


}
