/*
 * Sets up the same custom action bar view, links its back view to onBtnBackClick and mirrors the
 * presenter's actionBarTitle into the title TextView. Because init runs before the secondary
 * constructor's body, the custom view exists before its views are looked up.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter.TransactionSummaryPresenter

internal class TransactionSummaryActivity_SpActionBarBinding(actionBar: ActionBar) {
  init {
    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    actionBar.setDisplayShowCustomEnabled(true)
    actionBar.setCustomView(R.layout.bbapp_action_bar)

    val toolbar = actionBar.customView.parent as Toolbar
    toolbar.setContentInsetsAbsolute(0, 0)
  }

  constructor(transactionSummaryActivity: TransactionSummaryActivity, transactionSummaryPresenter: TransactionSummaryPresenter) : this(transactionSummaryActivity.supportActionBar!!) {
    transactionSummaryActivity.findViewById<View>(R.id.back).setOnClickListener { transactionSummaryActivity.onBtnBackClick(it) }

    // With the activity as owner, titles arrive only while it is active, and the observer is
    // dropped when it is destroyed.
    transactionSummaryPresenter.actionBarTitle.observe(transactionSummaryActivity, Observer {
      (transactionSummaryActivity.findViewById<View>(R.id.action_bar_title) as TextView).text = it
    })
  }
}
