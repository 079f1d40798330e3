/*
 * Switches an ActionBar to the custom bbapp_action_bar view and zeroes the hosting Toolbar's
 * content insets, so that view starts at the edges.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import ph.com.talribex.globeathome.R

internal class TransactionSummaryActivity_AutoActionBarBinding(supportActionBar: ActionBar) {
  init {
    supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    supportActionBar.setDisplayShowCustomEnabled(true)
    supportActionBar.setCustomView(R.layout.bbapp_action_bar)

    // The cast expects the custom view's parent to be a Toolbar.
    val toolbar = supportActionBar.customView.parent as Toolbar
    toolbar.setContentInsetsAbsolute(0, 0)
  }

  constructor(transactionSummaryActivity: TransactionSummaryActivity) : this(transactionSummaryActivity.supportActionBar!!) 
}
