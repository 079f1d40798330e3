/*
 * Binds the install-tracker form's views and turns three clickable rows into a single-choice
 * selector. Tapping a row clears all three inputs and error labels, enables only that row's field,
 * and restyles labels, backgrounds and radio icons to match. The send button reads whichever field
 * is enabled, checked in the order work order, email, contact, and passes its text with a type key
 * to the event's onSendClick. The watcher factories decide when btnSend is enabled, but none is
 * attached in this class, so the caller must add each one to its field. Mode state lives only in
 * the views, chiefly in each field's isEnabled flag.
 */
package ph.com.talribex.globeathome.installtracker.form

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.migration.MaskWatcher

/**
 * Takes the inflated form view, the event that receives back and send taps, and a context used for
 * colors and for the progress dialog helper.
 */
class InstallTrackerComponent(view: View, event: HasInstallTracker.Event, context: Context) {

    /**
     * Built from the context at construction; nothing in this class shows or hides it, so its use
     * is up to whoever holds this component.
     */
    val progressDialogHelper = ProgressDialogHelper(context)

    val btnBack: View
    val tbWorkOrder: EditText
    val tbEmail: EditText
    val tbContact: EditText
    val imgWorkOrder: ImageView
    val imgEmail: ImageView
    val imgContact: ImageView
    val tvWorkOrder: TextView
    val tvEmail: TextView
    val tvContact: TextView
    val tvWorkOrderError: TextView
    val tvEmailError: TextView
    val tvContactError: TextView
    val tvContactPrefix: TextView
    val cbWorkOrder: View
    val cbEmail: View
    val cbContact: View
    val btnSend: Button

    init {
        // The !! makes construction fail at once if the layout lacks this id, instead of failing
        // later when the view is used.
        btnBack = view.findViewById<View>(R.id.btn_back)!!.also {
            it.setOnThrottleClickListener {
                event.onBackClick()
            }
        }
        tbWorkOrder = view.findViewById<EditText>(R.id.tb_work_order)!!
        tbEmail = view.findViewById<EditText>(R.id.tb_email)!!
        tbContact = view.findViewById<EditText>(R.id.tb_contact)!!

        imgWorkOrder = view.findViewById(R.id.disclosure_indicator_work_order)
        imgEmail = view.findViewById(R.id.disclosure_indicator_email)
        imgContact = view.findViewById(R.id.disclosure_indicator_contact)

        tvWorkOrder = view.findViewById(R.id.tvWorkOrder)
        tvEmail = view.findViewById(R.id.tvEmail)
        tvContact = view.findViewById(R.id.tvContact)
        // These are the three inputs that every row tap clears together, so switching mode never
        // carries text from one field into the next send.
        val viewArray = listOf(tbWorkOrder, tbEmail, tbContact)

        tvWorkOrderError = view.findViewById(R.id.tv_error_work_order)
        tvEmailError = view.findViewById(R.id.tv_error_email)
        tvContactError = view.findViewById(R.id.tv_error_contact_number)
        tvContactPrefix = view.findViewById(R.id.tvContactPrefix)

        // Selects work-order mode. Each row listener sets the state of all three fields, not just
        // the chosen one, so the result does not depend on which row was active before.
        cbWorkOrder = view.findViewById<View>(R.id.view_clickable_work_order)!!.also {
            it.setOnThrottleClickListener {
                tvWorkOrderError.visibility = View.GONE
                tvEmailError.visibility = View.GONE
                tvContactError.visibility = View.GONE
                for(view in viewArray)
                    view.text.clear()
                tbWorkOrder.isEnabled = true
                tbEmail.isEnabled = false
                tbContact.isEnabled = false

                tbWorkOrder.setBackgroundResource(R.drawable.et_default)
                tbEmail.setBackgroundResource(R.drawable.et_default_disabled)
                tbContact.setBackgroundResource(R.drawable.et_default_disabled)

                // The getColor overload that takes a theme exists from API 23 (M), so older
                // devices use the one-argument form.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvWorkOrder.setTextColor(context.resources.getColor(R.color.solid_black, null))
                    tvEmail.setTextColor(context.resources.getColor(R.color.light_gray, null))
                    tvContact.setTextColor(context.resources.getColor(R.color.light_gray, null))
                }else{
                    tvWorkOrder.setTextColor(context.resources.getColor(R.color.solid_black))
                    tvEmail.setTextColor(context.resources.getColor(R.color.light_gray))
                    tvContact.setTextColor(context.resources.getColor(R.color.light_gray))
                }
                // The prefix label gets this fixed color and the disabled background in every mode
                // except contact.
                tvContactPrefix.setTextColor(Color.parseColor("#838383"))
                tvContactPrefix.setBackgroundResource(R.drawable.et_background_mobile_disabled)

                imgWorkOrder.setImageResource(R.drawable.icn_generic_radio_button_01)
                imgEmail.setImageResource(R.drawable.icn_generic_radio_button_00)
                imgContact.setImageResource(R.drawable.icn_generic_radio_button_00)
            }
        }
        // Selects email mode, using the same steps as the work-order row but leaving the email
        // field as the only enabled input.
        cbEmail = view.findViewById<View>(R.id.view_clickable_email).also {
            it.setOnThrottleClickListener {
                tvWorkOrderError.visibility = View.GONE
                tvEmailError.visibility = View.GONE
                tvContactError.visibility = View.GONE
                for(view in viewArray)
                    view.text.clear()
                tbWorkOrder.isEnabled = false
                tbEmail.isEnabled = true
                tbContact.isEnabled = false

                tbWorkOrder.setBackgroundResource(R.drawable.et_default_disabled)
                tbEmail.setBackgroundResource(R.drawable.et_default)
                tbContact.setBackgroundResource(R.drawable.et_default_disabled)

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvWorkOrder.setTextColor(context.resources.getColor(R.color.light_gray, null))
                    tvEmail.setTextColor(context.resources.getColor(R.color.solid_black, null))
                    tvContact.setTextColor(context.resources.getColor(R.color.light_gray, null))
                }else{
                    tvWorkOrder.setTextColor(context.resources.getColor(R.color.light_gray))
                    tvEmail.setTextColor(context.resources.getColor(R.color.solid_black))
                    tvContact.setTextColor(context.resources.getColor(R.color.light_gray))
                }
                tvContactPrefix.setTextColor(Color.parseColor("#838383"))
                tvContactPrefix.setBackgroundResource(R.drawable.et_background_mobile_disabled)

                imgWorkOrder.setImageResource(R.drawable.icn_generic_radio_button_00)
                imgEmail.setImageResource(R.drawable.icn_generic_radio_button_01)
                imgContact.setImageResource(R.drawable.icn_generic_radio_button_00)
            }
        }
        // Selects contact mode, the only mode that gives the prefix label its active text color
        // and background.
        cbContact = view.findViewById<View>(R.id.view_clickable_contact).also {
            it.setOnThrottleClickListener {
                tvWorkOrderError.visibility = View.GONE
                tvEmailError.visibility = View.GONE
                tvContactError.visibility = View.GONE
                for(view in viewArray)
                    view.text.clear()
                tbWorkOrder.isEnabled = false
                tbEmail.isEnabled = false
                tbContact.isEnabled = true

                tbWorkOrder.setBackgroundResource(R.drawable.et_default_disabled)
                tbEmail.setBackgroundResource(R.drawable.et_default_disabled)
                tbContact.setBackgroundResource(R.drawable.et_default)

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvWorkOrder.setTextColor(context.resources.getColor(R.color.light_gray, null))
                    tvEmail.setTextColor(context.resources.getColor(R.color.light_gray, null))
                    tvContact.setTextColor(context.resources.getColor(R.color.solid_black, null))
                }else{
                    tvWorkOrder.setTextColor(context.resources.getColor(R.color.light_gray))
                    tvEmail.setTextColor(context.resources.getColor(R.color.light_gray))
                    tvContact.setTextColor(context.resources.getColor(R.color.solid_black))
                }
                tvContactPrefix.setTextColor(Color.parseColor("#ffffff"))
                tvContactPrefix.setBackgroundResource(R.drawable.et_background_mobile)


                imgWorkOrder.setImageResource(R.drawable.icn_generic_radio_button_00)
                imgEmail.setImageResource(R.drawable.icn_generic_radio_button_00)
                imgContact.setImageResource(R.drawable.icn_generic_radio_button_01)
            }
        }
        btnSend = view.findViewById<Button>(R.id.btn_send)!!.also {
            it.setOnThrottleClickListener {
                var number = ""
                var type = ""
                // Mode is read back from isEnabled, and the first match wins: if the work-order
                // field is enabled, the others are ignored. If neither of the first two is
                // enabled, contact is assumed, even when no row has been tapped yet.
                if(tbWorkOrder.isEnabled) {
                    number = tbWorkOrder.text.toString()
                    type = "work_order_number"
                }else if(tbEmail.isEnabled) {
                    number = tbEmail.text.toString()
                    type = "email_address"
                }else{
                    // Every space is stripped, so a field showing "917 123 45678" is sent as
                    // "91712345678".
                    number = tbContact.text.toString().replace(" ","")
                    type = "contact_number"
                }
                // The type string is the key that tells the event which of the three lookups the
                // number belongs to.
                event.onSendClick(number, type)
            }
        }
    }

    /**
     * Builds a watcher that enables btnSend whenever the given field holds any text. The field is
     * dereferenced with !! on every change, so it must not be null by the time text changes.
     */
    fun getWatcher(editText : EditText?): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
                // Reads the field's own text instead of s, so the watcher must be attached to the
                // same field it was built for.
                btnSend.isEnabled = editText!!.text.isNotEmpty()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        }
    }


    fun getEmailWatcher(editText : EditText?): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
                // Starts false, so an empty field leaves the button disabled without running the
                // matcher.
                var isEnabled = false
                if(editText!!.text.isNotEmpty()) {
                    val value = editText.text.toString()
                    isEnabled = !TextUtils.isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches()
                }
                btnSend.isEnabled = isEnabled
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        }
    }

    /**
     * Wraps the field in MaskWatcher with the pattern "### ### #####" and passes it btnSend and
     * this class. Button state for a masked field therefore depends on MaskWatcher, not on the
     * watchers in this class.
     */
    fun getMaskWatcher(editText : EditText): TextWatcher {
        return MaskWatcher(
            "### ### #####",
            editText,
            btnSend,
            InstallTrackerComponent::class.java
        )
    }

    /**
     * Builds a watcher that enables btnSend once the field holds at least 7 characters.
     */
    fun getMobileWatcher(editText : EditText?): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
                // length() counts every character, spaces included, so "917 123" (7 characters)
                // already enables the button. The isNotEmpty check is implied by the length test.
                val isEnabled = editText!!.text.isNotEmpty() && editText.length() >= 7
                btnSend.isEnabled = isEnabled
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        }
    }

}
