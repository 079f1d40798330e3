/*
 * Shows the bill-payment screen by hosting BillDetailsFragment in a single holder layout under a
 * custom action bar. onCreate sets the layout, creates the presenter, hands both to
 * PayYourBillActivity_SpActionBarBinding, then inserts the fragment. That binding routes the bar's
 * left and right buttons back to onBtnBackClick and onBtnRefreshClick, and shows whatever title
 * the presenter publishes. onStart asks the presenter for a fresh title each time the screen
 * becomes visible.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.fragment.BillDetailsFragment
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter.PayYourBillPresenter

class PayYourBillActivity : AppCompatActivity() {

    /*
   * Static function for calling activity
   * */
    companion object Utils {
        /**
         * Starts this screen with an explicit intent that carries no extras, so it needs no input
         * from the caller.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    PayYourBillActivity::class.java
                )
            )

        }
    }

    /**
     * Assigned in onCreate. onStart reads it, and the Android lifecycle runs onCreate first.
     */
    private lateinit var presenter: PayYourBillPresenter

    private fun onShowPaymentDetails() {
        /* Launch fragment */
        supportFragmentManager.beginTransaction().apply {
            // The tag must match the one onBtnRefreshClick looks up, or the refresh cast fails.
            // replace swaps out any fragment already in the holder, including one restored after
            // recreation, so only one stays attached.
            replace(R.id.fl_fragment_holder, BillDetailsFragment(), "BillDetailsFragment")
            commit()
        }
    }

    /*
    * EVENT: onClick() default button back
    * */
    fun onBtnBackClick(view: View) {
        finish()
    }

    /*
    * EVENT: onClick() default button refresh
    * This button will refresh the screen
    * */
    fun onBtnRefreshClick(view: View) {
        (supportFragmentManager.findFragmentByTag("BillDetailsFragment") as BillDetailsFragment).refreshScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // The presenter must exist before the binding on the next line, because that binding
        // observes the presenter's title as soon as it is built.
        presenter = PayYourBillPresenter()
        PayYourBillActivity_SpActionBarBinding(this, presenter)
        onShowPaymentDetails()

    }

    override fun onStart() {
        super.onStart()
        // This runs on every return to the foreground, not only on first launch.
        presenter.updateActionBarTitle()
    }

}
