/*
 * Sets up the payment-options action bar with the bbapp layout and zero insets. It then wires the
 * left button to the activity's back handler and binds the title text to the presenter's LiveData.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter.PaymentOptionsActivityPresenter

class PaymentOptionsActivity_SpActionBarBinding {

    constructor(actionBar: ActionBar) {
        actionBar.setDisplayOptions(16)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.bbapp_action_bar)
        val parent = actionBar.customView.parent as Toolbar
        parent.setContentInsetsAbsolute(0, 0)
    }

    /**
     * Only the left button gets a listener here. A right button in the layout would stay inert.
     */
    constructor(
        paymentOptionsActivity: PaymentOptionsActivity,
        paymentOptionsActivityPresenter: PaymentOptionsActivityPresenter
    ) : this(paymentOptionsActivity.supportActionBar!!) {
        paymentOptionsActivity.findViewById<View>(R.id.btn_option_item_left).setOnClickListener { view ->
            paymentOptionsActivity.onBtnBackClick(view)
        }
        // The TextView is looked up on every emitted value, and updates stop once the activity's
        // lifecycle ends.
        paymentOptionsActivityPresenter.getActionBarTitle()
            .observe(paymentOptionsActivity, Observer { value ->
                paymentOptionsActivity.findViewById<TextView>(R.id.tv_action_bar_title).text = value
            })
    }
}
