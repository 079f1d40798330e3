/*
 * Binds a repair booking form's views to a HasRepairBookingForm.Event, so the class makes no
 * booking decisions itself and only forwards taps. Construction looks up the account detail rows,
 * the send-copy checkbox and the send button, then gives each a throttled click listener that
 * calls one event method. Two SimpleDialogV2 instances are built up front for the email-failure
 * and unavailable-date cases. A third dialog, for the terms confirmation, is built lazily the
 * first time the send button is tapped and is then handed to the event.
 */
package ph.com.talribex.globeathome.repairbooking.form

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helper.ProgressDialogHelper

class RepairBookingFormComponent(
    view: View,
    private val event: HasRepairBookingForm.Event,
    context: Context,
    fragmentManager: FragmentManager
) {

    val progressDialogHelper = ProgressDialogHelper(context)
    /**
     * Built once at construction. RESEND calls onErrorEmailPositiveClick and the second button
     * calls onErrorEmailNegativeClick.
     */
    val erroEmailDialog: SimpleDialogV2 = SimpleDialogV2.newInstance(
        fragmentManager,
        "Oops! Something went wrong.",
        "We were not able to send your message this time.",
        "RESEND",
        DialogOnClickListener { event.onErrorEmailPositiveClick() },
        "I'LL TRY AGAIN LATER",
        DialogOnClickListener { event.onErrorEmailNegativeClick() },
        R.drawable.ic_email_failed,
        false
    )

    /**
     * Shows only an OK button, because the negative text is null and its listener does nothing. OK
     * routes through onRedirectToDateSelection.
     */
    val dateUnavailableDialog: SimpleDialogV2 = SimpleDialogV2.newInstance(
        fragmentManager,
        "Date Unavailable",
        "Please select a different date.",
        "OK",
        DialogOnClickListener { event.onRedirectToDateSelection() },
        null,
        DialogOnClickListener { Unit },
        0,
        true
    )

    val ivSendEmail: AppCompatImageView
    val btnSend: Button
    /**
     * Each !! lookup throws during construction if the inflated view lacks that id, so the layout
     * must contain every id used here.
     */
    val txtEmailPill: TextView = view.findViewById<TextView>(R.id.txt_account_details_email_ver_unver_pill)!!
    val txtMobilePill: TextView = view.findViewById<TextView>(R.id.txt_account_details_mobile_ver_unver_pill)!!
    val llVerifyEmailContainer: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_account_details_verify_email_container)!!
    val llVerifyMobileContainer: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_account_details_verify_mobile_container)!!
    val txtVerifyEmail: TextView
    var txtVerifyMobile: TextView
    val llMobileValueContainer: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_account_details_mobile_value_container)!!
    val llVerifyEmailFirst: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_account_details_mobile_verify_email_first)!!
    val txtAddEmail: TextView
    val txtEditEmail: TextView
    val txtAddMobile: TextView
    val txtEditMobile: TextView
    val sptxtEmail: TextView = view.findViewById<TextView>(R.id.sptxt_account_details_email)!!
    val sptxtMobile: TextView = view.findViewById<TextView>(R.id.sptxt_account_details_mobile)!!
    val tvMobileLabel: TextView = view.findViewById<TextView>(R.id.tv_mobile_label)!!


    init {
        view.also {

            // The selected flag lives only in this listener and starts false. On the first tap the
            // old value false picks checkbox_on, the flag becomes true and true is reported. A
            // second tap picks checkbox_off and reports false.
            ivSendEmail = it.findViewById<AppCompatImageView>(R.id.iv_send_email)!!.also { view ->
                var selected = false
                view.setOnThrottleClickListener {
                    view.setImageResource(
                        if (selected) R.drawable.checkbox_off else R.drawable.checkbox_on
                    )
                    selected = !selected
                    event.onSendCopyCheckChanged(selected)
                }
            }

            txtVerifyEmail = it.findViewById<TextView>(R.id.txt_account_details_ver_email)!!.also { view ->
                view.setOnThrottleClickListener {
                    event.onVerifyEmail()
                }
            }

            txtVerifyMobile = it.findViewById<TextView>(R.id.txt_account_details_ver_mobile)!!.also { view ->
                view.setOnThrottleClickListener {
                    event.onVerifyMobile()
                }
            }

            txtAddEmail = it.findViewById<TextView>(R.id.txt_account_details_email_add)!!.also { view ->
                view.setOnThrottleClickListener {
                    event.onAddEmail()
                }
            }

            txtEditEmail = it.findViewById<TextView>(R.id.txt_account_details_email_edit)!!.also { view ->
                view.setOnThrottleClickListener {
                    event.onEditEmail()
                }
            }

            txtAddMobile = it.findViewById<TextView>(R.id.txt_account_details_mobile_add)!!.also { view ->
                view.setOnThrottleClickListener {
                    event.onAddMobile()
                }
            }

            txtEditMobile = it.findViewById<TextView>(R.id.txt_account_details_mobile_edit)!!.also { view ->
                view.visibility = View.VISIBLE
                view.setOnThrottleClickListener {
                    event.onEditMobile()
                }
            }
            btnSend = it.findViewById<Button>(R.id.btn_send)!!.also { view ->
                view.setOnThrottleClickListener {
                    // The lambda reads dialog only at click time, after construction has run the
                    // lazy declaration below, so the first tap builds the dialog.
                    event.onSendClick(dialog)
                }
            }
        }
    }

    /**
     * Built on first access and reused afterwards, so the checkbox state inside it persists
     * between openings.
     */
    val dialog: Dialog by lazy {
        Dialog(context).apply {
            setContentView(R.layout.dialog_repair_booking_with_terms)
            try {
                // A dialog's window can be null. The NullPointerException from !! is caught and
                // logged, and only the transparent background is skipped.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } catch (e: NullPointerException) {
                Log.e("BBAPP", "$e")
            }
            // Back presses and outside taps do not close it. Only the positive or negative button
            // dismisses it.
            setCancelable(false)
            val btnPositive = this.findViewById<View>(R.id.btn_positive)

            val btnTerms = this.findViewById<View>(R.id.btnTerms)
            val btnPolicy = this.findViewById<View>(R.id.tvPolicy)

            btnPolicy.setOnThrottleClickListener { event.onPolicyPrivacyClick() }
            btnTerms.setOnThrottleClickListener { event.onTermsAndConditionClick() }

            val ivCheck = this.findViewById<AppCompatImageView>(R.id.iv_check)

            // The positive button is enabled only while the terms checkbox is ticked
            var isCheck = false
            ivCheck.setOnThrottleClickListener {
                // Flips before the image and the button are updated, so both always reflect the
                // new value. From false, one tap gives checkbox_on and an enabled positive button.
                isCheck = !isCheck

                ivCheck.setImageResource(
                    if (isCheck) R.drawable.checkbox_on else R.drawable.checkbox_off
                )

                // btnPositive is looked up by the same id, so this sets its own enabled state to
                // match the checkbox.
                btnPositive.findViewById<View>(R.id.btn_positive).isEnabled = isCheck
            }
            btnPositive.setOnThrottleClickListener {
                // The event fires before dismiss, so the handler runs while the dialog is still
                // showing.
                event.onSendEmail()
                dismiss()
            }

            // Closes without notifying the event, so the form stays as it was.
            this.findViewById<View>(R.id.btn_negative).setOnThrottleClickListener {
                this.dismiss()
            }
        }
    }
}
