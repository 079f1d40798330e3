/*
 * A LinearLayout form field that shows a label and the current choice, and opens a Dialog listing
 * options in a RecyclerView when tapped. Picking a row writes the text into tvOption, records the
 * selection and closes the dialog. setup takes its options from component.content and re-runs form
 * validation on each pick. createFormSubject takes them from FormSubjectData titles, records the
 * picked id and reports it through a callback. One of the two must be called before a tap does
 * anything, and each call builds a fresh dialog and replaces the click listener.
 */
package ph.com.talribex.globeathome.formbuilder.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dior.ViewHolder
import ph.com.talribex.globeathome.formbuilder.Component
import ph.com.talribex.globeathome.formbuilder.FormViewValidation
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectData

class FormDropdown : LinearLayout {
    /**
     * Holds the list given to createFormSubject, and starts empty.
     */
    private var formDatas: MutableList<FormSubjectData> = mutableListOf()
    /**
     * An empty string means nothing has been picked yet, which is what isValid checks.
     */
    var selectedItem = ""
    /**
     * Stays -1 until a row is picked, and is then the row position in the option list.
     */
    var selectedIndex = -1
    /**
     * Set only by createFormSubject, from the picked FormSubjectData id.
     */
    var selectedID = -1

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Inflating with this as the root attaches the layout's children here, so every later
     * findViewById on this view can find tvOption, tvLabel, the dropdown and the indicator.
     */
    private fun init(context: Context) {
        inflate(context, R.layout.view_form_dropdown, this)
    }

    /**
     * Label and subtitle are hidden first, so a component without a title or subText leaves them
     * hidden; tvOption is only changed when a placeholder is given, otherwise it keeps its
     * existing text.
     */
    private fun initLabel(component: Component) {
        findViewById<TextView>(R.id.tvLabel).visibility = View.GONE
        findViewById<TextView>(R.id.tvSubTitle).visibility = View.GONE
        if (!component.title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvLabel).text = component.title
            findViewById<TextView>(R.id.tvLabel).visibility = View.VISIBLE
        }
        if (!component.placeHolder.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvOption).text = component.placeHolder
            findViewById<TextView>(R.id.tvOption).visibility = View.VISIBLE
        }
        if (!component.subText.isNullOrEmpty()) {
            setSubTitle(component.subText!!)
        }

    }

    /**
     * Undoes showError by restoring the normal border and hiding the error text.
     */
    fun hideError() {
        findViewById<ConstraintLayout>(R.id.dropdown).setBackgroundResource(R.drawable.rounded_border_edittext)
        findViewById<TextView>(R.id.tvError).visibility = View.GONE
    }

    /**
     * An optional field always passes; a required one passes only once a pick has set
     * selectedItem, e.g. "" gives false and "Option A" gives true.
     */
    fun isValid(isRequired: Boolean): Boolean {
        if (isRequired.not()) {
            return true
        } else {
            return selectedItem.isNotEmpty() && selectedItem.isNotEmpty()
        }
    }

    fun setOptionToBold() {
        findViewById<TextView>(R.id.tvOption).typeface = Typeface.DEFAULT_BOLD
    }

    fun setSubTitle(value: String) {
        findViewById<TextView>(R.id.tvSubTitle).text = value
        findViewById<TextView>(R.id.tvSubTitle).visibility = View.VISIBLE
    }

    /**
     * Builds the option dialog from component.content and wires a tap on the dropdown to open it.
     */
    fun setup(component: Component, formViewValidation: FormViewValidation) {
        initLabel(component)
        val dialog = Dialog(context, R.style.AlertDialogTheme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.view_form_dropdown_dialog)
        dialog.setCanceledOnTouchOutside(true)
        val adapter = FormDropDownAdapter()

        // pos indexes component.content directly, which matches the adapter rows because they are
        // copied from that list in the same order. Validation runs before the dialog is dismissed.
        val holder = FormDropDownViewHolder(this@FormDropdown, adapter, { item, pos ->
            findViewById<TextView>(R.id.tvOption).text = component.content!![pos]!!
            this@FormDropdown.selectedItem = component.content!![pos]!!
            selectedIndex = pos
            findViewById<TextView>(R.id.tvOption).setTextColor(Color.BLACK)
            formViewValidation.validateComponents()
            dialog.dismiss()
        })
        // Each row is inflated from the item_list_form_dropdown layout.
        holder.setContentView(R.layout.item_list_form_dropdown)

        adapter.addViewHolder(holder)
        // With null or empty content the list stays empty and no dismiss listener is set, so the
        // indicator is not turned back after the dialog closes.
        if (!component.content.isNullOrEmpty()) {
            for (item in component.content.orEmpty().toMutableList()) {
                adapter.itemList.add(item)
            }

            dialog.setOnDismissListener {
                findViewById<ImageView>(R.id.ivIndicator).rotation = 90f
            }

        }

        dialog.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        dialog.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(dialog.context, LinearLayoutManager.VERTICAL, false)

        val width: Int
        val height: Int
        // Screen size is read once here and used later in the show listener. For a 1080x2000
        // screen, a dialog at least 1200 px tall is set to 864x1200.
        val wm = dialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        width = metrics.widthPixels
        height = metrics.heightPixels
        // Limit the dialog to 80% of the screen width and 60% of its height once it grows that tall
        dialog.setOnShowListener {
            try {
                if (dialog.window!!.decorView.height >= (height * 0.6f).toInt()) {
                    val dialogWidth = (width * 0.8f).toInt()
                    val dialogHeight = (height * 0.6f).toInt()
                    if (dialogWidth > 0 && dialogHeight > 0) {
                        dialog.window!!.setLayout(dialogWidth, dialogHeight)
                    }
                }
            } catch (exception: Exception) {

            }
        }

        // Each tap refreshes the rows, shows the dialog and turns the indicator to 270 degrees;
        // the dismiss listener turns it back to 90.
        findViewById<ConstraintLayout>(R.id.dropdown).setOnThrottleClickListener {
            adapter.notifyDataSetChanged()
            dialog.show()
            findViewById<ImageView>(R.id.ivIndicator).rotation = 270f
        }
    }

    fun showError() {
        findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.dropdown).setBackgroundResource(R.drawable.rounded_border_edittext_error)
    }


    /**
     * Works like setup, but the rows are FormSubjectData titles and the result is passed to
     * callback instead of triggering form validation.
     */
    fun createFormSubject(formDatas: MutableList<FormSubjectData>, component: Component, callback: ((Int , String) -> Unit))
    {
        this.formDatas = formDatas
        initLabel(component)
        // The subtitle is made visible even when the component has no subText, showing whatever
        // text tvSubTitle already holds.
        findViewById<TextView>(R.id.tvSubTitle).visibility = View.VISIBLE
        val dialog = Dialog(context, R.style.AlertDialogTheme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.view_form_dropdown_dialog)
        dialog.setCanceledOnTouchOutside(true)
        val adapter = FormDropDownAdapter()

        // pos indexes formDatas, whose titles fill the adapter in the same order. The callback
        // runs after the dismiss with the picked id and title.
        val holder = FormDropDownViewHolder(this@FormDropdown, adapter, { item, pos ->
            findViewById<TextView>(R.id.tvOption).text = formDatas[pos].title
            // The !! throws if the picked entry has a null title.
            this@FormDropdown.selectedItem = formDatas[pos].title!!
            this.selectedID = formDatas[pos].id
            this.selectedIndex = pos
            findViewById<TextView>(R.id.tvOption).setTextColor(Color.BLACK)
            dialog.dismiss()
            callback.invoke(selectedID , selectedItem)
        })
        holder.setContentView(R.layout.item_list_form_dropdown)

        adapter.addViewHolder(holder)
        if (!formDatas.isNullOrEmpty()) {
            // Titles are mapped in list order, so row positions match formDatas indices.
            for (item in formDatas.map {it.title}.toMutableList()) {
                adapter.itemList.add(item)
            }

            dialog.setOnDismissListener {
                findViewById<ImageView>(R.id.ivIndicator).rotation = 90f
            }

        }

        dialog.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        dialog.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(dialog.context, LinearLayoutManager.VERTICAL, false)

        val width: Int
        val height: Int
        val wm = dialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        width = metrics.widthPixels
        height = metrics.heightPixels
        // Limit the dialog to 80% of the screen width and 60% of its height once it grows that tall
        dialog.setOnShowListener {
            try {
                if (dialog.window!!.decorView.height >= (height * 0.6f).toInt()) {
                    val dialogWidth = (width * 0.8f).toInt()
                    val dialogHeight = (height * 0.6f).toInt()
                    if (dialogWidth > 0 && dialogHeight > 0) {
                        dialog.window!!.setLayout(dialogWidth, dialogHeight)
                    }
                }
            } catch (exception: Exception) {

            }
        }

        // Opening the dialog works the same way as in setup.
        findViewById<ConstraintLayout>(R.id.dropdown).setOnThrottleClickListener {
            adapter.notifyDataSetChanged()
            dialog.show()
            findViewById<ImageView>(R.id.ivIndicator).rotation = 270f
        }
    }
}
