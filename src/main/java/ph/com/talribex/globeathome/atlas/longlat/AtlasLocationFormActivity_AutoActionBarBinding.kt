/*
 * Replaces the map location screen's support action bar with the shared bbapp_action_bar layout
 * and removes the toolbar's content insets. It sets no title or button handlers.
 */
package ph.com.talribex.globeathome.atlas.longlat

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class AtlasLocationFormActivity_AutoActionBarBinding {
    /**
     * The !! throws if the activity has no support action bar, so this must run once one is set
     * up.
     */
    constructor(atlasLocationFormActivity: AtlasLocationFormActivity) : this(atlasLocationFormActivity.getSupportActionBar()!!)

    constructor(supportActionBar: ActionBar) {
        supportActionBar.setDisplayOptions(16)
        supportActionBar.setDisplayShowCustomEnabled(true)
        supportActionBar.setCustomView(R.layout.bbapp_action_bar)
        val customView = supportActionBar.getCustomView()
        // The cast assumes the custom view sits directly in a Toolbar; any other parent throws
        // ClassCastException.
        val toolbar = customView.parent as Toolbar
        // Zero insets let the custom layout fill the whole toolbar width.
        toolbar.setContentInsetsRelative(0, 0)
    }
}
