/*
 * Installs the same custom action bar layout, then wires its left button to the activity's handler
 * and keeps the title text in step with the presenter's title stream.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ChooseANewLocationFormPresenter

class ChooseANewLocationFormActivity_SpActionBarBinding(actionBar: ActionBar) {
    init {
        actionBar.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.bbapp_action_bar)
            (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
        }
    }

    /**
     * Delegation runs the init block first, so the custom view exists before the lookups below.
     */
    constructor(chooseANewLocationFormActivity: ChooseANewLocationFormActivity, chooseANewLocationFormPresenter: ChooseANewLocationFormPresenter) : this(chooseANewLocationFormActivity.supportActionBar!!) {
        chooseANewLocationFormActivity.findViewById<View>(R.id.btn_left_action_bar).setOnClickListener { view -> chooseANewLocationFormActivity.onClickOptionItemLeft(view) }
        // Bound to the activity's lifecycle; each new title is written to a TextView looked up by
        // a raw numeric id.
        chooseANewLocationFormPresenter.actionBarTitle.observe(chooseANewLocationFormActivity, Observer { chooseANewLocationFormActivity.findViewById<TextView>(2131298068).text = it })
    }
}
