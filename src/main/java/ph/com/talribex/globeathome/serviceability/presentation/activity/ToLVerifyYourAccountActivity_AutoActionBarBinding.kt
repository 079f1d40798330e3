/*
 * Switches an ActionBar to a custom bbapp_action_bar view with no content insets, taken either
 * directly or from a ToLVerifyYourAccountActivity.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class ToLVerifyYourAccountActivity_AutoActionBarBinding {
  public constructor(supportActionBar: ActionBar) {
    // Shows only the custom view, so the default title and home views are hidden.
    supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    supportActionBar.setDisplayShowCustomEnabled(true);
    supportActionBar.setCustomView(R.layout.bbapp_action_bar)
    (supportActionBar.getCustomView().getParent() as Toolbar).setContentInsetsRelative(0, 0)
  }

  /**
   * The !! throws if the activity has no support action bar.
   */
  public constructor(toLVerifyYourAccountActivity: ToLVerifyYourAccountActivity) : this(toLVerifyYourAccountActivity.getSupportActionBar()!!)
}
