package ph.com.talribex.globeathome.serviceability.presentation.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

/**
 * Sets up the action bar with the custom bbapp_action_bar layout
 * and removes the toolbar's content insets.
 */
class VerifyYourAccountActivity_AutoActionBarBinding {
  constructor(supportActionBar: ActionBar) {
    supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    supportActionBar.setDisplayShowCustomEnabled(true)
    supportActionBar.setCustomView(R.layout.bbapp_action_bar)
    val customView = supportActionBar.customView
    // The custom view's parent is expected to be a Toolbar; any other parent throws
    // ClassCastException here.
    val toolbar = customView.getParent() as Toolbar
    toolbar.setContentInsetsRelative(0, 0)
  }

  /**
   * Throws if the activity has no support action bar.
   */
  constructor(verifyYourAccountActivity: VerifyYourAccountActivity) : this(verifyYourAccountActivity.getSupportActionBar()!!)
}
