/*
 * Builds a form at runtime from Component descriptions: each component becomes a widget view, and
 * the form later collects the widgets' values and validates them. addComponent or addComponentList
 * creates widgets and records each one in widgetList, but nothing appears on screen until build()
 * adds them, in list order, to the inflated formContainer and turns validation on. getData,
 * clearError and validateComponents walk widgetList and act according to each widget's concrete
 * type, and validation results reach the caller through validationCallBack. Set activity before
 * adding file browsers, because their setup receives it at creation time. The host must forward
 * activity and permission results here so the file browsers get them.
 */
package ph.com.talribex.globeathome.formbuilder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.formbuilder.widget.FormCheckBoxGroup
import ph.com.talribex.globeathome.formbuilder.widget.FormDatePicker
import ph.com.talribex.globeathome.formbuilder.widget.FormDropdown
import ph.com.talribex.globeathome.formbuilder.widget.FormFileBrowser
import ph.com.talribex.globeathome.formbuilder.widget.FormLabel
import ph.com.talribex.globeathome.formbuilder.widget.FormRadioGroup
import ph.com.talribex.globeathome.formbuilder.widget.FormTextBox
import ph.com.talribex.globeathome.http.model.email.KeyValuePair

class FormView : LinearLayout, FormViewValidation {

    /**
     * Each entry pairs a component with the view made for it, and the list order is the display
     * order used by build(). The add methods in this class always store null as the third element.
     */
    var widgetList: MutableList<Triple<Component, View, String?>> = mutableListOf()
    /**
     * This is false until build() runs and false again after removeComponents(), so
     * validateComponents() does nothing while the form is being assembled or torn down.
     */
    private var shouldValidate: Boolean = false
    /**
     * It is handed to file-browser widgets when they are created, and dispatchTouchEvent needs it
     * to reach the input method service.
     */
    var activity: Activity? = null
    /**
     * It receives true only when every validated widget passed.
     */
    var validationCallBack: (Boolean) -> Unit = DefaultValidationCallBack

    constructor(context: Context) : super(context) { init(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context, attrs) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Picks the widget builder by matching viewType against the FormViewType codes. A null
     * viewType throws, and a value that matches no branch adds nothing. Only file browsers receive
     * position.
     */
    fun addComponent(component: Component, position: Int) {
        when (component.viewType) {
            FormViewType.DROPDOWN.viewType -> this.addDropDown(component)
            FormViewType.TEXTFIELD.viewType -> this.addTextField(component)
            FormViewType.TEXTAREA.viewType -> this.addTextArea(component)
            FormViewType.DATEPICKER.viewType -> this.addDatePicker(component)
            FormViewType.RADIOBUTTON.viewType -> this.addRadioGroup(component)
            FormViewType.LABEL.viewType -> this.addLabel(component)
            FormViewType.CHECKBOX.viewType -> this.addCheckBoxGroup(component)
            FormViewType.FILEBROWSER.viewType -> this.addFileBrowser(component, position)
            null -> throw NullPointerException()
        }
    }

    /**
     * Components with a null viewType are dropped before counting, so position counts only the
     * kept ones. For types [null, DROPDOWN, FILEBROWSER], the dropdown gets 0 and the file browser
     * gets 1.
     */
    fun addComponentList(componentList: List<Component>) {
        var position = 0
        componentList.filter { it.viewType != null }.forEach { this.addComponent(it, position++) }
    }

    /**
     * Call this once, after all components are added. Views are attached in widgetList order, and
     * validation is enabled only at that point.
     */
    fun build() {
        widgetList.forEach { this.findViewById<LinearLayout>(R.id.formContainer).addView(it.second) }
        this.shouldValidate = true
    }

    /**
     * Skips labels and components whose isParameter is false. File browsers add to attachment
     * rather than dataList. Every other supported widget adds one KeyValuePair keyed by the
     * component title, which must be non-null or the !! throws. A fresh valueList for each item
     * keeps the pairs from sharing values.
     */
    fun getData(): DataComponent {
        val result = DataComponent()
        this.widgetList
            .filter { it.first.viewType != FormViewType.LABEL.viewType && it.first.isParameter }
            .forEach { item ->
                val valueList: MutableList<String> = mutableListOf()
                when (item.second) {
                    is FormFileBrowser -> {
                        result.attachment.addAll((item.second as FormFileBrowser).getValues())
                    }
                    is FormTextBox -> {
                        valueList.add((item.second as FormTextBox).getValue())
                        result.dataList.add(KeyValuePair(item.first.title!!, valueList))
                    }
                    is FormCheckBoxGroup -> {
                        // A check box group may put several values, or none, under a single key.
                        valueList.addAll((item.second as FormCheckBoxGroup).getSelectedValues())
                        result.dataList.add(KeyValuePair(item.first.title!!, valueList))
                    }
                    is FormRadioGroup -> {
                        valueList.add((item.second as FormRadioGroup).selectedValue)
                        result.dataList.add(KeyValuePair(item.first.title!!, valueList))
                    }
                    is FormDropdown -> {
                        valueList.add((item.second as FormDropdown).selectedItem)
                        result.dataList.add(KeyValuePair(item.first.title!!, valueList))
                    }
                    is FormDatePicker -> {
                        valueList.add((item.second as FormDatePicker).getValue())
                        result.dataList.add(KeyValuePair(item.first.title!!, valueList))
                    }
                }
            }
        return result
    }

    /**
     * Every file-browser widget receives the result unchanged; this method does no filtering by
     * requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        widgetList
            .filter { it.first.viewType != null && it.first.viewType == FormViewType.FILEBROWSER.viewType && it.second is FormFileBrowser }
            .forEach { (it.second as FormFileBrowser).onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * As with activity results, every file browser gets the same permission result, and any
     * matching by requestCode is left to the widget.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        widgetList
            .filter { it.first.viewType != null && it.first.viewType == FormViewType.FILEBROWSER.viewType && it.second is FormFileBrowser }
            .forEach { (it.second as FormFileBrowser).onRequestPermissionResult(requestCode, permissions, grantResults) }
    }

    /**
     * Turns off validation before clearing, so nothing is validated against an empty form. A new
     * form needs its components added and build() called again.
     */
    fun removeComponents() {
        this.shouldValidate = false
        widgetList.clear()
        this.findViewById<LinearLayout>(R.id.formContainer).removeAllViews()
    }

    /**
     * Labels are skipped; every other supported widget type hides its own error display.
     */
    fun clearError() {
        widgetList
            .filter { it.first.viewType != FormViewType.LABEL.viewType }
            .forEach {
                when (it.second) {
                    is FormTextBox -> (it.second as FormTextBox).hideError()
                    is FormCheckBoxGroup -> (it.second as FormCheckBoxGroup).hideError()
                    is FormRadioGroup -> (it.second as FormRadioGroup).hideError()
                    is FormFileBrowser -> (it.second as FormFileBrowser).hideError()
                    is FormDropdown -> (it.second as FormDropdown).hideError()
                    is FormDatePicker -> (it.second as FormDatePicker).hideError()
                }
            }
    }

    /**
     * On each finger-down, any text box whose visible screen area does not contain the touch loses
     * focus and the keyboard is hidden, so tapping elsewhere dismisses typing. Raw touch
     * coordinates are compared with global visible rects because both are in screen space. An
     * exception for one widget is swallowed so the rest are still handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            widgetList
                .filter { it.second is FormTextBox }
                .forEach { widget ->
                    try {
                        val globalRect = Rect()
                        widget.second.getGlobalVisibleRect(globalRect)

                        // While activity is null, no focus is cleared and the keyboard stays up.
                        if (this.activity != null && !globalRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {

                            Log.d("focus", "touchevent")
                            //remove focus from edit text
                            widget.second.clearFocus()
                            //hide keyboard
                            val imm = this.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            imm?.hideSoftInputFromWindow(widget.second.windowToken, 0)
                        }
                    } catch (e: Exception) { }
                }
        }
        // The event always continues to super, so child widgets still receive the touch.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each non-label widget is checked against its component's isRequired, and text boxes also
     * against minlimit. The callback gets true only if all checks pass; for example, results
     * [true, false, true] give false.
     */
    override fun validateComponents() {
        if (!this.shouldValidate) return

        val resultList: MutableList<Boolean> = mutableListOf()

        this.widgetList
            .filter { it.first.viewType != FormViewType.LABEL.viewType }
            .forEach {
                when (it.second) {
                    is FormTextBox -> resultList.add((it.second as FormTextBox).isValid(it.first.minlimit, it.first.isRequired))
                    is FormCheckBoxGroup -> resultList.add((it.second as FormCheckBoxGroup).isValid(it.first.isRequired))
                    is FormRadioGroup -> resultList.add((it.second as FormRadioGroup).isValid(it.first.isRequired))
                    is FormFileBrowser -> resultList.add((it.second as FormFileBrowser).isValid(it.first.isRequired))
                    is FormDropdown -> resultList.add((it.second as FormDropdown).isValid(it.first.isRequired))
                    is FormDatePicker -> resultList.add((it.second as FormDatePicker).isValid(it.first.isRequired))
                }
            }

        // When no widget was checked, for example a form with only labels, the callback is not
        // called at all.
        if (!resultList.isEmpty()) this.validationCallBack(resultList.all { it })
    }

    /**
     * attrs and defStyleAttr are not used. Inflating view_formbuilder into this view provides the
     * formContainer that build() and removeComponents() look up.
     */
    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        View.inflate(context, R.layout.view_formbuilder, this)
    }

    /**
     * Each add method creates the widget, lets it configure itself from the component with this
     * form as a back reference, and records it without attaching it to the view tree.
     */
    private fun addDropDown(component: Component) {
        val dropdown = FormDropdown(context)
        dropdown.setup(component, this)
        widgetList.add(Triple(component, dropdown, null))
    }

    private fun addRadioGroup(component: Component) {
        val radioGroup = FormRadioGroup(context)
        radioGroup.setup(component, this)
        widgetList.add(Triple(component, radioGroup, null))
    }

    private fun addDatePicker(component: Component) {
        val datePicker = FormDatePicker(context)
        datePicker.setup(component, this)
        widgetList.add(Triple(component, datePicker, null))
    }

    /**
     * Text areas and text fields both use FormTextBox, so only the component given to setup tells
     * them apart.
     */
    private fun addTextArea(component: Component) {
        val textArea = FormTextBox(context)
        textArea.setup(component, this)
        widgetList.add(Triple(component, textArea, null))
    }

    private fun addTextField(component: Component) {
        val textField = FormTextBox(context)
        textField.setup(component, this)
        widgetList.add(Triple(component, textField, null))
    }

    private fun addCheckBoxGroup(component: Component) {
        val checkboxGroup = FormCheckBoxGroup(context)
        checkboxGroup.setup(component, this)
        widgetList.add(Triple(component, checkboxGroup, null))
    }

    /**
     * Labels get no reference to the form, and they are left out of data collection and
     * validation.
     */
    private fun addLabel(component: Component) {
        val label = FormLabel(context)
        label.setup(component)
        widgetList.add(Triple(component, label, null))
    }

    /**
     * Uses activity as it is at this moment; setting activity later does not reach file browsers
     * already added.
     */
    private fun addFileBrowser(component: Component, position: Int) {
        val fileBrowser = FormFileBrowser(context)
        fileBrowser.setup(component, this.activity, position, this)
        widgetList.add(Triple(component, fileBrowser, null))
    }

    companion object {
        const val EMAIL_COMPLAINTS = "EMAIL_COMPLAINTS"
    }
}
