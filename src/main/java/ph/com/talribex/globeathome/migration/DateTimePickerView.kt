/*
 * Shows a chosen date and an AM or PM slot in a row and lets the user change them in a bottom
 * sheet holding two number pickers. The row's views are inflated at construction; the sheet is
 * built lazily, on first click or right away in date-picker-only mode, filling the date picker
 * from the stored server time. In normal mode, Save copies the picked indexes into the date fields
 * and data, rewrites the row and notifies Listener. In date-picker-only mode it only passes the
 * picked text to datePickerCallback. isDisabled controls both the colors and whether a click opens
 * the sheet.
 */
package ph.com.talribex.globeathome.migration

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("SetTextI18n", "InflateParams")
class DateTimePickerView : LinearLayout, View.OnClickListener {

    /**
     * Read only when the sheet is built, so changing it after the first open, or after
     * date-picker-only construction, no longer changes the list.
     */
    var daysCount = 30
    /**
     * The setter recolors at once, so it relies on the row views that initialize assigns.
     */
    var isDisabled: Boolean = false
        set(value) {
            field = value
            changeColor()
        }
    /**
     * Set to true only by a successful normal-mode save; the code here never sets it back to
     * false.
     */
    var hasValue: Boolean = false
    var listener: Listener? = null
    var date: Date? = null
    var dateString: String? = null
    var scheduleString: String? = null
    /**
     * SimpleDateFormat pattern for the picker entries; the dateStringFormat attribute can replace
     * it.
     */
    var dateFormat: String = "EEEE d MMMM yyyy"
    var data = SelectedData()
    var isDatePickerOnly: Boolean = false
    /**
     * Days added to the shifted server day before the first listed option, plus one more in the
     * case described below.
     */
    var startDayCount: Int = 1
    /**
     * Receives the displayed text of the picked entry, not a Date.
     */
    var datePickerCallback: (String) -> Unit = {}
    var showError: Boolean = false

    lateinit var tvDateDay: AppCompatTextView
    lateinit var tvDateString: AppCompatTextView
    lateinit var tvDateSchedule: AppCompatTextView
    lateinit var ivDateIcon: AppCompatImageView
    lateinit var viewContainer: View

    /**
     * Index of the last picked entry; onClick uses it to put the picker back on that entry when
     * the sheet reopens.
     */
    var dateIndex: Int = 0
    var scheduleIndex: Int = 0

    /**
     * Null until the dialog builder runs and finds these pickers in the sheet layout.
     */
    var npDate: NumberPicker? = null
    var npSchedule: NumberPicker? = null

    interface Listener {
        fun onStateChanged(hasValue: Boolean)

        /**
         * Called on every normal-mode save before anything is stored.
         */
        fun onErrorConditionChanged(): Boolean {
            return false
        }
    }

    /**
     * Sets daysCount and the mode before setToDatePickerView, because that call touches dialog,
     * whose lazy builder reads both. In date-picker-only mode the sheet is therefore built here,
     * with the default startDayCount and dateFormat.
     */
    constructor(context: Context, daysCount: Int = 60, isDatePickerOnly: Boolean = false) : super(context) {
        this.daysCount = daysCount
        this.isDatePickerOnly = isDatePickerOnly
        if (isDatePickerOnly) {
            setToDatePickerView()
        }
        initialize()
    }

    /**
     * XML path: reads the format attribute before the sheet can exist; daysCount stays 30.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        getAttribs(attrs)
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getAttribs(attrs)
        initialize()
    }

    /**
     * Chooses text colors, icon and background for the enabled or disabled state. From API 23 the
     * theme-taking getColor overload is used; older versions use the one-argument form.
     */
    internal fun changeColor() {

        val sdk = Build.VERSION.SDK_INT

        if (!isDisabled) {
            tvDateDay.setTextColor(Color.BLACK)
            if (sdk >= Build.VERSION_CODES.M) {
                tvDateString.setTextColor(resources.getColor(R.color.dark_gray, null))
                tvDateSchedule.setTextColor(resources.getColor(R.color.gray_text_color, null))
            } else {
                tvDateSchedule.setTextColor(resources.getColor(R.color.gray_text_color))
                tvDateString.setTextColor(resources.getColor(R.color.dark_gray))
            }
            ivDateIcon.setImageResource(R.drawable.icn_generic_calendar)
            viewContainer.setBackgroundResource(R.drawable.bg_datetimepicker)
        } else {
            if (sdk >= Build.VERSION_CODES.M) {
                tvDateDay.setTextColor(resources.getColor(R.color.gray_text_color, null))
                tvDateString.setTextColor(resources.getColor(R.color.gray_text_color, null))
                tvDateSchedule.setTextColor(resources.getColor(R.color.light_gray, null))
            } else {
                tvDateSchedule.setTextColor(resources.getColor(R.color.light_gray))
                tvDateDay.setTextColor(resources.getColor(R.color.gray_text_color))
                tvDateString.setTextColor(resources.getColor(R.color.gray_text_color))
            }

            ivDateIcon.setImageResource(R.drawable.icn_generic_calendar_disabled)
            viewContainer.setBackgroundResource(R.drawable.bg_datetimepicker_disabled)
        }
    }

    private fun initialize() {
        // Skipped in the layout editor, so the lateinit views stay unassigned there.
        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_datetimepicker, this, true)
            tvDateDay = findViewById(R.id.tv_date_day)
            tvDateString = findViewById(R.id.tv_date_string)
            tvDateSchedule = findViewById(R.id.tv_date_schedule)
            ivDateIcon = findViewById(R.id.iv_date_icon)
            viewContainer = findViewById(R.id.view_date_container)

            // Every part of the row opens the sheet through onClick.
            tvDateDay.setOnClickListener(this)
            tvDateString.setOnClickListener(this)
            tvDateSchedule.setOnClickListener(this)
            ivDateIcon.setOnClickListener(this)

            viewContainer.setOnClickListener(this)

            changeColor()
        }
    }

    /**
     * Accessing dialog forces the lazy build. These ids are looked up inside the sheet, not in the
     * row.
     */
    private fun setToDatePickerView() {
        dialog.findViewById<NumberPicker>(R.id.np_schedule)!!.visibility = GONE
        dialog.findViewById<AppCompatTextView>(R.id.tv_date_schedule)!!.visibility = GONE
        dialog.findViewById<AppCompatTextView>(R.id.tv_date_string)!!.text = "Select date of initial request:"
    }

    /**
    Get Attribs
     */
    fun getAttribs(attrs: AttributeSet?) {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.DateTimePickerView)
        try {

            // A missing attribute makes !! throw; the catch below logs it and the default pattern
            // is kept, as it is for an empty string.
            val dateString = attr.getString(R.styleable.DateTimePickerView_dateStringFormat)!!

            if (dateString.length > 0) {
                dateFormat = dateString
            }
        } catch (e: Exception) {
            Log.e("Error Datepicker", e.toString())
        } finally {
            // Runs whether reading succeeded or not.
            attr.recycle()
        }
    }

    fun setSpiel(spiel: String) {
        tvDateString.text = spiel
    }

    val dialog: BottomSheetDialog by lazy {
        BottomSheetDialog(context).apply {
            setContentView(R.layout.bottomsheet_datetimepicker)
            npDate = findViewById(R.id.np_date)
            npSchedule = findViewById(R.id.np_schedule)
            var scheduleData = arrayOf("AM", "PM")
            val dateStringData = arrayOfNulls<String>(daysCount)
            val dateData = arrayOfNulls<Date>(daysCount)
            val dateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)
            var serverTime = Calendar.getInstance()
            var currentDate = Calendar.getInstance()

            val hour_of_day = 8

            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            try {
                // If parsing fails, serverTime keeps the device's current time.
                val strDate = LoginStatePrefs.getServerTime(LoginStatePrefs.getCurrentUserId())
                val convertedDate = sdf.parse(strDate)
                serverTime.time = convertedDate

            } catch (e: ParseException) {
                Log.e("BBAPP", e.toString())
            }
            // Shifts the base time forward before any day arithmetic, so 18:00 becomes 02:00 on
            // the following day and the list starts a day later.
            serverTime.add(Calendar.HOUR_OF_DAY, hour_of_day)

            val months = arrayOf("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December")
            val dayOfWeek = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

            if (isDatePickerOnly) {
                // Past dates, newest first: with daysCount 60 the entries run from one day before
                // the shifted day back to 60 days before it.
                serverTime.add(Calendar.DAY_OF_MONTH, -1)
                for (i in 0 until daysCount) {
                    dateStringData[i] = dateFormat.format(serverTime.time)
                    dateData.set(i, serverTime.time)
                    serverTime.add(Calendar.DAY_OF_MONTH, -1)
                }
            } else {
                // Skip one more day when the shifted server time is not before the device time
                val serverDateTime = serverTime.time
                val currentDateTime = currentDate.time
                // Example: server time 10:00 is shifted to 18:00; with the device at 11:00 the
                // shifted time is not earlier, so the start is 2 and the first entry is two days
                // after the shifted day.
                var newSTartCount: Int = if (serverDateTime < currentDateTime) {
                    startDayCount
                } else {
                    startDayCount + 1
                }

                serverTime.add(Calendar.DAY_OF_MONTH, newSTartCount)
            }

            // This loop runs only in the normal mode, so the descending past-date list of
            // date-picker-only mode is kept.
            if (!isDatePickerOnly) {
                for (i in 0 until daysCount) {
                    dateStringData[i] = dateFormat.format(serverTime.time)
                    dateData.set(i, serverTime.time)
                    serverTime.add(Calendar.DAY_OF_MONTH, 1)
                }
            }

            npDate?.displayedValues = dateStringData
            npDate?.minValue = 0
            // The maximum equals the last index of dateStringData, so every displayed value can be
            // reached.
            npDate?.maxValue = daysCount - 1

            npSchedule?.displayedValues = scheduleData
            npSchedule?.minValue = 0
            npSchedule?.maxValue = 1

            findViewById<View>(R.id.btn_save)?.setOnClickListener {
                if (isDatePickerOnly) {
                    datePickerCallback(findViewById<NumberPicker>(R.id.np_date)!!.displayedValues[findViewById<NumberPicker>(R.id.np_date)!!.value])
                } else {
                    // These fields are written before the listener check, so a rejected pick still
                    // changes them while data and the row keep the earlier save.
                    dateIndex = npDate!!.value
                    scheduleIndex = npSchedule!!.value
                    dateString = dateStringData[dateIndex]
                    scheduleString = scheduleData[scheduleIndex]
                    date = dateData.get(dateIndex)
                    // Returning false rejects the choice. The default interface method returns
                    // false, so a listener that does not override it always gets the warning and
                    // never saves. With no listener set, the choice is accepted.
                    if (listener?.onErrorConditionChanged() == false) {
                        // The warning opens over the sheet, which stays open because the return
                        // below skips dismiss().
                        val mDialogView = layoutInflater.inflate(R.layout.dialog_warning, null)
                        mDialogView.findViewById<TextView>(R.id.tv_desc).text = "Please select another date."

                        // AlertDialogBuilder
                        val mBuilder = AlertDialog.Builder(context)
                                .setView(mDialogView)

                        // show dialog
                        val mAlertDialog = mBuilder.show()

                        mDialogView.findViewById<(View)>(R.id.btn_ok).setOnClickListener {
                            // dismiss dialog
                            mAlertDialog.dismiss()
                        }

                        // Leaves only this click lambda, so the sheet stays up for another pick.
                        return@setOnClickListener
                    }


                    data.date = date
                    data.dateString = dateString
                    data.scheduleString = scheduleString
                    data.scheduleIndex = scheduleIndex
                    data.dateIndex = dateIndex
                    val cal = Calendar.getInstance()
                    cal.time = date
                    var tempDateDay = cal.get(Calendar.DAY_OF_MONTH).toString()

                    // Pads single-digit days, for example 7 becomes "07".
                    tvDateDay.text = if (tempDateDay.length == 2) tempDateDay else "0" + tempDateDay

                    val dayOfTheWeek :Int= cal.get(Calendar.DAY_OF_WEEK)
                    val month : Int = cal.get(Calendar.MONTH)

                    // DAY_OF_WEEK is 1 for Sunday, hence the minus one. MONTH is zero-based, so 0
                    // maps to January.
                    tvDateString.text = "${dayOfWeek[dayOfTheWeek - 1]}, ${months[month]} ${cal.get(Calendar.YEAR)}"
                    // Index 0 is "AM" in scheduleData, mapped to the morning window.
                    tvDateSchedule.text = if (scheduleIndex == 0) "Between 08:00 am - 12:00 nn" else "Between 01:00 pm - 05:00 pm"
                    changeColor()
                    hasValue = true
                    listener?.onStateChanged(hasValue)
                }

                dismiss()
            }

            // Cancel keeps the previous saved values; the recolor runs only in normal mode.
            findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
                if (!isDatePickerOnly) {
                    changeColor()
                }
                dismiss()
            }
        }
    }

    /**
     * On the first click the pickers are still null, so these assignments are skipped. The freshly
     * built pickers then start at 0, matching the default indexes.
     */
    override fun onClick(v: View) {
        if (!isDisabled) {
            npDate?.value = dateIndex
            npSchedule?.value = scheduleIndex
            dialog.show()
        }
    }

    /**
     * Copy of the last accepted normal-mode save, filled only after the listener check passes.
     */
    data class SelectedData(
            var date: Date? = null,
            var dateString: String? = null,
            var scheduleString: String? = null,
            var dateIndex: Int = 0,
            var scheduleIndex: Int = 0
    )

    data class SelectedDataList(
            var dataList: MutableList<SelectedData> = mutableListOf()
    )

}
