/*
 * Puts the shared bbapp custom layout into the payment-options action bar and zeroes the toolbar
 * insets, without binding any listeners.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import ph.com.talribex.globeathome.R

class PaymentOptionsActivity_AutoActionBarBinding {
    
    constructor(supportActionBar: ActionBar) {
        supportActionBar.setDisplayOptions(16)
        supportActionBar.setDisplayShowCustomEnabled(true)
        supportActionBar.setCustomView(R.layout.bbapp_action_bar)
        val parent = supportActionBar.customView.parent as Toolbar
        parent.setContentInsetsAbsolute(0, 0)
    }
    
    /**
     * Throws through `!!` if the activity has no support action bar.
     */
    constructor(paymentOptionsActivity: PaymentOptionsActivity) : this(paymentOptionsActivity.supportActionBar!!)
}
