/*
 * Puts the bbapp_action_bar custom layout into the action bar, then connects it to the activity
 * and presenter. The left button's clicks go to onClickOptionItemLeft, and each actionBarTitle
 * value is written into tv_title.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.emailcomplaint.presentation.presenter.SendUsAnEmailPresenter

class SendUsAnEmailActivity_SpActionBarBinding(actionBar: ActionBar) {

  init {
    actionBar.run {
      // Assigning only DISPLAY_SHOW_CUSTOM clears the other display flags, such as the title and
      // home button.
      displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
      setDisplayShowCustomEnabled(true)
      setCustomView(R.layout.bbapp_action_bar)
      (customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
    }
  }

  /**
   * The init block runs before this body, so button_left and tv_title already exist in the
   * inflated custom view.
   */
  constructor(sendUsAnEmailActivity: SendUsAnEmailActivity, sendUsAnEmailPresenter: SendUsAnEmailPresenter) : this(sendUsAnEmailActivity.supportActionBar!!) {
    sendUsAnEmailActivity.findViewById<View>(R.id.button_left)
            .setOnClickListener { sendUsAnEmailActivity.onClickOptionItemLeft(it) }

    // The observer is tied to the activity's lifecycle, so title updates stop once it is
    // destroyed.
    sendUsAnEmailPresenter.actionBarTitle.observe(sendUsAnEmailActivity, Observer {
      sendUsAnEmailActivity.findViewById<TextView>(R.id.tv_title).text = it
    })
  }

}
