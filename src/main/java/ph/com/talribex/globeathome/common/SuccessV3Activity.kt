/*
 * Shows a result screen whose layout and text depend on a string extra naming where the user came
 * from. onCreate reads that extra once and hands off to one of three private display helpers. Each
 * helper sets the title, description and button, and the button opens the landing screen while
 * closing the rest of the task. A missing or unrecognised origin gets the plain success layout
 * with no text or button set. The system back action does nothing here.
 */
package ph.com.talribex.globeathome.common

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helper.MedalliaHelper
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity

class SuccessV3Activity : AppCompatActivity() {

    /**
     * Callers put EXTRA_ORIGIN in the launching intent, with one of the three ORIGIN values below
     * as its string value.
     */
    companion object {
        const val EXTRA_ORIGIN = "EXTRA_ORIGIN"
        const val ORIGIN_EMAIL_COMPLAINTS = "ORIGIN_EMAIL_COMPLAINTS"
        const val ORIGIN_RENAISSANCE_SUCCESS = "ORIGIN_RENAISSANCE_SUCCESS"
        const val ORIGIN_RENAISSANCE_FAIL = "ORIGIN_RENAISSANCE_FAIL"
    }

    @SuppressLint("SetTextI18n")
    private fun displayFailedViewForRenaissance() {
        findViewById<TextView>(R.id.tvTitle).text = "Oops! There was an error."
        findViewById<TextView>(R.id.tvDesc).text = "Something went wrong which made us unable to submit the request. Please try again later."

        findViewById<Button>(R.id.btnAction).text = "GO TO HOME"
        findViewById<Button>(R.id.btnAction).setOnThrottleClickListener {
            // Resets the static field on RepairBookingActivity to an empty string before leaving.
            // The Renaissance success path does the same.
            RepairBookingActivity.extraFragment = ""
            startActivity(Intent(this@SuccessV3Activity, LandingActivity::class.java))
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, so LandingActivity is left as the visible screen.
            finishAffinity()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displaySuccessViewForEmailCompaints() {
        findViewById<TextView>(R.id.tvTitle).text = "Success!"
        findViewById<TextView>(R.id.tvDesc).text = "Thank you, we have received your concern. We will get back to you asap via your verified contact information."

        findViewById<Button>(R.id.btnAction).text = "GO TO HOME"
        findViewById<Button>(R.id.btnAction).setOnThrottleClickListener {
            // Only the email-complaints path triggers this survey rule, passing the current user
            // id, before navigating home.
            MedalliaHelper.triggerFormByRule(null, "Email Complaints", LoginStatePrefs.getCurrentUserId())
            startActivity(Intent(this@SuccessV3Activity, LandingActivity::class.java))
            finishAffinity()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displaySuccessViewForRenaissance() {
        findViewById<TextView>(R.id.tvTitle).text = "Your request has been successfully submitted!"
        findViewById<TextView>(R.id.tvDesc).text = "We'll update you through text, in the next 24 hours.\n\nOur technicians will also contact you on the day of their visit.\n\nThank you!"

        findViewById<Button>(R.id.btnAction).text = "GO TO HOME"
        findViewById<Button>(R.id.btnAction).setOnThrottleClickListener {
            RepairBookingActivity.extraFragment = ""
            startActivity(Intent(this@SuccessV3Activity, LandingActivity::class.java))
            finishAffinity()
        }
    }

    override fun onBackPressed() {
        // Back press is disabled on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The when has no else branch, so an unmatched value drops through to the fallback below.
        // Each branch returns so that the fallback setContentView does not replace the layout it
        // chose.
        if (intent.hasExtra(EXTRA_ORIGIN)) {
            when {
                intent.getStringExtra(EXTRA_ORIGIN) == ORIGIN_EMAIL_COMPLAINTS -> {
                    // The layout must be set before the helper runs, because the helper looks up
                    // tvTitle, tvDesc and btnAction by id in whichever layout was inflated.
                    setContentView(R.layout.activity_success_v3)
                    displaySuccessViewForEmailCompaints()
                    return
                }

                intent.getStringExtra(EXTRA_ORIGIN) == ORIGIN_RENAISSANCE_SUCCESS -> {
                    setContentView(R.layout.activity_success_renaissance)
                    displaySuccessViewForRenaissance()
                    return
                }

                intent.getStringExtra(EXTRA_ORIGIN) == ORIGIN_RENAISSANCE_FAIL -> {
                    setContentView(R.layout.activity_failed_renaissance)
                    displayFailedViewForRenaissance()
                    return
                }
            }
        }

        // Fall back view
        setContentView(R.layout.activity_success_v3)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
