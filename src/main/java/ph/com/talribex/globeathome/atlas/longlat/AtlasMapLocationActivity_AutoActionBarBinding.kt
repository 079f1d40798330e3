/*
 * Gives the form screen's support action bar the shared custom layout with zero content insets. It
 * sets no title or click handling.
 */
package ph.com.talribex.globeathome.atlas.longlat

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class AtlasMapLocationActivity_AutoActionBarBinding {
    /**
     * The !! throws unless the activity already has a support action bar.
     */
    constructor(atlasMapLocationActivity: AtlasMapLocationActivity) : this(atlasMapLocationActivity.getSupportActionBar()!!)

    constructor(supportActionBar: ActionBar) {
        supportActionBar.setDisplayOptions(16)
        supportActionBar.setDisplayShowCustomEnabled(true)
        supportActionBar.setCustomView(R.layout.bbapp_action_bar)
        val customView = supportActionBar.getCustomView()
        val toolbar = customView.parent as Toolbar
        toolbar.setContentInsetsRelative(0, 0)
    }
}
