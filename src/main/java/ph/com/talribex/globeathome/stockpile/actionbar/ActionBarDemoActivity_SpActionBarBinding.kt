/*
 * Gives the action bar the bbapp_action_bar layout as its only content, showing just the custom
 * view, and removes the parent Toolbar's relative content insets so nothing pads its edges.
 */
package ph.com.talribex.globeathome.stockpile.actionbar

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class ActionBarDemoActivity_SpActionBarBinding(actionBar: ActionBar) {
    /**
     * Requires the activity to have a support action bar, or !! throws.
     */
    constructor(actionBarDemoActivity: ActionBarDemoActivity,
                actionBarDemoPresenter: ActionBarDemoPresenter): this(actionBarDemoActivity.supportActionBar!!)

    init {
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.bbapp_action_bar)
        (actionBar.customView.parent as Toolbar).setContentInsetsRelative(0,0)
    }
}
