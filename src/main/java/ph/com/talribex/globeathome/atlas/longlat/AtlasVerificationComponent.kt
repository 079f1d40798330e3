/*
 * Looks up the email and mobile verification views in the given view and routes clicks on the add,
 * edit and verify texts to the matching AtlasVerificationEvent callbacks. Every lookup runs during
 * construction, so the view must already contain each listed id. A missing id makes the !! throw a
 * NullPointerException. The pills, containers and value texts carry no listeners and are exposed
 * for callers to update.
 */
package ph.com.talribex.globeathome.atlas.longlat

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener

class AtlasVerificationComponent(view: View, event: AtlasVerificationEvent) {


    val txtEmailPill: TextView =
        view.findViewById<TextView>(R.id.txt_account_details_email_ver_unver_pill)!!
    val txtMobilePill: TextView =
        view.findViewById<TextView>(R.id.txt_account_details_mobile_ver_unver_pill)!!
    val llVerifyEmailContainer: LinearLayout =
        view.findViewById<LinearLayout>(R.id.ll_account_details_verify_email_container)!!
    val llVerifyMobileContainer: LinearLayout =
        view.findViewById<LinearLayout>(R.id.ll_account_details_verify_mobile_container)!!
    /**
     * The also block attaches the listener while the property initializes, so clicks reach the
     * event as soon as the component exists.
     */
    val txtVerifyEmail: TextView =
        view.findViewById<TextView>(R.id.txt_account_details_ver_email)!!.also {
            it.setOnThrottleClickListener {
                event.onVerifyEmail()
            }
        }
    /**
     * This is a var, but assigning another TextView later would not move the click listener set
     * here onto the new view.
     */
    var txtVerifyMobile: TextView =
        view.findViewById<TextView>(R.id.txt_account_details_ver_mobile)!!.also {
            it.setOnThrottleClickListener {
                event.onVerifyMobile()
            }
        }
    val llMobileValueContainer: LinearLayout =
        view.findViewById<LinearLayout>(R.id.ll_account_details_mobile_value_container)!!
    val llVerifyEmailFirst: LinearLayout =
        view.findViewById<LinearLayout>(R.id.ll_account_details_mobile_verify_email_first)!!
    val txtAddEmail: TextView =
        view.findViewById<TextView>(R.id.txt_account_details_email_add)!!.also {
            it.setOnThrottleClickListener {
                event.onAddEmail()
            }
        }
    val txtEditEmail: TextView =
        view.findViewById<TextView>(R.id.txt_account_details_email_edit)!!.also {
            it.setOnThrottleClickListener {
                event.onEditEmail()
            }
        }
    val txtAddMobile: TextView =
        view.findViewById<TextView>(R.id.txt_account_details_mobile_add)!!.also {
            it.setOnThrottleClickListener {
                event.onAddMobile()
            }
        }
    val txtEditMobile: TextView =
        view.findViewById<TextView>(R.id.txt_account_details_mobile_edit)!!.also {
            // The edit-mobile text is made visible at construction, whatever visibility the layout
            // gives it.
            it.visibility = View.VISIBLE
            it.setOnThrottleClickListener {
                event.onEditMobile()
            }
        }

    /**
     * These two value texts are plain lookups with no click handling.
     */
    val sptxtEmail: TextView = view.findViewById<TextView>(R.id.sptxt_account_details_email)!!
    val sptxtMobile: TextView = view.findViewById<TextView>(R.id.sptxt_account_details_mobile)!!
}
