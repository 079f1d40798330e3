/*
 * A compound view that shows a chosen installation date as month text, day number and time window,
 * and lets the user pick it through a date picker followed by a time confirmation dialog. Tapping
 * the date container opens the picker. Choosing a date records preferredDate and snapshots the
 * shown texts. Accepting a time then writes the new texts, dismisses the picker and reports the
 * formatted date and time to the listener. Public text properties keep placeholder values and the
 * underscore fields hold what is shown; a null shown value falls back to its placeholder, which
 * reset() relies on.
 */
package ph.com.talribex.globeathome.custom.view.kt.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.login.verify.fragment.DatePickerFragment

class PickerScheduleInstallationDate : LinearLayout {
    /**
     * There is one callback, replaced by each setOnPickPreferredDateListener call; it receives
     * this view's id, the formatted date and the raw time value.
     */
    private var onPickPreferredDateListener: ((parentId: Int?, date: String?, time: String?) -> Unit?)? = null
    private var dateOutputFormat: String? = null

    /**
     * This is read only when the picker is first built, so it must be set before the first tap;
     * later changes have no effect.
     */
    var referenceDateStr: String? = null
    var preferredDate: PreferredDate? = null

    /**
     * These are the shown texts captured when a date is chosen, so that revert() can restore what
     * was shown before that pick.
     */
    private var prevPreferredDateMonthText: String? = null
    private var prevPreferredDateDayText: String? = null
    private var prevPreferredDateTimeText: String? = null

    /**
     * The fragment is built on the first tap and reused after that, so each showCalendarDialog
     * call replaces the listener on the same instance.
     */
    private val datePickerFragment: ToLDatePickerFragment by lazy {
        val referenceDate: Date = if (referenceDateStr.isNullOrEmpty()) {
            Date()
        } else {
            // The 'Z' is matched as a literal, and the time is read as UTC. Text
            // in any other shape throws ParseException.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(referenceDateStr)
        }

        // This adds three calendar days in the default time zone and rolls over month ends, so the
        // 30th of a 30-day month becomes the 3rd of the next.
        val calendar = Calendar.getInstance()
        calendar.time = referenceDate
        calendar.add(Calendar.DATE, 3)

        ToLDatePickerFragment.newInstance(
            "MMMM d, yyyy",
            calendar.timeInMillis,
            "EEEE, MMMM yyyy",
            true
        )
    }

    /**
     * This is the placeholder text; its setter also updates the shown text, and it is the fallback
     * whenever the shown text is set to null.
     */
    var preferredDateMonthText: String? = null
        set(value) {
            field = value
            set_preferredDateMonthText(value)
        }

    private var _preferredDateMonthText: String? = null
    private fun set_preferredDateMonthText(value: String?) {
        _preferredDateMonthText = value
        val tvDateString = findViewById<AppCompatTextView>(R.id.tv_date_string)
        tvDateString.text = value ?: preferredDateMonthText
    }

    var preferredDateDayText: String? = null
        set(value) {
            field = value
            set_preferredDateDayText(value)
        }

    private var _preferredDateDayText: String? = null
    private fun set_preferredDateDayText(value: String?) {
        _preferredDateDayText = value
        val tvDateDay = findViewById<AppCompatTextView>(R.id.tv_date_day)
        tvDateDay.text = value ?: preferredDateDayText
    }

    var preferredDateTimeText: String? = null
        set(value) {
            field = value
            set_preferredDateTimeText(value)
        }

    private var _preferredDateTimeText: String? = null
    private fun set_preferredDateTimeText(value: String?) {
        _preferredDateTimeText = value
        val tvDateString = findViewById<AppCompatTextView>(R.id.tv_date_schedule)
        tvDateString.text = value ?: preferredDateTimeText

        // The shown text is compared with the placeholder: equal text is drawn light_gray, and
        // anything else, such as a picked "Between ..." window, is gray_text_color. The !!
        // requires a non-null placeholder, so the pickerTimeText attribute must be present because
        // the constructor runs this setter.
        val currentTextColor = findViewById<AppCompatTextView>(R.id.tv_date_schedule)
            .text
            .toString()
            .getTextColor(preferredDateTimeText!!)
        findViewById<AppCompatTextView>(R.id.tv_date_schedule)
            .setTextColor(currentTextColor)
    }

    private fun String.getTextColor(preferredDate: String): Int = ContextCompat.getColor(
        context, if (this == preferredDate) R.color.light_gray else R.color.gray_text_color)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating must come first, because every setter below looks up child views by id.
        LayoutInflater.from(context).inflate(R.layout.view_datetimepicker_selectable, this)
        context!!.obtainStyledAttributes(attrs, R.styleable.PickerScheduleInstallationDate).apply {
            preferredDateMonthText = getString(R.styleable.PickerScheduleInstallationDate_pickerMonthText)
            preferredDateTimeText = getString(R.styleable.PickerScheduleInstallationDate_pickerTimeText)
            preferredDateDayText = getString(R.styleable.PickerScheduleInstallationDate_pickerDayText)
            dateOutputFormat = getString(R.styleable.PickerScheduleInstallationDate_pickerDateOutputFormat)
            recycle()
        }

        val viewDateContainer = findViewById<LinearLayout>(R.id.view_date_container)
        viewDateContainer.setOnClickListener { showCalendarDialog() }
    }

    private fun showCalendarDialog() {
        datePickerFragment.setDatePickerListener(object : DatePickerFragment.DatePickerListener {
            // This runs when a date is chosen, before the time is confirmed, so preferredDate and
            // the snapshot are updated even if the confirmation is later cancelled.
            override fun OnDateSetListener(strDate: String, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                datePickerFragment.hasConfirmation(false)
                preferredDate = PreferredDate(monthOfYear, dayOfMonth, year)

                prevPreferredDateMonthText = _preferredDateMonthText
                prevPreferredDateDayText = _preferredDateDayText
                prevPreferredDateTimeText = _preferredDateTimeText

                PreferredTimeConfirmationDialogFragment().apply {
                    // The cast requires this view to be hosted in an AppCompatActivity; any other
                    // context throws ClassCastException.
                    show((this@PickerScheduleInstallationDate.context as AppCompatActivity).supportFragmentManager, "PreferredTimeConfirmationDialogFragment")
                    setOnPreferredTimeConfirmationListener {
                        set_preferredDateMonthText(strDate)
                        set_preferredDateDayText(dayOfMonth.toString())
                        // The view shows the window with "Between " in front, while the listener
                        // below gets it.value without it.
                        set_preferredDateTimeText("Between ${it.value}")

                        datePickerFragment.hasConfirmation(true)
                        datePickerFragment.dismiss()

                        val calendar = Calendar.getInstance()
                        // monthOfYear goes straight into Calendar's zero-based month, so 0 is
                        // January. The time of day stays at the current time. With the default
                        // pattern, day 5 prints as "05".
                        calendar.set(year, monthOfYear, dayOfMonth)
                        val date = calendar.time
                        val formatter = SimpleDateFormat(dateOutputFormat ?: "EEEE dd MMMM yyyy", Locale.getDefault())
                        onPickPreferredDateListener?.invoke(this@PickerScheduleInstallationDate.id, formatter.format(date), it.value)
                    }
                    setOnCancelPreferredTimeConfirmationListener {
                        datePickerFragment.hasConfirmation(true)
                    }
                }
            }
        })

        datePickerFragment.show((context as AppCompatActivity).supportFragmentManager, "DATE")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Passing null makes each shown text fall back to its placeholder, and the time text returns
     * to light_gray.
     */
    fun reset() {
        set_preferredDateMonthText(null)
        set_preferredDateDayText(null)
        set_preferredDateTimeText(null)
    }

    /**
     * This restores the snapshot from the last date selection; before any selection the snapshot
     * is null, so this acts like reset().
     */
    fun revert() {
        set_preferredDateMonthText(prevPreferredDateMonthText)
        set_preferredDateDayText(prevPreferredDateDayText)
        set_preferredDateTimeText(prevPreferredDateTimeText)
    }

    /**
     * Disabling the container stops it from opening the picker. Only the month text, icon and day
     * text are tinted; the time text keeps its own color.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<LinearLayout>(R.id.view_date_container).isEnabled = enabled

        val color = ContextCompat.getColor(context, if (isEnabled) R.color.solid_black else R.color.gray_text_color)
        findViewById<AppCompatTextView>(R.id.tv_date_string).setTextColor(color)
        findViewById<AppCompatImageView>(R.id.iv_date_icon).setColorFilter(color)
        findViewById<AppCompatTextView>(R.id.tv_date_day).setTextColor(color)
    }

    fun setOnPickPreferredDateListener(listener: (parentId: Int?, date: String?, time: String?) -> Unit) {
        onPickPreferredDateListener = listener
    }

    fun hideError() {
        val tvErrorMessage = findViewById<TextView>(R.id.tv_err_message)
        tvErrorMessage.visibility = View.GONE
    }

    fun showError() {
        val tvErrorMessage = findViewById<TextView>(R.id.tv_err_message)
        tvErrorMessage.visibility = View.VISIBLE
    }
}
