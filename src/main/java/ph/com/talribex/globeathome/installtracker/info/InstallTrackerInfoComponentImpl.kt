/*
 * Implements the install tracker info screen's view methods by driving widgets held in the
 * component and the host activity. Each method except getQRButtonId wraps its UI work in
 * GlobalScope.launch(Dispatchers.Main) and returns the launched Job, so the work runs on the main
 * thread after the call returns. setupDisplay fills the titles and the work order line from a
 * Results. gotoActivity serializes the Results to JSON for the status screen.
 * startRegisterActivity replaces the task with the nominate account screen.
 */
package ph.com.talribex.globeathome.installtracker.info

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.http.model.installtracker.Results
import ph.com.talribex.globeathome.installtracker.status.InstallTrackerStatusActivity
import ph.com.talribex.globeathome.login.NominateAccountActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

/**
 * self serves as the Context for intents and resources, and is also the activity that gets
 * finished.
 */
class InstallTrackerInfoComponentImpl(
    private val self: AppCompatActivity,
    private val component: InstallTrackerInfoComponent
) : HasInstallTrackerInfo.ViewMethod {
    override fun showLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.show()
    }

    override fun hideLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.hide()
    }

    override fun destroyLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.onDestroy()
    }

    /**
     * Answers synchronously, unlike the launching methods, with the view id of component.btnScan.
     */
    override fun getQRButtonId() = component.btnScan.id

    override fun startActivity(actvityClass: Class<*>) = GlobalScope.launch(Dispatchers.Main) {
        self.startActivity(Intent(self, actvityClass))
    }

    override fun gotoActivity(actvityClass: Class<*>, results: Results?, value: String, type: String, finish: Boolean) = GlobalScope.launch(Dispatchers.Main) {
        val intent: Intent
        intent = Intent(self, actvityClass)
        // This shadows the parameter with its JSON form; a null Results is written by Gson as the
        // text null.
        val results = Gson().toJson(results)
        intent.putExtra(InstallTrackerStatusActivity.EXTRA_DATA, results)
        intent.putExtra(InstallTrackerStatusActivity.EXTRA_REQUEST_VALUE, value)
        intent.putExtra(InstallTrackerStatusActivity.EXTRA_REQUEST_TYPE, type)
        self.startActivity(intent)
        // The current activity is finished only after the next one has been started from it.
        if(finish) {
            self.finish()
        }
    }

    override fun showRequestError() = GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.showRequestError(self, self.supportFragmentManager)
    }

    override fun showNetworkError() = GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.showNetworkError(self, self.supportFragmentManager)
    }

    @SuppressLint("SetTextI18n")
    override fun setupDisplay(results: Results?) = GlobalScope.launch(Dispatchers.Main) {
        results?.let {
            // Matching is case-insensitive. A type other than the three listed leaves both titles
            // unchanged, and a null type throws inside the coroutine because of the !! operator.
            if (it.type!!.equals("repair", true)) {
                component.tvToolbarTitle.text = self.resources.getString(R.string.repair_tracker_title)
                component.tvTitle.text = self.resources.getString(R.string.repair_tracker_description)
            } else if (it.type!!.equals("migration", true)) {
                component.tvToolbarTitle.text = self.resources.getString(R.string.migration_tracker_title)
                component.tvTitle.text = self.resources.getString(R.string.migration_tracker_description)
            } else if (it.type!!.equals("install", true)) {
                component.tvToolbarTitle.text = self.resources.getString(R.string.install_tracker_title)
                component.tvTitle.text = self.resources.getString(R.string.install_tracker_description)
            }

            // Bold everything after the "Work Order Number: " prefix
            var spannable = SpannableString("Work Order Number: ${it.workOrderNumber}")
            // Index 19 is the length of the "Work Order Number: " prefix. For example, a number of
            // "123" gives a length of 22, so characters 19 to 21 are bold. A null number shows as
            // a bold "null".
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                19,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            component.tvWorkOrder.text = spannable
            // LinkMovementMethod lets the TextView pass touches to clickable spans.
            component.tvWorkOrder.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun startRegisterActivity() = GlobalScope.launch(Dispatchers.Main) {
        val intent = Intent(self, NominateAccountActivity::class.java)
        intent.putExtra("EXTRA_FROM_INSTALL_TRACKER", true)

        // The extra is added only when a non-empty user id is stored; a null or empty id skips it.
        if (LoginStatePrefs.getCurrentUserId()?.isNotEmpty() == true)
            intent.putExtra("from_multiple_account", true)

        // CLEAR_TASK together with NEW_TASK empties the current task, so the nominate screen
        // becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        self.startActivity(intent)
        self.finish()
    }

    override fun showPermissionDialog() = GlobalScope.launch(Dispatchers.Main) {
        component.permissionDialog.show()
    }

}
