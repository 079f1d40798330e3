/*
 * Replaces the activity's action bar content with the wide custom layout and stretches it across
 * the whole toolbar. It then wires the layout's back button to the activity and keeps the title
 * text in step with the presenter's title. The secondary constructor runs the primary one first,
 * so the inflated views exist before it looks them up.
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

class ChooseScheduleForInstallationActivity_SpActionBarBinding(actionBar: ActionBar) {
    init {
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.bbapp_action_bar_wide)
        val customView: View = actionBar.customView
        val parent: ViewParent? = customView.parent
        // The cast throws if the custom view's parent is not an appcompat Toolbar, so this needs a
        // Toolbar-backed support action bar.
        val toolbar = parent as Toolbar
        // Let the custom view span the whole toolbar
        toolbar.setContentInsetsAbsolute(0, 0)
    }

    constructor(
        chooseScheduleForInstallationActivity: ChooseScheduleForInstallationActivity,
        actionBarPresenter: ActionBarPresenter
    ) : this(chooseScheduleForInstallationActivity.supportActionBar!!) {
        chooseScheduleForInstallationActivity.findViewById<View>(R.id.buttonBack).setOnClickListener { view ->
            chooseScheduleForInstallationActivity.onClickOptionItemLeft(view)
        }
        actionBarPresenter.actionBarTitle.observe(chooseScheduleForInstallationActivity, Observer<String> { s ->
            chooseScheduleForInstallationActivity.findViewById<TextView>(R.id.textSpActionBarTitle).text = s
        })
    }
}
