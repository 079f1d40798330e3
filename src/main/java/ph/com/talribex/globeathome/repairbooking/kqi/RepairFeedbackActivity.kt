/*
 * Lets the user describe a repair concern and choose how long it has lasted before going on to
 * repair booking. The code in EXTRA_CONCERN picks a prefilled concern text and retitles the form.
 * An unknown or missing code instead stores "unidentified_issue" in the static concern field of
 * NeedAnExpertToAssistActivity. The subject dropdown, filled from a string array, returns its pick
 * through onActivityResult. Next turns that pick into a duration code and starts
 * RepairBookingActivity, with an origin chosen from the shared concern field.
 */
package ph.com.talribex.globeathome.repairbooking.kqi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownSubjects
import ph.com.talribex.globeathome.custom.view.kt.dropdown.SubjectsListActivity
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helpandsupport.NeedAnExpertToAssistActivity
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity

class RepairFeedbackActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_CONCERN = "EXTRA_CONCERN"
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repair_feedback)

            // The when yields a label or null, so the let block runs only for the four known codes
            // and the run block runs for any other value, including a missing extra.
            when (intent.getStringExtra(EXTRA_CONCERN)) {
                "line_degraded" -> {
                   "Line Degraded"
                }
                "slow_connection" -> {
                    "I'm experiencing slow Internet connection"
                }
                "no_dial_tone" -> {
                    "My landline has no dial tone"
                }
                "no_connection" -> {
                    "I can't connect to the internet"
                }
                else -> {
                    null
                }
            }?.let {
                findViewById<EditText>(R.id.tbConcern).setText(it)
                findViewById<TextView>(R.id.tvTitle).text = getString(R.string.tv_fix_your_connection)
                findViewById<TextView>(R.id.tvSubject).text = getString(R.string.tv_what_is_your_concern_about)
                findViewById<TextView>(R.id.tvMessage).text = getString(R.string.tv_tell_us_more_about_your_experience)
                findViewById<TextView>(R.id.textView33).text = getString(R.string.tv_when_did_you_start_experiencing_this_issue)
                // Both hidden views are left visible in the unidentified path, so only known
                // concerns get the shorter header.
                findViewById<TextView>(R.id.tvSubtitle).visibility = View.GONE
                findViewById<TextView>(R.id.textView14).visibility = View.GONE
            } ?: kotlin.run {
                // The Next handler later reads this shared static to choose FROM_KQI. The
                // known-concern branch never writes it, so there it keeps whatever value it
                // already had.
                NeedAnExpertToAssistActivity.concern = "unidentified_issue"
                findViewById<EditText>(R.id.tbConcern).setText("Unidentified Issue")
            }



        // The list is kept in a local because the Next handler matches the chosen subject against
        // its first four entries by position.
        val subjectsList = ArrayList<String>()
        val listSubjects = resources.getStringArray(R.array.email_subjects_repair)
        subjectsList.addAll(listSubjects)
        findViewById<DropDownSubjects>(R.id.dd_subjects).subjectsList = subjectsList

        findViewById<Button>(R.id.btnNext).setOnThrottleClickListener {
            val subject = findViewById<DropDownSubjects>(R.id.dd_subjects).chosenSubject

            // Map the chosen subject to how long the issue has been going on
            val duration = when (subject) {
                // The first entry gives "1" and the fourth gives "< 7". A subject matching none of
                // them gives an empty string. Branches are checked in order, so the array needs at
                // least as many entries as the branches reached to avoid an index error.
                subjectsList[0] -> {
                    "1"
                }
                subjectsList[1] -> {
                    "2"
                }
                subjectsList[2] -> {
                    "3-5"
                }
                subjectsList[3] -> {
                    "< 7"
                }
                else -> {
                    ""
                }
            }

            val intent = Intent(this, RepairBookingActivity::class.java)
            // The origin depends only on the static concern field: "unidentified_issue" sends
            // FROM_KQI, and any other value sends FROM_BTS.
            intent.putExtra(RepairBookingActivity.EXTRA_ORIGIN, if (NeedAnExpertToAssistActivity.concern == "unidentified_issue") "FROM_KQI" else "FROM_BTS")
            // The duration code, not free text, travels under EXTRA_MESSAGE, and it is an empty
            // string when the subject did not match.
            intent.putExtra(RepairBookingActivity.EXTRA_MESSAGE, duration)
            startActivity(intent)
        }

        findViewById<ImageButton>(R.id.btnBack).setOnThrottleClickListener {
            onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of picking a subject from the dropdown
        if (requestCode == SubjectsListActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The picked subject arrives under "EXTRA_SUBJECT". Within this class, this is the
            // only place that enables Next, so a cancelled or failed pick leaves the button's
            // state as it was.
            findViewById<DropDownSubjects>(R.id.dd_subjects).chosenSubject = data?.getStringExtra("EXTRA_SUBJECT")
            findViewById<Button>(R.id.btnNext).isEnabled = true
        }
    }
}
