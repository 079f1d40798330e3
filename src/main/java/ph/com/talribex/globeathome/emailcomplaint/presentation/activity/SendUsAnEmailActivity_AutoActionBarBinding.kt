/*
 * Swaps the action bar's standard content for the bbapp_action_bar layout and zeroes the parent
 * Toolbar's content insets, so the custom view can span the whole bar.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class SendUsAnEmailActivity_AutoActionBarBinding(supportActionBar: ActionBar) {

  init {
    supportActionBar.run {
      displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
      setDisplayShowCustomEnabled(true)
      setCustomView(R.layout.bbapp_action_bar)
      (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
    }
  }

  /**
   * Throws if the activity has no support action bar.
   */
  constructor(sendUsAnEmailActivity: SendUsAnEmailActivity) : this(sendUsAnEmailActivity.supportActionBar!!)

}
