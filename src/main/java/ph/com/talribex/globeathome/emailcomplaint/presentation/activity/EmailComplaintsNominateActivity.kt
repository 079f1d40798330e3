/*
 * Lets the user enter or correct one contact detail, an email address or a mobile number, and send
 * it on for PIN verification. The Field passed in the starting intent chooses which one. onCreate
 * shows only the matching input, prefills it and wires the buttons. It also attaches a text
 * watcher that keeps the clear button and the submit button's enabled state in step with the text.
 * Submit starts AccountPinVerificationActivity for a result, and a successful result is passed
 * straight back to this screen's caller before it finishes. The CampaignUpdateEmailMobileView
 * callbacks hide the progress dialog, then return the entered value, show a verified or error
 * dialog, or move on to AccountVerificationExhaustActivity, branching on the field property set
 * once in onCreate.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.email_complaints_nominate_layout.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.campaign.graduation.CampaignUpdateEmailMobilePresenter
import ph.com.talribex.globeathome.campaign.graduation.CampaignUpdateEmailMobileView
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.emailmobileupdate.AccountPinVerificationActivity
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.login.util.Field
import ph.com.talribex.globeathome.utils.TextUtils
import ph.com.talribex.globeathome.utils.ValidationUtils

class EmailComplaintsNominateActivity : AppCompatActivity(), CampaignUpdateEmailMobileView{

    /**
     * Created in onCreate; the presenter callbacks dereference it with !!, so they rely on
     * onCreate having run first.
     */
    private var progressDialogHelper: ProgressDialogHelper? = null

    /**
     * Which detail this screen edits. It is read from EXTRA_ACCT_FIELD in onCreate, and every when
     * below uses it to pick the email or the mobile input.
     */
    private var field: Field? = null

    /**
     * Entry point tag forwarded to the verification screen as extra_origin; it stays empty until
     * onCreate fills it.
     */
    private var origin = ""

    /**
     * Intent keys and request codes shared with callers: the *_REQUEST keys carry the prefilled
     * value in, and the *_RESULT keys plus EXTRA_ACCT_FIELD carry the confirmed value and its
     * field back out.
     */
    companion object {
        const val EXTRA_ACCT_FIELD = "acct_field"
        const val EXTRA_EMAIL_REQUEST = "email_request"
        const val EXTRA_EMAIL_RESULT = "email_result"
        const val EXTRA_MOBILE_REQUEST = "mobile_request"
        const val EXTRA_MOBILE_RESULT = "mobile_result"
        /**
         * Both request codes are handled alike in onActivityResult; they only tag which field was
         * being verified.
         */
        const val REQUEST_VERIFY_MOBILE = 1001
        const val REQUEST_VERIFY_EMAIL = 1002
    }

    /**
     * Hands this activity, as the CampaignUpdateEmailMobileView, to a new presenter so that the
     * callbacks below receive the outcome.
     */
    fun createPresenter() = CampaignUpdateEmailMobilePresenter(this)

    /**
     * Sends the current text as typed, untrimmed, under the key for its field, together with
     * origin; for any other field value nothing happens. Submit is only enabled once
     * onValidateInput accepts the text.
     */
    fun onClickSubmit() {
        when (field) {
            Field.EMAIL -> {
                startActivityForResult(Intent(this, AccountPinVerificationActivity::class.java).putExtra("extra_email", et_supply_missing_details_email.text.toString()).putExtra("extra_origin", origin), REQUEST_VERIFY_EMAIL)
            }
            Field.MOBILE_NO -> {
                startActivityForResult(Intent(this, AccountPinVerificationActivity::class.java).putExtra("extra_mobile_no", et_supply_missing_details_mobile.text.toString()).putExtra("extra_origin", origin), REQUEST_VERIFY_MOBILE)
            }
            else -> {}
        }

    }

    /**
     * Uses the default back handling, which finishes without setting a result, so the caller sees
     * RESULT_CANCELED.
     */
    fun onClickBack() {
        super.onBackPressed()
    }

    /**
     * setText also triggers the text watcher when one is attached to this input, which updates the
     * clear button and revalidates; the direct onValidateInput call covers an input without a
     * watcher.
     */
    fun onClickClearEmail() {
        et_supply_missing_details_email.setText("")
        onValidateInput()
    }

    /**
     * Same as clearing the email, for the mobile input.
     */
    fun onClickClearMobile() {
        et_supply_missing_details_mobile.setText("")
        onValidateInput()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.email_complaints_nominate_layout)

        progressDialogHelper = ProgressDialogHelper(this)

        // A missing extra makes this cast throw, since the target type is non-null, so the screen
        // cannot open without a Field.
        field = intent.getSerializableExtra(EXTRA_ACCT_FIELD) as Field
        // Keeps the caller's origin when given, otherwise falls back to the email complaints entry
        // point.
        origin = intent.getStringExtra("extra_origin")
            ?: Origin.EMAIL_COMPLAINTS.entryPoint

        // Only the chosen field's container is made visible, and only that input gets a text
        // watcher.
        when (field) {
            Field.EMAIL -> {
                val currEmail = intent.getStringExtra(EXTRA_EMAIL_REQUEST)

                // The prefill happens before the watcher is attached, so it does not fire the
                // watcher; the validation and clear-button code after this when sets the initial
                // state instead.
                et_supply_missing_details_email.setText(currEmail)

                tv_supply_missing_details_field_label!!.setText(R.string.campaign_email_title)
                tv_supply_missing_details_spiel!!.setText(R.string.prepaid_missing_supply_details_spiel_email)
                rl_supply_missing_details_email_container!!.visibility = View.VISIBLE
                rl_supply_missing_details_mobile_container!!.visibility = View.GONE
                setUpTextWatcherEmail()
            }
            Field.MOBILE_NO -> {
                val value = intent.getStringExtra(EXTRA_MOBILE_REQUEST)

                et_supply_missing_details_mobile.setText(value)

                tv_supply_missing_details_field_label!!.setText(R.string.campaign_mob_title)
                tv_supply_missing_details_spiel!!.setText(R.string.prepaid_missing_supply_details_spiel)
                rl_supply_missing_details_email_container!!.visibility = View.GONE
                rl_supply_missing_details_mobile_container!!.visibility = View.VISIBLE
                setUpTextWatcherMobile()
            }
            else -> {}
        }

        // Sets submit from the prefilled text, so a valid value passed in the request extra makes
        // submit usable without typing.
        onValidateInput()

        // The initial clear-button state uses GONE and the raw length, while the watcher later
        // uses INVISIBLE and trimmed text. A prefill of only spaces therefore shows the button
        // until the first edit hides it.
        if(et_supply_missing_details_mobile.getText().toString().length == 0) {
            imgbtn_supply_missing_details_mobile_clear.visibility = View.GONE
        } else {
            imgbtn_supply_missing_details_mobile_clear.visibility = View.VISIBLE
        }
        if(et_supply_missing_details_email.getText().toString().length == 0) {
            imgbtn_supply_missing_details_email_clear.visibility = View.GONE
        } else {
            imgbtn_supply_missing_details_email_clear.visibility = View.VISIBLE
        }

        // Each button delegates to the matching onClick method above.
        pbtn_submit.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                onClickSubmit()
            }
        })
        imgbtn_back.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                onClickBack()
            }
        })
        imgbtn_supply_missing_details_email_clear.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                onClickClearEmail()
            }
        })
        imgbtn_supply_missing_details_mobile_clear.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                onClickClearMobile()
            }
        })
    }

    /**
     * Attaches a watcher that, after every edit, shows the clear button only when the trimmed text
     * is non-empty, then revalidates.
     */
    private fun setUpTextWatcherMobile() {
        et_supply_missing_details_mobile.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                val strings = et_supply_missing_details_mobile.getText().toString()
                val sb = StringBuilder(strings)

                // Trim surrounding whitespace before checking for content
                var startPos = 0
                var endPos = sb.length - 1

                // First advances startPos past leading characters at or below a space (code 32, so
                // control characters count too). Once hitWordStart is set, it walks endPos back
                // past trailing ones. For "  ab " it stops at startPos 2 and endPos 3, giving
                // "ab"; for empty or all-space text startPos passes endPos.
                var hitWordStart = false
                while (startPos <= endPos) {
                    // In each pass both flags test the same index: startPos until the first
                    // visible character is found, endPos after that.
                    val startChar = sb[if (hitWordStart) endPos else startPos] <= ' '
                    val endChar = sb[if (!hitWordStart) startPos else endPos] <= ' '
                    if (!hitWordStart) {
                        if (!startChar) {
                            hitWordStart = true
                        } else {
                            startPos++
                        }
                    } else {
                        if (!endChar) {
                            break
                        }
                        endPos--
                    }
                }
                // endPos + 1 because subSequence's end is exclusive. The trimmed value decides
                // only the clear button; validation still sees the untrimmed text.
                val mobileStr = strings.subSequence(startPos, endPos + 1).toString()

                val boolean = !ValidationUtils.isEmpty(mobileStr)
                if (boolean) {
                    imgbtn_supply_missing_details_mobile_clear.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the button's space in the layout, unlike the GONE used in
                    // onCreate.
                    imgbtn_supply_missing_details_mobile_clear.visibility = View.INVISIBLE
                }

                onValidateInput()
            }

            // Only the after-change hook does any work.
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    /**
     * Same trimming and clear-button logic as the mobile watcher, applied to the email input.
     */
    private fun setUpTextWatcherEmail() {
        et_supply_missing_details_email.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                val strings = et_supply_missing_details_email.getText().toString()
                val sb = StringBuilder(strings)

                // Trim surrounding whitespace before checking for content
                var startPos = 0
                var endPos = sb.length - 1

                var hitWordStart = false
                while (startPos <= endPos) {
                    val startChar = sb[if (hitWordStart) endPos else startPos] <= ' '
                    val endChar = sb[if (!hitWordStart) startPos else endPos] <= ' '
                    if (!hitWordStart) {
                        if (!startChar) {
                            hitWordStart = true
                        } else {
                            startPos++
                        }
                    } else {
                        if (!endChar) {
                            break
                        }
                        endPos--
                    }
                }
                // Empty when the user deletes every character or types only spaces, which hides
                // the clear button.
                val emailStr = strings.subSequence(startPos, endPos + 1).toString()

                val boolean = !ValidationUtils.isEmpty(emailStr)
                if (boolean) {
                    imgbtn_supply_missing_details_email_clear.visibility = View.VISIBLE
                } else {
                    imgbtn_supply_missing_details_email_clear.visibility = View.INVISIBLE
                }

                onValidateInput()
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    /**
     * Enables submit only when the visible input passes its validator, and for any other field
     * value only when both inputs pass. The raw text is validated, so surrounding spaces reach the
     * validators.
     */
    private fun onValidateInput() {
        when (field) {
            Field.EMAIL -> {
                pbtn_submit.isEnabled = ValidationUtils.isValidEmail(et_supply_missing_details_email.text.toString())
            }
            Field.MOBILE_NO -> {
                pbtn_submit.isEnabled = ValidationUtils.isValidMobileNumber(et_supply_missing_details_mobile.text.toString())
            }
            else -> {
                pbtn_submit.isEnabled = ValidationUtils.isValidEmail(et_supply_missing_details_email.text.toString())
                        && ValidationUtils.isValidMobileNumber(et_supply_missing_details_mobile.text.toString())
            }
        }
    }

    /**
     * Shows a network error dialog when ResponseUtil classes the throwable as a network error, and
     * a generic request error otherwise. The screen stays open so the user can submit again.
     */
    override fun onFailNominate(e: Throwable) {
        progressDialogHelper!!.hide()

        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(this, supportFragmentManager)
        } else {
            DialogUtils.showRequestError(this, supportFragmentManager)
        }
    }

    /**
     * Returns the entered value to the caller: the email under EXTRA_EMAIL_RESULT, or for any
     * other field the mobile text under EXTRA_MOBILE_RESULT, always together with
     * EXTRA_ACCT_FIELD.
     */
    override fun onSuccessNominate(response: AccountUpdateResponse) {
        progressDialogHelper!!.hide()

        val data: Intent = Intent()
        when (field) {
            Field.EMAIL -> {
                data.putExtra(EXTRA_EMAIL_RESULT, et_supply_missing_details_email.text.toString())
            }
            else -> {
                data.putExtra(EXTRA_MOBILE_RESULT, et_supply_missing_details_mobile.text.toString())
            }
        }
        data.putExtra(EXTRA_ACCT_FIELD, field)

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Daily-limit case: opens the exhaust screen with isDailyMaxedOut true, with no
     * nominate-another option, message, duration or button. The mobile number is formatted first.
     */
    override fun onMaxDailyTriesReached() {
        progressDialogHelper!!.hide()

        when (field) {
            Field.EMAIL -> {
                gotoExhaustActivity(
                    "email",
                    et_supply_missing_details_email.text.toString(),
                    false,
                    true,
                    "",
                    "",
                    false
                )
            }
            Field.MOBILE_NO -> {
                gotoExhaustActivity(
                    "mobile",
                    TextUtils.getFormattedMobileNumber(et_supply_missing_details_mobile.text.toString()),
                    false,
                    true,
                    "",
                    "",
                    false
                )
            }
            else -> {
            }
        }
    }

    /**
     * Shows the matching success dialog; the result is only set and the screen only finished when
     * the user taps it.
     */
    override fun onAccountAlreadyVerified() {
        progressDialogHelper!!.hide()

        when (field) {
            Field.EMAIL -> {
                displayEmailVerifiedDialog()
            }
            Field.MOBILE_NO -> {
                displayMobileVerifiedDialog()
            }
            else -> {
            }
        }
    }

    /**
     * Lockout case: the exhaust screen gets the message and lockout duration, the nominate-another
     * option and the button, but not the daily flag.
     */
    override fun goToExhaustVerification(message: String, lockoutDuration: String) {
        progressDialogHelper!!.hide()
        when (field) {
            Field.EMAIL -> {
                gotoExhaustActivity(
                    "email",
                    et_supply_missing_details_email.text.toString(),
                    true,
                    false,
                    message,
                    lockoutDuration,
                    true
                )
            }
            Field.MOBILE_NO -> {
                gotoExhaustActivity(
                    "mobile",
                    TextUtils.getFormattedMobileNumber(et_supply_missing_details_mobile.text.toString()),
                    true,
                    false,
                    message,
                    lockoutDuration,
                    true
                )
            }
            else -> {
            }
        }
    }

    /**
     * Passes every flag false and no message; the mobile number goes as typed, without the
     * formatting used in the two callbacks above.
     */
    override fun goToExhaustVerificationAll() {
        progressDialogHelper!!.hide()
        when (field) {
            Field.EMAIL -> {
                gotoExhaustActivity(
                    "email",
                    et_supply_missing_details_email.text.toString(),
                    false,
                    false,
                    "",
                    "",
                    false
                )
            }
            Field.MOBILE_NO -> {
                gotoExhaustActivity(
                    "mobile",
                    et_supply_missing_details_mobile.text.toString(),
                    false,
                    false,
                    "",
                    "",
                    false
                )
            }
            else -> {
            }
        }
    }

    /**
     * Its click listener builds the same result as onSuccessNominate and finishes. The when inside
     * still checks field, though this dialog is only shown for the email case.
     */
    private fun displayEmailVerifiedDialog() {
        val onDialogClicked = object : DialogOnClickListener {
            override fun onClick() {
                val data = Intent()
                when (field) {
                    Field.EMAIL -> {
                        data.putExtra(EXTRA_EMAIL_RESULT, et_supply_missing_details_email.text.toString())
                    }
                    else -> {
                        data.putExtra(EXTRA_MOBILE_RESULT, et_supply_missing_details_mobile.text.toString())
                    }
                }
                data.putExtra(EXTRA_ACCT_FIELD, field)

                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }

        DialogUtils.showEmailSuccessOtp(this,
            supportFragmentManager,
            onDialogClicked,
            et_supply_missing_details_email.text.toString()
        )
    }

    /**
     * Works like the email dialog, except that the dialog shows the formatted mobile number.
     */
    private fun displayMobileVerifiedDialog() {
        val onDialogClicked = object : DialogOnClickListener {
            override fun onClick() {
                val data = Intent()
                when (field) {
                    Field.EMAIL -> {
                        data.putExtra(EXTRA_EMAIL_RESULT, et_supply_missing_details_email.text.toString())
                    }
                    else -> {
                        data.putExtra(EXTRA_MOBILE_RESULT, et_supply_missing_details_mobile.text.toString())
                    }
                }
                data.putExtra(EXTRA_ACCT_FIELD, field)

                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }

        DialogUtils.showMobileSuccessOtp(this,
            supportFragmentManager,
            onDialogClicked,
            TextUtils.getFormattedMobileNumber(et_supply_missing_details_mobile.text.toString())
        )
    }

    /**
     * Extras are positional, so each call site's argument order must match this parameter list.
     * finish() removes this screen, so backing out of the exhaust screen does not return here.
     */
    private fun gotoExhaustActivity(type: String, nominatedValue: String, showNominateAnother: Boolean, isDailyMaxedOut: Boolean,
                                    message: String, duration: String, showButton: Boolean) {
        startActivity(Intent(this, AccountVerificationExhaustActivity::class.java)
            .putExtra("extra_type", type)
            .putExtra("extra_nominated_value", nominatedValue)
            .putExtra("extra_show_nominate_another", showNominateAnother)
            .putExtra("extra_is_daily_maxed_out", isDailyMaxedOut)
            .putExtra("extra_message", message)
            .putExtra("extra_duration", duration)
            .putExtra("extra_button", showButton))
        finish()
    }

    /**
     * A successful verification is forwarded to this screen's caller. Each extra is written back
     * with its own value, which stores false for a missing boolean key and null for a missing
     * string. If data is null the caller gets RESULT_OK with no data. Any other result leaves this
     * screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if ((requestCode ==REQUEST_VERIFY_MOBILE || requestCode ==REQUEST_VERIFY_EMAIL) && resultCode == Activity.RESULT_OK) {
            data?.putExtra("extra_mobile_no",
                data.getStringExtra("extra_mobile_no"))

            data?.putExtra("extra_email",
                data.getStringExtra("extra_email"))

            data?.putExtra("extra_email_is_editable",
                data.getBooleanExtra("extra_email_is_editable", false))

            data?.putExtra("extra_email_is_verified",
                data.getBooleanExtra("extra_email_is_verified", false))

            data?.putExtra("extra_mobile_is_editable",
                data.getBooleanExtra("extra_mobile_is_editable", false))

            data?.putExtra("extra_mobile_is_verified",
                data.getBooleanExtra("extra_mobile_is_verified", false))

            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
