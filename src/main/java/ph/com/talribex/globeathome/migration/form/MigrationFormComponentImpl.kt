/*
 * Performs the migration form's view updates on the main thread. Each method launches a
 * GlobalScope coroutine on Dispatchers.Main and returns its Job, so callers on any thread can use
 * them. Views and the progress dialog helper come from the component, while context, fragment
 * manager, resources and host activity come from the wrapped fragment. GlobalScope jobs are not
 * cancelled along with the fragment.
 */
package ph.com.talribex.globeathome.migration.form

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.http.model.email.MigrationEmailRequest
import ph.com.talribex.globeathome.migration.emailresponse.MigrationEmailResponseActivity

class MigrationFormComponentImpl(private val self: Fragment, private val component: MigrationFormComponent): HasMigrationForm.ViewMethod {
    override fun showRequestError() = GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.showRequestError(self.context, self.fragmentManager)
    }

    override fun showNetworkError() = GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.showNetworkError(self.context, self.fragmentManager)
    }

    override fun showLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.show()
    }

    override fun gotoActivity(migrationEmailResponseActivity: AppCompatActivity, data: MigrationEmailRequest, isSuccessful: Boolean) = GlobalScope.launch(Dispatchers.Main) {
        // Returns without navigating when the fragment has no host activity, for example if it
        // detached before this block ran.
        val activity = self.activity ?: return@launch
        val intent = Intent(activity, MigrationEmailResponseActivity::class.java)
        // The request travels as a JSON string extra, so the receiving activity must parse it back
        // with a matching model.
        val migrationDetailsData = Gson().toJson(data)
        intent.putExtra(MigrationEmailResponseActivity.EXTRA_DATA , migrationDetailsData)
        intent.putExtra(MigrationEmailResponseActivity.EXTRA_IS_SUCCESS, isSuccessful)
        intent.putExtra(MigrationEmailResponseActivity.EXTRA_FROM_ACTIVITY, MigrationFormFragment::class.java.simpleName)
        self.activity?.startActivity(intent)
        // Finishing the host after starting the response screen removes the form from the back
        // stack.
        self.activity?.finish()
    }

    override fun hideLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.hide()
    }

    override fun destroyLoader() = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.onDestroy()
    }

    override fun displayAlternateNumberSpiels(isOptional: Boolean) = GlobalScope.launch(Dispatchers.Main) {
        // When the alternate number is optional, the label keeps its current text; only the
        // required case swaps in another string.
        if(!isOptional){
            component.tvAltNumberSpiel.text = self.resources.getString(R.string.migration_spiels5)
        }
    }

    override fun showBackButton() = GlobalScope.launch(Dispatchers.Main) {
        // Looks up the back icon in the activity's layout rather than the fragment's, and does
        // nothing if either is missing.
        self.activity?.findViewById<View>(R.id.ivBack)?.let {
            it.visibility = View.VISIBLE
        }
    }

    override fun setAltNumberVisibility(visible: Boolean) = GlobalScope.launch(Dispatchers.Main) {
        // True means the error state: the message shows and the field gets the error background.
        // False hides the message without reserving its space and restores the default background.
        component.tvErrorNumber.visibility = when(visible){
            true -> View.VISIBLE
            false -> View.GONE
        }
        component.tbAltNumber.setBackgroundResource(when(visible){
            true -> R.drawable.et_error
            false -> R.drawable.et_default
        })
    }

    override fun displayEmail(emailAddress: String?) = GlobalScope.launch(Dispatchers.Main) {
        component.tbEmail.setText(emailAddress)
    }
}
