/*
 * Installs the shared custom action bar on the location form screen, then binds it to the
 * presenter. The activity constructor first delegates to the ActionBar constructor, which inflates
 * the layout, and only after that wires the back view and title text. Because of this order,
 * lookups of R.id.back and R.id.tv_action_bar work only after the custom view is in place.
 */
package ph.com.talribex.globeathome.atlas.longlat

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R

class AtlasLocationFormActivity_SpActionBarBinding {
    constructor(atlasLocationFormActivity: AtlasLocationFormActivity, atlasLocationFormPresenter: AtlasLocationFormPresenter) : this(atlasLocationFormActivity.getSupportActionBar()!!) {
        atlasLocationFormActivity.findViewById<View>(R.id.back).setOnClickListener({ atlasLocationFormActivity.onClickOptionItemLeft(it) })
        // The observer is tied to the activity lifecycle, so the title follows actionBarTitle
        // while the screen is active and stops on destroy.
        atlasLocationFormPresenter.actionBarTitle.observe(atlasLocationFormActivity, Observer<String> { atlasLocationFormActivity.findViewById<TextView>(R.id.tv_action_bar).setText(it) })
    }

    constructor(actionBar: ActionBar) {
        actionBar.setDisplayOptions(16)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.bbapp_action_bar)
        val customView = actionBar.getCustomView()
        val toolbar = customView.parent as Toolbar
        toolbar.setContentInsetsRelative(0, 0)
    }
}
