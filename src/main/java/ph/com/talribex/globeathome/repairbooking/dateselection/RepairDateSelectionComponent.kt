/*
 * Drives a repair-booking screen where the user picks three preferred dates and enters an
 * alternate mobile number, then hands the result to HasRepairDateSelection.Event. The pickers
 * unlock in a chain: a value in dtp1 enables dtp2, a value in dtp2 enables dtp3, and a value in
 * dtp3 plus a valid contact number enables the next button. errorCondition compares each picker's
 * date and schedule with the other two. On a next click, the typed number is compared with the
 * account's stored numbers to choose one of two lazily built dialogs, which is passed to the event
 * together with the three selections.
 */
package ph.com.talribex.globeathome.repairbooking.dateselection

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.migration.DateTimePickerView
import ph.com.talribex.globeathome.migration.MaskWatcher
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.utils.ValidationUtils

class RepairDateSelectionComponent(
    view: View,
    event: HasRepairDateSelection.Event,
    context: Context?
) {

    val progressDialogHelper: ProgressDialogHelper = ProgressDialogHelper(context)
    /**
     * Read once at construction for the current login user id, so the number checks in the click
     * handler compare against this snapshot and not against later changes to the stored account.
     */
    var accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId())

    @SuppressLint("SetTextI18n")
    val btnNext =
        view.findViewById<Button>(R.id.btn_next)!!.apply {
            setOnThrottleClickListener {

                // Strips all whitespace from the masked input, so "917 123 4567" becomes
                // "9171234567" and altContact becomes "09171234567", the form compared with the
                // stored numbers.
                val contactString = etContact.text.filter { !it.isWhitespace() }
                val altmobilenoDaoValue = accountDetails.nominations.mobileNomination.value.toString()
                val mobilenoDao = accountDetails.mobileNumber.toString()
                val altContact = "0$contactString"
                val check: Dialog

                // Typing the already nominated alternate number only shows the notice dialog; no
                // selections are sent to the event.
                if (altContact == altmobilenoDaoValue) {
                    dialogAlternateContact.show()
                } else {
                    val listItems: DateTimePickerView.SelectedDataList = DateTimePickerView.SelectedDataList()
                    // Removes only space characters, while contactString above drops every kind of
                    // whitespace.
                    val altFilter = ("0" + etContact.text).replace(" ", "")
                    var none = ""
                    listItems.dataList.add(dtp1.data)
                    listItems.dataList.add(dtp2.data)
                    listItems.dataList.add(dtp3.data)
                    // A number different from the account's own mobile gets the terms dialog and
                    // is passed on as the third argument. Typing the account's own mobile passes
                    // the alternate-contact dialog instead, and the third argument keeps its
                    // initial value.
                    check = if (altContact != mobilenoDao) dialog else dialogAlternateContact
                    if (altContact != mobilenoDao) {
                        none = altFilter
                    }
                    // The component does not show this dialog itself; the event receiver decides
                    // what to do with it.
                    event.onNextClick(check,listItems,none)
                }
            }
        }

    val dtp1: DateTimePickerView =
        view.findViewById<DateTimePickerView>(R.id.dmpv1)!!.apply {
            daysCount = 5
            setSpiel("Select 1st preferred date")
            listener = object : DateTimePickerView.Listener {

                override fun onErrorConditionChanged(): Boolean {
                    return errorCondition(1)
                }
                override fun onStateChanged(state: Boolean) {
                    // this@apply is dtp1, so the second picker stays disabled until the first has
                    // a value. dtp2 is read only when the callback fires, after every property has
                    // been initialized.
                    dtp2.isDisabled = !this@apply.hasValue
                }
            }
        }

    val dtp2: DateTimePickerView =
        view.findViewById<DateTimePickerView>(R.id.dmpv2)!!.apply {
            setSpiel("Select 2nd preferred date")
            daysCount = 5
            listener = object : DateTimePickerView.Listener {

                override fun onErrorConditionChanged(): Boolean {
                    return errorCondition(2)
                }
                override fun onStateChanged(state: Boolean) {
                    // Same chaining one step on: the third picker unlocks only once the second has
                    // a value.
                    dtp3.isDisabled = !this@apply.hasValue
                }
            }
        }

    val dtp3: DateTimePickerView =
        view.findViewById<DateTimePickerView>(R.id.dmpv3)!!.apply {
            daysCount = 5
            visibility = View.VISIBLE
            setSpiel("Select 3rd preferred date")

            listener = object : DateTimePickerView.Listener {

                override fun onErrorConditionChanged(): Boolean {
                    return errorCondition(3)
                }

                override fun onStateChanged(state: Boolean) {
                    // The last picker in the chain does not unlock anything; its state change
                    // re-checks whether the next button may be enabled.
                    allowButton()
                }

            }
        }

    val tvContactPrefix = view.findViewById<TextView>(R.id.tv_contact_prefix)!!

    /**
     * Must stay declared after btnNext, tvContactPrefix and dtp3, because getMaskWatcher reads
     * them during this initializer, and properties declared later would still be unset at that
     * point.
     */
    val etContact = view.findViewById<EditText>(R.id.et_contact).apply {
        addTextChangedListener(getMaskWatcher(this))
    }!!

    val tvScheduleSubtitle = view.findViewById<TextView>(R.id.tv_schedule_subtitle)!!
    val tvScheduleDescription = view.findViewById<TextView>(R.id.tv_schedule_description)!!



    /**
     * Built on first access from the click handler. context!! throws at that moment if the
     * component was created with a null context.
     */
    val dialogAlternateContact: Dialog by lazy {
        Dialog(context!!).apply {
            setContentView(R.layout.dialog_alternate_contact_number)
            try {
                // Gives the dialog a transparent window background. If the window is null, the
                // exception is logged and the dialog keeps its default background.
                this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } catch (e: NullPointerException) {
                Log.e("BBAPP", e.toString())
            }
            setCancelable(false)

            val btnPositive = findViewById<View>(R.id.btn_positive)
            btnPositive.setOnThrottleClickListener {
                dismiss()
            }
        }
    }

    val dialog: Dialog by lazy {
        Dialog(context!!).apply {
            setContentView(R.layout.dialog_migration_with_terms)
            try {
                this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } catch (e: NullPointerException) {
                Log.e("BBAPP", e.toString())
            }
            setCancelable(false)

            val btnPositive = findViewById<View>(R.id.btn_positive)
            val tvTerms = findViewById<TextView>(R.id.tv_terms)

            // The clickable ranges below are fixed character offsets into this resource, so the
            // string must be at least 53 characters long. Rewording it moves the links or makes
            // setSpan throw.
            val modString = context.getResources().getString(R.string.migrate_terms)
            val modSpannableStringBuilder = SpannableString(modString)
            val modClickableSpan1 = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    event.onPolicyPrivacyClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(true)
                    ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                    ds.setColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        context.getResources().getColor(R.color.main_solid, null)
                    else
                        context.getResources().getColor(R.color.main_solid)
                    )
                }
            }

            val modClickableSpan2 = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    event.onTermsAndConditionClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(true)
                    ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                    ds.setColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        context.getResources().getColor(R.color.main_solid, null)
                    else
                        context.getResources().getColor(R.color.main_solid)
                    )
                }
            }

            // Characters 53 to the end open the terms and conditions, and characters 34 to 48 open
            // the privacy policy. Both ranges are exclusive at their edges, so text typed next to
            // them does not extend the links.
            modSpannableStringBuilder.setSpan(modClickableSpan2,53, modSpannableStringBuilder.length , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            modSpannableStringBuilder.setSpan(modClickableSpan1,34, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTerms.text = modSpannableStringBuilder // set clickable text to TextView
            // Without LinkMovementMethod the spans are drawn but taps on them are ignored.
            tvTerms.movementMethod = LinkMovementMethod.getInstance() // make it clickable

            // Local checkbox state captured by the listener; each tap flips it and enables the
            // positive button only while it is checked.
            var isCheck = false
            val ivCheck = findViewById<AppCompatImageView>(R.id.iv_check)
            ivCheck.setOnClickListener {
                isCheck = !isCheck
                ivCheck.setImageResource(if (isCheck) R.drawable.checkbox_on else R.drawable.checkbox_off)
                // View.findViewById returns the view itself when the id matches, so this line
                // addresses btnPositive directly.
                btnPositive.findViewById<View>(R.id.btn_positive).isEnabled = isCheck
            }

            btnPositive.setOnThrottleClickListener {
                // Sending is triggered only from this dialog, and only after the terms box has
                // enabled the button.
                event.onSendEmail()
                dismiss()
            }

            findViewById<View>(R.id.btn_negative).setOnThrottleClickListener {
                dismiss()
            }

        }
    }

    private fun allowButton() {
        // Ties the next button to both the contact number and the final picker; it is called from
        // dtp3's listener and from the contact field's mask watcher.
        btnNext.isEnabled = isContactValid() && dtp3.hasValue
    }
    private fun isContactValid(): Boolean {
        // Rebuilds the full number the same way the click handler does, for example "917 123 4567"
        // becomes "09171234567" before validation.
        return ValidationUtils.isValidMobileNumber("0${etContact.text}".replace(" ", ""))
    }
    /**
     * Because && binds tighter than ||, each branch is true when the picker's date or schedule
     * differs from both other pickers, or its own date is null, or both other dates are null. For
     * example, with dtp1 and dtp2 both set to the same date and schedule and dtp3 set to another
     * date, index 1 yields false. Any index other than 1 or 2 is treated as the third picker.
     */
    fun errorCondition(index: Int): Boolean {
        return when (index) {
            1 -> {
                (dtp1.dateString != dtp2.data.dateString || dtp1.scheduleString != dtp2.data.scheduleString) &&
                        (dtp1.dateString != dtp3.data.dateString || dtp1.scheduleString != dtp3.data.scheduleString) || dtp1.dateString == null ||
                        (dtp2.data.dateString == null && dtp3.data.dateString == null)
            }
            2 -> {
                (dtp2.dateString != dtp1.data.dateString || dtp2.scheduleString != dtp1.data.scheduleString) &&
                        (dtp2.dateString != dtp3.data.dateString || dtp2.scheduleString != dtp3.data.scheduleString) || dtp2.dateString == null ||
                        (dtp1.data.dateString == null && dtp3.data.dateString == null)
            }
            else -> {
                (dtp3.dateString != dtp2.data.dateString || dtp3.scheduleString != dtp2.data.scheduleString) &&
                        (dtp3.dateString != dtp1.data.dateString || dtp3.scheduleString != dtp1.data.scheduleString) || dtp3.dateString == null ||
                        (dtp2.data.dateString == null && dtp1.data.dateString == null)
            }
        }
    }
    private fun getContactWatcher(et: EditText): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (ValidationUtils.isEmpty(et.text.toString())) {
                    tvContactPrefix.setTextColor(Color.parseColor("#838383"))
                    tvContactPrefix.setBackgroundResource(R.drawable.et_background_mobile_disabled)
                } else {
                    tvContactPrefix.setTextColor(Color.parseColor("#ffffff"))
                    tvContactPrefix.setBackgroundResource(R.drawable.et_background_mobile)
                }
                allowButton()
            }

        }
    }
    /**
     * The pattern groups the ten digits typed after the fixed prefix as 3-3-4. The watcher also
     * receives the next button, the prefix label and the third picker.
     */
    private fun getMaskWatcher(text: EditText) : TextWatcher {
        return MaskWatcher(
            "### ### ####",
            text,
            btnNext,
            tvContactPrefix,
            text,
            dtp3,
            RepairDateSelectionComponent::class.java
        )
    }
}
