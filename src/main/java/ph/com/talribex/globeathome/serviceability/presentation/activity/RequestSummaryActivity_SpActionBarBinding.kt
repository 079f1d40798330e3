/*
 * Sets up the request summary screen's custom action bar, then lets a RequestSummaryPresenter
 * drive its title while the back button calls back into the activity. Because the secondary
 * constructor delegates first, the layout is already inflated when buttonBack and
 * textSpActionBarTitle are looked up.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.presentation.presenter.RequestSummaryPresenter

class RequestSummaryActivity_SpActionBarBinding(actionBar: ActionBar) {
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
        requestSummaryActivity: RequestSummaryActivity,
        requestSummaryPresenter: RequestSummaryPresenter
    ) : this(requestSummaryActivity.supportActionBar!!) {
        // buttonBack must be found among the activity's views, since calling setOnClickListener on
        // a null lookup result throws.
        requestSummaryActivity.findViewById<View>(R.id.buttonBack).setOnClickListener { view ->
            requestSummaryActivity.onClickOptionItemLeft(view)
        }
        requestSummaryPresenter.actionBarTitle.observe(requestSummaryActivity, Observer<String> { s ->
            requestSummaryActivity.findViewById<TextView>(R.id.textSpActionBarTitle).text = s
        })
    }
}
