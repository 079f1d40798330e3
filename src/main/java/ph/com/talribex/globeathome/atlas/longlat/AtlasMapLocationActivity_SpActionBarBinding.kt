/*
 * Sets up the map location screen's action bar the same way as the form screen. The difference is
 * that its title comes from a ChooseALocationMapPresenter in the serviceability package. The
 * custom layout is inflated first through the delegated constructor. After that, the back view
 * forwards clicks to onClickOptionItemLeft, and each value posted to actionBarTitle is written
 * into tv_action_bar.
 */
package ph.com.talribex.globeathome.atlas.longlat

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ChooseALocationMapPresenter

class AtlasMapLocationActivity_SpActionBarBinding {
    constructor(atlasMapLocationActivity: AtlasMapLocationActivity, chooseALocationMapPresenter: ChooseALocationMapPresenter) : this(atlasMapLocationActivity.getSupportActionBar()!!) {
        // This lookup depends on the delegated constructor having already inflated
        // bbapp_action_bar.
        atlasMapLocationActivity.findViewById<View>(R.id.back).setOnClickListener({ atlasMapLocationActivity.onClickOptionItemLeft(it) })
        // Updates arrive only while the activity's lifecycle is active.
        chooseALocationMapPresenter.actionBarTitle.observe(atlasMapLocationActivity, Observer<String> { atlasMapLocationActivity.findViewById<TextView>(R.id.tv_action_bar).setText(it) })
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
