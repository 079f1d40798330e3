/*
 * Sets up the map screen's custom action bar, then connects its left button to the activity and
 * the presenter's title stream to the title text.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ChooseALocationMapPresenter

class ChooseNewLocationOnMapActivity_SpActionBarBinding(actionBar: ActionBar) {
    init {
        actionBar.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.bbapp_action_bar)
            (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
        }
    }

    /**
     * Runs the primary constructor first, so the custom view is in place before findViewById is
     * called.
     */
    constructor(
        chooseNewLocationOnMapActivity: ChooseNewLocationOnMapActivity,
        chooseALocationMapPresenter: ChooseALocationMapPresenter
    ) :
            this(chooseNewLocationOnMapActivity.supportActionBar!!) {
        chooseNewLocationOnMapActivity.findViewById<View>(R.id.btn_left_action_bar)
            .setOnClickListener { view -> chooseNewLocationOnMapActivity.onClickOptionItemLeft(view) }
        // Updates reach the view only while the activity is at least started; each one looks up
        // the TextView again by its numeric id.
        chooseALocationMapPresenter.actionBarTitle.observe(
            chooseNewLocationOnMapActivity,
            Observer { chooseNewLocationOnMapActivity.findViewById<TextView>(2131298068).text = it })
    }
}
