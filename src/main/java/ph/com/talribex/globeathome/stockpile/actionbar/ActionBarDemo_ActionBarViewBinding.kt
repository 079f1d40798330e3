/*
 * Swaps the action bar's standard content for the inflated bbapp_action_bar custom view and sets
 * the enclosing Toolbar's start and end insets to zero so the view fills the bar.
 */
package ph.com.talribex.globeathome.stockpile.actionbar

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class ActionBarDemo_ActionBarViewBinding(supportActionBar: ActionBar) {
    /**
     * Fails with a NullPointerException if the activity has no support action bar.
     */
    constructor(actionBarDemoActivity: ActionBarDemoActivity) : this(actionBarDemoActivity.supportActionBar!!)

    init {
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar.setDisplayShowCustomEnabled(true)
        supportActionBar.setCustomView(R.layout.bbapp_action_bar)
        (supportActionBar.customView.parent as Toolbar).setContentInsetsRelative(0,0)
    }
}
