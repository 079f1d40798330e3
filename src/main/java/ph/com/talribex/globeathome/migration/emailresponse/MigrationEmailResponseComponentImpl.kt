/*
 * Drives the result screen shown after a migration or repair request is submitted, acting for an
 * activity through HasMigrationEmailResponse.ViewMethod. UI work runs in GlobalScope coroutines on
 * the main dispatcher, and each of those methods returns its Job. The success flag is kept on
 * component. setContent and setSuccessful write it, and isSuccessful reads it back synchronously,
 * so a caller can later choose between going home and retrying. setContent should finish before
 * that read, because it sets the flag inside the coroutine.
 */
package ph.com.talribex.globeathome.migration.emailresponse

import android.content.Intent
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.repairbooking.form.RepairBookingFormFragment

class MigrationEmailResponseComponentImpl(
        private val self: AppCompatActivity,
        private val component: MigrationEmailResponseComponent
) : HasMigrationEmailResponse.ViewMethod {

    override fun gotoActivity(activity: AppCompatActivity): Job =
            GlobalScope.launch(Dispatchers.Main) {
                // Only the class of the passed activity instance is used to build the intent;
                // after the start, this activity finishes so it leaves the back stack.
                val intent = Intent(self, activity::class.java)
                self.startActivity(intent)
                self.finish()
            }

    override fun hideLoader(): Job =
            GlobalScope.launch(Dispatchers.Main) { component.progressDialogHelper.hide() }

    override fun isSuccessful(): Boolean = component.isSuccessful

    override fun setContent(isSuccessful: Boolean, activityClass: String?): Job =
            GlobalScope.launch(Dispatchers.Main) {
                component.apply {
                    // The flag is stored inside the coroutine, so isSuccessful reports the new
                    // value only after this Job has run.
                    this.isSuccessful = isSuccessful
                    ivImage.setImageResource(if (isSuccessful) R.drawable.img_success else R.drawable.img_error)
                    btnSubmit.text = if (isSuccessful) "GO TO HOME" else "TRY AGAIN"
                    tvTitle.text =
                            if (isSuccessful) "Your request has been successfully submitted!" else "Oops! There was an error."

                    // A null activityClass or any name other than RepairBookingFormFragment takes
                    // the else branch below.
                    if (activityClass == RepairBookingFormFragment::class.java.simpleName) {
                        tvDesc.text =
                                if (isSuccessful) Html.fromHtml("We'll update you through text, and/or the app on the status of your scheduled repair in the next <b>24</b> hours.<br><br><br>Our technicians will also contact you on the day of their visit.<br><br><br>Thank you!")
                                else "Something went wrong which made us unable to submit the request. Please try again later."
                    } else {
                        tvDesc.text =
                                if (isSuccessful) Html.fromHtml("We will get in touch within <b>24 - 48</b> hours to confirm the schedule you chose.")
                                else "Something went wrong which made us unable to send the request. Please try again later."
                    }
                }
            }

    override fun setSuccessful(isSuccessful: Boolean) {
        // This sets the flag right away, outside any coroutine, and leaves the image and texts
        // unchanged.
        component.isSuccessful = isSuccessful
    }

    override fun showLoader(): Job =
            GlobalScope.launch(Dispatchers.Main) { component.progressDialogHelper.show() }

    override fun showNetworkError(): Job =
            GlobalScope.launch(Dispatchers.Main) {
                // The error dialog is shown through DialogUtils, using this activity and its
                // support fragment manager.
                DialogUtils.showNetworkError(
                        self,
                        self.supportFragmentManager
                )
            }

    override fun showRequestError(): Job =
            GlobalScope.launch(Dispatchers.Main) {
                DialogUtils.showRequestError(
                        self,
                        self.supportFragmentManager
                )
            }
}
