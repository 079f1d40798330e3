package ph.com.talribex.globeathome.serviceability.presentation.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.presentation.presenter.VerifyYourAccountPresenter

/**
 * Sets up the action bar with the custom bbapp_action_bar layout, wires the
 * left option button to the activity and keeps the title in sync with the presenter.
 */
class VerifyYourAccountActivity_SpActionBarBinding {
  constructor(actionBar: ActionBar) {
    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    actionBar.setDisplayShowCustomEnabled(true)
    actionBar.setCustomView(R.layout.bbapp_action_bar)
    val customView = actionBar.customView
    val toolbar = customView.getParent() as Toolbar
    toolbar.setContentInsetsRelative(0, 0)
  }

  /**
   * The primary constructor runs first, so bbapp_action_bar is inflated before btn_back_ab and
   * tv_title_ab are looked up.
   */
  constructor(verifyYourAccountActivity: VerifyYourAccountActivity, verifyYourAccountPresenter: VerifyYourAccountPresenter) : this(verifyYourAccountActivity.getSupportActionBar()!!) {
    verifyYourAccountActivity.findViewById<android.view.View>(R.id.btn_back_ab).setOnClickListener({ v ->
      verifyYourAccountActivity.onClickOptionItemLeft(v)
    })
    // Updates reach tv_title_ab only while the activity is active and stop once it is destroyed.
    verifyYourAccountPresenter.actionBarTitle.observe(verifyYourAccountActivity, {
      verifyYourAccountActivity.findViewById<android.widget.TextView>(R.id.tv_title_ab).setText(it)
    })
  }
}
