/*
 * Sets the action bar to show only the bbapp_action_bar custom view, then clears the start and end
 * insets of its parent Toolbar so the view spans the full bar width.
 */
package ph.com.talribex.globeathome.stockpile.actionbar

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class ActionBarDemoActivity_AutoActionBarBinding(supportActionBar: ActionBar) {
    /**
     * The activity's supportActionBar must already exist, or !! throws.
     */
    constructor(actionBarDemoActivity: ActionBarDemoActivity) : this(actionBarDemoActivity.supportActionBar!!)

    init {
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar.setDisplayShowCustomEnabled(true)
        supportActionBar.setCustomView(R.layout.bbapp_action_bar)
        (supportActionBar.customView.parent as Toolbar).setContentInsetsRelative(0,0)
    }
}
