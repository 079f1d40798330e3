/*
 * Shows the standard custom action bar layout on the no-available-plans screen and removes the
 * toolbar's content insets, with no back button or title binding.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.view.View
import android.view.ViewParent
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class NoAvailablePlansActivity_AutoActionBarBinding(supportActionBar: ActionBar) {
    init {
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar.setDisplayShowCustomEnabled(true)
        supportActionBar.setCustomView(R.layout.bbapp_action_bar)
        val customView: View = supportActionBar.customView
        val parent: ViewParent? = customView.parent
        val toolbar = parent as Toolbar
        // Let the custom view span the whole toolbar
        toolbar.setContentInsetsAbsolute(0, 0)
    }

    /**
     * Throws a NullPointerException when the activity has no support action bar, so it must be
     * called after the action bar exists.
     */
    constructor(noAvailablePlansActivity: NoAvailablePlansActivity) :
            this(noAvailablePlansActivity.supportActionBar!!)
}
