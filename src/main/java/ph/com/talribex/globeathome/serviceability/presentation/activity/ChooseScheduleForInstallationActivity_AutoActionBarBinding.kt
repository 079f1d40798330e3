/*
 * Applies the custom action bar setup to the installation schedule screen using the wide layout
 * variant.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class ChooseScheduleForInstallationActivity_AutoActionBarBinding(supportActionBar: ActionBar) {

    init {
        supportActionBar.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            // The wide variant still needs a Toolbar parent for the inset reset below to succeed.
            setCustomView(R.layout.bbapp_action_bar_wide)
            (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
        }
    }

    constructor(chooseScheduleForInstallationActivity: ChooseScheduleForInstallationActivity) : this(chooseScheduleForInstallationActivity.supportActionBar!!)
}
