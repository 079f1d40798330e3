/*
 * Sets up the no-available-plans screen's custom action bar like the plain binding, then adds
 * back-button and title behaviour driven by an ActionBarPresenter. The primary constructor
 * inflates the layout. The secondary one runs after it, finds views inside that layout, and
 * forwards clicks and title changes to the activity.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ActionBarPresenter

class NoAvailablePlansActivity_SpActionBarBinding(actionBar: ActionBar) {
    init {
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.bbapp_action_bar)
        val customView: View = actionBar.customView
        val parent: ViewParent? = customView.parent
        val toolbar = parent as Toolbar
        // Let the custom view span the whole toolbar
        toolbar.setContentInsetsAbsolute(0, 0)
    }

    constructor(
        noAvailablePlansActivity: NoAvailablePlansActivity,
        actionBarPresenter: ActionBarPresenter
    ) : this(noAvailablePlansActivity.supportActionBar!!) {
        noAvailablePlansActivity.findViewById<View>(R.id.buttonBack).setOnClickListener { view ->
            noAvailablePlansActivity.onClickOptionItemLeft(view)
        }
        // The observer is bound to the activity's lifecycle, and each new title replaces the text
        // of the title view.
        actionBarPresenter.actionBarTitle.observe(noAvailablePlansActivity, Observer<String> { s ->
            noAvailablePlansActivity.findViewById<TextView>(R.id.textSpActionBarTitle).text = s
        })
    }
}
