/*
 * Replaces the activity's action bar with the bbapp_action_bar custom layout. It also zeroes the
 * enclosing Toolbar's content insets so the layout can span the full width. The activity
 * constructor requires supportActionBar to be non-null.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

class PayViaCardActivity_AutoActionBarBinding {

    constructor(supportActionBar: ActionBar) {
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar.setDisplayShowCustomEnabled(true)
        supportActionBar.setCustomView(R.layout.bbapp_action_bar)
        val customView: View = supportActionBar.customView
        (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
    }

    constructor(payViaCardActivity: PayViaCardActivity) : this(payViaCardActivity.supportActionBar!!)

}
