/*
 * Shows only the shared custom layout in the plan screen's action bar, with the toolbar's content
 * insets set to zero.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class ChooseAvailablePlanActivity_AutoActionBarBinding(supportActionBar: ActionBar) {

    init {
        supportActionBar.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            // The custom view's parent must be a Toolbar, or the cast below throws.
            setCustomView(R.layout.bbapp_action_bar)
            (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
        }
    }

    constructor(chooseAvailablePlanActivity: ChooseAvailablePlanActivity) : this(chooseAvailablePlanActivity.supportActionBar!!)
}
