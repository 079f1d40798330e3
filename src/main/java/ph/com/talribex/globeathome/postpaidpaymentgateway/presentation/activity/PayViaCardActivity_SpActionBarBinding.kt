/*
 * Installs the same custom action bar as the plain binding and connects it to the activity and
 * presenter. The back image forwards to onBtnBackClick, and the title tracks the presenter's
 * actionBarTitle for as long as the activity's lifecycle lasts.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter.PayViaCardPresenter

class PayViaCardActivity_SpActionBarBinding {

    /**
     * Assumes the custom view's parent is a Toolbar; the cast throws otherwise.
     */
    constructor(actionBar: ActionBar) {
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.bbapp_action_bar)
        val customView: View = actionBar.customView
        (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
    }

    /**
     * The primary constructor must inflate the custom view first, or the bo_img_back and
     * bo_tv_title lookups would find nothing.
     */
    constructor(payViaCardActivity: PayViaCardActivity, payViaCardPresenter: PayViaCardPresenter) : this(payViaCardActivity.supportActionBar!!) {
        payViaCardActivity.findViewById<View>(R.id.bo_img_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                payViaCardActivity.onBtnBackClick(view)
            }
        })
        payViaCardPresenter.actionBarTitle.observe(payViaCardActivity, object : Observer<String> {
            override fun onChanged(t: String?) {
                payViaCardActivity.findViewById<TextView>(R.id.bo_tv_title).text = t
            }
        })
    }
}
