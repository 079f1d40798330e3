/*
 * Sets up the plan screen's custom action bar; the secondary constructor also routes the left
 * button to the activity and mirrors the presenter's title.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ActionBarPresenter

class ChooseAvailablePlanActivity_SpActionBarBinding(actionBar: ActionBar) {
    init {
        actionBar.apply {
            // setDisplayOptions replaces every display flag with DISPLAY_SHOW_CUSTOM alone, so the
            // default title and home elements are hidden.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.bbapp_action_bar)
            (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
        }
    }

    /**
     * Accepts any ActionBarPresenter, not a screen-specific one, as the title source.
     */
    constructor(chooseAvailablePlanActivity: ChooseAvailablePlanActivity, actionBarPresenter: ActionBarPresenter) : this(chooseAvailablePlanActivity.supportActionBar!!) {
        chooseAvailablePlanActivity.findViewById<View>(R.id.btn_left_action_bar).setOnClickListener { view -> chooseAvailablePlanActivity.onClickOptionItemLeft(view) }
        actionBarPresenter.actionBarTitle.observe(chooseAvailablePlanActivity, Observer { chooseAvailablePlanActivity.findViewById<TextView>(2131298068).text = it })
    }
}
