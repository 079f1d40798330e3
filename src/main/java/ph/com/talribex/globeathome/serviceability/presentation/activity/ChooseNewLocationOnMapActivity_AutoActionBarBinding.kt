/*
 * Gives the map screen's action bar only the shared custom layout, with no inset padding around
 * it.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class ChooseNewLocationOnMapActivity_AutoActionBarBinding(supportActionBar: ActionBar) {

    init {
        supportActionBar.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.bbapp_action_bar)
            (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
        }
    }

    /**
     * Requires the activity's support action bar to be non-null, since !! throws otherwise.
     */
    constructor(chooseNewLocationOnMapActivity: ChooseNewLocationOnMapActivity) : this(chooseNewLocationOnMapActivity.supportActionBar!!)
}
