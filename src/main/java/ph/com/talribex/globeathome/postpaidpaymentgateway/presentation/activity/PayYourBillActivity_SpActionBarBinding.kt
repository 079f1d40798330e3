/*
 * Builds the pay-your-bill custom action bar, then connects it to the activity and presenter. The
 * left button finishes the screen, the right button refreshes the bill fragment, and the title
 * text follows the presenter's title LiveData.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter.PayYourBillPresenter

class PayYourBillActivity_SpActionBarBinding {
    
    constructor(actionBar: ActionBar) {
        actionBar.setDisplayOptions(16)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.action_bar_pay_your_bill)
        val parent = actionBar.customView.parent as Toolbar
        parent.setContentInsetsAbsolute(0, 0)
    }
    
    /**
     * Delegating to the primary constructor inflates the custom view first, so the button and
     * title ids below can be found.
     */
    constructor(payYourBillActivity: PayYourBillActivity, payYourBillPresenter: PayYourBillPresenter) : this(payYourBillActivity.supportActionBar!!) {
        payYourBillActivity.findViewById<View>(R.id.btn_option_item_left).setOnClickListener { view ->
            payYourBillActivity.onBtnBackClick(view)
        }
        payYourBillActivity.findViewById<View>(R.id.btn_option_item_right).setOnClickListener { view ->
            payYourBillActivity.onBtnRefreshClick(view)
        }
        // The observation is tied to the activity's lifecycle, so the title updates only while the
        // activity is started. It stops when the activity is destroyed.
        payYourBillPresenter.getActionBarTitle().observe(payYourBillActivity, Observer { value ->
            payYourBillActivity.findViewById<TextView>(R.id.tv_action_bar_title).text = value
        })
    }
}
