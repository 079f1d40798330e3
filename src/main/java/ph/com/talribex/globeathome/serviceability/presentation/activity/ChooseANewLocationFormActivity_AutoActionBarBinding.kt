/*
 * Swaps the action bar's standard content for the shared custom layout and zeroes the hosting
 * toolbar's insets, all once in the init block.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class ChooseANewLocationFormActivity_AutoActionBarBinding(supportActionBar: ActionBar) {

    init {
        supportActionBar.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.bbapp_action_bar)
            (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
        }
    }

    /**
     * Needs a support action bar; if it is null, the !! throws.
     */
    constructor(chooseANewLocationFormActivity: ChooseANewLocationFormActivity) : this(chooseANewLocationFormActivity.supportActionBar!!)
}
