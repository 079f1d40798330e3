/*
 * Shows a complaint form whose fields come from the server after the user picks a subject, then
 * passes the filled data on to an account verification screen. onCreate reads an origin flag and a
 * JSON subject list from the intent. It wires the subject picker so each pick fetches form details
 * on an IO thread and rebuilds the form on the main thread. The form's validation callback turns
 * the send button on and off, and the picked subject name is merged into the form data on send.
 * Activity and permission results go to the form, and onDestroy drops pending requests.
 */
package ph.com.talribex.globeathome.formbuilder

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_simple_form.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dao.AccountDao
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.EmailComplaintVerifyAccountActivity
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.EmailComplaintApiService
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectData
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.kt.EmailComplaintSharedPrefs

class SimpleFormActivity: AppCompatActivity() {

    companion object {

        const val EXTRAS_ORIGIN = "EXTRAS_ORIGIN"
        const val EXTRAS_SUBJECTS = "EXTRAS_SUBJECTS"

        const val ORIGIN_FAQ = "ORIGIN_FAQ"
        const val ORIGIN = "ORIGIN_CMS_EMAIL_COMPLAINTS"
    }

    val progressDialogHelper by lazy { ProgressDialogHelper(this) }
    internal val subscription = CompositeDisposable()
    /**
     * Set by the subject picker callback and copied into the form data when sending.
     */
    internal var subjectName = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        form.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        form.onRequestPermissionsResult(requestCode, permissions as Array<String>, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_form)

        // Opening from the FAQ hides the new-badge for sending email by storing false in shared
        // prefs.
        if(intent.hasExtra(EXTRAS_ORIGIN) && intent.getStringExtra(EXTRAS_ORIGIN) == ORIGIN_FAQ) {
            EmailComplaintSharedPrefs.create().setSendEmailNewBadgeVisible(false)
        }

        // Stays empty when no subjects extra is passed, so the picker is never wired and no form
        // fields load.
        var subjectList: MutableList<FormSubjectData> = arrayListOf()

        if(intent.hasExtra(EXTRAS_SUBJECTS))
        {
            val listType = object : TypeToken<List<FormSubjectData>>() {}.type
            // A TypeToken is needed because generic list types are erased at runtime; malformed
            // JSON makes fromJson throw inside onCreate.
            subjectList = Gson().fromJson(intent.getStringExtra(EXTRAS_SUBJECTS), listType)
        }

        form.activity = this

        val accountDao = AccountDao.createInstance()
        // Looked up once here; its accountType is reused for every form fetch.
        val user = accountDao.getUserByCustumerId(LoginStatePrefs.getCurrentUserId())

        // Describes the subject field itself and is handed to the picker along with the subject
        // list.
        val toBeInjected = Component().apply {
            title = "Subject:"
            placeHolder = "Select a subject"
            isRequired = true
        }

        fdSubject.setSubTitle("What is your concern about?")
        fdSubject.setOptionToBold()

        if(subjectList.isNotEmpty()) {
            // Selecting a subject reloads the form fields for that subject
            fdSubject.createFormSubject(subjectList, toBeInjected) { index, item ->
                btnSend.isEnabled = false
                // Send is switched off just above, while the new fields load; the validation
                // callback turns it back on.
                subjectName = item
                progressDialogHelper.show()
                val service = (EmailComplaintApiService.Factory).create(this, LoginStatePrefs.getCurrentUserId())

                // Added to the composite so onDestroy can cancel an unfinished fetch; the picked
                // index selects the form.
                subscription.add(
                    service.getFormDetails(user.accountType, "EMAIL_COMPLAINTS", index)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Old fields are removed first so a previous subject's fields do not
                            // remain beside the new ones.
                            form.removeComponents()
                            form.addComponentList(it.results)
                            form.build()
                            progressDialogHelper.hide()
                        }, {
                            // On error the form is emptied rather than left showing the previous
                            // subject's fields.
                            form.removeComponents()
                            progressDialogHelper.hide()
                            it.printStackTrace()
                        })
                )
            }
        }

        // Receives the form's validity, so send is enabled only while the form is valid.
        form.validationCallBack = {
            Log.e("FORMBUILDER", "callback $it")
            btnSend.isEnabled = it
        }

        btnBack.setOnThrottleClickListener {
            onBackPressed()
        }
        btnSend.setOnThrottleClickListener {
            // The form data travels as JSON in EXTRA_DATA, along with the picker's item and a
            // fixed origin.
            val formData = form.getData()
            formData.subject = subjectName
            val intent = Intent(this, EmailComplaintVerifyAccountActivity::class.java)
            intent.putExtra("subject", fdSubject.selectedItem)
            intent.putExtra("send_us_copy", true)
            intent.putExtra("EXTRA_DATA", Gson().toJson(formData))
            intent.putExtra("EXTRA_ORIGIN", ORIGIN)
            startActivity(intent)
        }

    }

    override fun onDestroy() {
        // Clearing disposes in-flight requests so their callbacks cannot touch the form after
        // destroy.
        subscription.clear()
        super.onDestroy()
        progressDialogHelper.onDestroy()
    }


}
