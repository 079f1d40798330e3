package ph.com.talribex.globeathome.atlas.longlat

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class AtlasMapLocationActivity_AutoActionBarBinding {
    constructor(atlasMapLocationActivity: AtlasMapLocationActivity) : this(atlasMapLocationActivity.getSupportActionBar()!!)

    constructor(supportActionBar: ActionBar) {
        supportActionBar.w(16)
        supportActionBar.x(true)
        supportActionBar.t(R.layout.bbapp_action_bar)
        val customView = supportActionBar.j()
        val toolbar = customView.parent as Toolbar
        toolbar.H(0, 0)
    }
}
